/*
 * Exposes the twenty views of fragment_question as public final fields, so screen code can reach
 * each one without lookups by id. The fields are set once by the protected constructor, which the
 * implementation calls with views taken from the inflated layout. Static inflate overloads build a
 * new view tree and its binding, while the bind overloads attach a binding to a view tree that
 * already exists. Each overload lacking a component parameter supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which hands
 * R.layout.fragment_question to ViewDataBinding.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.prinevo.tablet.common.widget.AvatarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.R;

/**
 * Binding for fragment_question: the old question home: banner, daily clock-in, functions, chapters and the continue button; it binds no variables.
 */
public abstract class FragmentQuestionBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avHead;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnDayExercise;

  @NonNull
  public final LinearLayout clChangeSpecialty;

  @NonNull
  public final FrameLayout clContinueToDoTopic;

  @NonNull
  public final LinearLayout llContinueToDoTopic;

  @NonNull
  public final LinearLayout llExaminerQa;

  /**
   * llParent is the layout's root FrameLayout: the implementation fills it from slot 0, the same
   * view getRoot returns.
   */
  @NonNull
  public final FrameLayout llParent;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvChapterPractice;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvChangeQuestionStyle;

  @NonNull
  public final TextView tvChapterPracticeDes;

  @NonNull
  public final TextView tvClockCount;

  @NonNull
  public final TextView tvCurrentSpecialty;

  @NonNull
  public final TextView tvExaminerQa;

  @NonNull
  public final TextView tvSignInDes;

  @NonNull
  public final TextView tvTodayStatus;

  /**
   * Parameters follow field-name order, and the implementation must match it exactly. Several
   * parameters share the TextView, LinearLayout or FrameLayout type, so a swapped argument
   * compiles yet binds the wrong view.
   */
  protected FragmentQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avHead, Banner banner, TextView btnDayExercise, LinearLayout clChangeSpecialty, FrameLayout clContinueToDoTopic, LinearLayout llContinueToDoTopic, LinearLayout llExaminerQa, FrameLayout llParent, SmartRefreshLayout refresh, RecyclerView rvChapterPractice, RecyclerView rvFunction, NestedScrollView scrollView, TextView tvCategoryName, TextView tvChangeQuestionStyle, TextView tvChapterPracticeDes, TextView tvClockCount, TextView tvCurrentSpecialty, TextView tvExaminerQa, TextView tvSignInDes, TextView tvTodayStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avHead = avHead;
    this.banner = banner;
    this.btnDayExercise = btnDayExercise;
    this.clChangeSpecialty = clChangeSpecialty;
    this.clContinueToDoTopic = clContinueToDoTopic;
    this.llContinueToDoTopic = llContinueToDoTopic;
    this.llExaminerQa = llExaminerQa;
    this.llParent = llParent;
    this.refresh = refresh;
    this.rvChapterPractice = rvChapterPractice;
    this.rvFunction = rvFunction;
    this.scrollView = scrollView;
    this.tvCategoryName = tvCategoryName;
    this.tvChangeQuestionStyle = tvChangeQuestionStyle;
    this.tvChapterPracticeDes = tvChapterPracticeDes;
    this.tvClockCount = tvClockCount;
    this.tvCurrentSpecialty = tvCurrentSpecialty;
    this.tvExaminerQa = tvExaminerQa;
    this.tvSignInDes = tvSignInDes;
    this.tvTodayStatus = tvTodayStatus;
  }

  /**
   * With attachToRoot true the new view tree is added to root. With false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_question, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id with the component and casts the result to this
    // binding type.
    return ViewDataBinding.<FragmentQuestionBinding>inflateInternal(inflater, R.layout.fragment_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the deprecated two-argument overload, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_question, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionBinding>inflateInternal(inflater, R.layout.fragment_question, null, false, component);
  }

  public static FragmentQuestionBinding bind(@NonNull View view) {
    // Returns a binding for an existing view tree, so the view must be the root of an inflated
    // fragment_question.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the runtime selects the binding class by the layout id passed
    // here.
    return (FragmentQuestionBinding)bind(component, view, R.layout.fragment_question);
  }
}
