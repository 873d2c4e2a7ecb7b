package com.prinevo.tablet.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.common.R;

/**
 * Binding for activity_pre; the ad image fills it, the logo column shows until the init data is ready, and the skip button counts down.
 */
public abstract class ActivityPreBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llPreParent;

  /**
   * The subclass maps all three views, and none is ever null here.
   */
  protected ActivityPreBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnSkip, ImageView ivBg, LinearLayout llPreParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.ivBg = ivBg;
    this.llPreParent = llPreParent;
  }

  @NonNull
  public static ActivityPreBinding inflate(@NonNull LayoutInflater inflater) {
    // This falls back to the default component registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_pre, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated without a parent and left unattached, so the caller must set it as the
    // content view.
    return ViewDataBinding.<ActivityPreBinding>inflateInternal(inflater, R.layout.activity_pre, null, false, component);
  }
}
