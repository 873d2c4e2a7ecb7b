/*
 * Fills the twenty fields of FragmentQuestionBinding from one pass over the inflated
 * fragment_question tree. mapBindings returns a 20-slot array: slot 0 is the root FrameLayout, and
 * slots 1 to 19 hold the views whose ids are listed in sViewsWithIds. The private constructor
 * casts each slot to its field type, marks the root, and schedules a first binding pass. There are
 * no variables or expressions, so later passes only reset mDirtyFlags, which invalidateAll,
 * hasPendingBindings and executeBindings read or write under the object's lock.
 */
package com.prinevo.tablet.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

public class FragmentQuestionBindingImpl extends FragmentQuestionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avHead, 1);
    sViewsWithIds.put(R.id.banner, 2);
    sViewsWithIds.put(R.id.btnDayExercise, 3);
    sViewsWithIds.put(R.id.clChangeSpecialty, 4);
    sViewsWithIds.put(R.id.clContinueToDoTopic, 5);
    sViewsWithIds.put(R.id.llContinueToDoTopic, 6);
    sViewsWithIds.put(R.id.llExaminerQa, 7);
    sViewsWithIds.put(R.id.refresh, 8);
    sViewsWithIds.put(R.id.rvChapterPractice, 9);
    sViewsWithIds.put(R.id.rvFunction, 10);
    sViewsWithIds.put(R.id.scrollView, 11);
    sViewsWithIds.put(R.id.tvCategoryName, 12);
    sViewsWithIds.put(R.id.tvChangeQuestionStyle, 13);
    sViewsWithIds.put(R.id.tvChapterPracticeDes, 14);
    sViewsWithIds.put(R.id.tvClockCount, 15);
    sViewsWithIds.put(R.id.tvCurrentSpecialty, 16);
    sViewsWithIds.put(R.id.tvExaminerQa, 17);
    sViewsWithIds.put(R.id.tvSignInDes, 18);
    // Nineteen ids plus the root give the 20 passed to mapBindings. Adding a view with an id needs
    // a new slot number and a larger count.
    sViewsWithIds.put(R.id.tvTodayStatus, 19);
  }
  // views
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // sIncludes is null, so mapBindings looks for no included binding layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] lands in the eighth parameter, llParent, because arguments follow field-name
    // order rather than slot order.
    super(bindingComponent, root, 0
        , (com.prinevo.tablet.common.widget.AvatarView) bindings[1]
        , (com.youth.banner.Banner) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[0]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.core.widget.NestedScrollView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        );
    // Clearing the root's tag removes the marker mapBindings read. setRootTag then links the view
    // back to this binding.
    this.llParent.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Setting bit 0 under the lock marks the whole layout dirty. requestRebind then schedules
    // executeBindings for a later frame instead of running it now.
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
    boolean variableSet = true;
    return variableSet;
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
