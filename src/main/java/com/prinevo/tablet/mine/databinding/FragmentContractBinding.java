/*
 * Declares the contract list and its empty-state text for R.layout.fragment_contract, with three
 * inflate overloads that reach inflateInternal through the four-argument one using
 * DataBindingUtil's default component. Both views are @NonNull and set once by the protected
 * constructor.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_contract; the user's classes with contracts, or a note when there are none.
 */
public abstract class FragmentContractBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContract;

  /**
   * The binding sets no visibility, so choosing between this text and the list is left to the
   * caller.
   */
  @NonNull
  public final TextView tvEmpty;

  protected FragmentContractBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvContract, TextView tvEmpty) {
    // The local field count is forwarded unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContract = rvContract;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_contract, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContractBinding>inflateInternal(inflater, R.layout.fragment_contract, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it comes back unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }
}
