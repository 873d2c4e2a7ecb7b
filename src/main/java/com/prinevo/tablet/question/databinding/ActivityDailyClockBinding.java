/*
 * Gives typed access to the daily clock-in layout: two lists, a title bar and two text views. The
 * overloads without a component pass DataBindingUtil's default component on to the ones that take
 * one, and those inflate the layout through inflateInternal. bind wraps a view that already holds
 * the layout. Every field is final and marked non-null, and each is set once from the constructor
 * arguments.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for activity_daily_clock: today's clock-in, the days clocked in, the record and the ranking; it binds no variables.
 */
public abstract class ActivityDailyClockBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRankList;

  @NonNull
  public final RecyclerView rvSignIn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDayCount;

  @NonNull
  public final TextView tvSignInTotalDes;

  /**
   * The arguments arrive in the order the subclass reads them from slots 1 to 5 of its bindings
   * array: rank list, sign-in list, title bar, day count, then total text.
   */
  protected ActivityDailyClockBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvRankList, RecyclerView rvSignIn, TitleBar titleBar, TextView tvDayCount, TextView tvSignInTotalDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRankList = rvRankList;
    this.rvSignIn = rvSignIn;
    this.titleBar = titleBar;
    this.tvDayCount = tvDayCount;
    this.tvSignInTotalDes = tvSignInTotalDes;
  }

  @NonNull
  public static ActivityDailyClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new root view to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_daily_clock, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDailyClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyClockBinding>inflateInternal(inflater, R.layout.activity_daily_clock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDailyClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_daily_clock, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDailyClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form with a null parent and no attaching.
    return ViewDataBinding.<ActivityDailyClockBinding>inflateInternal(inflater, R.layout.activity_daily_clock, null, false, component);
  }

  public static ActivityDailyClockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDailyClockBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout instead of inflating one, and casts the result to this
    // type.
    return (ActivityDailyClockBinding)bind(component, view, R.layout.activity_daily_clock);
  }
}
