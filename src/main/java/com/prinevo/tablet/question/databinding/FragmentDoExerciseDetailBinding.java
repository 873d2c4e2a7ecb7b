/*
 * Declares the binding for the exercise-detail fragment layout. It holds the root `LinearLayout`,
 * five nested item bindings and a bindable `DoExerciseBeanModel`. Every static `inflate` and
 * `bind` overload ends in `ViewDataBinding.inflateInternal` or `bind` with
 * `R.layout.fragment_do_exercise_detail`, using `DataBindingUtil`'s default component when the
 * caller passes none. A concrete subclass supplies `setBean` and the dirty-flag logic that pushes
 * the bean into the nested bindings.
 */
package com.prinevo.tablet.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.common.bean.QuestionBankModel;
import com.prinevo.tablet.question.R;

public abstract class FragmentDoExerciseDetailBinding extends ViewDataBinding {
  @NonNull
  public final ItemExerciseMultiBinding includeExerciseMulti;

  @NonNull
  public final ItemExerciseQaMultiBinding includeExerciseQaMulti;

  @NonNull
  public final ItemExerciseQaSingleBinding includeExerciseQaSingle;

  @NonNull
  public final ItemExerciseSingleBinding includeExerciseSingle;

  @NonNull
  public final ItemExerciseUnKnowBinding includeExerciseUnKnow;

  @NonNull
  public final LinearLayout llParent;

  @Bindable
  protected QuestionBankModel.DoExerciseBeanModel mBean;

  /**
   * `_localFieldCount` is the number of observable slots the base class tracks; the concrete
   * subclass passes 5, one per nested binding, and supplies the views already located in the
   * inflated tree.
   */
  protected FragmentDoExerciseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemExerciseMultiBinding includeExerciseMulti,
      ItemExerciseQaMultiBinding includeExerciseQaMulti,
      ItemExerciseQaSingleBinding includeExerciseQaSingle,
      ItemExerciseSingleBinding includeExerciseSingle,
      ItemExerciseUnKnowBinding includeExerciseUnKnow, LinearLayout llParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeExerciseMulti = includeExerciseMulti;
    this.includeExerciseQaMulti = includeExerciseQaMulti;
    this.includeExerciseQaSingle = includeExerciseQaSingle;
    this.includeExerciseSingle = includeExerciseSingle;
    this.includeExerciseUnKnow = includeExerciseUnKnow;
    this.llParent = llParent;
  }

  /**
   * Abstract so the concrete binding can store the bean, mark it dirty and schedule a rebind; null
   * is accepted.
   */
  public abstract void setBean(@Nullable QuestionBankModel.DoExerciseBeanModel bean);

  @Nullable
  public QuestionBankModel.DoExerciseBeanModel getBean() {
    return mBean;
  }

  @NonNull
  public static FragmentDoExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; if `attachToRoot` is true the inflated view is added
    // to `root`.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_do_exercise_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDoExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDoExerciseDetailBinding>inflateInternal(inflater, R.layout.fragment_do_exercise_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDoExerciseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_do_exercise_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDoExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDoExerciseDetailBinding>inflateInternal(inflater, R.layout.fragment_do_exercise_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, again with the default component.
   */
  public static FragmentDoExerciseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDoExerciseDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view came from `fragment_do_exercise_detail`, since `bind`
    // resolves the binding class from that layout id.
    return (FragmentDoExerciseDetailBinding)bind(component, view, R.layout.fragment_do_exercise_detail);
  }
}
