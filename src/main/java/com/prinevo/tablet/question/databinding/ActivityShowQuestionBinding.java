/*
 * Wraps the activity_show_question layout: a RecyclerView and a title bar, kept in final fields
 * for callers. Instances come only from the static inflate and bind methods. Each plain form
 * supplies DataBindingUtil's default component and forwards to the form that takes one, which
 * passes the fixed layout id to ViewDataBinding. ViewDataBinding then returns the concrete
 * subclass, whose constructor fills the fields through the protected constructor here.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for activity_show_question: the sections whose wrong, collected or answered questions open; it binds no variables.
 */
public abstract class ActivityShowQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * _localFieldCount is forwarded untouched to the base class; the views must already be found, as
   * the fields cannot change later.
   */
  protected ActivityShowQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot go straight to LayoutInflater; passing true adds the new tree to root
    // as well as returning its binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_show_question, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding made this way wraps activity_show_question.
    return ViewDataBinding.<ActivityShowQuestionBinding>inflateInternal(inflater, R.layout.activity_show_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_show_question, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller places the returned root in a hierarchy itself.
    return ViewDataBinding.<ActivityShowQuestionBinding>inflateInternal(inflater, R.layout.activity_show_question, null, false, component);
  }

  public static ActivityShowQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityShowQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when view is the root of an activity_show_question tree, because the layout id is
    // fixed.
    return (ActivityShowQuestionBinding)bind(component, view, R.layout.activity_show_question);
  }
}
