/*
 * Links the views of an inflated layout to the fields of FragmentNewQuestionBinding in one scan of
 * the view tree. mapBindings fills a nine-slot array, with slot 0 the root and slots 1 to 8 the
 * ids in sViewsWithIds, and the private constructor casts each slot to its field type. No
 * variables exist, so a binding pass only resets mDirtyFlags, which invalidateAll,
 * hasPendingBindings and executeBindings share under the object's lock.
 */
package com.prinevo.tablet.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

public class FragmentNewQuestionBindingImpl extends FragmentNewQuestionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id gets its own slot in the bindings array. Numbers must stay between 1 and 8 because
    // slot 0 is the root and mapBindings is given 9 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.clChangeSpecialty, 2);
    sViewsWithIds.put(R.id.llSetCount, 3);
    sViewsWithIds.put(R.id.refresh, 4);
    sViewsWithIds.put(R.id.rvChapterPractice, 5);
    sViewsWithIds.put(R.id.rvFunction, 6);
    sViewsWithIds.put(R.id.tvChangeQuestionStyle, 7);
    sViewsWithIds.put(R.id.tvCurrentSpecialty, 8);
  }
  // views
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentNewQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentNewQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // Clearing the root's tag removes the layout marker that mapBindings read, and setRootTag then
    // stores this binding on the root view.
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
      // Clearing the flags under the lock is all a pass does, so hasPendingBindings returns false
      // until invalidateAll runs again.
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
