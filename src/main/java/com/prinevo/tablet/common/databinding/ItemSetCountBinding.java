/*
 * Gives one cell of the question-number grid typed access to its FrameLayout background and count
 * TextView. It offers inflate with or without a parent, and bind, which wraps a view already
 * inflated from item_set_count. The plain overloads pass the default component to the deprecated
 * ones. Those call inflateInternal or ViewDataBinding.bind, which look up the concrete binding by
 * the layout id.
 */
package com.prinevo.tablet.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.common.R;

/**
 * Binding for item_set_count: one count of the question-number grid; it binds no variables.
 */
public abstract class ItemSetCountBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout llbackground;

  @NonNull
  public final TextView tvSetCount;

  /**
   * llbackground is the layout's root (slot 0 in the implementation), not a child, so changing it
   * changes the whole cell.
   */
  protected ItemSetCountBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout llbackground, TextView tvSetCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llbackground = llbackground;
    this.tvSetCount = tvSetCount;
  }

  @NonNull
  public static ItemSetCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For a RecyclerView cell, pass the parent with attachToRoot false, so the item gets the
    // parent's layout params but the adapter attaches it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_set_count, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemSetCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which concrete binding to build.
    return ViewDataBinding.<ItemSetCountBinding>inflateInternal(inflater, R.layout.item_set_count, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSetCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_set_count, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemSetCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSetCountBinding>inflateInternal(inflater, R.layout.item_set_count, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one, for example a recycled item
   * view.
   */
  public static ItemSetCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemSetCountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from item_set_count; the layout id passed here is
    // what ViewDataBinding.bind checks the view against.
    return (ItemSetCountBinding)bind(component, view, R.layout.item_set_count);
  }
}
