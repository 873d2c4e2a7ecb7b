/*
 * Declares the binding for the set-count record item layout. It exposes the root
 * `ConstraintLayout`, two `TextView`s and a plain `View`, plus a bindable `NewHandoutsBean`. Every
 * `inflate` and `bind` overload resolves to `R.layout.item_set_count_record`, using
 * `DataBindingUtil`'s default component when none is given.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.common.bean.NewHandoutsBean;
import com.prinevo.tablet.question.R;

public abstract class ItemSetCountRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llbackground;

  @NonNull
  public final TextView tvGoOn;

  @NonNull
  public final TextView tvSetCount;

  @NonNull
  public final View view;

  /**
   * Set through the subclass's `setBean` and read by `getBean`; null until a bean is set.
   */
  @Bindable
  protected NewHandoutsBean mBean;

  /**
   * Receives the root and the three child views that the concrete subclass located by id during
   * mapping.
   */
  protected ItemSetCountRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout llbackground, TextView tvGoOn, TextView tvSetCount,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llbackground = llbackground;
    this.tvGoOn = tvGoOn;
    this.tvSetCount = tvSetCount;
    this.view = view;
  }

  /**
   * Abstract; the concrete subclass decides whether storing a bean triggers any rebinding.
   */
  public abstract void setBean(@Nullable NewHandoutsBean bean);

  @Nullable
  public NewHandoutsBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemSetCountRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; `attachToRoot` decides whether the new view is added to `root`.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_set_count_record, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemSetCountRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSetCountRecordBinding>inflateInternal(inflater, R.layout.item_set_count_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSetCountRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for placing the returned view, for
    // example in a list item holder.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_set_count_record, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemSetCountRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSetCountRecordBinding>inflateInternal(inflater, R.layout.item_set_count_record, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a recycled item view.
   */
  public static ItemSetCountRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemSetCountRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from `item_set_count_record`, because `bind` picks
    // the binding class by that layout id.
    return (ItemSetCountRecordBinding)bind(component, view, R.layout.item_set_count_record);
  }
}
