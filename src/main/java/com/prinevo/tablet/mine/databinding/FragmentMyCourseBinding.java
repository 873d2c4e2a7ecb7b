/*
 * Holds the my-course views: a StateLayout, a refresh container with the course RecyclerView, and
 * a continue block with a course-name label. Subclasses cast the views from their slot array into
 * the protected constructor. The inflate overloads all reach inflateInternal with
 * R.layout.fragment_my_course.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_my_course; the bought courses under pull-to-refresh and load-more, and the
 * "continue watching" button below them.
 */
public abstract class FragmentMyCourseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clContinueToSee;

  @NonNull
  public final LinearLayout llContinueToSee;

  /**
   * In FragmentMyCourseBindingImpl this field holds the layout's root view from slot 0, not an
   * id-mapped child.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final StateLayout slParent;

  @NonNull
  public final TextView tvCourseName;

  /**
   * FragmentMyCourseBindingImpl casts its slots in this argument order, so changing the order
   * means changing those casts too.
   */
  protected FragmentMyCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout clContinueToSee, LinearLayout llContinueToSee, LinearLayout llParent, SmartRefreshLayout refresh, RecyclerView rvCourse, StateLayout slParent, TextView tvCourseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContinueToSee = clContinueToSee;
    this.llContinueToSee = llContinueToSee;
    this.llParent = llParent;
    this.refresh = refresh;
    this.rvCourse = rvCourse;
    this.slParent = slParent;
    this.tvCourseName = tvCourseName;
  }

  @NonNull
  public static FragmentMyCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_my_course, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMyCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCourseBinding>inflateInternal(inflater, R.layout.fragment_my_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller adds the root to its container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }
}
