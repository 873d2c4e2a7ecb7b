/*
 * Declares the four text views of the about-us fragment and three overloads that inflate
 * R.layout.fragment_about_us. Both non-deprecated overloads reach inflateInternal through the
 * four-argument one, using DataBindingUtil's default component. There is no deprecated overload
 * for the parentless case.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_about_us; the company's name, introduction and contacts.
 */
public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPhone;

  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAddress, TextView tvCompanyName, TextView tvContent, TextView tvPhone) {
    // All four fields are @NonNull and final; the implementation fills each one from its own slot
    // in the id map.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvContent = tvContent;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_about_us, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the four-argument overload directly with a null root and attachToRoot false, so the
    // returned view is unattached and the caller must place it.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }
}
