/*
 * Binds a password-change screen to a ModifyPwdVM. Four EditTexts sync both ways with the vm's
 * phone, code, password and newPassword observables, three visibility flags pick eye icons and
 * input types, and three icon clicks call the vm's toggle methods. Model changes arrive through
 * onFieldChange, setVm or invalidateAll, and each one ORs a bit into mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings later takes and clears those bits and
 * touches only the views whose masks match. Text typed by the user flows back through the four
 * inverse listeners, and listeners are attached only on the full pass that invalidateAll starts.
 */
package com.prinevo.tablet.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.prinevo.tablet.common.BR;
import com.prinevo.tablet.common.R;
import com.prinevo.tablet.common.generated.callback.OnClickListener;
import com.prinevo.tablet.common.viewmodel.ModifyPwdVM;

/**
 * Also acts as the target of the three click callbacks, which carry a source id back into
 * _internalCallbackOnClick.
 */
public class ActivityModifyPwdBindingImpl extends ActivityModifyPwdBinding implements OnClickListener.Listener {

    /**
     * Null because the layout maps no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 8 through 17 of the bindings array; slots 0 through 7 are found by
     * their layout tags instead, and those tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 8);
        sViewsWithIds.put(R.id.tv1, 9);
        sViewsWithIds.put(R.id.ll1, 10);
        sViewsWithIds.put(R.id.mbSendSms, 11);
        sViewsWithIds.put(R.id.ll2, 12);
        sViewsWithIds.put(R.id.tvPswTip, 13);
        sViewsWithIds.put(R.id.llPsw, 14);
        sViewsWithIds.put(R.id.ll4, 15);
        sViewsWithIds.put(R.id.ll5, 16);
        sViewsWithIds.put(R.id.mbChange, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The root and the two eye icons are not passed to the base constructor, so they are kept
     * here; mboundView5 follows isPasswordVisible and mboundView7 follows
     * isConfirmPasswordVisible.
     */
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback10;

