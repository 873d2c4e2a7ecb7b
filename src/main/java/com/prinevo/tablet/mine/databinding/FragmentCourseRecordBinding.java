/*
 * Holds the course list and empty-note handles of the fragment_course_record layout and the static
 * ways to inflate it. There is no overload that takes only an inflater and a component; the
 * one-argument form calls the four-argument one directly.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_course_record; the courses learned of one kind, or a note when there are none.
 */
public abstract class FragmentCourseRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The handles are final and set only here, from views the subclass has already mapped.
   */
  protected FragmentCourseRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCourse, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCourse = rvCourse;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentCourseRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_course_record, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCourseRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id must be the one this binding was made for.
    return ViewDataBinding.<FragmentCourseRecordBinding>inflateInternal(inflater, R.layout.fragment_course_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false inflates the view detached, with the default component, and
    // the caller must attach it.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }
}
