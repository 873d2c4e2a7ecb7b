/*
 * Declares ten views of the class description fragment and the overloads that inflate
 * R.layout.fragment_class_course_des. Every field is @NonNull and final, and is assigned once by
 * the protected constructor in the order the subclass passes them. In the implementation shown,
 * llParent is the layout's root, so it is also the binding's root view. The non-deprecated
 * overloads add DataBindingUtil's default component and delegate to the deprecated ones, which
 * call inflateInternal.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.drake.statelayout.StateLayout;
import com.github.piasy.biv.view.BigImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_class_course_des; the class intro tab: teachers, description, promo image and rule link.
 */
public abstract class FragmentClassCourseDesBinding extends ViewDataBinding {
  /**
   * Typed as the library's BigImageView, so code that loads the course image must use that view's
   * own API rather than ImageView methods.
   */
  @NonNull
  public final BigImageView ivCourseInfo;

  @NonNull
  public final LinearLayout llCourseDes;

  @NonNull
  public final LinearLayout llCourseImgInfo;

  /**
   * Also the root of the layout; the implementation fills it from slot 0 rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llTeacherDes;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StateLayout slParent;

  @NonNull
  public final TextView tvCourseDes;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTeacherDes;

  protected FragmentClassCourseDesBinding(Object _bindingComponent, View _root, int _localFieldCount, BigImageView ivCourseInfo, LinearLayout llCourseDes, LinearLayout llCourseImgInfo, LinearLayout llParent, LinearLayout llTeacherDes, ScrollView scrollView, StateLayout slParent, TextView tvCourseDes, TextView tvRule, TextView tvTeacherDes) {
    // super receives the root and field count before any field here is set, so the base class sees
    // none of these views during its own construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseInfo = ivCourseInfo;
    this.llCourseDes = llCourseDes;
    this.llCourseImgInfo = llCourseImgInfo;
    this.llParent = llParent;
    this.llTeacherDes = llTeacherDes;
    this.scrollView = scrollView;
    this.slParent = slParent;
    this.tvCourseDes = tvCourseDes;
    this.tvRule = tvRule;
    this.tvTeacherDes = tvTeacherDes;
  }

  @NonNull
  public static FragmentClassCourseDesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_class_course_des, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentClassCourseDesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassCourseDesBinding>inflateInternal(inflater, R.layout.fragment_class_course_des, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassCourseDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent, so the view comes
    // back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_class_course_des, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentClassCourseDesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassCourseDesBinding>inflateInternal(inflater, R.layout.fragment_class_course_des, null, false, component);
  }
}
