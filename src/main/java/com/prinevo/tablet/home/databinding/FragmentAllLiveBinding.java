/*
 * Exposes the views of fragment_all_live that have ids as public final fields, which a subclass
 * fills through the constructor, and inflates that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_all_live. The shorter overloads only add
 * DataBindingUtil's default component, and the overload without a root inflates the layout
 * unattached.
 */
package com.prinevo.tablet.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.haibin.calendarview.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.home.R;

/**
 * Binding for fragment_all_live; the live tab's month calendar and the chosen day's lives.
 */
public abstract class FragmentAllLiveBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @Nullable
  public final ImageView ivLiveBg;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final StateLayout slParent;

  @NonNull
  public final TextView tvMonthDes;

  @NonNull
  public final TextView tvMonthNext;

  @NonNull
  public final TextView tvMonthPre;

  /**
   * The local field count tells the parent how many observed fields to track;
   * FragmentAllLiveBindingImpl passes 0.
   */
  protected FragmentAllLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, CalendarView calendarView, ImageView ivLiveBg, RecyclerView rvLive, StateLayout slParent, TextView tvMonthDes, TextView tvMonthNext, TextView tvMonthPre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.ivLiveBg = ivLiveBg;
    this.rvLive = rvLive;
    this.slParent = slParent;
    this.tvMonthDes = tvMonthDes;
    this.tvMonthNext = tvMonthNext;
    this.tvMonthPre = tvMonthPre;
  }

  @NonNull
  public static FragmentAllLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_all_live, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAllLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllLiveBinding>inflateInternal(inflater, R.layout.fragment_all_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_all_live, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAllLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, LayoutInflater does not resolve the root view's layout params against any
    // parent.
    return ViewDataBinding.<FragmentAllLiveBinding>inflateInternal(inflater, R.layout.fragment_all_live, null, false, component);
  }
}
