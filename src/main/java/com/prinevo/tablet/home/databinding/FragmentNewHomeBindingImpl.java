/*
 * Builds FragmentNewHomeBinding from an inflated root. The static table gives each of the 29 view
 * ids a slot, mapBindings fills a 30-slot array with the root in slot 0, and the private
 * constructor casts slots 1 to 29 into the parent's fields in order. The layout binds nothing, so
 * the dirty-flag methods only track one pending pass, which executeBindings clears.
 */
package com.prinevo.tablet.home.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.home.R;

/**
 * Generated-style implementation for layout/fragment_new_home_0; it binds no variables, so it only maps the
 * views with ids.
 */
public class FragmentNewHomeBindingImpl extends FragmentNewHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so no slots are reserved for them.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the alphabetical order of the ids, which is also the parent constructor's
    // parameter order. R.id.refresh gets 11, so bindings[11] is cast to SmartRefreshLayout and
    // becomes refresh.
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.clChangeSpecialty, 2);
    sViewsWithIds.put(R.id.hotCourseSeparateView, 3);
    sViewsWithIds.put(R.id.llExamsCountdownParent, 4);
    sViewsWithIds.put(R.id.llHotCourse, 5);
    sViewsWithIds.put(R.id.llInformation, 6);
    sViewsWithIds.put(R.id.llListening, 7);
    sViewsWithIds.put(R.id.llLive, 8);
    sViewsWithIds.put(R.id.llParent, 9);
    sViewsWithIds.put(R.id.llToAllExaminationCalendarParent, 10);
    sViewsWithIds.put(R.id.refresh, 11);
    sViewsWithIds.put(R.id.rvHotCourse, 12);
    sViewsWithIds.put(R.id.rvInformation, 13);
    sViewsWithIds.put(R.id.rvListening, 14);
    sViewsWithIds.put(R.id.rvLive, 15);
    sViewsWithIds.put(R.id.slParent, 16);
    sViewsWithIds.put(R.id.tvAllHotCourse, 17);
    sViewsWithIds.put(R.id.tvAllInformation, 18);
    sViewsWithIds.put(R.id.tvAllListening, 19);
    sViewsWithIds.put(R.id.tvAllLive, 20);
    sViewsWithIds.put(R.id.tvComplaint, 21);
    sViewsWithIds.put(R.id.tvCurrentSpecialty, 22);
    sViewsWithIds.put(R.id.tvExamsCountdown, 23);
    sViewsWithIds.put(R.id.tvExamsCountdownDes, 24);
    sViewsWithIds.put(R.id.tvNoHotCourse, 25);
    sViewsWithIds.put(R.id.tvNoInformation, 26);
    sViewsWithIds.put(R.id.tvNoListening, 27);
    sViewsWithIds.put(R.id.tvNoLive, 28);
    sViewsWithIds.put(R.id.tvUnReadMsg, 29);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentNewHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 is the root in slot 0 plus the 29 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private FragmentNewHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 29 are each passed in turn. Adding a view id therefore needs a table entry, a
    // larger slot count and a constructor argument, all in matching positions.
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[1]
        , (LinearLayout) bindings[2]
        , (View) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[10]
        , (SmartRefreshLayout) bindings[11]
        , (RecyclerView) bindings[12]
        , (RecyclerView) bindings[13]
        , (RecyclerView) bindings[14]
        , (RecyclerView) bindings[15]
        , (StateLayout) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (TextView) bindings[25]
        , (TextView) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        );
    // Slot 0 is the root LinearLayout, held privately with its tag cleared.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding, so the binding can be looked up again from that view.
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
      // Stays true from construction until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id and reports success, although no variable is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Without observable fields, nothing can mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass.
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
