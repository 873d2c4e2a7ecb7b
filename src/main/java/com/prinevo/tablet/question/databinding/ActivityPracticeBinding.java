/*
 * Exposes the list and title bar of activity_practice as final fields and supplies the static ways
 * to get a binding for that layout, either by inflating it or by attaching to an existing view.
 * Overloads without a component delegate to those that take DataBindingUtil's default component.
 * Those pass R.layout.activity_practice to ViewDataBinding, which creates the concrete subclass;
 * the subclass calls the protected constructor with the views it found.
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
 * Binding for activity_practice: the papers of one kind, past or mock; it binds no variables.
 */
public abstract class ActivityPracticeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPractice;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The subclass passes 0 for _localFieldCount, since it observes no fields; the two views arrive
   * already found.
   */
  protected ActivityPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPractice, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPractice = rvPractice;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root, LayoutInflater has no parent to build layout params from, so the XML
    // layout params of the root are dropped.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_practice, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPracticeBinding>inflateInternal(inflater, R.layout.activity_practice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_practice, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root has no parent; the caller has to attach it.
    return ViewDataBinding.<ActivityPracticeBinding>inflateInternal(inflater, R.layout.activity_practice, null, false, component);
  }

  public static ActivityPracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is read as a tree from activity_practice, because the layout id is fixed here.
    return (ActivityPracticeBinding)bind(component, view, R.layout.activity_practice);
  }
}
