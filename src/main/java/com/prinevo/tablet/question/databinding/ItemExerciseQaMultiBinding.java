/*
 * Exposes six views of the item_exercise_qa_multi layout as public final fields, with the same
 * names and types as the item_exercise_multi binding: a title image and text, an audio container,
 * a scrolling title area, a RecyclerView for the units and an error-correction label. Static
 * factories inflate the layout or find the binding of a view inflated from it. Those without a
 * component delegate to the deprecated overloads with DataBindingUtil.getDefaultComponent().
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for item_exercise_qa_multi: the shared stem above the list of its units; it binds no variables.
 */
public abstract class ItemExerciseQaMultiBinding extends ViewDataBinding {
  /**
   * Set once by the constructor like every view field here; no data flows into them from the
   * layout, so callers supply all content.
   */
  @NonNull
  public final ImageView ivTitleImg;

  @NonNull
  public final LinearLayout llAudioViewParent;

  @NonNull
  public final NestedScrollView nsTitle;

  /**
   * No adapter or layout manager is attached by this binding.
   */
  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvErrorCorrection;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount arrives as 0 because the subclass watches no observable field.
   */
  protected ItemExerciseQaMultiBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTitleImg, LinearLayout llAudioViewParent, NestedScrollView nsTitle, RecyclerView rvQuestion, TextView tvErrorCorrection, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleImg = ivTitleImg;
    this.llAudioViewParent = llAudioViewParent;
    this.nsTitle = nsTitle;
    this.rvQuestion = rvQuestion;
    this.tvErrorCorrection = tvErrorCorrection;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only lends its layout parameters and the caller adds the view
   * later.
   */
  @NonNull
  public static ItemExerciseQaMultiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exercise_qa_multi, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemExerciseQaMultiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseQaMultiBinding>inflateInternal(inflater, R.layout.item_exercise_qa_multi, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout attributes on the root element are not applied here.
   */
  @NonNull
  public static ItemExerciseQaMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exercise_qa_multi, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemExerciseQaMultiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseQaMultiBinding>inflateInternal(inflater, R.layout.item_exercise_qa_multi, null, false, component);
  }

  /**
   * For a view that was inflated from item_exercise_qa_multi.
   */
  public static ItemExerciseQaMultiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemExerciseQaMultiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExerciseQaMultiBinding)bind(component, view, R.layout.item_exercise_qa_multi);
  }
}
