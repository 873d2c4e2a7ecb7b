/*
 * Binds the wide landscape variant of the class course screen to ActivityClassCourseBinding. It
 * uses the same eight ids and slot numbers as the default variant, so code that reads the base
 * fields works the same in either configuration. Construction runs mapBindings over the root,
 * casts each slot into the base constructor, tags the root and calls invalidateAll. After that,
 * the only remaining step is executeBindings, which clears the dirty flag.
 */
package com.prinevo.tablet.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Generated-style implementation for layout-sw600dp-land/activity_class_course_0; it binds no variables, so it only maps the
 * views with ids.
 */
public class ActivityClassCourseBindingSw600dpLandImpl extends ActivityClassCourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBuy, 1);
    sViewsWithIds.put(R.id.flCover, 2);
    sViewsWithIds.put(R.id.ivCover, 3);
    sViewsWithIds.put(R.id.pager, 4);
    sViewsWithIds.put(R.id.slParent, 5);
    sViewsWithIds.put(R.id.tabLayout, 6);
    sViewsWithIds.put(R.id.tvClassNameForCover, 7);
    sViewsWithIds.put(R.id.videoView, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ActivityClassCourseBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at index 0 plus the eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityClassCourseBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is not passed up but kept as mboundView0; a view whose class differs from its cast
    // here fails construction with a ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[3]
        , (ViewPager2) bindings[4]
        , (StateLayout) bindings[5]
        , (TabLayout) bindings[6]
        , (TextView) bindings[7]
        , (CourseVideoView) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The field starts as all ones and is overwritten here during construction, because field
      // initializers run before the constructor body calls this; the lock is shared with
      // hasPendingBindings and executeBindings, so flag changes are seen across threads.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit counts as pending, so this returns true from construction until
      // executeBindings has run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every id and keeps nothing, since the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count passed up is 0), so there is
    // never a change to react to.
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
