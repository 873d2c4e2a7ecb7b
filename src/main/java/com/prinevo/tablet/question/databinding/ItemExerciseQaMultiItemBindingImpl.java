/*
 * Binds a question item so that its answer box and the bean's newMyQaAnswer field update each
 * other, and its analysis block follows the bean's isShowAnalysis field. setBean and changes to
 * either observable field OR a bit into mDirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits, re-reads both fields, re-registers listeners on them and pushes
 * visibility, enabled state and text to the views. Typed text flows back through the inverse
 * listener into newMyQaAnswer. Bit 0x1 is isShowAnalysis, 0x2 newMyQaAnswer, 0x4 the bean and 0x8
 * a full invalidation, which is the only bit that attaches the text watcher.
 */
package com.prinevo.tablet.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.BR;
import com.prinevo.tablet.question.R;

public class ItemExerciseQaMultiItemBindingImpl extends ItemExerciseQaMultiItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views looked up by id fill slots 3 to 9 of the bindings array; slots 0 to 2 are the root,
    // etAnswer and llAnalysis, which the layout marks with binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivAnalysisImg, 3);
    sViewsWithIds.put(R.id.ivTitleImg, 4);
    sViewsWithIds.put(R.id.llAnalysisViewParent, 5);
    sViewsWithIds.put(R.id.llAudioViewParent, 6);
    sViewsWithIds.put(R.id.tvAnalysis, 7);
    sViewsWithIds.put(R.id.tvCorrect, 8);
    sViewsWithIds.put(R.id.tvTitle, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener etAnswerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Called on every text change once executeBindings has attached the watcher; storing the text
    // fires a field change and a rebind, and the adapter's setText leaves the box alone when the
    // text already matches.
    @Override
    public void onChange() {
      // Inverse of bean.newMyQaAnswer.get()
      //         is bean.newMyQaAnswer.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAnswer);
      // Without a bean or an answer field the typed text is simply not stored.
      if (mBean != null && mBean.getNewMyQaAnswer() != null) {
        mBean.getNewMyQaAnswer().set(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  public ItemExerciseQaMultiItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemExerciseQaMultiItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable fields this binding can watch, which are local ids 0 and 1
    // in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags drops the markers used to find these views; setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    this.etAnswer.setTag(null);
    this.llAnalysis.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment replaces any pending bits with 0x8; nothing is lost because any bit under
      // 0xf triggers a full refresh, and 0x8 also reattaches the text watcher.
      mDirtyFlags = 0x8L;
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

  /**
   * Only the bean id is accepted; any other id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.bean == variableId) {
      setBean((com.prinevo.tablet.common.bean.QuestionBankModel.Unit) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x4 forces the full refresh, where the new bean's fields replace the old bean's fields as
   * the watched sources.
   */
  public void setBean(@Nullable com.prinevo.tablet.common.bean.QuestionBankModel.Unit Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  /**
   * Returning true makes the base class schedule a rebind; an unknown local id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBeanIsShowAnalysis((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeBeanNewMyQaAnswer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBeanIsShowAnalysis(androidx.databinding.ObservableField<java.lang.Boolean> BeanIsShowAnalysis, int fieldId) {
    // ObservableField.set notifies with BR._all, so only that id marks the field dirty.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBeanNewMyQaAnswer(androidx.databinding.ObservableField<java.lang.String> BeanNewMyQaAnswer, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Because the flags are copied and zeroed under the lock, a change that arrives while the
    // views update sets fresh bits and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.Boolean> beanIsShowAnalysis = null;
    java.lang.Boolean beanIsShowAnalysisGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxBeanIsShowAnalysisGet = false;
    int beanIsShowAnalysisViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableField<java.lang.String> beanNewMyQaAnswer = null;
    java.lang.String beanNewMyQaAnswerGet = null;
    com.prinevo.tablet.common.bean.QuestionBankModel.Unit bean = mBean;

    // For example, setBean alone leaves 0x4, and 0x4 & 0xf is nonzero, so both fields are read
    // again.
    if ((dirtyFlags & 0xfL) != 0) {
      if (bean != null) {
        // read bean.isShowAnalysis
        beanIsShowAnalysis = bean.isShowAnalysis();
      }
      // When the bean or field is null this removes the earlier listener, so an old bean no longer
      // drives the view.
      updateRegistration(0, beanIsShowAnalysis);
      if (beanIsShowAnalysis != null) {
        // read bean.isShowAnalysis.get()
        beanIsShowAnalysisGet = beanIsShowAnalysis.get();
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(bean.isShowAnalysis.get())
      androidxDatabindingViewDataBindingSafeUnboxBeanIsShowAnalysisGet = androidx.databinding.ViewDataBinding.safeUnbox(beanIsShowAnalysisGet);
      // bean.isShowAnalysis.get() ? View.VISIBLE : View.GONE
      beanIsShowAnalysisViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxBeanIsShowAnalysisGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      if (bean != null) {
        // read bean.newMyQaAnswer
        beanNewMyQaAnswer = bean.getNewMyQaAnswer();
      }
      updateRegistration(1, beanNewMyQaAnswer);
      if (beanNewMyQaAnswer != null) {
        // read bean.newMyQaAnswer.get()
        beanNewMyQaAnswerGet = beanNewMyQaAnswer.get();
      }
    }
    // batch finished
    if ((dirtyFlags & 0xfL) != 0) {
      // api target 1
      this.llAnalysis.setVisibility(beanIsShowAnalysisViewVISIBLEViewGONE);
      // A null bean or flag unboxes to false, which leaves the block GONE and the box editable.
      // Setting isShowAnalysis to TRUE marks 0x1, and this pass then shows llAnalysis and locks
      // etAnswer.
      this.etAnswer.setEnabled(!androidxDatabindingViewDataBindingSafeUnboxBeanIsShowAnalysisGet);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAnswer, beanNewMyQaAnswerGet);
    }
    // Only invalidateAll sets 0x8, so the watcher is attached on the first pass after construction
    // and not again after bean or field changes.
    if ((dirtyFlags & 0x8L) != 0) {
      // api target 1
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAnswer, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAnswerandroidTextAttrChanged);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean.isShowAnalysis
      flag 1 (0x2L): bean.newMyQaAnswer
      flag 2 (0x3L): bean
      flag 3 (0x4L): null
  flag mapping end*/
  //end
}
