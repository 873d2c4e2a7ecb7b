/*
 * Holds the view handles of the fragment_learn_center layout, including the nested title bar
 * binding, and the static ways to inflate it. Two handles are @Nullable and may be null, as cl is
 * in the _0 implementation, while the other six are marked @NonNull. All three inflate overloads
 * end in inflateInternal with R.layout.fragment_learn_center.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_learn_center; the learning center: study time, finished sections and a pager of the courses learned, by kind (the title bar only in portrait, where the page has a window of its own).
 */
public abstract class FragmentLearnCenterBinding extends ViewDataBinding {
  /**
   * The _0 implementation passes null here, so check it before use.
   */
  @Nullable
  public final View cl;

  /**
   * This is a nested binding for the layout_title_bar_mine include rather than a plain view; it is
   * null where the layout has no such include.
   */
  @Nullable
  public final LayoutTitleBarMineBinding includeView;

  @NonNull
  public final MaterialButton mbSingle;

  @NonNull
  public final MaterialButton mbSpecial;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView tvToSee;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTotal;

  /**
   * Takes eight view arguments in a fixed order; the subclass must pass them in this order, with
   * null allowed only for the two nullable ones.
   */
  protected FragmentLearnCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, View cl, LayoutTitleBarMineBinding includeView, MaterialButton mbSingle, MaterialButton mbSpecial, ViewPager2 pager, TextView tvToSee, TextView tvToday, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.includeView = includeView;
    this.mbSingle = mbSingle;
    this.mbSpecial = mbSpecial;
    this.pager = pager;
    this.tvToSee = tvToSee;
    this.tvToday = tvToday;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentLearnCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_learn_center, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLearnCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnCenterBinding>inflateInternal(inflater, R.layout.fragment_learn_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLearnCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with the default component; the caller attaches the root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }
}
