/*
 * Gives typed access to the exercise page layout: a frame for the page content, the font-size and
 * pen icons, six answering buttons, the title bar and a time text view. Callers get one by
 * inflating the layout, with or without a parent, or by binding a view that already holds it. The
 * overloads without a component use DataBindingUtil's default component. The fields are final and
 * non-null, so a caller can use them as soon as the binding exists.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for activity_do_exercise: the title row with the font and pen tools, the page host and the answering buttons; it binds no variables.
 */
public abstract class ActivityDoExerciseBinding extends ViewDataBinding {
  /**
   * The page content goes in a plain FrameLayout, typed as such.
   */
  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final ImageView ivFontScale;

  @NonNull
  public final ImageView ivPen;

  @NonNull
  public final MaterialButton mbDelQuestion;

  @NonNull
  public final MaterialButton mbNextQuestion;

  @NonNull
  public final MaterialButton mbPreQuestion;

  @NonNull
  public final MaterialButton mbQuestionCard;

  @NonNull
  public final MaterialButton mbSeeAnalysis;

  @NonNull
  public final MaterialButton mbSubmit;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDoExerciseTime;

  /**
   * Eleven views follow the field count, in the order of slots 1 to 11 that the subclass reads;
   * the font and pen icons are slots 2 and 3.
   */
  protected ActivityDoExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainerView, ImageView ivFontScale, ImageView ivPen, MaterialButton mbDelQuestion, MaterialButton mbNextQuestion, MaterialButton mbPreQuestion, MaterialButton mbQuestionCard, MaterialButton mbSeeAnalysis, MaterialButton mbSubmit, TitleBar titleBar, TextView tvDoExerciseTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
    this.ivFontScale = ivFontScale;
    this.ivPen = ivPen;
    this.mbDelQuestion = mbDelQuestion;
    this.mbNextQuestion = mbNextQuestion;
    this.mbPreQuestion = mbPreQuestion;
    this.mbQuestionCard = mbQuestionCard;
    this.mbSeeAnalysis = mbSeeAnalysis;
    this.mbSubmit = mbSubmit;
    this.titleBar = titleBar;
    this.tvDoExerciseTime = tvDoExerciseTime;
  }

  @NonNull
  public static ActivityDoExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so passing that default explicitly gives the same
    // result as this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_do_exercise, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDoExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding for its root, typed to this
    // class.
    return ViewDataBinding.<ActivityDoExerciseBinding>inflateInternal(inflater, R.layout.activity_do_exercise, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and gets no layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_do_exercise, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDoExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoExerciseBinding>inflateInternal(inflater, R.layout.activity_do_exercise, null, false, component);
  }

  public static ActivityDoExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDoExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, casting the result to this type.
    return (ActivityDoExerciseBinding)bind(component, view, R.layout.activity_do_exercise);
  }
}
