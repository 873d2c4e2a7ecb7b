/*
 * Holds typed references to the password-change screen's views and the bound ModifyPwdVM, and
 * builds an instance by inflating activity_modify_pwd. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with no parent and attachToRoot false, so the caller gets a
 * detached root that it must set as content itself. The constructor only stores whatever views a
 * subclass passes in. setVm is abstract, so how the model reaches mVm and triggers a rebind is
 * decided by the concrete binding, while getVm just reads mVm.
 */
package com.prinevo.tablet.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.prinevo.tablet.common.R;
import com.prinevo.tablet.common.viewmodel.ModifyPwdVM;

/**
 * Binding for activity_modify_pwd; the phone, sw600dp and sw600dp-port variants each leave out
 * some views, which stay null here.
 */
public abstract class ActivityModifyPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPassWord;

  @NonNull
  public final EditText etPhone;

  @Nullable
  public final Guideline guideline1;

  @Nullable
  public final Guideline guideline2;

  @Nullable
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEye;

  @Nullable
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @Nullable
  public final LinearLayout llPsw;

  @NonNull
  public final MaterialButton mbChange;

  @NonNull
  public final MaterialButton mbSendSms;

  @NonNull
  public final TextView tv1;

  @Nullable
  public final TextView tv2;

  @NonNull
  public final TextView tvPswTip;

  @Bindable
  protected ModifyPwdVM mVm;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The view arguments are stored without checks, so each field is only as non-null as what the
   * subclass found in the inflated tree.
   */
  protected ActivityModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etNewPassword, EditText etPassWord, EditText etPhone,
      Guideline guideline1, Guideline guideline2, ImageView ivBg, ImageView ivEye, ImageView ivLogo,
      LinearLayout ll1, LinearLayout ll2, LinearLayout ll4, LinearLayout ll5, LinearLayout llPsw,
      MaterialButton mbChange, MaterialButton mbSendSms, TextView tv1, TextView tv2, TextView tvPswTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etNewPassword = etNewPassword;
    this.etPassWord = etPassWord;
    this.etPhone = etPhone;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBg = ivBg;
    this.ivEye = ivEye;
    this.ivLogo = ivLogo;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.llPsw = llPsw;
    this.mbChange = mbChange;
    this.mbSendSms = mbSendSms;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvPswTip = tvPswTip;
  }

  /**
   * Abstract, so the concrete binding for the inflated layout decides how vm is kept in mVm and
   * when the views are rebound.
   */
  public abstract void setVm(@Nullable ModifyPwdVM vm);

  @Nullable
  public ModifyPwdVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set on DataBindingUtil as the app default, which is null when none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_modify_pwd, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no layout params from a parent
    // until the caller attaches it.
    return ViewDataBinding.<ActivityModifyPwdBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, null, false, component);
  }
}
