/*
 * Gives typed access to the single FragmentContainerView of fragment_question_place_holder. The
 * inflate overloads create that layout and its binding, and the bind overloads wrap an already
 * inflated root. Overloads without a component argument use DataBindingUtil.getDefaultComponent()
 * before forwarding to the deprecated ones that name the layout id.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for fragment_question_place_holder: the question tab's host, holding the old or the new home; it binds no variables.
 */
public abstract class FragmentQuestionPlaceHolderBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * The container is the only view handed up; the implementation keeps the root view in a private
   * field.
   */
  protected FragmentQuestionPlaceHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static FragmentQuestionPlaceHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Even with attachToRoot false, root can be given so the inflated view gets matching layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_question_place_holder, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionPlaceHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionPlaceHolderBinding>inflateInternal(inflater, R.layout.fragment_question_place_holder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root has no layout parameters until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_question_place_holder, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionPlaceHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionPlaceHolderBinding>inflateInternal(inflater, R.layout.fragment_question_place_holder, null, false, component);
  }

  public static FragmentQuestionPlaceHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentQuestionPlaceHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this layout. The cast relies on the runtime building
    // this binding type for that layout id.
    return (FragmentQuestionPlaceHolderBinding)bind(component, view, R.layout.fragment_question_place_holder);
  }
}
