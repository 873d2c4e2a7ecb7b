/*
 * Exposes nine views of the item_exercise_qa_multi_item layout, among them the EditText etAnswer
 * and the tvCorrect label, together with the QuestionBankModel.Unit that the layout reads. Callers
 * inflate or bind through the static factories and then call setBean. The abstract setBean leaves
 * storing the bean and scheduling a rebind to its implementation. As in the other item bindings,
 * the factories without a component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * twins.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for item_exercise_qa_multi_item: one typed unit, bound two-way to bean.newMyQaAnswer and locked while the analysis shows.
 */
public abstract class ItemExerciseQaMultiItemBinding extends ViewDataBinding {
  /**
   * Exposed so code can read or preset the typed answer directly.
   */
  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final ImageView ivAnalysisImg;

  @NonNull
  public final ImageView ivTitleImg;

  /**
   * Distinct from llAnalysisViewParent; each is a separate field with its own view.
   */
  @NonNull
  public final LinearLayout llAnalysis;

  @NonNull
  public final LinearLayout llAnalysisViewParent;

  @NonNull
  public final LinearLayout llAudioViewParent;

  @NonNull
  public final TextView tvAnalysis;

  /**
   * Nothing in this class sets its text.
   */
  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setBean runs; getBean returns it unchanged.
   */
  @Bindable
  protected com.prinevo.tablet.common.bean.QuestionBankModel.Unit mBean;

  /**
   * Every view argument is stored in a final field and never replaced, so references taken by
   * callers stay current.
   */
  protected ItemExerciseQaMultiItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAnswer, ImageView ivAnalysisImg, ImageView ivTitleImg, LinearLayout llAnalysis, LinearLayout llAnalysisViewParent, LinearLayout llAudioViewParent, TextView tvAnalysis, TextView tvCorrect, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAnswer = etAnswer;
    this.ivAnalysisImg = ivAnalysisImg;
    this.ivTitleImg = ivTitleImg;
    this.llAnalysis = llAnalysis;
    this.llAnalysisViewParent = llAnalysisViewParent;
    this.llAudioViewParent = llAudioViewParent;
    this.tvAnalysis = tvAnalysis;
    this.tvCorrect = tvCorrect;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared here so callers can set the Unit without knowing the implementing class.
   */
  public abstract void setBean(@Nullable com.prinevo.tablet.common.bean.QuestionBankModel.Unit bean);

  @Nullable
  public com.prinevo.tablet.common.bean.QuestionBankModel.Unit getBean() {
    return mBean;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the view stays detached.
   */
  @NonNull
  public static ItemExerciseQaMultiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exercise_qa_multi_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemExerciseQaMultiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseQaMultiItemBinding>inflateInternal(inflater, R.layout.item_exercise_qa_multi_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout attributes on the root element are not applied here.
   */
  @NonNull
  public static ItemExerciseQaMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exercise_qa_multi_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemExerciseQaMultiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseQaMultiItemBinding>inflateInternal(inflater, R.layout.item_exercise_qa_multi_item, null, false, component);
  }

  /**
   * For a view that was inflated from item_exercise_qa_multi_item.
   */
  public static ItemExerciseQaMultiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemExerciseQaMultiItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExerciseQaMultiItemBinding)bind(component, view, R.layout.item_exercise_qa_multi_item);
  }
}
