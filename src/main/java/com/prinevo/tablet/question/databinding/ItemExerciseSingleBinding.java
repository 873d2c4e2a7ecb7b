/*
 * Holds the views of a choice question layout: title, option list, audio and analysis areas, and
 * the bean they show. It also provides static inflate and bind entry points for that layout. The
 * subclass finds the views, passes them to the constructor, and updates the analysis block after
 * setBean.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for item_exercise_single: a choice question; the analysis block shows while bean.isShowAnalysis is true.
 */
public abstract class ItemExerciseSingleBinding extends ViewDataBinding {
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
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvErrorCorrection;

  @NonNull
  public final TextView tvTitle;

  /**
   * Changed only through setBean; getBean returns the last value set, possibly null.
   */
  @Bindable
  protected com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel mBean;

  /**
   * The views come in already located, so these final fields never change; _localFieldCount is how
   * many observable fields the subclass may watch.
   */
  protected ItemExerciseSingleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAnalysisImg, ImageView ivTitleImg, LinearLayout llAnalysis, LinearLayout llAnalysisViewParent, LinearLayout llAudioViewParent, RecyclerView rvQuestion, TextView tvAnalysis, TextView tvErrorCorrection, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnalysisImg = ivAnalysisImg;
    this.ivTitleImg = ivTitleImg;
    this.llAnalysis = llAnalysis;
    this.llAnalysisViewParent = llAnalysisViewParent;
    this.llAudioViewParent = llAudioViewParent;
    this.rvQuestion = rvQuestion;
    this.tvAnalysis = tvAnalysis;
    this.tvErrorCorrection = tvErrorCorrection;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the bean and schedules a rebind rather than touching the views at once.
   */
  public abstract void setBean(@Nullable com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel bean);

  @Nullable
  public com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel getBean() {
    return mBean;
  }

  /**
   * Uses the default component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemExerciseSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exercise_single, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemExerciseSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete subclass for item_exercise_single.
    return ViewDataBinding.<ItemExerciseSingleBinding>inflateInternal(inflater, R.layout.item_exercise_single, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root view.
   */
  @NonNull
  public static ItemExerciseSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exercise_single, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemExerciseSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseSingleBinding>inflateInternal(inflater, R.layout.item_exercise_single, null, false, component);
  }

  /**
   * The view should be the root of item_exercise_single, since the lookup is keyed by that layout
   * id.
   */
  public static ItemExerciseSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemExerciseSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (ItemExerciseSingleBinding)bind(component, view, R.layout.item_exercise_single);
  }
}
