/*
 * Gives inflate and bind entry points for the item_exercise_un_know layout, which has no bound
 * views or variables, so the binding only wraps the root view.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for item_exercise_un_know: a question of a type this app does not show; it binds no variables.
 */
public abstract class ItemExerciseUnKnowBinding extends ViewDataBinding {
  /**
   * Takes no view references, since the layout exposes none to code.
   */
  protected ItemExerciseUnKnowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemExerciseUnKnowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exercise_un_know, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemExerciseUnKnowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseUnKnowBinding>inflateInternal(inflater, R.layout.item_exercise_un_know, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ItemExerciseUnKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exercise_un_know, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemExerciseUnKnowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseUnKnowBinding>inflateInternal(inflater, R.layout.item_exercise_un_know, null, false, component);
  }

  /**
   * The view should be the root of item_exercise_un_know, since the lookup is keyed by that layout
   * id.
   */
  public static ItemExerciseUnKnowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemExerciseUnKnowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (ItemExerciseUnKnowBinding)bind(component, view, R.layout.item_exercise_un_know);
  }
}
