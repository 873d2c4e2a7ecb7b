/*
 * Builds FragmentMyCourseBinding from the portrait layout. mapBindings fills seven slots: the root
 * at 0, which becomes llParent, and six id'd views. No separate root field is kept, because the
 * root already has a public field. Construction ends with invalidateAll, so one rebind stays
 * pending until executeBindings clears the flags.
 */
package com.prinevo.tablet.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Generated-style implementation for layout/fragment_my_course_0; it binds no variables, so it only maps the
 * views with ids.
 */
public class FragmentMyCourseBindingImpl extends FragmentMyCourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These numbers are the slots the private constructor casts; 0 is left for the root, which
    // needs no id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clContinueToSee, 1);
    sViewsWithIds.put(R.id.llContinueToSee, 2);
    sViewsWithIds.put(R.id.refresh, 3);
    sViewsWithIds.put(R.id.rvCourse, 4);
    sViewsWithIds.put(R.id.slParent, 5);
    sViewsWithIds.put(R.id.tvCourseName, 6);
  }
  // views
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentMyCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentMyCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // llParent takes bindings[0], the root, so it comes third here even though it has no entry in
    // the id table.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[0]
        , (SmartRefreshLayout) bindings[3]
        , (RecyclerView) bindings[4]
        , (StateLayout) bindings[5]
        , (TextView) bindings[6]
        );
    // Clears the root's layout tag through llParent, the field that holds the root; setRootTag
    // then attaches this binding to it.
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
        // True until executeBindings runs, because the constructor's invalidateAll left flag 0
        // set.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
