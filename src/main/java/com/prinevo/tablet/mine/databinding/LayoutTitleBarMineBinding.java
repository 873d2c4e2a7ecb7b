/*
 * Gives access to the two TitleBar views of the Me page title bar layout, titleBarLight and
 * titleBarNight. It also offers inflate shortcuts over R.layout.layout_title_bar_mine. Which bar
 * is shown is left to callers.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for layout_title_bar_mine; the light and the night title bar of a Me page, one shown at a time.
 */
public abstract class LayoutTitleBarMineBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBarLight;

  @NonNull
  public final TitleBar titleBarNight;

  /**
   * Both bars are handed in by the concrete binding; neither may be null.
   */
  protected LayoutTitleBarMineBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBar titleBarLight, TitleBar titleBarNight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarLight = titleBarLight;
    this.titleBarNight = titleBarNight;
  }

  @NonNull
  public static LayoutTitleBarMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_title_bar_mine, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutTitleBarMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBarMineBinding>inflateInternal(inflater, R.layout.layout_title_bar_mine, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleBarMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so no parent's layout params are applied.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }
}
