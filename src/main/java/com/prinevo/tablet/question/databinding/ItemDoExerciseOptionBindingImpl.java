/*
 * Keeps the option row's background in step with the bean through three dirty bits: setBean sets
 * 0x2, a whole-value change on the watched optionState field sets 0x1, and invalidateAll, called
 * by the constructor, sets 0x4. Each records work and requests a rebind. executeBindings later
 * takes and clears the bits under the lock, re-reads the bean, moves the field registration to its
 * current optionState, and maps that integer to one of four drawables. Since the mask 0x7 covers
 * all three bits, any one of them recomputes the whole expression.
 */
package com.prinevo.tablet.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.BR;
import com.prinevo.tablet.question.R;

public class ItemDoExerciseOptionBindingImpl extends ItemDoExerciseOptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root LinearLayout, so the id views take slots 1 and 2, and mapBindings is told
    // 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivOptionImg, 1);
    sViewsWithIds.put(R.id.tvOptionTitle, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ItemDoExerciseOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemDoExerciseOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 watched observable field, registered in slot 0 during executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    // Other ids return false without touching any state.
    if (BR.bean == variableId) {
      setBean((com.prinevo.tablet.common.bean.QuestionBankModel.Answer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBean(@Nullable com.prinevo.tablet.common.bean.QuestionBankModel.Answer Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // OR keeps a pending field-change bit, so neither change is lost before executeBindings
      // clears them.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBeanOptionState((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBeanOptionState(androidx.databinding.ObservableField<java.lang.Integer> BeanOptionState, int fieldId) {
    // Only a whole-value notification marks the row dirty; any other fieldId returns false and
    // schedules nothing.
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
      // Taking and clearing under the lock means changes arriving during this pass set fresh bits
      // for the next one instead of being erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.Integer> beanOptionState = null;
    java.lang.Integer beanOptionStateGet = null;
    int androidxDatabindingViewDataBindingSafeUnboxBeanOptionStateGet = 0;
    com.prinevo.tablet.common.bean.QuestionBankModel.Answer bean = mBean;
    android.graphics.drawable.Drawable beanOptionStateDrawable = null;

    // Any one of the three bits means the drawable is recomputed, since all three feed the same
    // expression.
    if ((dirtyFlags & 0x7L) != 0) {
      if (bean != null) {
        // read bean.optionState
        beanOptionState = bean.getOptionState();
      }
      // Runs on every pass so a new bean moves the listener to its own field; passing null drops
      // the previous registration.
      updateRegistration(0, beanOptionState);
      if (beanOptionState != null) {
        // read bean.optionState.get()
        beanOptionStateGet = beanOptionState.get();
      }
      // safeUnbox maps a null Integer to 0, which falls to the default drawable. Example:
      // optionState 2 gives bg_exercise_is_right, 3 gives bg_exercise_is_wrong, and a null bean or
      // a value such as 5 gives bg_exercise_not_do.
      androidxDatabindingViewDataBindingSafeUnboxBeanOptionStateGet = androidx.databinding.ViewDataBinding.safeUnbox(beanOptionStateGet);
      // bean.optionState == 1 ? @drawable/bg_exercise_is_do : (== 2 ? @drawable/bg_exercise_is_right : (== 3 ? @drawable/bg_exercise_is_wrong : @drawable/bg_exercise_not_do))
      beanOptionStateDrawable = androidx.core.content.ContextCompat.getDrawable(mboundView0.getContext(),
          androidxDatabindingViewDataBindingSafeUnboxBeanOptionStateGet == 1 ? com.prinevo.tablet.common.R.drawable.bg_exercise_is_do
          : androidxDatabindingViewDataBindingSafeUnboxBeanOptionStateGet == 2 ? com.prinevo.tablet.common.R.drawable.bg_exercise_is_right
          : androidxDatabindingViewDataBindingSafeUnboxBeanOptionStateGet == 3 ? com.prinevo.tablet.common.R.drawable.bg_exercise_is_wrong
          : com.prinevo.tablet.common.R.drawable.bg_exercise_not_do);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1
      this.mboundView0.setBackground(beanOptionStateDrawable);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean.optionState
      flag 1 (0x2L): bean
      flag 2 (0x3L): null
  flag mapping end*/
  //end
}
