/*
 * Builds FragmentMineBinding from the landscape Me layout, which includes the function-title label
 * that the portrait one lacks. mapBindings fills 22 slots, and the private constructor casts slots
 * 1 to 21 into the base fields in order. The root LinearLayout in slot 0 stays in mboundView0.
 * invalidateAll in the constructor leaves flag 0 set, so hasPendingBindings is true until
 * executeBindings has cleared it.
 */
package com.prinevo.tablet.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Generated-style implementation for layout-land/fragment_mine_0; it binds no variables, so it only maps the
 * views with ids.
 */
public class FragmentMineBindingLandImpl extends FragmentMineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids 1 to 17 match the portrait table; tvFunTitle takes 18 and shifts the three labels after
    // it to 19 through 21.
    sViewsWithIds.put(R.id.clLearnCenter, 1);
    sViewsWithIds.put(R.id.ivHeadImg, 2);
    sViewsWithIds.put(R.id.mbSetting, 3);
    sViewsWithIds.put(R.id.mbDownLoadList, 4);
    sViewsWithIds.put(R.id.mbLocalVideo, 5);
    sViewsWithIds.put(R.id.mbCourse, 6);
    sViewsWithIds.put(R.id.mbHandouts, 7);
    sViewsWithIds.put(R.id.mbClockIn, 8);
    sViewsWithIds.put(R.id.mbExam, 9);
    sViewsWithIds.put(R.id.mbMyLike, 10);
    sViewsWithIds.put(R.id.mbYszc, 11);
    sViewsWithIds.put(R.id.mbYhxy, 12);
    sViewsWithIds.put(R.id.mbAboutUs, 13);
    sViewsWithIds.put(R.id.mbContract, 14);
    sViewsWithIds.put(R.id.mbCheckUpdate, 15);
    sViewsWithIds.put(R.id.mbFeedBack, 16);
    sViewsWithIds.put(R.id.refresh, 17);
    sViewsWithIds.put(R.id.tvFunTitle, 18);
    sViewsWithIds.put(R.id.tvLearningTime, 19);
    sViewsWithIds.put(R.id.tvNickName, 20);
    sViewsWithIds.put(R.id.tvVersion, 21);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentMineBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 slots: the root plus twenty-one ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentMineBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Every base view parameter receives a cast slot here, tvFunTitle included, in the base
    // constructor's order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[2]
        , (MaterialButton) bindings[3]
        , (MaterialButton) bindings[4]
        , (MaterialButton) bindings[5]
        , (MaterialButton) bindings[6]
        , (MaterialButton) bindings[7]
        , (MaterialButton) bindings[8]
        , (MaterialButton) bindings[9]
        , (MaterialButton) bindings[10]
        , (MaterialButton) bindings[11]
        , (MaterialButton) bindings[12]
        , (MaterialButton) bindings[13]
        , (MaterialButton) bindings[14]
        , (MaterialButton) bindings[15]
        , (MaterialButton) bindings[16]
        , (SmartRefreshLayout) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is removed after mapping, then setRootTag stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Queues executeBindings rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction onward, because invalidateAll left 0x1, until executeBindings
      // resets the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is reported as set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so no change requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions, clearing the flags is the whole rebind.
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
  //end
}
