/*
 * Concrete binding that wires the fragment's root layout to five included item layouts and
 * forwards the bean to two of them. The constructor maps the view tree into six slots (root at 0,
 * includes at 1 to 5), registers each nested binding as contained and marks everything dirty.
 * Changes are recorded as bits in `mDirtyFlags` under the object's lock. `executeBindings` takes
 * and clears those bits, passes the bean to the single and QA-single bindings when the bean bit or
 * the full-invalidate bit is set, then runs pending work on all five children. Invalidation and
 * the lifecycle owner are passed on to every child.
 */
package com.prinevo.tablet.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.BR;
import com.prinevo.tablet.question.R;

public class FragmentDoExerciseDetailBindingImpl extends FragmentDoExerciseDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the six binding slots; `setIncludes(0, …)` says the five includes sit inside
        // the view at slot 0, with slot numbers 1 to 5 and layout ids listed in the same order as
        // the include names.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"item_exercise_single", "item_exercise_multi", "item_exercise_qa_single", "item_exercise_qa_multi", "item_exercise_un_know"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.item_exercise_single, R.layout.item_exercise_multi, R.layout.item_exercise_qa_single, R.layout.item_exercise_qa_multi, R.layout.item_exercise_un_know});
        // Null because no view besides the root and the includes needs an id lookup.
        sViewsWithIds = null;
    }

    public FragmentDoExerciseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the root and returns an array of 6 entries whose indices follow
        // `sIncludes`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDoExerciseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: single is slot 1, multi 2, QA-single 3, QA-multi
        // 4, unknown 5. Local field count 5 covers the ids 0 to 4 handled in `onFieldChange`.
        super(bindingComponent, root, 5
            , (com.prinevo.tablet.question.databinding.ItemExerciseMultiBinding) bindings[2]
            , (com.prinevo.tablet.question.databinding.ItemExerciseQaMultiBinding) bindings[4]
            , (com.prinevo.tablet.question.databinding.ItemExerciseQaSingleBinding) bindings[3]
            , (com.prinevo.tablet.question.databinding.ItemExerciseSingleBinding) bindings[1]
            , (com.prinevo.tablet.question.databinding.ItemExerciseUnKnowBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each child becomes contained in this binding so its changes and rebinds flow through
        // this parent.
        setContainedBinding(this.includeExerciseMulti);
        setContainedBinding(this.includeExerciseQaMulti);
        setContainedBinding(this.includeExerciseQaSingle);
        setContainedBinding(this.includeExerciseSingle);
        setContainedBinding(this.includeExerciseUnKnow);
        // Clearing the root's tag removes the layout marker used during mapping; `setRootTag` then
        // records this binding on the root view.
        this.llParent.setTag(null);
        setRootTag(root);
        // Forces a complete first bind so every child receives the initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: `0x40` is the full-rebind bit, and a full rebind
                // already covers any earlier bits.
                mDirtyFlags = 0x40L;
        }
        includeExerciseSingle.invalidateAll();
        includeExerciseMulti.invalidateAll();
        includeExerciseQaSingle.invalidateAll();
        includeExerciseQaMulti.invalidateAll();
        includeExerciseUnKnow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; otherwise any child with pending work
            // makes this binding report pending too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeExerciseSingle.hasPendingBindings()) {
            return true;
        }
        if (includeExerciseMulti.hasPendingBindings()) {
            return true;
        }
        if (includeExerciseQaSingle.hasPendingBindings()) {
            return true;
        }
        if (includeExerciseQaMulti.hasPendingBindings()) {
            return true;
        }
        if (includeExerciseUnKnow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only `BR.bean` is accepted; other ids return false so callers can tell the variable is
        // not in this layout, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.bean == variableId) {
            setBean((com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // `0x20` is the bean bit; `notifyPropertyChanged` then informs observers of this
            // binding and `requestRebind` schedules `executeBindings`.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Children get the same owner so their lifecycle-aware observers follow this fragment's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeExerciseSingle.setLifecycleOwner(lifecycleOwner);
        includeExerciseMulti.setLifecycleOwner(lifecycleOwner);
        includeExerciseQaSingle.setLifecycleOwner(lifecycleOwner);
        includeExerciseQaMulti.setLifecycleOwner(lifecycleOwner);
        includeExerciseUnKnow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 4 map to the nested bindings as in the flag table below; any other id returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeExerciseUnKnow((com.prinevo.tablet.question.databinding.ItemExerciseUnKnowBinding) object, fieldId);
            case 1 :
                return onChangeIncludeExerciseQaSingle((com.prinevo.tablet.question.databinding.ItemExerciseQaSingleBinding) object, fieldId);
            case 2 :
                return onChangeIncludeExerciseSingle((com.prinevo.tablet.question.databinding.ItemExerciseSingleBinding) object, fieldId);
            case 3 :
                return onChangeIncludeExerciseMulti((com.prinevo.tablet.question.databinding.ItemExerciseMultiBinding) object, fieldId);
            case 4 :
                return onChangeIncludeExerciseQaMulti((com.prinevo.tablet.question.databinding.ItemExerciseQaMultiBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeExerciseUnKnow(com.prinevo.tablet.question.databinding.ItemExerciseUnKnowBinding IncludeExerciseUnKnow, int fieldId) {
        // Only a whole-binding change (`BR._all`) sets the child's bit and reports true; any
        // narrower field change is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeExerciseQaSingle(com.prinevo.tablet.question.databinding.ItemExerciseQaSingleBinding IncludeExerciseQaSingle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeExerciseSingle(com.prinevo.tablet.question.databinding.ItemExerciseSingleBinding IncludeExerciseSingle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeExerciseMulti(com.prinevo.tablet.question.databinding.ItemExerciseMultiBinding IncludeExerciseMulti, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeExerciseQaMulti(com.prinevo.tablet.question.databinding.ItemExerciseQaMultiBinding IncludeExerciseQaMulti, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel bean = mBean;
        // `0x60` is `0x20 | 0x40`. After `setBean`, flags are `0x20` and `0x20 & 0x60` is nonzero,
        // so both children get the bean. A change reported only by a child, such as `0x1`, skips
        // this block. Only the single and QA-single bindings receive the bean here.
        if ((dirtyFlags & 0x60L) != 0) {
                this.includeExerciseQaSingle.setBean(bean);
                this.includeExerciseSingle.setBean(bean);
        }
        // Runs each child's pending bindings immediately, in this fixed order, whether or not this
        // binding's own bits were set.
        executeBindingsOn(includeExerciseSingle);
        executeBindingsOn(includeExerciseMulti);
        executeBindingsOn(includeExerciseQaSingle);
        executeBindingsOn(includeExerciseQaMulti);
        executeBindingsOn(includeExerciseUnKnow);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeExerciseUnKnow
        flag 1 (0x2L): includeExerciseQaSingle
        flag 2 (0x4L): includeExerciseSingle
        flag 3 (0x8L): includeExerciseMulti
        flag 4 (0x10L): includeExerciseQaMulti
        flag 5 (0x20L): bean
        flag 6 (0x40L): null
    flag mapping end*/
}
