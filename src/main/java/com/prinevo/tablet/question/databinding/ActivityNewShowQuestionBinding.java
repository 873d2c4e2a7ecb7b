/*
 * Gives typed, final access to the pager, tab strip and title bar of the
 * activity_new_show_question layout. Its static factories either inflate that layout or attach to
 * a view tree already inflated from it. Each factory without a component passes DataBindingUtil's
 * default component to its partner overload. That partner hands the fixed layout id to
 * ViewDataBinding, which builds the concrete subclass, and the subclass passes the views it found
 * into the protected constructor.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for activity_new_show_question: the lists page: its tabs and their pages; it binds no variables.
 */
public abstract class ActivityNewShowQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only a subclass calls this, once it has found the three views; the fields are final, so they
   * stay the same for the binding's whole life.
   */
  protected ActivityNewShowQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager, TabLayout tabLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityNewShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true, LayoutInflater adds the inflated tree
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_new_show_question, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNewShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewShowQuestionBinding>inflateInternal(inflater, R.layout.activity_new_show_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewShowQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_new_show_question, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNewShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and the caller must add it to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityNewShowQuestionBinding>inflateInternal(inflater, R.layout.activity_new_show_question, null, false, component);
  }

  public static ActivityNewShowQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityNewShowQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so view must be the root of a tree inflated from
    // activity_new_show_question.
    return (ActivityNewShowQuestionBinding)bind(component, view, R.layout.activity_new_show_question);
  }
}
