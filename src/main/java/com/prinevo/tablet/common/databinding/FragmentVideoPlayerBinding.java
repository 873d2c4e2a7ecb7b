/*
 * Gives the short-video fragment typed access to its ViewPager2 and the SmartRefreshLayout around
 * it, built by inflating fragment_video_player. Two inflate pairs exist. One takes a parent and
 * attachToRoot, which suits Fragment.onCreateView; the other inflates with no parent. In each pair
 * the plain method forwards to the deprecated one with the default component, and that one calls
 * ViewDataBinding.inflateInternal.
 */
package com.prinevo.tablet.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.common.R;

/**
 * Binding for fragment_video_player; the vertical pager of short videos inside its pull-to-refresh.
 */
public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Stores pager and refresh in the order a subclass gives them. Note that this argument order
   * differs from their slot order in the layout's id map.
   */
  protected FragmentVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager, SmartRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.refresh = refresh;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // In onCreateView, pass the container with attachToRoot false; the fragment then returns the
    // root and the fragment manager attaches it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_video_player, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params to the root even when attachToRoot is false.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_video_player, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params from the XML are not applied until it is attached.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, null, false, component);
  }
}
