/*
 * Holds typed references to every view in the item_new_chapter layout that has an id. Callers get
 * an instance from an inflate overload or by binding an already inflated view. The inflate
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * variants. Those call ViewDataBinding.inflateInternal with this layout's id, which builds the
 * concrete subclass that fills the fields.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for item_new_chapter: one node of the new home's chapter tree; it binds no variables.
 */
public abstract class ItemNewChapterBinding extends ViewDataBinding {
  @NonNull
  public final View leftView;

  @NonNull
  public final LinearLayout llOpenAndClose;

  /**
   * The concrete binding passes the layout's root view in here, not a view found by id.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final View rightView;

  @NonNull
  public final View topIndicator;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final View tvNotHaveNextLevelIndicator;

  @NonNull
  public final TextView tvOpenAndClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in the order the concrete subclass casts them out of its bindings array, so
   * reordering either side puts views into the wrong fields. Each field is final and set once
   * here.
   */
  protected ItemNewChapterBinding(Object _bindingComponent, View _root, int _localFieldCount, View leftView, LinearLayout llOpenAndClose, LinearLayout llParent, View rightView, View topIndicator, TextView tvDes, View tvNotHaveNextLevelIndicator, TextView tvOpenAndClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftView = leftView;
    this.llOpenAndClose = llOpenAndClose;
    this.llParent = llParent;
    this.rightView = rightView;
    this.topIndicator = topIndicator;
    this.tvDes = tvDes;
    this.tvNotHaveNextLevelIndicator = tvNotHaveNextLevelIndicator;
    this.tvOpenAndClose = tvOpenAndClose;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated row is added to root straight
   * away.
   */
  @NonNull
  public static ItemNewChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_new_chapter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemNewChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Only the item_new_chapter id decides which concrete binding inflateInternal builds.
    return ViewDataBinding.<ItemNewChapterBinding>inflateInternal(inflater, R.layout.item_new_chapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_new_chapter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemNewChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNewChapterBinding>inflateInternal(inflater, R.layout.item_new_chapter, null, false, component);
  }

  /**
   * Binds a view that was inflated from item_new_chapter without data binding, using the default
   * component.
   */
  public static ItemNewChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemNewChapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewChapterBinding)bind(component, view, R.layout.item_new_chapter);
  }
}
