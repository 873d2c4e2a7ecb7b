/*
 * Holds typed, non-null references to the eight views of activity_class_course and offers four
 * inflate entry points. The two forms without a component fetch DataBindingUtil's default
 * component and delegate. The two forms with a component call ViewDataBinding.inflateInternal with
 * the layout id. The forms without a root inflate with a null parent and do not attach.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.drake.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.prinevo.tablet.common.widget.video.CourseVideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for activity_class_course; the player and the buy button over the class tabs.
 */
public abstract class ActivityClassCourseBinding extends ViewDataBinding {
  /**
   * The fields are final and set once in the constructor, so each points at the same view for the
   * binding's whole life.
   */
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final StateLayout slParent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvClassNameForCover;

  @NonNull
  public final CourseVideoView videoView;

  /**
   * The constructor is protected and the class abstract, so instances come from a subclass that
   * passes in the views. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityClassCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnBuy, FrameLayout flCover, ImageView ivCover, ViewPager2 pager, StateLayout slParent, TabLayout tabLayout, TextView tvClassNameForCover, CourseVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.pager = pager;
    this.slParent = slParent;
    this.tabLayout = tabLayout;
    this.tvClassNameForCover = tvClassNameForCover;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityClassCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it behaves like the four-argument form called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_class_course, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClassCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClassCourseBinding>inflateInternal(inflater, R.layout.activity_class_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClassCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root, the layout's top-level layout params are not resolved against a parent, and
    // the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_class_course, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClassCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityClassCourseBinding>inflateInternal(inflater, R.layout.activity_class_course, null, false, component);
  }
}
