/*
 * Holds the settings page's nickname TextView and its two MaterialButtons, one for changing the
 * nickname and one for the password. It also offers inflate shortcuts over
 * R.layout.fragment_setting. The root layout is not exposed; only the three views with ids are
 * public fields.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_setting; the account settings: the nickname and its change, the password change.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton mbChangeNickName;

  @NonNull
  public final MaterialButton mbChangePwd;

  @NonNull
  public final TextView tvNickName;

  /**
   * The subclass passes the buttons and then the text view in this order; the fields are final, so
   * they stay fixed for the binding's life.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton mbChangeNickName, MaterialButton mbChangePwd, TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mbChangeNickName = mbChangeNickName;
    this.mbChangePwd = mbChangePwd;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this type.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent; the caller adds the root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }
}
