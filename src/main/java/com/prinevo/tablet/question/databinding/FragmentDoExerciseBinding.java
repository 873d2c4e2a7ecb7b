/*
 * Gives final fields for the seven views of fragment_do_exercise: a collect icon, the root
 * LinearLayout, a ViewPager2, a ProgressBar and three TextViews. The static inflate methods build
 * the layout and return its binding, while the static bind methods wrap a tree already inflated.
 * Each overload without a component forwards with DataBindingUtil's default component to the one
 * that takes it. That overload passes R.layout.fragment_do_exercise to ViewDataBinding, which
 * makes the concrete subclass; the subclass supplies the found views to the protected constructor.
 * The root itself is one of the fields, llParent.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for fragment_do_exercise: the header of the answering pager and the pager itself; it binds no variables.
 */
public abstract class FragmentDoExerciseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar questionProgress;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvQuestionType;

  /**
   * The argument order must match the subclass's call: llParent is the root from slot 0, and the
   * other six come from slots 1 to 6.
   */
  protected FragmentDoExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCollect, LinearLayout llParent, ViewPager2 pager, ProgressBar questionProgress, TextView tvCount, TextView tvCurrent, TextView tvQuestionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    // llParent is the root of the layout, so it is the same view that inflate returns through
    // getRoot.
    this.llParent = llParent;
    this.pager = pager;
    this.questionProgress = questionProgress;
    this.tvCount = tvCount;
    this.tvCurrent = tvCurrent;
    this.tvQuestionType = tvQuestionType;
  }

  @NonNull
  public static FragmentDoExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot behave as for
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_do_exercise, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDoExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDoExerciseBinding>inflateInternal(inflater, R.layout.fragment_do_exercise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDoExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_do_exercise, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDoExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a root view with no parent, which the caller must attach.
    return ViewDataBinding.<FragmentDoExerciseBinding>inflateInternal(inflater, R.layout.fragment_do_exercise, null, false, component);
  }

  public static FragmentDoExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDoExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed; view should be an llParent root inflated from fragment_do_exercise.
    return (FragmentDoExerciseBinding)bind(component, view, R.layout.fragment_do_exercise);
  }
}
