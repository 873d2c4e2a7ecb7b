/*
 * Attaches the views of the _0 variant of fragment_learn_center to the binding and keeps its
 * included title bar binding in step with it. mapBindings fills eight slots: the root at 0, the
 * title bar binding at 1 through sIncludes, and the views with ids at 2 to 7. cl is not mapped and
 * is passed as null. Invalidation, pending checks, the lifecycle owner and rebinds are each
 * forwarded to includeView, so the title bar is refreshed in the same pass as this binding.
 */
package com.prinevo.tablet.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Generated-style implementation for layout/fragment_learn_center_0; it binds no variables, so it only maps the
 * views with ids and its include.
 */
public class FragmentLearnCenterBindingImpl extends FragmentLearnCenterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include sits in the view at slot 0, the root, and its binding goes to slot 1, inflated
    // from layout_title_bar_mine; the size 8 matches the count in the constructor.
    sIncludes.setIncludes(0, new String[] {"layout_title_bar_mine"}, new int[] {1}, new int[] {com.prinevo.tablet.mine.R.layout.layout_title_bar_mine});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 7 line up with the casts in the private constructor; any renumbering here needs
    // the same change there.
    sViewsWithIds.put(R.id.mbSingle, 2);
    sViewsWithIds.put(R.id.mbSpecial, 3);
    sViewsWithIds.put(R.id.pager, 4);
    sViewsWithIds.put(R.id.tvToSee, 5);
    sViewsWithIds.put(R.id.tvToday, 6);
    sViewsWithIds.put(R.id.tvTotal, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentLearnCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentLearnCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , null
        , (LayoutTitleBarMineBinding) bindings[1]
        , (MaterialButton) bindings[2]
        , (MaterialButton) bindings[3]
        , (ViewPager2) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    // Marks the title bar as contained, so a rebind it requests is routed through this binding.
    setContainedBinding(this.includeView);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // includeView is used without a null check, so this variant needs slot 1 filled by the
    // include.
    includeView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked after this binding's lock is released; a dirty title bar alone makes the whole
    // binding pending.
    if (includeView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the title bar the same owner, so any lifecycle-aware data it observes follows the same
    // lifecycle.
    includeView.setLifecycleOwner(lifecycleOwner);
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
    // Runs the title bar's pending bindings inline, after this binding's own flags are cleared.
    executeBindingsOn(includeView);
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
