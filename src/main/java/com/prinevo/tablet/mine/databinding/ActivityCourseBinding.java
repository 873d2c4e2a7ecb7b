/*
 * Declares the views the course screen's code uses, plus the inflate entry points that create a
 * binding for R.layout.activity_course. Subclasses pass each view into the protected constructor
 * once. The three @Nullable fields are the views only one layout variant has: pager and tabLayout
 * are null in the wide landscape implementation, and llHandoutsParent is null in the default one,
 * so callers must check them before use. The two non-deprecated inflate methods add
 * DataBindingUtil's default component and fall through to the deprecated overloads, which hand the
 * work to inflateInternal.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding for activity_course; the player over the course tabs (phone and portrait) or beside the course list and handouts (tablet landscape).
 */
public abstract class ActivityCourseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCover;

  /**
   * Only the wide landscape implementation fills this; the default one passes null.
   */
  @Nullable
  public final LinearLayout llHandoutsParent;

  /**
   * Null in the wide landscape implementation, which maps no pager id.
   */
  @Nullable
  public final ViewPager2 pager;

  @NonNull
  public final StateLayout slParent;

  @Nullable
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvClassNameForCover;

  @NonNull
  public final CourseVideoView videoView;

  protected ActivityCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flCover, LinearLayout llHandoutsParent, ViewPager2 pager, StateLayout slParent, TabLayout tabLayout, TextView tvClassNameForCover, CourseVideoView videoView) {
    // The local field count goes to the base class unchanged; both implementations shown pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flCover = flCover;
    this.llHandoutsParent = llHandoutsParent;
    this.pager = pager;
    this.slParent = slParent;
    this.tabLayout = tabLayout;
    this.tvClassNameForCover = tvClassNameForCover;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_course, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseBinding>inflateInternal(inflater, R.layout.activity_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_course, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent means no container resolves the root's layout parameters, and
    // the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityCourseBinding>inflateInternal(inflater, R.layout.activity_course, null, false, component);
  }
}
