/*
 * Exposes the login layout's five views that have ids as final fields, which the constructor sets
 * once. The inflate methods build the binding from R.layout.activity_login through
 * ViewDataBinding, with the component from DataBindingUtil when none is given. A subclass supplies
 * the views after it has found them in the inflated tree.
 */
package com.prinevo.tablet.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.common.R;

/**
 * Binding for activity_login; phone and password fields, the sign-in button and the forgotten-password link.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassWord;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final MaterialButton mbLogin;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * _localFieldCount is the number of observable fields the binding watches; it is passed straight
   * to ViewDataBinding.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPassWord, EditText etPhone, ImageView ivBg, MaterialButton mbLogin, TextView tvForgetPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassWord = etPassWord;
    this.etPhone = etPhone;
    this.ivBg = ivBg;
    this.mbLogin = mbLogin;
    this.tvForgetPwd = tvForgetPwd;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no component given, DataBindingUtil's default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and is not attached. The caller must place
    // binding.getRoot() itself, for example with setContentView.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }
}
