/*
 * Gives typed access to the answer report layout's two views, the fragment host and the title bar,
 * and several ways to get such an object. The inflate overloads without a component pass
 * DataBindingUtil's default component on to the overloads that take one, and those inflate the
 * layout through inflateInternal. bind wraps a view that already holds the layout instead of
 * inflating a new one. The view fields are final, so they stay fixed once the constructor has run.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for activity_answer_report: the answer report page, holding its fragment; it binds no variables.
 */
public abstract class ActivityAnswerReportBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views that the subclass looked up, and hands the local field count to
   * ViewDataBinding unchanged.
   */
  protected ActivityAnswerReportBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView fragmentContainerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityAnswerReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_answer_report, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAnswerReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnswerReportBinding>inflateInternal(inflater, R.layout.activity_answer_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnswerReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a container until a
    // caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_answer_report, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAnswerReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnswerReportBinding>inflateInternal(inflater, R.layout.activity_answer_report, null, false, component);
  }

  public static ActivityAnswerReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAnswerReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view rather than inflating one, and casts the shared result to this type.
    return (ActivityAnswerReportBinding)bind(component, view, R.layout.activity_answer_report);
  }
}
