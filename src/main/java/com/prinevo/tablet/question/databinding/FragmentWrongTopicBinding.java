/*
 * Exposes the two TextViews of fragment_wrong_topic, tvCount and tvSubmit, and the factories that
 * produce a binding for that layout. inflate overloads build the view tree and bind overloads wrap
 * one already inflated. Calls without a component use DataBindingUtil.getDefaultComponent() before
 * reaching the deprecated overloads that pass R.layout.fragment_wrong_topic to ViewDataBinding.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for fragment_wrong_topic: all wrong questions at once; it binds no variables.
 */
public abstract class FragmentWrongTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Both arguments are TextViews, so the implementation must keep tvCount first and tvSubmit
   * second. Reversing them would compile and bind each field to the other view.
   */
  protected FragmentWrongTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCount, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentWrongTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, the caller must add the returned root to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wrong_topic, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWrongTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWrongTopicBinding>inflateInternal(inflater, R.layout.fragment_wrong_topic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWrongTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wrong_topic, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWrongTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWrongTopicBinding>inflateInternal(inflater, R.layout.fragment_wrong_topic, null, false, component);
  }

  public static FragmentWrongTopicBinding bind(@NonNull View view) {
    // Creates a binding for a view that must be the root of an inflated fragment_wrong_topic.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWrongTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id selecting this binding type.
    return (FragmentWrongTopicBinding)bind(component, view, R.layout.fragment_wrong_topic);
  }
}
