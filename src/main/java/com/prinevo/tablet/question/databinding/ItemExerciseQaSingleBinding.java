/*
 * Holds the views of the single written-answer layout, with title, answer box, analysis and
 * error-correction text, plus the bean they show. It also offers static ways to inflate or bind
 * that layout. The subclass finds the views, passes them to the constructor, and does all the
 * updating once setBean is called.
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
 * Binding for item_exercise_qa_single: the typed answer is bound two-way to bean.newMyQaAnswer and locked while the analysis shows.
 */
public abstract class ItemExerciseQaSingleBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final ImageView ivAnalysisImg;

  @NonNull
  public final ImageView ivTitleImg;

  @NonNull
  public final LinearLayout llAnalysis;

  @NonNull
  public final LinearLayout llAnalysisViewParent;

  @NonNull
  public final LinearLayout llAudioViewParent;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvErrorCorrection;

  @NonNull
  public final TextView tvTitle;

  /**
   * Changed only through setBean in the subclass; getBean returns whatever was last set, which may
   * be null.
   */
  @Bindable
  protected com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel mBean;

  /**
   * Views arrive already found, so these final fields are fixed after construction;
   * _localFieldCount tells the base class how many observable fields the subclass may watch.
   */
  protected ItemExerciseQaSingleBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAnswer, ImageView ivAnalysisImg, ImageView ivTitleImg, LinearLayout llAnalysis, LinearLayout llAnalysisViewParent, LinearLayout llAudioViewParent, TextView tvAnalysis, TextView tvCorrect, TextView tvErrorCorrection, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAnswer = etAnswer;
    this.ivAnalysisImg = ivAnalysisImg;
    this.ivTitleImg = ivTitleImg;
    this.llAnalysis = llAnalysis;
    this.llAnalysisViewParent = llAnalysisViewParent;
    this.llAudioViewParent = llAudioViewParent;
    this.tvAnalysis = tvAnalysis;
    this.tvCorrect = tvCorrect;
    this.tvErrorCorrection = tvErrorCorrection;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the bean and schedules a rebind instead of updating the views at once.
   */
  public abstract void setBean(@Nullable com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel bean);

  @Nullable
  public com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel getBean() {
    return mBean;
  }

  /**
   * Uses the default binding component; when attachToRoot is false the parent only supplies layout
   * parameters and the caller must add the root view.
   */
  @NonNull
  public static ItemExerciseQaSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exercise_qa_single, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemExerciseQaSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class is built, so this returns the concrete subclass for
    // item_exercise_qa_single.
    return ViewDataBinding.<ItemExerciseQaSingleBinding>inflateInternal(inflater, R.layout.item_exercise_qa_single, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ItemExerciseQaSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exercise_qa_single, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemExerciseQaSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseQaSingleBinding>inflateInternal(inflater, R.layout.item_exercise_qa_single, null, false, component);
  }

  /**
   * The view should be the root of item_exercise_qa_single, since the lookup is done with that
   * layout id.
   */
  public static ItemExerciseQaSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemExerciseQaSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (ItemExerciseQaSingleBinding)bind(component, view, R.layout.item_exercise_qa_single);
  }
}
