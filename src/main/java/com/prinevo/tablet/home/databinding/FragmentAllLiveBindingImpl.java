/*
 * Builds FragmentAllLiveBinding from an inflated root. A static table gives each view id its slot,
 * mapBindings fills a 9-slot array with the root in slot 0, and the constructor casts the slots
 * into the parent's fields. Nothing is bound, so the dirty-flag handling only sets and clears a
 * single flag.
 */
package com.prinevo.tablet.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.haibin.calendarview.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.home.R;

/**
 * Generated-style implementation for layout/fragment_all_live_0; it binds no variables, so it only maps the
 * views with ids.
 */
public class FragmentAllLiveBindingImpl extends FragmentAllLiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers index the bindings array: R.id.calendarView maps to 6, so bindings[6] becomes
    // the calendarView field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivLiveBg, 1);
    // Slot 2 is mapped but never passed to the parent, so fragmentContainerView gets no field.
    sViewsWithIds.put(R.id.fragmentContainerView, 2);
    sViewsWithIds.put(R.id.tvMonthPre, 3);
    sViewsWithIds.put(R.id.tvMonthDes, 4);
    sViewsWithIds.put(R.id.tvMonthNext, 5);
    sViewsWithIds.put(R.id.calendarView, 6);
    sViewsWithIds.put(R.id.slParent, 7);
    sViewsWithIds.put(R.id.rvLive, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentAllLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root in slot 0 plus the eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentAllLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields, and the arguments follow the parent's parameter order, not
    // slot order.
    super(bindingComponent, root, 0
        , (CalendarView) bindings[6]
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[8]
        , (StateLayout) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    // Slot 0 is the root LinearLayout, held privately.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks one pending pass, so requestRebind schedules executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id, since the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all the pass does.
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
