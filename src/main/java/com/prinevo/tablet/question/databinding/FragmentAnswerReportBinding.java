/*
 * Holds the three TextViews of fragment_answer_report in final fields and offers the static entry
 * points that produce this binding. The inflate forms create the view tree from the layout, while
 * the bind forms work on a tree that already exists. In both cases the overloads without a
 * component delegate with DataBindingUtil's default one, and the layout id
 * R.layout.fragment_answer_report is passed to ViewDataBinding. ViewDataBinding builds the
 * concrete subclass, which fills these fields through the protected constructor.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for fragment_answer_report: the user's answering figures; it binds no variables.
 */
public abstract class FragmentAnswerReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvDoQuestionsCount;

  @NonNull
  public final TextView tvScoreDes;

  /**
   * Reached only from a subclass, once the TextViews have been looked up; the fields never change
   * afterwards.
   */
  protected FragmentAnswerReportBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAccuracy, TextView tvDoQuestionsCount, TextView tvScoreDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccuracy = tvAccuracy;
    this.tvDoQuestionsCount = tvDoQuestionsCount;
    this.tvScoreDes = tvScoreDes;
  }

  @NonNull
  public static FragmentAnswerReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil.setDefaultComponent; none set
    // means null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_answer_report, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAnswerReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is also added to root.
    return ViewDataBinding.<FragmentAnswerReportBinding>inflateInternal(inflater, R.layout.fragment_answer_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnswerReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_answer_report, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAnswerReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no layout params from a parent, and the root is returned unattached.
    return ViewDataBinding.<FragmentAnswerReportBinding>inflateInternal(inflater, R.layout.fragment_answer_report, null, false, component);
  }

  public static FragmentAnswerReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAnswerReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so view is taken as the root of a fragment_answer_report tree.
    return (FragmentAnswerReportBinding)bind(component, view, R.layout.fragment_answer_report);
  }
}
