/*
 * Concrete binding for fragment_video_player. mapBindings fills a three-slot array: the root
 * FrameLayout in slot 0, refresh in slot 1 and pager in slot 2. The private constructor passes
 * them to FragmentVideoPlayerBinding in that class's own argument order. Nothing is bound to data,
 * so the rebind cycle only sets and clears bit 0 of mDirtyFlags.
 */
package com.prinevo.tablet.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.common.R;

/**
 * Generated-style implementation for layout/fragment_video_player_0; it binds no variables, so it only maps the
 * views with ids.
 */
public class FragmentVideoPlayerBindingImpl extends FragmentVideoPlayerBinding {

  /**
   * Null, so mapBindings resolves no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // refresh takes slot 1 and pager slot 2; the constructor below reads them in reverse because
    // the parent's constructor takes pager first.
    sViewsWithIds.put(R.id.refresh, 1);
    sViewsWithIds.put(R.id.pager, 2);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3: the root's slot 0 plus refresh and pager.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] is the pager and bindings[1] the refresh layout; swapping them would throw
    // ClassCastException on the casts.
    super(bindingComponent, root, 0
        , (ViewPager2) bindings[2]
        , (SmartRefreshLayout) bindings[1]
        );
    // Clearing the root's tag lets setRootTag store this binding there.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the only flag bit; requestRebind schedules executeBindings.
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
    // Returns true for any id but keeps nothing, since no variables are declared.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reset under the lock shared with invalidateAll and hasPendingBindings; no view work follows.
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
