/*
 * Gives typed access to the examiner Q&A layout, a list and a title bar. The overloads without a
 * component pass DataBindingUtil's default component on to the ones that take one, and those
 * inflate the layout through inflateInternal. bind wraps a view that already holds the layout.
 * Both fields are final and set only in the constructor.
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
 * Binding for activity_examiner_qa: the examiners' questions and answers; it binds no variables.
 */
public abstract class ActivityExaminerQaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvExaminerQa;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The list and the title bar arrive from the subclass as slots 1 and 2 of its bindings array.
   */
  protected ActivityExaminerQaBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvExaminerQa, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExaminerQa = rvExaminerQa;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityExaminerQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the new view is added to root before being
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_examiner_qa, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityExaminerQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExaminerQaBinding>inflateInternal(inflater, R.layout.activity_examiner_qa, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExaminerQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_examiner_qa, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityExaminerQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false: the view stands alone until a caller adds it somewhere.
    return ViewDataBinding.<ActivityExaminerQaBinding>inflateInternal(inflater, R.layout.activity_examiner_qa, null, false, component);
  }

  public static ActivityExaminerQaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityExaminerQaBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (ActivityExaminerQaBinding)bind(component, view, R.layout.activity_examiner_qa);
  }
}
