/*
 * Fills FragmentClassCourseDesBinding for the default class description layout. It maps nine ids
 * into slots 1 to 9 and takes the root LinearLayout from slot 0 as the llParent field. Unlike the
 * activity implementations, it keeps no private root field, because the root already has a public
 * one. The rest, a dirty flag set by invalidateAll and cleared by executeBindings, matches those
 * implementations.
 */
package com.prinevo.tablet.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.drake.statelayout.StateLayout;
import com.github.piasy.biv.view.BigImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Generated-style implementation for layout/fragment_class_course_des_0; it binds no variables, so it only maps the
 * views with ids.
 */
public class FragmentClassCourseDesBindingImpl extends FragmentClassCourseDesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCourseInfo, 1);
    sViewsWithIds.put(R.id.llCourseDes, 2);
    sViewsWithIds.put(R.id.llCourseImgInfo, 3);
    sViewsWithIds.put(R.id.llTeacherDes, 4);
    sViewsWithIds.put(R.id.scrollView, 5);
    sViewsWithIds.put(R.id.slParent, 6);
    sViewsWithIds.put(R.id.tvCourseDes, 7);
    sViewsWithIds.put(R.id.tvRule, 8);
    // llParent has no entry here; the root is reached through slot 0 instead.
    sViewsWithIds.put(R.id.tvTeacherDes, 9);
  }
  // views
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentClassCourseDesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the root plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentClassCourseDesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes into the fourth position, llParent, so that base field holds the root view
    // itself.
    super(bindingComponent, root, 0
        , (BigImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[4]
        , (ScrollView) bindings[5]
        , (StateLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        );
    // llParent was already assigned by the base constructor above, so the root's tag can be
    // cleared through it before setRootTag stores this binding.
    this.llParent.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id without reading the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
  //end
}
