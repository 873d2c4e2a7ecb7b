/*
 * Shows llAnalysis while the bean's isShowAnalysis field holds true and hides it with GONE
 * otherwise. Three dirty bits record what changed: 0x2 from setBean, 0x1 when the watched field
 * reports a new value, and 0x4 from invalidateAll, which the constructor calls so a first pass
 * always runs. executeBindings takes the bits, reads the current bean, moves the field listener
 * onto that bean's field and applies the visibility. Any single bit triggers the full
 * recomputation.
 */
package com.prinevo.tablet.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.BR;
import com.prinevo.tablet.question.R;

public class ItemExerciseMultiItemBindingImpl extends ItemExerciseMultiItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Numbering starts at 2 because slot 0 is the root and slot 1 is llAnalysis, which is not
    // listed here and is found by its tag instead.
    sViewsWithIds.put(R.id.ivAnalysisImg, 2);
    sViewsWithIds.put(R.id.ivTitleImg, 3);
    sViewsWithIds.put(R.id.llAnalysisViewParent, 4);
    sViewsWithIds.put(R.id.llAudioViewParent, 5);
    sViewsWithIds.put(R.id.rvQuestion, 6);
    sViewsWithIds.put(R.id.tvAnalysis, 7);
    sViewsWithIds.put(R.id.tvTitle, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ItemExerciseMultiItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root, llAnalysis and the seven id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemExerciseMultiItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 watched observable field, bean.isShowAnalysis, kept in local slot 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Like the root, llAnalysis was located through its tag, which is cleared once the view is
    // resolved.
    this.llAnalysis.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // Any other id returns false and leaves the binding unchanged.
    if (BR.bean == variableId) {
      setBean((com.prinevo.tablet.common.bean.QuestionBankModel.Unit) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBean(@Nullable com.prinevo.tablet.common.bean.QuestionBankModel.Unit Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // OR preserves a pending field bit so both changes reach the next pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The cast holds because slot 0 is only ever registered with bean.isShowAnalysis, an
        // ObservableField of Boolean.
        return onChangeBeanIsShowAnalysis((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBeanIsShowAnalysis(androidx.databinding.ObservableField<java.lang.Boolean> BeanIsShowAnalysis, int fieldId) {
    // Only whole-value notifications count; other field ids return false and request nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then zeroing under the lock keeps bits set during this pass for the following one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.Boolean> beanIsShowAnalysis = null;
    java.lang.Boolean beanIsShowAnalysisGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxBeanIsShowAnalysisGet = false;
    int beanIsShowAnalysisViewVISIBLEViewGONE = 0;
    com.prinevo.tablet.common.bean.QuestionBankModel.Unit bean = mBean;

    if ((dirtyFlags & 0x7L) != 0) {
      if (bean != null) {
        // read bean.isShowAnalysis
        beanIsShowAnalysis = bean.isShowAnalysis();
      }
      // Repeated every pass so a replaced bean moves the listener to its own field; a null value
      // drops the old registration.
      updateRegistration(0, beanIsShowAnalysis);
      // A null bean, null field or null value unboxes to false, giving GONE. Example: a bean whose
      // isShowAnalysis holds true gives VISIBLE; after setBean(null) the view is GONE.
      if (beanIsShowAnalysis != null) {
        // read bean.isShowAnalysis.get()
        beanIsShowAnalysisGet = beanIsShowAnalysis.get();
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(bean.isShowAnalysis.get())
      androidxDatabindingViewDataBindingSafeUnboxBeanIsShowAnalysisGet = androidx.databinding.ViewDataBinding.safeUnbox(beanIsShowAnalysisGet);
      // bean.isShowAnalysis.get() ? View.VISIBLE : View.GONE
      beanIsShowAnalysisViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxBeanIsShowAnalysisGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1
      this.llAnalysis.setVisibility(beanIsShowAnalysisViewVISIBLEViewGONE);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean.isShowAnalysis
      flag 1 (0x2L): bean
      flag 2 (0x3L): null
  flag mapping end*/
  //end
}
