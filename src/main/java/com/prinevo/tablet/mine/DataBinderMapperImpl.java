/*
 * Resolves data binding objects for this module's layouts. A layout resource id is first turned
 * into a small internal constant through a static sparse table, and the root view's tag string
 * then picks which generated binding class to build when the layout has folder variants.
 * getLayoutId runs the reverse path, from a tag string to the resource id, and convertBrIdToString
 * turns binding variable ids 0 to 3 into their names. Every table is filled once in a static
 * initializer and only read afterwards. collectDependencies returns three further mappers, which
 * hold the ids this class answers with null or 0.
 */
package com.prinevo.tablet.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.mine.databinding.ActivityClassCourseBindingImpl;
import com.prinevo.tablet.mine.databinding.ActivityClassCourseBindingSw600dpLandImpl;
import com.prinevo.tablet.mine.databinding.ActivityCourseBindingImpl;
import com.prinevo.tablet.mine.databinding.ActivityCourseBindingSw600dpLandImpl;
import com.prinevo.tablet.mine.databinding.FragmentAboutUsBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentClassCourseDesBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentClassCourseListBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentContractBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentCourseHandoutsBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentCourseListBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentCourseRecordBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentDownloadListBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentHandoutsBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentLearnCenterBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentLearnCenterBindingLandImpl;
import com.prinevo.tablet.mine.databinding.FragmentLocalVideoBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentMineBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentMineBindingLandImpl;
import com.prinevo.tablet.mine.databinding.FragmentMyCourseBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentNewClassHandoutsBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentNewCourseHandoutsBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentNewHandoutsListBindingImpl;
import com.prinevo.tablet.mine.databinding.FragmentSettingBindingImpl;
import com.prinevo.tablet.mine.databinding.LayoutTitleBarMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats only values above 0 as known. A constant of 0 would look exactly like a
   * missing layout. Each value must also stay unique, since the switch dispatches on it.
   */
  private static final int LAYOUT_ACTIVITYBASICINFORMATION = 1;

  private static final int LAYOUT_ACTIVITYCLASSCOURSE = 2;

  private static final int LAYOUT_ACTIVITYCOURSE = 3;

  private static final int LAYOUT_ACTIVITYPERSONALINFORMATIONLIST = 4;

  private static final int LAYOUT_ACTIVITYPERSONALINFORMATIONPROTECTIONSETTINGS = 5;

  private static final int LAYOUT_FRAGMENTABOUTUS = 6;

  private static final int LAYOUT_FRAGMENTCLASSCOURSEDES = 7;

  private static final int LAYOUT_FRAGMENTCLASSCOURSELIST = 8;

  private static final int LAYOUT_FRAGMENTCONTRACT = 9;

  private static final int LAYOUT_FRAGMENTCOURSEHANDOUTS = 10;

  private static final int LAYOUT_FRAGMENTCOURSELIST = 11;

  private static final int LAYOUT_FRAGMENTCOURSERECORD = 12;

  private static final int LAYOUT_FRAGMENTDOWNLOADLIST = 13;

  private static final int LAYOUT_FRAGMENTHANDOUTS = 14;

  private static final int LAYOUT_FRAGMENTHANDOUTSLIST = 15;

  private static final int LAYOUT_FRAGMENTLEARNCENTER = 16;

  private static final int LAYOUT_FRAGMENTLOCALVIDEO = 17;

  private static final int LAYOUT_FRAGMENTMINE = 18;

  private static final int LAYOUT_FRAGMENTMINEDEFAULT = 19;

  private static final int LAYOUT_FRAGMENTMYCOURSE = 20;

  private static final int LAYOUT_FRAGMENTMYLIKEVIDEO = 21;

  private static final int LAYOUT_FRAGMENTNEWCLASSHANDOUTS = 22;

  private static final int LAYOUT_FRAGMENTNEWCOURSEHANDOUTS = 23;

  private static final int LAYOUT_FRAGMENTNEWHANDOUTSLIST = 24;

  private static final int LAYOUT_FRAGMENTSETTING = 25;

  private static final int LAYOUT_ITEMBASICINFORMATION = 26;

  private static final int LAYOUT_ITEMPERSONALINFORMATIONPROTECTIONSETTINGS = 27;

  private static final int LAYOUT_ITEMSEEMOREHANDOUTS = 28;

  private static final int LAYOUT_LAYOUTTITLEBARMINE = 29;

  private static final int LAYOUT_POPUPCHANGECOMPANY = 30;

  /**
   * Keyed by R.layout id, with the constants above as values. Only twenty of the thirty constants
   * are stored, and the switch in getDataBinder has a case for exactly those twenty. Adding a
   * layout therefore needs a put here, a case there and its tag strings in InnerLayoutIdLookup,
   * all together. A capacity of 30 holds every entry without growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // A layout with several folder variants gets one entry here, because all its variants share
    // one R.layout id; the variants are told apart later by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class_course, LAYOUT_ACTIVITYCLASSCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course, LAYOUT_ACTIVITYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_course_des, LAYOUT_FRAGMENTCLASSCOURSEDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_course_list, LAYOUT_FRAGMENTCLASSCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contract, LAYOUT_FRAGMENTCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_handouts, LAYOUT_FRAGMENTCOURSEHANDOUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_list, LAYOUT_FRAGMENTCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_record, LAYOUT_FRAGMENTCOURSERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_list, LAYOUT_FRAGMENTDOWNLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_handouts, LAYOUT_FRAGMENTHANDOUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_center, LAYOUT_FRAGMENTLEARNCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_video, LAYOUT_FRAGMENTLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_course, LAYOUT_FRAGMENTMYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_class_handouts, LAYOUT_FRAGMENTNEWCLASSHANDOUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_course_handouts, LAYOUT_FRAGMENTNEWCOURSEHANDOUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_handouts_list, LAYOUT_FRAGMENTNEWHANDOUTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar_mine, LAYOUT_LAYOUTTITLEBARMINE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id this module does not declare, get returns 0. The method then returns null
    // without ever reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails with a RuntimeException instead of returning
      // null. Because of this, an untagged view is reported as an error rather than looking like
      // an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by exact string equality against the tag of every variant of
      // that layout. The tags are distinct, so the order of the checks inside a case does not
      // change the result. A tag from another layout, or any tag that is not a String, matches
      // nothing and ends in that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLASSCOURSE: {
          if ("layout/activity_class_course_0".equals(tag)) {
            return new ActivityClassCourseBindingImpl(component, view);
          }
          // The sw600dp-land folder holds resources for screens at least 600dp in smallest width
          // when in landscape. Its tag builds a separate binding class, while the plain folder's
          // tag builds the default one.
          if ("layout-sw600dp-land/activity_class_course_0".equals(tag)) {
            return new ActivityClassCourseBindingSw600dpLandImpl(component, view);
          }
          // Reached when the tag is non-null but names neither variant, for example a view
          // inflated from a different layout but passed with this layout's id.
          throw new IllegalArgumentException("The tag for activity_class_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSE: {
          if ("layout/activity_course_0".equals(tag)) {
            return new ActivityCourseBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_course_0".equals(tag)) {
            return new ActivityCourseBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSCOURSEDES: {
          if ("layout/fragment_class_course_des_0".equals(tag)) {
            return new FragmentClassCourseDesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_course_des is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSCOURSELIST: {
          if ("layout/fragment_class_course_list_0".equals(tag)) {
            return new FragmentClassCourseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTRACT: {
          if ("layout/fragment_contract_0".equals(tag)) {
            return new FragmentContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEHANDOUTS: {
          if ("layout/fragment_course_handouts_0".equals(tag)) {
            return new FragmentCourseHandoutsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_handouts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSELIST: {
          if ("layout/fragment_course_list_0".equals(tag)) {
            return new FragmentCourseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSERECORD: {
          if ("layout/fragment_course_record_0".equals(tag)) {
            return new FragmentCourseRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADLIST: {
          if ("layout/fragment_download_list_0".equals(tag)) {
            return new FragmentDownloadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHANDOUTS: {
          if ("layout/fragment_handouts_0".equals(tag)) {
            return new FragmentHandoutsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_handouts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEARNCENTER: {
          // fragment_learn_center has two variants: plain and land.
          // Each tag picks its own binding class, so the classes can differ in fields. Callers
          // should rely only on the shared binding type.
          if ("layout-land/fragment_learn_center_0".equals(tag)) {
            return new FragmentLearnCenterBindingLandImpl(component, view);
          }
          if ("layout/fragment_learn_center_0".equals(tag)) {
            return new FragmentLearnCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_learn_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALVIDEO: {
          if ("layout/fragment_local_video_0".equals(tag)) {
            return new FragmentLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_video is invalid. Received: " + tag);
        }
        // fragment_mine has the same two folder variants as fragment_learn_center. Each must keep
        // its own branch.
        case  LAYOUT_FRAGMENTMINE: {
          // Example: layoutId R.layout.fragment_mine maps to 18. With a root tagged
          // "layout-land/fragment_mine_0", this test fails, the next one matches, and the result
          // is a FragmentMineBindingLandImpl.
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          if ("layout-land/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOURSE: {
          if ("layout/fragment_my_course_0".equals(tag)) {
            return new FragmentMyCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCLASSHANDOUTS: {
          if ("layout/fragment_new_class_handouts_0".equals(tag)) {
            return new FragmentNewClassHandoutsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_class_handouts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCOURSEHANDOUTS: {
          if ("layout/fragment_new_course_handouts_0".equals(tag)) {
            return new FragmentNewCourseHandoutsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_course_handouts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWHANDOUTSLIST: {
          if ("layout/fragment_new_handouts_list_0".equals(tag)) {
            return new FragmentNewHandoutsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_handouts_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBARMINE: {
          if ("layout/layout_title_bar_mine_0".equals(tag)) {
            return new LayoutTitleBarMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar_mine is invalid. Received: " + tag);
        }
      }
    }
    // Only ids absent from INTERNAL_LAYOUT_ID_LOOKUP get here. Every constant stored in that table
    // has a case, and each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form serves layouts whose root is made of several views. A null or empty array
    // yields null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for a known layout a null tag still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding from several views. For any layout id, this overload therefore
    // returns null unless the tag check above throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 without touching the map, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Several tags map to one resource id. For example, the two fragment_mine tags both return
    // R.layout.fragment_mine. This is the reverse of the per-variant branching in getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values, so a missing key yields null, which is turned into 0 here
    // because unboxing null would throw a NullPointerException. Example:
    // "layout/fragment_setting_0" returns R.layout.fragment_setting, while
    // "layout/fragment_setting_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold. Ids 0 to 3 give their names, and
    // any other id, for example 4, gives null, which is passed to the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding new mapper instances, sized 3 for the three adds. A
    // caller may keep or change it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each added mapper covers its own module's layouts and BR ids, none of which appear in this
    // class's tables. The list keeps the order of the adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.prinevo.tablet.common.DataBinderMapperImpl());
    result.add(new com.zjy.xbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Indexed by BR id. The four ids 0 to 3 fit a SparseArray of capacity 4 without growth. As a
   * nested class, it is initialized only when sKeys is first read, that is, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "position");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Maps each layout tag string to its resource id. A layout with folder variants has one tag per
   * variant.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(20) rounds the capacity up to 32; past 24 entries it resizes once.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Filled on the first getLayoutId call with a non-null tag, since this nested class is
      // initialized only when sKeys is first read. Four layouts have two tags each with the same
      // value: both activities, fragment_learn_center and fragment_mine. That gives 24 keys for 20
      // resource ids.
      sKeys.put("layout/activity_class_course_0", R.layout.activity_class_course);
      sKeys.put("layout-sw600dp-land/activity_class_course_0", R.layout.activity_class_course);
      sKeys.put("layout/activity_course_0", R.layout.activity_course);
      sKeys.put("layout-sw600dp-land/activity_course_0", R.layout.activity_course);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_class_course_des_0", R.layout.fragment_class_course_des);
      sKeys.put("layout/fragment_class_course_list_0", R.layout.fragment_class_course_list);
      sKeys.put("layout/fragment_contract_0", R.layout.fragment_contract);
      sKeys.put("layout/fragment_course_handouts_0", R.layout.fragment_course_handouts);
      sKeys.put("layout/fragment_course_list_0", R.layout.fragment_course_list);
      sKeys.put("layout/fragment_course_record_0", R.layout.fragment_course_record);
      sKeys.put("layout/fragment_download_list_0", R.layout.fragment_download_list);
      sKeys.put("layout/fragment_handouts_0", R.layout.fragment_handouts);
      // Each key must match, character for character, the tag tested in getDataBinder. Otherwise
      // getLayoutId would accept a tag that getDataBinder rejects for the same view, or the
      // reverse.
      sKeys.put("layout-land/fragment_learn_center_0", R.layout.fragment_learn_center);
      sKeys.put("layout/fragment_learn_center_0", R.layout.fragment_learn_center);
      sKeys.put("layout/fragment_local_video_0", R.layout.fragment_local_video);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout-land/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_course_0", R.layout.fragment_my_course);
      sKeys.put("layout/fragment_new_class_handouts_0", R.layout.fragment_new_class_handouts);
      sKeys.put("layout/fragment_new_course_handouts_0", R.layout.fragment_new_course_handouts);
      sKeys.put("layout/fragment_new_handouts_list_0", R.layout.fragment_new_handouts_list);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/layout_title_bar_mine_0", R.layout.layout_title_bar_mine);
    }
  }
}
