/*
 * Holds the two view references of one answer-option row together with the
 * QuestionBankModel.Answer it shows, and supplies static factories that either inflate
 * item_do_exercise_option or attach to a view already inflated from it. Every factory without a
 * component argument forwards to its deprecated overload with
 * DataBindingUtil.getDefaultComponent(), so each path ends in inflateInternal or bind with the
 * same layout id. The fields are filled by the subclass constructor, and setBean is left abstract
 * for that subclass to implement.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for item_do_exercise_option: the row background follows bean.optionState (chosen, right, wrong).
 */
public abstract class ItemDoExerciseOptionBinding extends ViewDataBinding {
  /**
   * Fixed at construction along with tvOptionTitle; neither is reassigned, so references kept by
   * callers stay valid for the binding's life.
   */
  @NonNull
  public final ImageView ivOptionImg;

  @NonNull
  public final TextView tvOptionTitle;

  /**
   * Stays null until setBean runs; getBean simply returns it.
   */
  @Bindable
  protected com.prinevo.tablet.common.bean.QuestionBankModel.Answer mBean;

  /**
   * _localFieldCount is the number of observable fields the binding may watch; the option binding
   * passes 1.
   */
  protected ItemDoExerciseOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivOptionImg, TextView tvOptionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOptionImg = ivOptionImg;
    this.tvOptionTitle = tvOptionTitle;
  }

  /**
   * Implementations store the bean, mark it dirty and request a rebind so the background is
   * recomputed from it.
   */
  public abstract void setBean(@Nullable com.prinevo.tablet.common.bean.QuestionBankModel.Answer bean);

  @Nullable
  public com.prinevo.tablet.common.bean.QuestionBankModel.Answer getBean() {
    return mBean;
  }

  @NonNull
  public static ItemDoExerciseOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_do_exercise_option, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemDoExerciseOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDoExerciseOptionBinding>inflateInternal(inflater, R.layout.item_do_exercise_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoExerciseOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_do_exercise_option, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemDoExerciseOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDoExerciseOptionBinding>inflateInternal(inflater, R.layout.item_do_exercise_option, null, false, component);
  }

  public static ItemDoExerciseOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemDoExerciseOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDoExerciseOptionBinding)bind(component, view, R.layout.item_do_exercise_option);
  }
}
