/*
 * Holds typed references to every view in the item_new_rank_by_type_chapter layout that has an id,
 * including a number TextView and a FrameLayout toggle. Callers inflate it with one of the inflate
 * overloads or bind an existing view. The overloads without a component supply DataBindingUtil's
 * default component and pass it to the deprecated variants. Those call
 * ViewDataBinding.inflateInternal with this layout id, which produces the concrete subclass that
 * fills the fields.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for item_new_rank_by_type_chapter: one node of that tree; it binds no variables.
 */
public abstract class ItemNewRankByTypeChapterBinding extends ViewDataBinding {
  /**
   * Unlike the new chapter item, the open and close toggle here is a FrameLayout.
   */
  @NonNull
  public final FrameLayout flOpenAndClose;

  @NonNull
  public final View leftView;

  /**
   * The concrete binding fills this from bindings slot 0, so it is the item's root view.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final View tvNotHaveNextLevelIndicator;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOpenAndClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * The order must match the casts in the concrete subclass's constructor. Swapping two View
   * parameters would still compile but would put the wrong views into the fields.
   */
  protected ItemNewRankByTypeChapterBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flOpenAndClose, View leftView, LinearLayout llParent, TextView tvDes, View tvNotHaveNextLevelIndicator, TextView tvNum, TextView tvOpenAndClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flOpenAndClose = flOpenAndClose;
    this.leftView = leftView;
    this.llParent = llParent;
    this.tvDes = tvDes;
    this.tvNotHaveNextLevelIndicator = tvNotHaveNextLevelIndicator;
    this.tvNum = tvNum;
    this.tvOpenAndClose = tvOpenAndClose;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params to the
   * inflated row.
   */
  @NonNull
  public static ItemNewRankByTypeChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_new_rank_by_type_chapter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemNewRankByTypeChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Only this layout id selects which concrete binding is created.
    return ViewDataBinding.<ItemNewRankByTypeChapterBinding>inflateInternal(inflater, R.layout.item_new_rank_by_type_chapter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemNewRankByTypeChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_new_rank_by_type_chapter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemNewRankByTypeChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNewRankByTypeChapterBinding>inflateInternal(inflater, R.layout.item_new_rank_by_type_chapter, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout through the default component.
   */
  public static ItemNewRankByTypeChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemNewRankByTypeChapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewRankByTypeChapterBinding)bind(component, view, R.layout.item_new_rank_by_type_chapter);
  }
}
