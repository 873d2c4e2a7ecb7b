/*
 * Binds a form's views to the observable fields of the ModifyPwdVM held in mVm, in both
 * directions. Changes arrive through setVm and onFieldChange, which only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later snapshots those bits, re-reads just the affected
 * observables, and pushes text, input types and eye icons into the views. Typing flows back
 * through four InverseBindingListener fields that copy each EditText's text into the matching
 * ObservableField, and three click callbacks call toggle methods on mVm. The constructor must map
 * views and build the callbacks before invalidateAll, because its 0x800 bit is the only one that
 * attaches the watchers and click listeners.
 */
package com.prinevo.tablet.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinevo.tablet.common.BR;
import com.prinevo.tablet.common.R;

/**
 * Implementing the Listener interface lets the three click callbacks built in the constructor
 * route back into _internalCallbackOnClick. All pending-update state is the mDirtyFlags bit set,
 * and every read-modify-write of it synchronizes on this object.
 */
public class ActivityModifyPwdBindingSw600dpPortImpl extends ActivityModifyPwdBinding implements com.prinevo.tablet.common.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because no included layouts are bound here; it is only passed on to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slots 8 to 19 are found by id, and slots 0
        // to 7 are found by mapBindings without this table. The views in slots 8 to 19 are only
        // handed to the base class; none gets a value from executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 8);
        sViewsWithIds.put(R.id.tv1, 9);
        sViewsWithIds.put(R.id.tv2, 10);
        sViewsWithIds.put(R.id.ll1, 11);
        sViewsWithIds.put(R.id.mbSendSms, 12);
        sViewsWithIds.put(R.id.ll2, 13);
        sViewsWithIds.put(R.id.tvPswTip, 14);
        sViewsWithIds.put(R.id.ll4, 15);
        sViewsWithIds.put(R.id.ll5, 16);
        sViewsWithIds.put(R.id.mbChange, 17);
        sViewsWithIds.put(R.id.guideline1, 18);
        sViewsWithIds.put(R.id.guideline2, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The image of this icon follows the same isPasswordVisible value that sets etPassWord's input
     * type, and its clicks arrive as source id 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Click callbacks are created once in the constructor and attached only on a full rebind; each
     * carries the source id that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The image of this icon follows the same isConfirmPasswordVisible value that sets
     * etNewPassword's input type, and its clicks arrive as source id 3.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Source id 1, attached to ivEye.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 3, attached to mboundView7.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.code.get()
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // Copies etCode's current text into the code ObservableField. If mVm or that field is
            // null, the typed text is dropped and stays only in the view. Setting the field fires
            // onFieldChange for slot 1, and the setText that follows finds the text unchanged, so
            // the round trip stops there.
            com.prinevo.tablet.common.viewmodel.ModifyPwdVM vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmCode = vm.getCode();
                if (vmCode != null) {
                    vmCode.set(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etNewPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.newPassword.get()
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPassword);
            // Same path for etNewPassword into the newPassword field; the resulting change comes
            // back through slot 4.
            com.prinevo.tablet.common.viewmodel.ModifyPwdVM vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmNewPassword = vm.getNewPassword();
                if (vmNewPassword != null) {
                    vmNewPassword.set(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPassWordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.password.get()
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassWord);
            // Same path for etPassWord into the password field; the resulting change comes back
            // through slot 7.
            com.prinevo.tablet.common.viewmodel.ModifyPwdVM vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmPassword = vm.getPassword();
                if (vmPassword != null) {
                    vmPassword.set(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phone.get()
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // Same path for etPhone into the phone field; the resulting change comes back through
            // slot 8, and nothing is stored while mVm is null.
            com.prinevo.tablet.common.viewmodel.ModifyPwdVM vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmPhone = vm.getPhone();
                if (vmPhone != null) {
                    vmPhone.set(text);
                }
            }
        }
    };

    /**
     * mapBindings walks root into an array of 20 slots, indices 0 to 19, and the private
     * constructor takes the views out of that array.
     */
    public ActivityModifyPwdBindingSw600dpPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPwdBindingSw600dpPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots, matching localFieldId 0 to 9 in onFieldChange
        // and the indices passed to updateRegistration. Each cast assumes its slot holds the
        // listed view type, so a moved view fails with ClassCastException. The two null arguments
        // leave those base-class fields null in this binding.
        super(bindingComponent, root, 10
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) null
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) null
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags of every view this class writes to, after mapBindings has located them.
        this.etCode.setTag(null);
        this.etNewPassword.setTag(null);
        this.etPassWord.setTag(null);
        this.etPhone.setTag(null);
        this.ivEye.setTag(null);
        // The root and the two unnamed eye icons are kept in this class rather than passed to
        // super, because only this class binds them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // Associates the root view with this binding object so the binding can be found from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.prinevo.tablet.common.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.prinevo.tablet.common.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.prinevo.tablet.common.generated.callback.OnClickListener(this, 3);
        // Must run last: it sets bit 0x800, so the first executeBindings reads every observable
        // and attaches the watchers and callbacks created above.
        invalidateAll();
    }

    /**
     * Replaces the dirty set with 0x800 rather than OR-ing it in. Every per-field mask, 0xc01
     * through 0xe00, contains 0x800, so the next pass refreshes all fields. It is also the only
     * bit that re-attaches the text watchers and click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set, which covers the gap between a change and the
     * executeBindings pass that clears the bits. There are no included bindings to check.
     */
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
     * Accepts only the BR.vm id and returns false for any other id without touching state. An
     * object of the wrong type passed for BR.vm fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.prinevo.tablet.common.viewmodel.ModifyPwdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x400, which every per-field mask contains, so all ten observables are re-read from
     * the new object. It does not set 0x800, so the watchers and click listeners stay attached;
     * they read mVm when they fire. A null argument leaves every slot unregistered, the text
     * empty, the inputs masked and the icons on ic_hide_pwd after the next pass.
     */
    @Override
    public void setVm(@Nullable com.prinevo.tablet.common.viewmodel.ModifyPwdVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Routes a change from observable slot localFieldId, the same index given to
     * updateRegistration, to a handler that sets one dirty bit. Slots 0 and 5, 2 and 6, and 3 and
     * 9 watch the same three visibility getters, so one toggle sets two bits. An unknown slot
     * returns false and requests nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsConfirmPasswordVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIsPasswordVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmIsOriginPasswordVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmNewPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmIsConfirmPasswordVisible1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmIsPasswordVisible1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmIsOriginPasswordVisible1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) sets the bit and returns true. A change reported
     * under any other property id returns false, so no rebind follows. Slot 0, bit 0x1, feeds
     * mboundView7's image.
     */
    private boolean onChangeVmIsConfirmPasswordVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmIsConfirmPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, feeds etCode's text.
     */
    private boolean onChangeVmCode(androidx.databinding.ObservableField<java.lang.String> VmCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, feeds etPassWord's input type.
     */
    private boolean onChangeVmIsPasswordVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmIsPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, feeds ivEye's image.
     */
    private boolean onChangeVmIsOriginPasswordVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmIsOriginPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, feeds etNewPassword's text.
     */
    private boolean onChangeVmNewPassword(androidx.databinding.ObservableField<java.lang.String> VmNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, feeds etNewPassword's input type, although it watches the same getter as
     * slot 0.
     */
    private boolean onChangeVmIsConfirmPasswordVisible1(androidx.databinding.ObservableField<java.lang.Boolean> VmIsConfirmPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, feeds mboundView5's image.
     */
    private boolean onChangeVmIsPasswordVisible1(androidx.databinding.ObservableField<java.lang.Boolean> VmIsPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, feeds etPassWord's text.
     */
    private boolean onChangeVmPassword(androidx.databinding.ObservableField<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, feeds etPhone's text.
     */
    private boolean onChangeVmPhone(androidx.databinding.ObservableField<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, feeds etCode's input type.
     */
    private boolean onChangeVmIsOriginPasswordVisible1(androidx.databinding.ObservableField<java.lang.Boolean> VmIsOriginPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty bits are copied and zeroed under the lock, so a change that arrives during the
     * pass sets fresh bits for the next pass instead of being lost. Everything after that works on
     * the local copy without locking, and branch bits added to the copy never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults decide the null case: when mVm is null every observable and string stays
        // null, and each safeUnbox returns false.
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsConfirmPasswordVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsPasswordVisible1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsPasswordVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisible = false;
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        androidx.databinding.ObservableField<java.lang.String> vmNewPassword = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisibleAndroidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible1 = 0;
        androidx.databinding.ObservableField<java.lang.String> vmCode = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsOriginPasswordVisible1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsConfirmPasswordVisible2 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsOriginPasswordVisible = null;
        androidx.databinding.ObservableField<java.lang.String> vmPassword = null;
        com.prinevo.tablet.common.viewmodel.ModifyPwdVM vm = mVm;
        java.lang.String vmPhoneGet = null;
        java.lang.String vmCodeGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleIvEyeAndroidAttrSrcMipmapIcShowPwdMipmapIcHidePwd = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisibleIvEyeAndroidAttrSrcMipmapIcShowPwdMipmapIcHidePwd = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisibleIvEyeAndroidAttrSrcMipmapIcShowPwdMipmapIcHidePwd = 0;
        int mipmapIcHidePwd = 0;
        int mipmapIcShowPwd = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisibleViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSTEXTViewINPUTTYPETYPECLASSTEXT = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSTEXTViewINPUTTYPETYPECLASSTEXT = 0;
        java.lang.String vmPasswordGet = null;
        java.lang.String vmNewPasswordGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisible1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisible1 = false;

        // 0xfff covers bits 0 to 11, the only ones set from outside; bits 12 and above are added
        // to the local copy further down.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Mask 0xc01 is bit 0 plus 0x400 (mVm replaced) plus 0x800 (full rebind). Each block
            // below follows the same pattern with its own slot bit.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (vm != null) {
                        // read vm.isConfirmPasswordVisible
                        vmIsConfirmPasswordVisible = vm.isConfirmPasswordVisible();
                    }
                    // Points slot 0 at the current observable, or at nothing when it is null, so
                    // later set calls on it reach onFieldChange.
                    updateRegistration(0, vmIsConfirmPasswordVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isConfirmPasswordVisible)
                    androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmIsConfirmPasswordVisible != null ? vmIsConfirmPasswordVisible.get() : null);
                // The branch bit records which icon resource to load after the batch: 0x80000 when
                // shown and 0x40000 when hidden. Those bits fall inside the 0x288000 and 0x144000
                // tests.
                if((dirtyFlags & 0xc01L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            // vmCodeGet stays null when this block is skipped, but the setText for etCode is
            // guarded by the same 0xc02 mask, so that null is never written.
            if ((dirtyFlags & 0xc02L) != 0) {


                    if (vm != null) {
                        // read vm.code
                        vmCode = vm.getCode();
                    }
                    updateRegistration(1, vmCode);


                    if (vmCode != null) {
                        // read vm.code.get()
                        vmCodeGet = vmCode.get();
                    }
            }
            // Example: if isPasswordVisible is true, etPassWord gets TYPE_CLASS_TEXT |
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, 0x1 | 0x90 = 0x91. If it is false or null, it
            // gets 0x1 | 0x80 = 0x81, the masked form.
            if ((dirtyFlags & 0xc04L) != 0) {


                    if (vm != null) {
                        // read vm.isPasswordVisible
                        vmIsPasswordVisible1 = vm.isPasswordVisible();
                    }
                    updateRegistration(2, vmIsPasswordVisible1);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isPasswordVisible)
                    androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(vmIsPasswordVisible1 != null ? vmIsPasswordVisible1.get() : null);
                if((dirtyFlags & 0xc04L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisible1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isPasswordVisible) ? TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
                    androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSTEXTViewINPUTTYPETYPECLASSTEXT = ((androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisible1) ? (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD));
            }
            // Slot 3 feeds only the ivEye icon, so it records branch bit 0x200000 or 0x100000 and
            // computes no input type.
            if ((dirtyFlags & 0xc08L) != 0) {


                    if (vm != null) {
                        // read vm.isOriginPasswordVisible
                        vmIsOriginPasswordVisible = vm.isOriginPasswordVisible();
                    }
                    updateRegistration(3, vmIsOriginPasswordVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isOriginPasswordVisible)
                    androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmIsOriginPasswordVisible != null ? vmIsOriginPasswordVisible.get() : null);
                if((dirtyFlags & 0xc08L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            // Reads the newPassword string for etNewPassword; a null field leaves vmNewPasswordGet
            // null, which the adapter shows as empty text.
            if ((dirtyFlags & 0xc10L) != 0) {


                    if (vm != null) {
                        // read vm.newPassword
                        vmNewPassword = vm.getNewPassword();
                    }
                    updateRegistration(4, vmNewPassword);


                    if (vmNewPassword != null) {
                        // read vm.newPassword.get()
                        vmNewPasswordGet = vmNewPassword.get();
                    }
            }
            // Slot 5 reads isConfirmPasswordVisible apart from slot 0 because its result sets
            // etNewPassword's input type, using the same 0x91 or 0x81 choice as etPassWord.
            if ((dirtyFlags & 0xc20L) != 0) {


                    if (vm != null) {
                        // read vm.isConfirmPasswordVisible
                        vmIsConfirmPasswordVisible2 = vm.isConfirmPasswordVisible();
                    }
                    updateRegistration(5, vmIsConfirmPasswordVisible2);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isConfirmPasswordVisible)
                    androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(vmIsConfirmPasswordVisible2 != null ? vmIsConfirmPasswordVisible2.get() : null);
                if((dirtyFlags & 0xc20L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible1) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isConfirmPasswordVisible) ? TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
                    androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisibleAndroidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible1 = ((androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible1) ? (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD));
            }
            // Slot 6 reads isPasswordVisible for mboundView5's icon only and records branch bit
            // 0x8000 or 0x4000.
            if ((dirtyFlags & 0xc40L) != 0) {


                    if (vm != null) {
                        // read vm.isPasswordVisible
                        vmIsPasswordVisible = vm.isPasswordVisible();
                    }
                    updateRegistration(6, vmIsPasswordVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isPasswordVisible)
                    androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisible = androidx.databinding.ViewDataBinding.safeUnbox(vmIsPasswordVisible != null ? vmIsPasswordVisible.get() : null);
                if((dirtyFlags & 0xc40L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Reads the password string for etPassWord under mask 0xc80.
            if ((dirtyFlags & 0xc80L) != 0) {


                    if (vm != null) {
                        // read vm.password
                        vmPassword = vm.getPassword();
                    }
                    updateRegistration(7, vmPassword);


                    if (vmPassword != null) {
                        // read vm.password.get()
                        vmPasswordGet = vmPassword.get();
                    }
            }
            // 0xd00 is bit 8 plus the two shared bits; the phone string goes only to etPhone.
            if ((dirtyFlags & 0xd00L) != 0) {


                    if (vm != null) {
                        // read vm.phone
                        vmPhone = vm.getPhone();
                    }
                    updateRegistration(8, vmPhone);


                    if (vmPhone != null) {
                        // read vm.phone.get()
                        vmPhoneGet = vmPhone.get();
                    }
            }
            // Slot 9 reads isOriginPasswordVisible for etCode's input type, so etCode is masked or
            // shown together with the ivEye icon.
            if ((dirtyFlags & 0xe00L) != 0) {


                    if (vm != null) {
                        // read vm.isOriginPasswordVisible
                        vmIsOriginPasswordVisible1 = vm.isOriginPasswordVisible();
                    }
                    updateRegistration(9, vmIsOriginPasswordVisible1);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isOriginPasswordVisible)
                    androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(vmIsOriginPasswordVisible1 != null ? vmIsOriginPasswordVisible1.get() : null);
                if((dirtyFlags & 0xe00L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisible1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isOriginPasswordVisible) ? TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
                    androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisibleViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSTEXTViewINPUTTYPETYPECLASSTEXT = ((androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisible1) ? (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x144000L) != 0) {

                // read @mipmap/ic_hide_pwd
                mipmapIcHidePwd = R.mipmap.ic_hide_pwd;
        }
        // 0x288000 is 0x200000 | 0x80000 | 0x8000, the three shown branches. The hide id is loaded
        // under the matching hidden bits, so no ternary below ever selects a resource id left at
        // 0.
        if ((dirtyFlags & 0x288000L) != 0) {

                // read @mipmap/ic_show_pwd
                mipmapIcShowPwd = R.mipmap.ic_show_pwd;
        }
        // Example: with isPasswordVisible true, 0x8000 was set above, so mipmapIcShowPwd holds the
        // show resource and mboundView5 gets it.
        if ((dirtyFlags & 0xc40L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isPasswordVisible) ? @mipmap/ic_show_pwd : @mipmap/ic_hide_pwd
                androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleIvEyeAndroidAttrSrcMipmapIcShowPwdMipmapIcHidePwd = (androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisible ? mipmapIcShowPwd : mipmapIcHidePwd);
        }
        // Same choice for mboundView7, from slot 0's value.
        if ((dirtyFlags & 0xc01L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isConfirmPasswordVisible) ? @mipmap/ic_show_pwd : @mipmap/ic_hide_pwd
                androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisibleIvEyeAndroidAttrSrcMipmapIcShowPwdMipmapIcHidePwd = (androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible ? mipmapIcShowPwd : mipmapIcHidePwd);
        }
        // Same choice for ivEye, from slot 3's value.
        if ((dirtyFlags & 0xc08L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isOriginPasswordVisible) ? @mipmap/ic_show_pwd : @mipmap/ic_hide_pwd
                androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisibleIvEyeAndroidAttrSrcMipmapIcShowPwdMipmapIcHidePwd = (androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisible ? mipmapIcShowPwd : mipmapIcHidePwd);
        }
        // batch finished
        if ((dirtyFlags & 0xe00L) != 0) {

            // Input types are applied only when getBuildSdkInt() returns 3 or more; otherwise the
            // field keeps whatever input type it already has.
            if (getBuildSdkInt() >= 3) {
                this.etCode.setInputType(androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisibleViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSTEXTViewINPUTTYPETYPECLASSTEXT);
            }
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, vmCodeGet);
        }
        // Only a full rebind, bit 0x800, attaches the four inverse text watchers and the three
        // click callbacks. setVm's 0x400 alone skips this step.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassWord, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassWordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            this.ivEye.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
        }
        // etNewPassword's input type follows slot 5, under the same SDK check.
        if ((dirtyFlags & 0xc20L) != 0) {

            if (getBuildSdkInt() >= 3) {
                this.etNewPassword.setInputType(androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisibleAndroidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisible1);
            }
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPassword, vmNewPasswordGet);
        }
        // etPassWord's input type follows slot 2.
        if ((dirtyFlags & 0xc04L) != 0) {

            if (getBuildSdkInt() >= 3) {
                this.etPassWord.setInputType(androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSNUMBERViewINPUTTYPETYPECLASSTEXTViewINPUTTYPETYPECLASSTEXT);
            }
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassWord, vmPasswordGet);
        }
        // etPhone's text follows slot 8.
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, vmPhoneGet);
        }
        // ivEye's image follows slot 3, the same visibility value that masks etCode.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.ivEye.setImageResource(androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisibleIvEyeAndroidAttrSrcMipmapIcShowPwdMipmapIcHidePwd);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.mboundView5.setImageResource(androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleIvEyeAndroidAttrSrcMipmapIcShowPwdMipmapIcHidePwd);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.mboundView7.setImageResource(androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisibleIvEyeAndroidAttrSrcMipmapIcShowPwdMipmapIcHidePwd);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each of the three callbacks forwards its click here by source id, and each id calls one
        // toggle method on mVm. A click while mVm is null does nothing, and any id other than 1, 2
        // or 3 matches no case and is ignored.
        switch(sourceId) {
            // Source id 2 comes from mboundView5.
            case 2: {
                // localize variables for thread safety
                // vm
                com.prinevo.tablet.common.viewmodel.ModifyPwdVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // The null test and the call use the same local copy, so a setVm between them
                // cannot cause a call on null.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.togglePasswordVisibility();
                }
                break;
            }
            // Source id 1 comes from ivEye.
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.prinevo.tablet.common.viewmodel.ModifyPwdVM vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.originTogglePasswordVisibility();
                }
                break;
            }
            // Source id 3 comes from mboundView7.
            case 3: {
                // localize variables for thread safety
                // vm
                com.prinevo.tablet.common.viewmodel.ModifyPwdVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.confirmTogglePasswordVisibility();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isConfirmPasswordVisible
        flag 1 (0x2L): vm.code
        flag 2 (0x4L): vm.isPasswordVisible
        flag 3 (0x8L): vm.isOriginPasswordVisible
        flag 4 (0x10L): vm.newPassword
        flag 5 (0x20L): vm.isConfirmPasswordVisible
        flag 6 (0x40L): vm.isPasswordVisible
        flag 7 (0x80L): vm.password
        flag 8 (0x100L): vm.phone
        flag 9 (0x200L): vm.isOriginPasswordVisible
        flag 10 (0x400L): vm
        flag 11 (0x800L): null
        flag 12 (0x1000L), 13 (0x2000L): vm.isPasswordVisible false / true (etPassWord input type)
        flag 14 (0x4000L), 15 (0x8000L): vm.isPasswordVisible false / true (ic_hide_pwd / ic_show_pwd)
        flag 16 (0x10000L), 17 (0x20000L): vm.isOriginPasswordVisible false / true (etCode input type)
        flag 18 (0x40000L), 19 (0x80000L): vm.isConfirmPasswordVisible false / true (ic_hide_pwd / ic_show_pwd)
        flag 20 (0x100000L), 21 (0x200000L): vm.isOriginPasswordVisible false / true (ic_hide_pwd / ic_show_pwd)
        flag 22 (0x400000L), 23 (0x800000L): vm.isConfirmPasswordVisible false / true (etNewPassword input type)
    flag mapping end*/
}
