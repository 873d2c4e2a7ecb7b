/*
 * Exposes the handouts list page's two views, the RecyclerView and the StateLayout around it, to
 * callers. It also offers inflate shortcuts that all end in inflateInternal with
 * R.layout.fragment_new_handouts_list. The concrete subclass supplies the views and the binding
 * behaviour.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_new_handouts_list; one list of handouts (all bought, or downloaded) with its empty state.
 */
public abstract class FragmentNewHandoutsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHandouts;

  @NonNull
  public final StateLayout slParent;

  /**
   * The views arrive already found by the subclass; _localFieldCount is the number of observed
   * fields, which the subclass passes as 0.
   */
  protected FragmentNewHandoutsListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvHandouts, StateLayout slParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHandouts = rvHandouts;
    this.slParent = slParent;
  }

  @NonNull
  public static FragmentNewHandoutsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_handouts_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewHandoutsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewHandoutsListBinding>inflateInternal(inflater, R.layout.fragment_new_handouts_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewHandoutsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the caller must add the root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }
}