    /**
     * Each onChangeVm handler owns one local field id and one dirty bit; here id 0 maps to 0x1.
     * Only BR._all, which ObservableField sends on set(), marks the bit and returns true so the
     * base class schedules a rebind; any other fieldId returns false and nothing changes.
     */
    private boolean onChangeVmIsConfirmPasswordVisible(ObservableField<Boolean> VmIsConfirmPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            // Locked because executeBindings reads and clears mDirtyFlags under the same lock, so
            // a bit set meanwhile is seen either by the running pass or by the next one.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1, bit 0x2, for vm.code.
     */
    private boolean onChangeVmCode(ObservableField<String> VmCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, bit 0x4, for the isPasswordVisible registration that drives etPassWord's input
     * type.
     */
    private boolean onChangeVmIsPasswordVisible(ObservableField<Boolean> VmIsPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, bit 0x8, for the isOriginPasswordVisible registration that drives the ivEye
     * icon.
     */
    private boolean onChangeVmIsOriginPasswordVisible(ObservableField<Boolean> VmIsOriginPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, bit 0x10, for vm.newPassword.
     */
    private boolean onChangeVmNewPassword(ObservableField<String> VmNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches the same vm observable as local id 0, but under id 5 with bit 0x20, because that
     * flag drives a second view (etNewPassword's input type); one set() on it notifies both
     * registrations and marks 0x1 and 0x20.
     */
    private boolean onChangeVmIsConfirmPasswordVisible1(ObservableField<Boolean> VmIsConfirmPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Second registration of isPasswordVisible, id 6 and bit 0x40, feeding the mboundView5 icon.
     */
    private boolean onChangeVmIsPasswordVisible1(ObservableField<Boolean> VmIsPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7, bit 0x80, for vm.password.
     */
    private boolean onChangeVmPassword(ObservableField<String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8, bit 0x100, for vm.phone.
     */
    private boolean onChangeVmPhone(ObservableField<String> VmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Second registration of isOriginPasswordVisible, id 9 and bit 0x200, feeding etCode's input
     * type.
     */
    private boolean onChangeVmIsOriginPasswordVisible1(ObservableField<Boolean> VmIsOriginPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    // Inverse binding listeners
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs from the text watcher attached to etCode in executeBindings on each edit and copies
        // the text into vm.code; if vm or vm.code is null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of vm.code
            //         is vm.code.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            ModifyPwdVM vm = mVm;
            // vm.code
            ObservableField<String> vmCode = null;
            // vm.code != null
            boolean vmCodeJavaLangObjectNull = false;

            // mVm is read once into a local so a setVm on another thread cannot swap it between
            // the null check and the call.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmCode = vm.getCode();

                vmCodeJavaLangObjectNull = (vmCode) != (null);
                if (vmCodeJavaLangObjectNull) {

                    // This set() notifies local id 1, so executeBindings writes the same text back
                    // to etCode; TextViewBindingAdapter.setText leaves the view alone when the
                    // text is unchanged, which keeps the round trip from looping.
                    vmCode.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etNewPassword into vm.newPassword, which echoes back through bit 0x10.
     */
    private InverseBindingListener etNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.newPassword
            //         is vm.newPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etNewPassword);
            // localize variables for thread safety
            // vm.newPassword != null
            boolean vmNewPasswordJavaLangObjectNull = false;
            // vm.newPassword
            ObservableField<String> vmNewPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            ModifyPwdVM vm = mVm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmNewPassword = vm.getNewPassword();

                vmNewPasswordJavaLangObjectNull = (vmNewPassword) != (null);
                if (vmNewPasswordJavaLangObjectNull) {

                    vmNewPassword.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etPassWord into vm.password, which echoes back through bit 0x80.
     */
    private InverseBindingListener etPassWordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.password
            //         is vm.password.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassWord);
            // localize variables for thread safety
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;
            // vm
            ModifyPwdVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.password
            ObservableField<String> vmPassword = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {

                    vmPassword.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etPhone into vm.phone, which echoes back through bit 0x100.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phone
            //         is vm.phone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            ModifyPwdVM vm = mVm;
            // vm.phone != null
            boolean vmPhoneJavaLangObjectNull = false;
            // vm.phone
            ObservableField<String> vmPhone = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPhone = vm.getPhone();

                vmPhoneJavaLangObjectNull = (vmPhone) != (null);
                if (vmPhoneJavaLangObjectNull) {

                    vmPhone.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root and fills an 18-slot array: tagged views in slots 0 through 7 and
     * the id-mapped views in slots 8 through 17.
     */
    public ActivityModifyPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable ids the base class tracks, ids 0 through 9, and
        // it must agree with the cases in onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 10
            , (EditText) bindings[2]
            , (EditText) bindings[6]
            , (EditText) bindings[4]
            , (EditText) bindings[1]
            , null
            , null
            , null
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[14]
            , (MaterialButton) bindings[17]
            , (MaterialButton) bindings[11]
            , (TextView) bindings[9]
            , null
            , (TextView) bindings[13]
            );
        // The tags only served mapBindings to locate these views, so they are cleared once the
        // views are held.
        this.etCode.setTag(null);
        this.etNewPassword.setTag(null);
        this.etPassWord.setTag(null);
        this.etPhone.setTag(null);
        this.ivEye.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 3);
        // Runs last so every field, including the callbacks, is assigned before the first rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because every mask tested in
                // executeBindings includes 0x800; for example 0xc01 is 0x800 | 0x400 | 0x1.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first pass, because mDirtyFlags starts at -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable here; any other id returns false, telling the caller this layout
        // does not declare it.
        if (BR.vm == variableId) {
            setVm((ModifyPwdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ModifyPwdVM Vm) {
        // mVm is stored before the bit is set so the pass that follows sees the new vm. 0x400 is
        // in every mask, so all ten observables are read again and registered against the new vm.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Reports the vm property change to anything observing this binding, then schedules the
        // rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so each cast matches the observable
        // type registered under it; ids outside 0 through 9 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsConfirmPasswordVisible((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCode((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmIsPasswordVisible((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeVmIsOriginPasswordVisible((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeVmNewPassword((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeVmIsConfirmPasswordVisible1((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeVmIsPasswordVisible1((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeVmPassword((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeVmPhone((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeVmIsOriginPasswordVisible1((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and zeroed together so a change arriving during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The vm is read once so the whole pass works against one consistent vm.
        ModifyPwdVM vm = mVm;
        ObservableField<Boolean> vmIsConfirmPasswordVisible = null;
        ObservableField<String> vmCode = null;
        ObservableField<Boolean> vmIsPasswordVisible = null;
        ObservableField<Boolean> vmIsOriginPasswordVisible = null;
        ObservableField<String> vmNewPassword = null;
        ObservableField<Boolean> vmIsConfirmPasswordVisible1 = null;
        ObservableField<Boolean> vmIsPasswordVisible1 = null;
        ObservableField<String> vmPassword = null;
        ObservableField<String> vmPhone = null;
        ObservableField<Boolean> vmIsOriginPasswordVisible1 = null;
        String vmCodeGet = null;
        String vmNewPasswordGet = null;
        String vmPasswordGet = null;
        String vmPhoneGet = null;
        boolean confirmPasswordVisible = false;
        boolean passwordVisible = false;
        boolean originPasswordVisible = false;
        boolean confirmPasswordVisible1 = false;
        boolean passwordVisible1 = false;
        boolean originPasswordVisible1 = false;
        int etPassWordInputType = 0;
        int etNewPasswordInputType = 0;
        int etCodeInputType = 0;
        int ivEyeImage = 0;
        int mboundView5Image = 0;
        int mboundView7Image = 0;

        // 0xfff covers all twelve bits: ten field bits, 0x400 for setVm and 0x800 for
        // invalidateAll.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0xc01 is invalidateAll, setVm or a change on local id 0.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (vm != null) {
                        // read vm.isConfirmPasswordVisible
                        vmIsConfirmPasswordVisible = vm.isConfirmPasswordVisible();
                    }
                    // Runs even when the observable is null; registering null drops the listener
                    // previously held for id 0, so an old vm's field stops marking bits.
                    updateRegistration(0, vmIsConfirmPasswordVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isConfirmPasswordVisible.get())
                    confirmPasswordVisible = ViewDataBinding.safeUnbox(vmIsConfirmPasswordVisible != null ? vmIsConfirmPasswordVisible.get() : null);
                if((dirtyFlags & 0xc01L) != 0) {
                    if(confirmPasswordVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // Example: isConfirmPasswordVisible set to true marks 0x1 and 0x20; this block
                    // picks ic_show_pwd for mboundView7, and the id 5 block switches etNewPassword
                    // to 145.
                    mboundView7Image = ((confirmPasswordVisible) ? (R.mipmap.ic_show_pwd) : (R.mipmap.ic_hide_pwd));
            }

            if ((dirtyFlags & 0xc02L) != 0) {

                    if (vm != null) {
                        // read vm.code
                        vmCode = vm.getCode();
                    }
                    // Registered only when code is dirty, so later set() calls on vm.code reach
                    // onChangeVmCode through id 1.
                    updateRegistration(1, vmCode);

                    if (vmCode != null) {
                        // read vm.code.get()
                        vmCodeGet = vmCode.get();
                    }
            }

            // 0xc04 is invalidateAll, setVm or local id 2.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (vm != null) {
                        // read vm.isPasswordVisible
                        vmIsPasswordVisible = vm.isPasswordVisible();
                    }
                    updateRegistration(2, vmIsPasswordVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isPasswordVisible.get())
                    passwordVisible = ViewDataBinding.safeUnbox(vmIsPasswordVisible != null ? vmIsPasswordVisible.get() : null);
                if((dirtyFlags & 0xc04L) != 0) {
                    if(passwordVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // visible password text (145) or hidden password text (129)
                    etPassWordInputType = ((passwordVisible) ? (145) : (129));
            }

            // 0xc08 covers the ivEye icon: invalidateAll, setVm or local id 3.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (vm != null) {
                        // read vm.isOriginPasswordVisible
                        vmIsOriginPasswordVisible = vm.isOriginPasswordVisible();
                    }
                    updateRegistration(3, vmIsOriginPasswordVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isOriginPasswordVisible.get())
                    originPasswordVisible = ViewDataBinding.safeUnbox(vmIsOriginPasswordVisible != null ? vmIsOriginPasswordVisible.get() : null);
                if((dirtyFlags & 0xc08L) != 0) {
                    if(originPasswordVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // The ivEye icon follows isOriginPasswordVisible, the same flag its click
                    // toggles through source id 1.
                    ivEyeImage = ((originPasswordVisible) ? (R.mipmap.ic_show_pwd) : (R.mipmap.ic_hide_pwd));
            }

            // 0xc10 reads vm.newPassword for etNewPassword's text.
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

            // 0xc20 covers the second isConfirmPasswordVisible registration, id 5.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (vm != null) {
                        // read vm.isConfirmPasswordVisible
                        vmIsConfirmPasswordVisible1 = vm.isConfirmPasswordVisible();
                    }
                    updateRegistration(5, vmIsConfirmPasswordVisible1);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isConfirmPasswordVisible.get())
                    confirmPasswordVisible1 = ViewDataBinding.safeUnbox(vmIsConfirmPasswordVisible1 != null ? vmIsConfirmPasswordVisible1.get() : null);
                if((dirtyFlags & 0xc20L) != 0) {
                    if(confirmPasswordVisible1) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // Same 145/129 choice as etPassWord, but driven by the confirm flag, so
                    // etNewPassword is masked or shown by the mboundView7 toggle.
                    etNewPasswordInputType = ((confirmPasswordVisible1) ? (145) : (129));
            }

            // 0xc40 covers the second isPasswordVisible registration, id 6.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (vm != null) {
                        // read vm.isPasswordVisible
                        vmIsPasswordVisible1 = vm.isPasswordVisible();
                    }
                    updateRegistration(6, vmIsPasswordVisible1);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isPasswordVisible.get())
                    passwordVisible1 = ViewDataBinding.safeUnbox(vmIsPasswordVisible1 != null ? vmIsPasswordVisible1.get() : null);
                if((dirtyFlags & 0xc40L) != 0) {
                    if(passwordVisible1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // The mboundView5 icon follows isPasswordVisible, the same flag behind
                    // etPassWord's input type, so clicking mboundView5 updates both views.
                    mboundView5Image = ((passwordVisible1) ? (R.mipmap.ic_show_pwd) : (R.mipmap.ic_hide_pwd));
            }

            // 0xc80 reads vm.password for etPassWord's text.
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

            // 0xd00 is invalidateAll, setVm or the phone bit 0x100.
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

            // 0xe00 is invalidateAll, setVm or local id 9, the second isOriginPasswordVisible
            // registration.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (vm != null) {
                        // read vm.isOriginPasswordVisible
                        vmIsOriginPasswordVisible1 = vm.isOriginPasswordVisible();
                    }
                    updateRegistration(9, vmIsOriginPasswordVisible1);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isOriginPasswordVisible.get())
                    originPasswordVisible1 = ViewDataBinding.safeUnbox(vmIsOriginPasswordVisible1 != null ? vmIsOriginPasswordVisible1.get() : null);
                if((dirtyFlags & 0xe00L) != 0) {
                    if(originPasswordVisible1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // etCode is masked unless the origin flag is true, so the ivEye toggle
                    // controls this field's visibility.
                    etCodeInputType = ((originPasswordVisible1) ? (145) : (129));
            }
        }
        // batch finished

        if ((dirtyFlags & 0xe00L) != 0) {
            // api target 3

            if (getBuildSdkInt() >= 3) {

                // Only runs under the 0xe00 mask, so a change to vm.code alone does not reset the
                // input type.
                this.etCode.setInputType(etCodeInputType);
            }
        }
        // Example: vm.code.set changes the value, marking 0x2; only this setText and the code read
        // above run, and the watchers are not attached again.
        if ((dirtyFlags & 0xc02L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.etCode, vmCodeGet);
        }
        // Entered only on the full invalidation pass. A setVm alone does not need new listeners,
        // because every watcher and click handler reads mVm when it fires.
        if ((dirtyFlags & 0x800L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassWord, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPassWordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            // Source ids 1, 2 and 3 go to ivEye, mboundView5 and mboundView7, the three eye icons.
            this.ivEye.setOnClickListener(mCallback8);
            this.mboundView5.setOnClickListener(mCallback9);
            this.mboundView7.setOnClickListener(mCallback10);
        }
        // Input type for etNewPassword, from the id 5 registration.
        if ((dirtyFlags & 0xc20L) != 0) {
            // api target 3

            if (getBuildSdkInt() >= 3) {

                this.etNewPassword.setInputType(etNewPasswordInputType);
            }
        }
        // Text for etNewPassword from vm.newPassword.
        if ((dirtyFlags & 0xc10L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.etNewPassword, vmNewPasswordGet);
        }
        // Input type for etPassWord, from the id 2 registration.
        if ((dirtyFlags & 0xc04L) != 0) {
            // api target 3

            if (getBuildSdkInt() >= 3) {

                this.etPassWord.setInputType(etPassWordInputType);
            }
        }
        // Text for etPassWord from vm.password.
        if ((dirtyFlags & 0xc80L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.etPassWord, vmPasswordGet);
        }
        // Text for etPhone from vm.phone; no input type is bound for this field.
        if ((dirtyFlags & 0xd00L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.etPhone, vmPhoneGet);
        }
        // Eye icon for ivEye, chosen in the 0xc08 block.
        if ((dirtyFlags & 0xc08L) != 0) {
            // api target 1

            this.ivEye.setImageResource(ivEyeImage);
        }
        // Eye icon for mboundView5, chosen in the 0xc40 block.
        if ((dirtyFlags & 0xc40L) != 0) {
            // api target 1

            this.mboundView5.setImageResource(mboundView5Image);
        }
        // Eye icon for mboundView7, chosen in the 0xc01 block.
        if ((dirtyFlags & 0xc01L) != 0) {
            // api target 1

            this.mboundView7.setImageResource(mboundView7Image);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor; an id with no
        // case does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // vm
                ModifyPwdVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // With no vm bound, the click is ignored; otherwise the toggle's set() marks dirty
                // bits and the icon and input type refresh on the next pass.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.togglePasswordVisibility();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // vm
                ModifyPwdVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // Source id 1 comes from ivEye.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.originTogglePasswordVisibility();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                ModifyPwdVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // Source id 3 comes from mboundView7.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.confirmTogglePasswordVisibility();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
