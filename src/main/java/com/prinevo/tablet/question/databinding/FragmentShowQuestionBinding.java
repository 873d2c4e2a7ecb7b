/*
 * Holds the one RecyclerView of fragment_show_question and the static ways to obtain a binding for
 * that layout. inflate creates a new view tree and bind adopts an existing one. Both route through
 * ViewDataBinding with R.layout.fragment_show_question, using
 * DataBindingUtil.getDefaultComponent() when the caller gives no component.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for fragment_show_question: the papers holding wrong, collected or answered questions; it binds no variables.
 */
public abstract class FragmentShowQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  /**
   * Only rvList is passed up; the implementation keeps the root LinearLayout itself.
   */
  protected FragmentShowQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_show_question, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShowQuestionBinding>inflateInternal(inflater, R.layout.fragment_show_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShowQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_show_question, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentShowQuestionBinding>inflateInternal(inflater, R.layout.fragment_show_question, null, false, component);
  }

  public static FragmentShowQuestionBinding bind(@NonNull View view) {
    // The view must already be the inflated root of fragment_show_question.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentShowQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only because the runtime picks the binding class from the layout id given
    // here.
    return (FragmentShowQuestionBinding)bind(component, view, R.layout.fragment_show_question);
  }
}
