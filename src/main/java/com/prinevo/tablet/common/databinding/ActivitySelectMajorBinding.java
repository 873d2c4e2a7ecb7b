/*
 * Gives the major-selection screen typed access to its two RecyclerViews and its TitleBar, and
 * builds an instance by inflating activity_select_major. The plain inflate forwards to the
 * deprecated overload with the default component, and that overload calls
 * ViewDataBinding.inflateInternal detached from any parent. A subclass supplies the views through
 * the protected constructor.
 */
package com.prinevo.tablet.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.common.R;

/**
 * Binding for activity_select_major; big specialties on the left, the small ones of the chosen big one on the right.
 */
public abstract class ActivitySelectMajorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBigSpecialty;

  @NonNull
  public final RecyclerView rvSmallSpecialty;

  @NonNull
  public final TitleBar titleBar;

  /**
   * This binding holds no variables; _localFieldCount is passed on only so the base class can size
   * its observer table.
   */
  protected ActivitySelectMajorBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvBigSpecialty, RecyclerView rvSmallSpecialty, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBigSpecialty = rvBigSpecialty;
    this.rvSmallSpecialty = rvSmallSpecialty;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySelectMajorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_select_major, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySelectMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root is not attached to anything, so the caller must set it as the activity's
    // content view.
    return ViewDataBinding.<ActivitySelectMajorBinding>inflateInternal(inflater, R.layout.activity_select_major, null, false, component);
  }
}
