/*
 * Holds the tab bar, view pager and root handles of the fragment_handouts layout and the static
 * ways to inflate it. Nothing here links the TabLayout to the ViewPager2; the three overloads only
 * end in inflateInternal with R.layout.fragment_handouts.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_handouts; the two handout lists (all, downloaded) under their tabs.
 */
public abstract class FragmentHandoutsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The handles are final and set once; the order of the view arguments must match what the
   * subclass passes.
   */
  protected FragmentHandoutsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llParent, ViewPager2 pager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentHandoutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_handouts, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHandoutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params and, with attachToRoot true, receives the view; the result
    // is cast to this binding type.
    return ViewDataBinding.<FragmentHandoutsBinding>inflateInternal(inflater, R.layout.fragment_handouts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHandoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with the default component; the caller attaches the root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }
}
