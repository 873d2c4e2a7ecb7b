/*
 * Fills ItemNewRankByTypeChapterBinding from the item_new_rank_by_type_chapter view tree. A static
 * table gives each of the seven ids a slot after the root. The constructor casts the slots into
 * the parent's fields, clears the root's tag and registers the binding on the root. A rebind only
 * resets the single dirty flag.
 */
package com.prinevo.tablet.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

public class ItemNewRankByTypeChapterBindingImpl extends ItemNewRankByTypeChapterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The ids take slots 1 to 7; slot 0 is the root, which appears in no table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flOpenAndClose, 1);
    sViewsWithIds.put(R.id.leftView, 2);
    sViewsWithIds.put(R.id.tvDes, 3);
    sViewsWithIds.put(R.id.tvNotHaveNextLevelIndicator, 4);
    sViewsWithIds.put(R.id.tvNum, 5);
    sViewsWithIds.put(R.id.tvOpenAndClose, 6);
    sViewsWithIds.put(R.id.tvTitle, 7);
  }
  // views
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ItemNewRankByTypeChapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root plus seven ids. A new id in the layout needs both a table entry and a
    // larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemNewRankByTypeChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    // Removes the root's layout tag once it has been mapped.
    this.llParent.setTag(null);
    // Lets the binding be looked up again from its root view.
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
      // The lock pairs with the one in hasPendingBindings.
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
