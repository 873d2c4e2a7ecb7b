/*
 * Holds the Me-tab views as public final fields: the head image, the nickname, learning-time and
 * version labels, a refresh container, the learn-center block and fourteen MaterialButtons. The
 * protected constructor only stores views that a subclass has cast from its slot array. The static
 * inflate overloads all end in inflateInternal with R.layout.fragment_mine.
 */
package com.prinevo.tablet.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.R;

/**
 * Binding for fragment_mine; the Me tab: profile, study time and the buttons of its pages (landscape shows the page beside them).
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clLearnCenter;

  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final MaterialButton mbSetting;

  @NonNull
  public final MaterialButton mbDownLoadList;

  @NonNull
  public final MaterialButton mbLocalVideo;

  @NonNull
  public final MaterialButton mbCourse;

  @NonNull
  public final MaterialButton mbHandouts;

  @NonNull
  public final MaterialButton mbClockIn;

  @NonNull
  public final MaterialButton mbExam;

  @NonNull
  public final MaterialButton mbMyLike;

  @NonNull
  public final MaterialButton mbYszc;

  @NonNull
  public final MaterialButton mbYhxy;

  @NonNull
  public final MaterialButton mbAboutUs;

  @NonNull
  public final MaterialButton mbContract;

  @NonNull
  public final MaterialButton mbCheckUpdate;

  @NonNull
  public final MaterialButton mbFeedBack;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * This field is nullable because only one orientation has the view. FragmentMineBindingLandImpl
   * maps it, while FragmentMineBindingImpl passes null, so check it before use.
   */
  @Nullable
  public final TextView tvFunTitle;

  @NonNull
  public final TextView tvLearningTime;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameter order must match the casts in both subclasses, since each passes its slots by
   * position. Reordering here without changing them would put views in the wrong fields or fail a
   * cast.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clLearnCenter, ImageView ivHeadImg, MaterialButton mbSetting, MaterialButton mbDownLoadList, MaterialButton mbLocalVideo, MaterialButton mbCourse, MaterialButton mbHandouts, MaterialButton mbClockIn, MaterialButton mbExam, MaterialButton mbMyLike, MaterialButton mbYszc, MaterialButton mbYhxy, MaterialButton mbAboutUs, MaterialButton mbContract, MaterialButton mbCheckUpdate, MaterialButton mbFeedBack, SmartRefreshLayout refresh, TextView tvFunTitle, TextView tvLearningTime, TextView tvNickName, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLearnCenter = clLearnCenter;
    this.ivHeadImg = ivHeadImg;
    this.mbSetting = mbSetting;
    this.mbDownLoadList = mbDownLoadList;
    this.mbLocalVideo = mbLocalVideo;
    this.mbCourse = mbCourse;
    this.mbHandouts = mbHandouts;
    this.mbClockIn = mbClockIn;
    this.mbExam = mbExam;
    this.mbMyLike = mbMyLike;
    this.mbYszc = mbYszc;
    this.mbYhxy = mbYhxy;
    this.mbAboutUs = mbAboutUs;
    this.mbContract = mbContract;
    this.mbCheckUpdate = mbCheckUpdate;
    this.mbFeedBack = mbFeedBack;
    this.refresh = refresh;
    this.tvFunTitle = tvFunTitle;
    this.tvLearningTime = tvLearningTime;
    this.tvNickName = tvNickName;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout params even if the views are not attached; with
    // attachToRoot true the views are also added to it.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must add it.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }
}
