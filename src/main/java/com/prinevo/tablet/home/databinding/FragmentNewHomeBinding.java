/*
 * Exposes every view of fragment_new_home that has an id as a public final field, all marked
 * @NonNull, and inflates that layout. The constructor alone sets the fields, which a subclass
 * supplies from the inflated tree. By name they form one set per home section, HotCourse,
 * Information, Listening and Live, each with an ll container, an rv list, a tvAll link and a tvNo
 * text. The banner, refresh and state layouts and the countdown, specialty, complaint and
 * unread-message views sit beside these sets. Unlike FragmentAllLiveBinding, only the two inflate
 * overloads that take a root exist.
 */
package com.prinevo.tablet.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.home.R;

/**
 * Binding for fragment_new_home; the home tab's sections under pull-to-refresh.
 */
public abstract class FragmentNewHomeBinding extends ViewDataBinding {
  /**
   * Declared with the raw Banner type; HomeBannerAdapter accepts it as Banner<*, *>.
   */
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final LinearLayout clChangeSpecialty;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View hotCourseSeparateView;

  @NonNull
  public final LinearLayout llExamsCountdownParent;

  @NonNull
  public final LinearLayout llHotCourse;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final LinearLayout llListening;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llToAllExaminationCalendarParent;

  /**
   * A SmartRefreshLayout, the same widget the list activities drive with finishRefresh and
   * finishLoadMore.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvHotCourse;

  @NonNull
  public final RecyclerView rvInformation;

  @NonNull
  public final RecyclerView rvListening;

  @NonNull
  public final RecyclerView rvLive;

  /**
   * A StateLayout, the same type that FragmentAllLiveBinding exposes as slParent.
   */
  @NonNull
  public final StateLayout slParent;

  @NonNull
  public final TextView tvAllHotCourse;

  @NonNull
  public final TextView tvAllInformation;

  @NonNull
  public final TextView tvAllListening;

  @NonNull
  public final TextView tvAllLive;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView tvCurrentSpecialty;

  @NonNull
  public final TextView tvExamsCountdown;

  @NonNull
  public final TextView tvExamsCountdownDes;

  @NonNull
  public final TextView tvNoHotCourse;

  @NonNull
  public final TextView tvNoInformation;

  @NonNull
  public final TextView tvNoListening;

  @NonNull
  public final TextView tvNoLive;

  /**
   * A plain TextView; any count it shows is set by the code that uses this binding.
   */
  @NonNull
  public final TextView tvUnReadMsg;

  /**
   * The parameters follow the fields in alphabetical order, and the subclass must pass its views
   * in exactly this order. Many neighbours share a type, such as the four RecyclerViews
   * rvHotCourse to rvLive, so a swap would still compile.
   */
  protected FragmentNewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, LinearLayout clChangeSpecialty, View hotCourseSeparateView, LinearLayout llExamsCountdownParent, LinearLayout llHotCourse, LinearLayout llInformation, LinearLayout llListening, LinearLayout llLive, LinearLayout llParent, LinearLayout llToAllExaminationCalendarParent, SmartRefreshLayout refresh, RecyclerView rvHotCourse, RecyclerView rvInformation, RecyclerView rvListening, RecyclerView rvLive, StateLayout slParent, TextView tvAllHotCourse, TextView tvAllInformation, TextView tvAllListening, TextView tvAllLive, TextView tvComplaint, TextView tvCurrentSpecialty, TextView tvExamsCountdown, TextView tvExamsCountdownDes, TextView tvNoHotCourse, TextView tvNoInformation, TextView tvNoListening, TextView tvNoLive, TextView tvUnReadMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clChangeSpecialty = clChangeSpecialty;
    this.hotCourseSeparateView = hotCourseSeparateView;
    this.llExamsCountdownParent = llExamsCountdownParent;
    this.llHotCourse = llHotCourse;
    this.llInformation = llInformation;
    this.llListening = llListening;
    this.llLive = llLive;
    this.llParent = llParent;
    this.llToAllExaminationCalendarParent = llToAllExaminationCalendarParent;
    this.refresh = refresh;
    this.rvHotCourse = rvHotCourse;
    this.rvInformation = rvInformation;
    this.rvListening = rvListening;
    this.rvLive = rvLive;
    this.slParent = slParent;
    this.tvAllHotCourse = tvAllHotCourse;
    this.tvAllInformation = tvAllInformation;
    this.tvAllListening = tvAllListening;
    this.tvAllLive = tvAllLive;
    this.tvComplaint = tvComplaint;
    this.tvCurrentSpecialty = tvCurrentSpecialty;
    this.tvExamsCountdown = tvExamsCountdown;
    this.tvExamsCountdownDes = tvExamsCountdownDes;
    this.tvNoHotCourse = tvNoHotCourse;
    this.tvNoInformation = tvNoInformation;
    this.tvNoListening = tvNoListening;
    this.tvNoLive = tvNoLive;
    this.tvUnReadMsg = tvUnReadMsg;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation of this binding ends here, with R.layout.fragment_new_home.
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, root, attachToRoot, component);
  }
}
