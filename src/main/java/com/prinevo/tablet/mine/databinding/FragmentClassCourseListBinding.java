/*
 * Declares the three views of the class course list fragment: the root llParent, the RecyclerView
 * and the StateLayout. It also declares the overloads that inflate
 * R.layout.fragment_class_course_list. The fields are final and set once in the protected
 * constructor. The plain inflate methods add DataBindingUtil's default component and delegate to
 * the deprecated overloads, which call inflateInternal.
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
 * Binding for fragment_class_course_list; a class's course tree (with or without classifies).
 */
public abstract class FragmentClassCourseListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParent;

  /**
   * The binding sets neither an adapter nor a layout manager on this list; both have to be
   * supplied by the code that uses it.
   */
  @NonNull
  public final RecyclerView rvClassCourse;

  @NonNull
  public final StateLayout slParent;

  protected FragmentClassCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llParent, RecyclerView rvClassCourse, StateLayout slParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.rvClassCourse = rvClassCourse;
    this.slParent = slParent;
  }

  @NonNull
  public static FragmentClassCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_class_course_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentClassCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding cast to this type; whether the
    // view is attached depends on root and attachToRoot.
    return ViewDataBinding.<FragmentClassCourseListBinding>inflateInternal(inflater, R.layout.fragment_class_course_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_class_course_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentClassCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, no container resolves the root's layout parameters, and the view is
    // returned unattached.
    return ViewDataBinding.<FragmentClassCourseListBinding>inflateInternal(inflater, R.layout.fragment_class_course_list, null, false, component);
  }
}
