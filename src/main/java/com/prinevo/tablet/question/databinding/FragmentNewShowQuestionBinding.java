/*
 * Declares the six views of fragment_new_show_question as final fields and offers static factories
 * that either inflate the layout or attach to an already inflated root. The inflate and bind
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads. Those overloads pass the layout id to ViewDataBinding so it can
 * build the matching implementation.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for fragment_new_show_question: the chapter tree of wrong, collected or answered questions; it binds no variables.
 */
public abstract class FragmentNewShowQuestionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDesParent;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateLayout slParent;

  @NonNull
  public final TextView tvDes;

  /**
   * The implementation must pass views in this parameter order. llDesParent and llParent share a
   * type, so swapping them would compile yet wire each field to the other view.
   */
  protected FragmentNewShowQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDesParent, LinearLayout llParent, SmartRefreshLayout refresh, RecyclerView rvList, StateLayout slParent, TextView tvDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDesParent = llDesParent;
    this.llParent = llParent;
    this.refresh = refresh;
    this.rvList = rvList;
    this.slParent = slParent;
    this.tvDes = tvDes;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned view to a parent itself.
   */
  @NonNull
  public static FragmentNewShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_show_question, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewShowQuestionBinding>inflateInternal(inflater, R.layout.fragment_new_show_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewShowQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_show_question, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewShowQuestionBinding>inflateInternal(inflater, R.layout.fragment_new_show_question, null, false, component);
  }

  public static FragmentNewShowQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNewShowQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_new_show_question. The cast assumes
    // ViewDataBinding.bind returns the binding built for that layout id.
    return (FragmentNewShowQuestionBinding)bind(component, view, R.layout.fragment_new_show_question);
  }
}
