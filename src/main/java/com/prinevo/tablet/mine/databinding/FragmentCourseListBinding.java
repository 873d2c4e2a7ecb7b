/*
 * Holds the typed view handles of the fragment_course_list layout, its root LinearLayout and the
 * course RecyclerView, plus the static inflate entry points. Each overload ends in inflateInternal
 * with R.layout.fragment_course_list. The component is either DataBindingUtil's default or the one
 * passed in.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_course_list; the chapters of a single course.
 */
public abstract class FragmentCourseListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView rvCourse;

  protected FragmentCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llParent, RecyclerView rvCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.rvCourse = rvCourse;
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when the app never set one, which the @Nullable parameter
    // of the next overload allows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_course_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseListBinding>inflateInternal(inflater, R.layout.fragment_course_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, so it inflates with no parent and does
    // not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_course_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the root gets no parent layout params and comes back detached; the caller
    // must add it to a container itself.
    return ViewDataBinding.<FragmentCourseListBinding>inflateInternal(inflater, R.layout.fragment_course_list, null, false, component);
  }
}
