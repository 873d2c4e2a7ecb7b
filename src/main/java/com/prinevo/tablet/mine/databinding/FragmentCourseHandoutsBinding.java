/*
 * Holds the typed view handles of the fragment_course_handouts layout and the static entry points
 * that inflate it into this binding. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_course_handouts, using either DataBindingUtil's default component or the one
 * passed in. A subclass constructor then fills the final handles from the mapped tree.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_course_handouts; the old handouts tabs (courses, each with its handouts).
 */
public abstract class FragmentCourseHandoutsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView rvHandouts;

  @NonNull
  public final StateLayout slParent;

  /**
   * Runs once per binding. The handles are final, so the caller must pass views already found in
   * the tree, and _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected FragmentCourseHandoutsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llParent, RecyclerView rvHandouts, StateLayout slParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.rvHandouts = rvHandouts;
    this.slParent = slParent;
  }

  @NonNull
  public static FragmentCourseHandoutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_course_handouts, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCourseHandoutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params and, when attachToRoot is true, is where the view is
    // added. The result is cast to this type, so the id must name this layout.
    return ViewDataBinding.<FragmentCourseHandoutsBinding>inflateInternal(inflater, R.layout.fragment_course_handouts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseHandoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_course_handouts, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCourseHandoutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseHandoutsBinding>inflateInternal(inflater, R.layout.fragment_course_handouts, null, false, component);
  }
}
