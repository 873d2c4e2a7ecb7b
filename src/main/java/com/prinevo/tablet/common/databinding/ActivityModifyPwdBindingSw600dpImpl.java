/*
 * Binds a password-change form to a ModifyPwdVM: four EditTexts (code, phone, password, new
 * password), three eye icons and the input types those icons control. Edits flow back into the VM
 * through InverseBindingListeners that write into its ObservableFields. Changes to those fields
 * set bits in mDirtyFlags through onFieldChange. executeBindings later takes and clears those
 * bits, re-reads only the VM fields whose bits are set, re-registers the observables, and pushes
 * text, input types and icon resources to the views. Icon clicks reach _internalCallbackOnClick by
 * source id, which calls the matching VM toggle.
 */
package com.prinevo.tablet.common.databinding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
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
 * Implements OnClickListener.Listener so that the three click listeners built in the constructor
 * can all route back into _internalCallbackOnClick with their own source ids.
 */
public class ActivityModifyPwdBindingSw600dpImpl extends ActivityModifyPwdBinding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no bound expressions to slots 8 to 19 of the bindings array;
     * slots 0 to 7 hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array; its tag is cleared in the constructor like the other bound
     * views.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Eye icon from slot 5; its image follows the password visibility flag registered under local
     * id 6, and clicks on it call togglePasswordVisibility.
     */
    @NonNull
    private final ImageView ivPasswordEye;
    /**
     * Eye icon from slot 7; its image follows the confirm visibility flag registered under local
     * id 0, and clicks on it call confirmTogglePasswordVisibility.
     */
    @NonNull
    private final ImageView ivConfirmEye;
    /**
     * Source id 1, attached to ivEye when the 0x800 bit is processed.
     */
    @Nullable
    private final android.view.View.OnClickListener originToggleListener;
    @Nullable
    private final android.view.View.OnClickListener passwordToggleListener;
    @Nullable
    private final android.view.View.OnClickListener confirmToggleListener;
    /**
     * Reverse half of the two-way text binding for etCode, run by the text watcher on each edit. A
     * null VM or null code field drops the edit silently. Setting the field marks bit 0x2 and
     * schedules a rebind that writes the text back. TextViewBindingAdapter.setText leaves the view
     * alone when the text is unchanged, which keeps this round trip from looping.
     */
    private InverseBindingListener codeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to vm.code
            String vmCodeGet = TextViewBindingAdapter.getTextString(etCode);
            // vm.code != null
            boolean vmCodeJavaLangObjectNull = false;
            // vm
            ModifyPwdVM vm = mVm;
            // vm.code
            ObservableField<java.lang.String> vmCode = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            // The VM can be swapped or cleared at any time through setVm, so it is read once into
            // a local and checked before use.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmCode = vm.getCode();

                vmCodeJavaLangObjectNull = (vmCode) != (null);
                if (vmCodeJavaLangObjectNull) {

                    vmCode.set(((java.lang.String) (vmCodeGet)));
                }
            }
        }
    };
    /**
     * Same write-back as codeTextListener, for etNewPassword into vm.newPassword. Setting the
     * field raises bit 0x10 through onChangeVmNewPassword.
     */
    private InverseBindingListener newPasswordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to vm.newPassword
            String vmNewPasswordGet = TextViewBindingAdapter.getTextString(etNewPassword);
            // vm.newPassword != null
            boolean vmNewPasswordJavaLangObjectNull = false;
            // vm
            ModifyPwdVM vm = mVm;
            // vm.newPassword
            ObservableField<java.lang.String> vmNewPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmNewPassword = vm.getNewPassword();

                vmNewPasswordJavaLangObjectNull = (vmNewPassword) != (null);
                if (vmNewPasswordJavaLangObjectNull) {

                    vmNewPassword.set(((java.lang.String) (vmNewPasswordGet)));
                }
            }
        }
    };
    /**
     * Same write-back for etPassWord into vm.password. Setting the field raises bit 0x80 through
     * onChangeVmPassword.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to vm.password
            String vmPasswordGet = TextViewBindingAdapter.getTextString(etPassWord);
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;
            // vm
            ModifyPwdVM vm = mVm;
            // vm.password
            ObservableField<java.lang.String> vmPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {

                    vmPassword.set(((java.lang.String) (vmPasswordGet)));
                }
            }
        }
    };
    /**
     * Same write-back for etPhone into vm.phone. Setting the field raises bit 0x100 through
     * onChangeVmPhone.
     */
    private InverseBindingListener phoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to vm.phone
            String vmPhoneGet = TextViewBindingAdapter.getTextString(etPhone);
            // vm.phone != null
            boolean vmPhoneJavaLangObjectNull = false;
            // vm
            ModifyPwdVM vm = mVm;
            // vm.phone
            ObservableField<java.lang.String> vmPhone = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPhone = vm.getPhone();

                vmPhoneJavaLangObjectNull = (vmPhone) != (null);
                if (vmPhoneJavaLangObjectNull) {

                    vmPhone.set(((java.lang.String) (vmPhoneGet)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x200 mark the ten observables by local id, 0x400 marks a new VM and 0x800 marks
     * a full rebind. Higher bits are only set inside executeBindings to record which branch a
     * boolean took. Starts with every bit set until the constructor's invalidateAll replaces it
     * with 0x800.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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

    public ActivityModifyPwdBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 20 is the size of the bindings array: eight bound views plus the twelve id-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPwdBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable ids used by onFieldChange and updateRegistration (0
        // to 9). The two null arguments fill view slots that have no entry in this layout's
        // bindings array.
        super(bindingComponent, root, 10
            , (EditText) bindings[2]
            , (EditText) bindings[6]
            , (EditText) bindings[4]
            , (EditText) bindings[1]
            , (Guideline) bindings[18]
            , (Guideline) bindings[19]
            , (ImageView) bindings[8]
            , (ImageView) bindings[3]
            , null
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , null
            , (MaterialButton) bindings[17]
            , (MaterialButton) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those views carry no
        // leftover binding tags.
        this.etCode.setTag(null);
        this.etNewPassword.setTag(null);
        this.etPassWord.setTag(null);
        this.etPhone.setTag(null);
        this.ivEye.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivPasswordEye = (ImageView) bindings[5];
        this.ivPasswordEye.setTag(null);
        this.ivConfirmEye = (ImageView) bindings[7];
        this.ivConfirmEye.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // listeners
        this.originToggleListener = new OnClickListener(this, 1);
        this.passwordToggleListener = new OnClickListener(this, 2);
        this.confirmToggleListener = new OnClickListener(this, 3);
        // Must run last so the first binding pass sees every view and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x800. That bit is
                // inside every update mask in executeBindings, and it is the only bit that
                // installs the text watchers and click listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the full-rebind bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable exists here; any other id returns false so the caller can tell that
        // the variable was not used.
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
        // Written before the dirty bit is set, so the pass triggered by requestRebind reads the
        // new VM.
        this.mVm = Vm;
        synchronized(this) {
            // 0x400 sits inside every per-field mask (0xc01, 0xc02, and so on), so a new VM
            // re-reads and re-registers all ten observables.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from the updateRegistration calls in executeBindings. Ids 0 and 5 both
        // watch the VM's confirm visibility field and ids 3 and 9 its origin visibility field, so
        // one change raises two separate bits. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsConfirmPasswordVisible((ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCode((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIsPasswordVisible((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmIsOriginPasswordVisible((ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmNewPassword((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmIsConfirmPasswordVisible1((ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmIsPasswordVisible1((ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmPassword((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmPhone((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmIsOriginPasswordVisible1((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsConfirmPasswordVisible(ObservableField<java.lang.Boolean> VmIsConfirmPasswordVisible, int fieldId) {
        // ObservableField.set reports its change as BR._all, so only that id marks the field
        // dirty; other ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the text of etCode.
     */
    private boolean onChangeVmCode(ObservableField<java.lang.String> VmCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the input type of etPassWord.
     */
    private boolean onChangeVmIsPasswordVisible(ObservableField<java.lang.Boolean> VmIsPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the ivEye image.
     */
    private boolean onChangeVmIsOriginPasswordVisible(ObservableField<java.lang.Boolean> VmIsOriginPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNewPassword(ObservableField<java.lang.String> VmNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the input type of etNewPassword.
     */
    private boolean onChangeVmIsConfirmPasswordVisible1(ObservableField<java.lang.Boolean> VmIsConfirmPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the ivPasswordEye image.
     */
    private boolean onChangeVmIsPasswordVisible1(ObservableField<java.lang.Boolean> VmIsPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(ObservableField<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the text of etPhone.
     */
    private boolean onChangeVmPhone(ObservableField<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the input type of etCode.
     */
    private boolean onChangeVmIsOriginPasswordVisible1(ObservableField<java.lang.Boolean> VmIsOriginPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in two phases. First, each dirty field group is read from the VM, with its
        // observable re-registered and its branch bits recorded. Second, the computed values are
        // applied to the views. Each later block tests the same mask as the read that produced its
        // value.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisibleGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisibleGet = false;
        int etNewPasswordAndroidInputType = 0;
        java.lang.String vmNewPasswordGet = null;
        int vmIsPasswordVisibleAndroidInputType129AndroidInputType145 = 0;
        ObservableField<java.lang.String> vmPassword = null;
        ObservableField<java.lang.String> vmCode = null;
        ObservableField<java.lang.Boolean> vmIsPasswordVisible = null;
        ObservableField<java.lang.Boolean> vmIsConfirmPasswordVisible = null;
        int iconShowPwd = 0;
        ObservableField<java.lang.Boolean> vmIsOriginPasswordVisible = null;
        java.lang.String vmPasswordGet = null;
        ObservableField<java.lang.String> vmPhone = null;
        ObservableField<java.lang.String> vmNewPassword = null;
        int iconHidePwd = 0;
        java.lang.String vmCodeGet = null;
        java.lang.String vmPhoneGet = null;
        int ivEyeImage = 0;
        int ivPasswordEyeImage = 0;
        int ivConfirmEyeImage = 0;
        int etCodeAndroidInputType129AndroidInputType145 = 0;

        // 0xfff covers all twelve request bits. The later icon blocks test only the branch bits
        // recorded inside this block.
        if ((dirtyFlags & 0xfffL) != 0) {


                // 0xc01 means full rebind, new VM, or a change under local id 0. The result feeds
                // only the ivConfirmEye image.
                if ((dirtyFlags & 0xc01L) != 0) {

                            if (mVm != null) {
                                // read vm.isConfirmPasswordVisible()
                                vmIsConfirmPasswordVisible = mVm.isConfirmPasswordVisible();
                            }
                            // Re-registering under id 0 moves the change listener to the current
                            // observable. With a null VM this passes null, so nothing stays
                            // registered under that id.
                            updateRegistration(0, vmIsConfirmPasswordVisible);


                            if ((dirtyFlags & 0xc01L) != 0) {
                                    // read vm.isConfirmPasswordVisible.get()
                                    androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisibleGet = ViewDataBinding.safeUnbox(vmIsConfirmPasswordVisible != null ? vmIsConfirmPasswordVisible.get() : null);
                                if((dirtyFlags & 0xc01L) != 0) {
                                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisibleGet) {
                                            // These branch bits choose which icon constant gets
                                            // loaded below: 0x80000 belongs to mask 0x288000
                                            // (show) and 0x40000 to mask 0x144000 (hide).
                                            dirtyFlags |= 0x80000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x40000L;
                                    }
                                }
                            }
                }


                if ((dirtyFlags & 0xc02L) != 0) {


                        // read vm.code
                        vmCode = (mVm != null) ? mVm.getCode() : null;

                    updateRegistration(1, vmCode);


                        // read vm.code.get()
                        vmCodeGet = (vmCode != null) ? vmCode.get() : null;
                }


                // Bit 0x4 controls only the etPassWord input type. The ivPasswordEye icon is
                // recomputed under id 6 instead, even though both ids read the same VM field.
                if ((dirtyFlags & 0xc04L) != 0) {

                            if (mVm != null) {
                                // read vm.isPasswordVisible()
                                vmIsPasswordVisible = mVm.isPasswordVisible();
                            }
                            updateRegistration(2, vmIsPasswordVisible);


                            if ((dirtyFlags & 0xc04L) != 0) {
                                    // read vm.isPasswordVisible.get()
                                    androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleGet = ViewDataBinding.safeUnbox(vmIsPasswordVisible != null ? vmIsPasswordVisible.get() : null);
                                if((dirtyFlags & 0xc04L) != 0) {
                                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleGet) {
                                            dirtyFlags |= 0x2000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x1000L;
                                    }
                                }


                                    // read vm.isPasswordVisible.get() ? visible password input : hidden password input
                                    vmIsPasswordVisibleAndroidInputType129AndroidInputType145 = ((androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleGet) ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                            }
                }


                // Local id 3 feeds the ivEye image, while id 9 further down feeds the etCode input
                // type from the same VM field.
                if ((dirtyFlags & 0xc08L) != 0) {

                            if (mVm != null) {
                                // read vm.isOriginPasswordVisible()
                                vmIsOriginPasswordVisible = mVm.isOriginPasswordVisible();
                            }
                            updateRegistration(3, vmIsOriginPasswordVisible);


                            if ((dirtyFlags & 0xc08L) != 0) {
                                    // read vm.isOriginPasswordVisible.get()
                                    androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisibleGet = ViewDataBinding.safeUnbox(vmIsOriginPasswordVisible != null ? vmIsOriginPasswordVisible.get() : null);
                                if((dirtyFlags & 0xc08L) != 0) {
                                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisibleGet) {
                                            // 0x200000 lies in the show mask 0x288000 and 0x100000
                                            // in the hide mask 0x144000.
                                            dirtyFlags |= 0x200000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x100000L;
                                    }
                                }
                            }
                }


                // Text reads skip the get() call when the field is null and leave the value null.
                if ((dirtyFlags & 0xc10L) != 0) {


                        if (mVm != null) {
                            // read vm.newPassword
                            vmNewPassword = mVm.getNewPassword();
                        }
                        updateRegistration(4, vmNewPassword);


                        if((dirtyFlags & 0xc10L) != 0) {
                            if(vmNewPassword != null) {
                                // read vm.newPassword.get()
                                vmNewPasswordGet = vmNewPassword.get();
                            }
                        }
                }


                // The confirm visibility flag is read again here under id 5. This copy sets the
                // etNewPassword input type and does not touch the shared boolean used for the
                // ivConfirmEye icon.
                if ((dirtyFlags & 0xc20L) != 0) {

                            if (mVm != null) {
                                // read vm.isConfirmPasswordVisible()
                                vmIsConfirmPasswordVisible = mVm.isConfirmPasswordVisible();
                            }
                            updateRegistration(5, vmIsConfirmPasswordVisible);


                            if ((dirtyFlags & 0xc20L) != 0) {
                                    // read vm.isConfirmPasswordVisible.get()
                                    boolean vmIsConfirmPasswordVisibleGet = ViewDataBinding.safeUnbox(vmIsConfirmPasswordVisible != null ? vmIsConfirmPasswordVisible.get() : null);
                                if((dirtyFlags & 0xc20L) != 0) {
                                    if(vmIsConfirmPasswordVisibleGet) {
                                            dirtyFlags |= 0x800000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x400000L;
                                    }
                                }


                                    // read vm.isConfirmPasswordVisible.get() ? visible password input : hidden password input
                                    etNewPasswordAndroidInputType = ((vmIsConfirmPasswordVisibleGet) ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                            }
                }


                // This block overwrites the shared password-visible boolean, so the ivPasswordEye
                // image below always uses the value read under id 6.
                if ((dirtyFlags & 0xc40L) != 0) {

                            if (mVm != null) {
                                // read vm.isPasswordVisible()
                                vmIsPasswordVisible = mVm.isPasswordVisible();
                            }
                            updateRegistration(6, vmIsPasswordVisible);


                            if ((dirtyFlags & 0xc40L) != 0) {
                                    // read vm.isPasswordVisible.get()
                                    androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleGet = ViewDataBinding.safeUnbox(vmIsPasswordVisible != null ? vmIsPasswordVisible.get() : null);
                                if((dirtyFlags & 0xc40L) != 0) {
                                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleGet) {
                                            // Example: true sets 0x8000, which lies in 0x288000,
                                            // so iconShowPwd is loaded and ivPasswordEye shows
                                            // ic_show_pwd.
                                            dirtyFlags |= 0x8000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x4000L;
                                    }
                                }
                            }
                }


                if ((dirtyFlags & 0xc80L) != 0) {


                        if (mVm != null) {
                            // read vm.password
                            vmPassword = mVm.getPassword();
                        }
                        updateRegistration(7, vmPassword);


                        if((dirtyFlags & 0xc80L) != 0) {
                            if(vmPassword != null) {
                                // read vm.password.get()
                                vmPasswordGet = vmPassword.get();
                            }
                        }
                }


                // 0xd00 is full rebind, new VM, or bit 0x100.
                if ((dirtyFlags & 0xd00L) != 0) {


                        if (mVm != null) {
                            // read vm.phone
                            vmPhone = mVm.getPhone();
                        }
                        updateRegistration(8, vmPhone);


                        if((dirtyFlags & 0xd00L) != 0) {
                            if(vmPhone != null) {
                                // read vm.phone.get()
                                vmPhoneGet = vmPhone.get();
                            }
                        }
                }


                // 0xe00 is full rebind, new VM, or bit 0x200.
                if ((dirtyFlags & 0xe00L) != 0) {

                            if (mVm != null) {
                                // read vm.isOriginPasswordVisible()
                                vmIsOriginPasswordVisible = mVm.isOriginPasswordVisible();
                            }
                            updateRegistration(9, vmIsOriginPasswordVisible);


                            if ((dirtyFlags & 0xe00L) != 0) {
                                    // read vm.isOriginPasswordVisible.get()
                                    boolean vmIsOriginPasswordVisibleGet = ViewDataBinding.safeUnbox(vmIsOriginPasswordVisible != null ? vmIsOriginPasswordVisible.get() : null);
                                if((dirtyFlags & 0xe00L) != 0) {
                                    if(vmIsOriginPasswordVisibleGet) {
                                            dirtyFlags |= 0x20000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x10000L;
                                    }
                                }


                                    // read vm.isOriginPasswordVisible.get() ? visible password input : hidden password input
                                    etCodeAndroidInputType129AndroidInputType145 = ((vmIsOriginPasswordVisibleGet) ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                            }
                }
        }

        // The eye icons are only resolved when one of the toggles needs them
        if ((dirtyFlags & 0x144000L) != 0) {

                // read R.mipmap.ic_hide_pwd
                iconHidePwd = R.mipmap.ic_hide_pwd;
        }

        // Loaded only when some icon branch chose the shown state. When neither branch bit of a
        // group is set, the related image block below is also skipped, because it tests the
        // group's own mask.
        if ((dirtyFlags & 0x288000L) != 0) {

                // read R.mipmap.ic_show_pwd
                iconShowPwd = R.mipmap.ic_show_pwd;
        }

        // Example after invalidateAll with a VM whose flag is false: the field-6 read sets 0x4000,
        // iconHidePwd is loaded, and ivPasswordEye gets ic_hide_pwd.
        if ((dirtyFlags & 0xc40L) != 0) {

                // read vm.isPasswordVisible.get() ? ic_show_pwd : ic_hide_pwd
                ivPasswordEyeImage = ((androidxDatabindingViewDataBindingSafeUnboxVmIsPasswordVisibleGet) ? (iconShowPwd) : (iconHidePwd));
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                // read vm.isConfirmPasswordVisible.get() ? ic_show_pwd : ic_hide_pwd
                ivConfirmEyeImage = ((androidxDatabindingViewDataBindingSafeUnboxVmIsConfirmPasswordVisibleGet) ? (iconShowPwd) : (iconHidePwd));
        }
        if ((dirtyFlags & 0xc08L) != 0) {

                // read vm.isOriginPasswordVisible.get() ? ic_show_pwd : ic_hide_pwd
                ivEyeImage = ((androidxDatabindingViewDataBindingSafeUnboxVmIsOriginPasswordVisibleGet) ? (iconShowPwd) : (iconHidePwd));
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // setInputType is skipped on builds reporting an SDK level below 3.
            if (getBuildSdkInt() >= 3) {

                this.etCode.setInputType(etCodeAndroidInputType129AndroidInputType145);
            }
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, vmCodeGet);
        }
        // Only a full rebind installs the watchers and click listeners, so they are attached once
        // per invalidateAll rather than on every field change.
        if ((dirtyFlags & 0x800L) != 0) {

                // The three null callbacks leave only the InverseBindingListener, which runs after
                // each text change.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeTextListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordTextListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassWord, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneTextListener);
                // A VM set later needs no new listeners, since each click reads mVm at the moment
                // it happens.
                this.ivEye.setOnClickListener(originToggleListener);
                this.ivPasswordEye.setOnClickListener(passwordToggleListener);
                this.ivConfirmEye.setOnClickListener(confirmToggleListener);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            if (getBuildSdkInt() >= 3) {

                this.etNewPassword.setInputType(etNewPasswordAndroidInputType);
            }
        }
        if ((dirtyFlags & 0xc10L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPassword, vmNewPasswordGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            if (getBuildSdkInt() >= 3) {

                this.etPassWord.setInputType(vmIsPasswordVisibleAndroidInputType129AndroidInputType145);
            }
        }
        if ((dirtyFlags & 0xc80L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassWord, vmPasswordGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, vmPhoneGet);
        }
        // Each image write runs under the same mask that computed its value, so a stale zero
        // resource is never applied.
        if ((dirtyFlags & 0xc08L) != 0) {

                this.ivEye.setImageResource(ivEyeImage);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

                this.ivPasswordEye.setImageResource(ivPasswordEyeImage);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                this.ivConfirmEye.setImageResource(ivConfirmEyeImage);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those assigned in the constructor: 1 is ivEye, 2 is ivPasswordEye and 3
        // is ivConfirmEye.
        switch(sourceId) {
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                ModifyPwdVM vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                // With no VM set, a click does nothing.
                if (vmJavaLangObjectNull) {

                    vm.originTogglePasswordVisibility();
                }
                break;
            }
            case 2: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                ModifyPwdVM vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                // Toggles through the VM instead of touching views here; any resulting field
                // change comes back through onFieldChange.
                if (vmJavaLangObjectNull) {

                    vm.togglePasswordVisibility();
                }
                break;
            }
            case 3: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                ModifyPwdVM vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                // Calls the VM's confirm toggle, which is the method behind ivConfirmEye.
                if (vmJavaLangObjectNull) {

                    vm.confirmTogglePasswordVisibility();
                }
                break;
            }
        }
    }
}
