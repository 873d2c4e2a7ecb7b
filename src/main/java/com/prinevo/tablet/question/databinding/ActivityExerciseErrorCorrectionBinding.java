/*
 * Gives typed access to the error-correction layout: a text input, a title bar and a submit text
 * view. The overloads without a component pass DataBindingUtil's default component on to the ones
 * that take one, and those inflate the layout through inflateInternal. bind wraps a view that
 * already holds the layout. The three fields are final, non-null and set only by the constructor.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for activity_exercise_error_correction; it binds no variables.
 */
public abstract class ActivityExerciseErrorCorrectionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The input, the title bar and the submit view arrive from the subclass in slot order 1 to 3.
   */
  protected ActivityExerciseErrorCorrectionBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etContent, TitleBar titleBar, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityExerciseErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; either way, a non-null root
    // supplies its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_exercise_error_correction, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityExerciseErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExerciseErrorCorrectionBinding>inflateInternal(inflater, R.layout.activity_exercise_error_correction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExerciseErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_exercise_error_correction, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityExerciseErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityExerciseErrorCorrectionBinding>inflateInternal(inflater, R.layout.activity_exercise_error_correction, null, false, component);
  }

  public static ActivityExerciseErrorCorrectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityExerciseErrorCorrectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout rather than inflating one, and casts the result to
    // this type.
    return (ActivityExerciseErrorCorrectionBinding)bind(component, view, R.layout.activity_exercise_error_correction);
  }
}
