/*
 * Collects nine views of fragment_new_question into final fields: a Banner, three LinearLayouts, a
 * SmartRefreshLayout, two RecyclerViews and two TextViews. It provides static inflate and bind
 * methods to obtain a binding for that layout. Overloads without a component pass
 * DataBindingUtil's default component to the overload that takes one. That overload passes
 * R.layout.fragment_new_question to ViewDataBinding, which returns the concrete subclass. The
 * subclass must call the protected constructor with the found views in its parameter order, and
 * the fields then stay fixed for the binding's life.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for fragment_new_question: the new question home: banner, functions and the chapter tree; it binds no variables.
 */
public abstract class FragmentNewQuestionBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout clChangeSpecialty;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSetCount;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvChapterPractice;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final TextView tvChangeQuestionStyle;

  @NonNull
  public final TextView tvCurrentSpecialty;

  /**
   * Nine views arrive positionally, several of the same type; swapping two LinearLayout or
   * RecyclerView arguments compiles but binds the wrong view to a field.
   */
  protected FragmentNewQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, LinearLayout clChangeSpecialty, LinearLayout llParent, LinearLayout llSetCount, SmartRefreshLayout refresh, RecyclerView rvChapterPractice, RecyclerView rvFunction, TextView tvChangeQuestionStyle, TextView tvCurrentSpecialty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clChangeSpecialty = clChangeSpecialty;
    this.llParent = llParent;
    this.llSetCount = llSetCount;
    this.refresh = refresh;
    this.rvChapterPractice = rvChapterPractice;
    this.rvFunction = rvFunction;
    this.tvChangeQuestionStyle = tvChangeQuestionStyle;
    this.tvCurrentSpecialty = tvCurrentSpecialty;
  }

  @NonNull
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the new tree is added to root as well as
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_question, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every binding from this path is built for fragment_new_question, because the layout id is
    // fixed.
    return ViewDataBinding.<FragmentNewQuestionBinding>inflateInternal(inflater, R.layout.fragment_new_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_question, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is returned without a parent, so no parent-based layout params are applied and the
    // caller attaches it.
    return ViewDataBinding.<FragmentNewQuestionBinding>inflateInternal(inflater, R.layout.fragment_new_question, null, false, component);
  }

  public static FragmentNewQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNewQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id means view must be the root of a fragment_new_question tree for the nine
    // views to be found.
    return (FragmentNewQuestionBinding)bind(component, view, R.layout.fragment_new_question);
  }
}
