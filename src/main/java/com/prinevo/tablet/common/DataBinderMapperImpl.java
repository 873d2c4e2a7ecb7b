/*
 * Turns a layout resource id and an inflated root view into this module's generated binding class,
 * and answers the reverse questions the binding runtime asks. getDataBinder first maps the
 * R.layout id to a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then picks the binding
 * class by the root view's tag, so a layout with several resource-folder variants gets the class
 * for the variant actually inflated. getLayoutId goes the other way, from such a tag to the
 * R.layout id, through InnerLayoutIdLookup, and convertBrIdToString names the binding variable
 * ids. collectDependencies adds the base adapters mapper so its bindings are found too.
 */
package com.prinevo.tablet.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.common.databinding.ActivityLoginBindingImpl;
import com.prinevo.tablet.common.databinding.ActivityMainBindingImpl;
import com.prinevo.tablet.common.databinding.ActivityModifyPwdBindingImpl;
import com.prinevo.tablet.common.databinding.ActivityModifyPwdBindingSw600dpImpl;
import com.prinevo.tablet.common.databinding.ActivityModifyPwdBindingSw600dpPortImpl;
import com.prinevo.tablet.common.databinding.ActivityPreBindingImpl;
import com.prinevo.tablet.common.databinding.ActivitySelectMajorBindingImpl;
import com.prinevo.tablet.common.databinding.ActivityWebviewBindingImpl;
import com.prinevo.tablet.common.databinding.FragmentVideoPlayerBindingImpl;
import com.prinevo.tablet.common.databinding.ItemSetCountBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reached through the app-level merged mapper; its lookups give null or 0 for layouts that are not
 * in this module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as a layout that belongs to another module.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 3;

  private static final int LAYOUT_ACTIVITYPRE = 4;

  private static final int LAYOUT_ACTIVITYSELECTMAJOR = 5;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 6;

  private static final int LAYOUT_ITEMSETCOUNT = 7;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Keyed by the R.layout id; each of the eight layouts gets one entry even when it has several
    // variants, as activity_modify_pwd does.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre, LAYOUT_ACTIVITYPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_major, LAYOUT_ACTIVITYSELECTMAJOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_count, LAYOUT_ITEMSETCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, a layout id from the question module is absent here, so get returns 0 and the
    // method falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag, such as layout/activity_login_0, is what picks the binding class below, so an
        // untagged root cannot be bound.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPWD: {
          // Three folders hold this layout: the default one, sw600dp and sw600dp-port. The tag
          // tells which one was inflated, and each has its own binding class; for example, a tag
          // of layout-sw600dp/activity_modify_pwd_0 builds ActivityModifyPwdBindingSw600dpImpl.
          if ("layout/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-port/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBindingSw600dpPortImpl(component, view);
          }
          // A known layout whose tag matches none of its variants is reported as an error rather
          // than returned as null.
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRE: {
          if ("layout/activity_pre_0".equals(tag)) {
            return new ActivityPreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTMAJOR: {
          if ("layout/activity_select_major_0".equals(tag)) {
            return new ActivitySelectMajorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_major is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETCOUNT: {
          if ("layout/item_set_count_0".equals(tag)) {
            return new ItemSetCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_set_count is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
      }
    }
    // Null for layouts this module does not own, which lets the merged mapper ask the other
    // modules.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This form serves bindings whose layout spans several root views; a null or empty array has
    // nothing to bind.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view also ends at return
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Maps a tag back to its R.layout id; a null or unknown tag yields 0, and all three
    // activity_modify_pwd tags give the same id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives _all, 1 gives bean and 2 gives vm, matching BR; any other id gives null from
    // SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so that its own bindings are found alongside this
    // module's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout-sw600dp/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout-sw600dp-port/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_pre_0", R.layout.activity_pre);
      sKeys.put("layout/activity_select_major_0", R.layout.activity_select_major);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/item_set_count_0", R.layout.item_set_count);
      sKeys.put("layout/fragment_video_player_0", R.layout.fragment_video_player);
    }
  }
}
