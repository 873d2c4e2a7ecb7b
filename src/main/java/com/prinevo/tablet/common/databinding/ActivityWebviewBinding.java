/*
 * Gives the web page screen typed access to its TitleBar and the FrameLayout that hosts the page,
 * created by inflating activity_webview. The plain inflate forwards to the deprecated overload
 * with the default component, and that overload inflates with no parent, so the caller attaches
 * the root.
 */
package com.prinevo.tablet.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.common.R;

/**
 * Binding for activity_webview; the title bar above the frame that holds the web page.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only stores the two views; a subclass finds them in the inflated tree and passes them in.
   */
  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flParent, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flParent = flParent;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_webview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // attachToRoot is false with a null parent, so the root is returned unattached.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }
}
