/*
 * Turns an inflated layout of this module into its typed binding object, and answers the reverse
 * and naming lookups that go with it. A caller hands getDataBinder a layout resource id and the
 * root view. The id is translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number, a
 * switch picks the binding class, and the root view's tag must equal the string "layout/<layout
 * name>_0" before that class is built. getLayoutId does the reverse, from such a tag string to the
 * resource id, through InnerLayoutIdLookup, while convertBrIdToString names binding variables
 * through InnerBrLookup. All of these tables are static, filled once in static initializers and
 * only read afterwards, and collectDependencies lists three further mappers alongside this one.
 */
package com.prinevo.tablet.question;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinevo.tablet.question.databinding.ActivityAnswerReportBindingImpl;
import com.prinevo.tablet.question.databinding.ActivityDailyClockBindingImpl;
import com.prinevo.tablet.question.databinding.ActivityDoExerciseBindingImpl;
import com.prinevo.tablet.question.databinding.ActivityExaminerQaBindingImpl;
import com.prinevo.tablet.question.databinding.ActivityExerciseErrorCorrectionBindingImpl;
import com.prinevo.tablet.question.databinding.ActivityNewShowQuestionBindingImpl;
import com.prinevo.tablet.question.databinding.ActivityPracticeBindingImpl;
import com.prinevo.tablet.question.databinding.ActivityShowQuestionBindingImpl;
import com.prinevo.tablet.question.databinding.FragmentAnswerReportBindingImpl;
import com.prinevo.tablet.question.databinding.FragmentDoExerciseBindingImpl;
import com.prinevo.tablet.question.databinding.FragmentNewQuestionBindingImpl;
import com.prinevo.tablet.question.databinding.FragmentNewShowQuestionBindingImpl;
import com.prinevo.tablet.question.databinding.FragmentQuestionBindingImpl;
import com.prinevo.tablet.question.databinding.FragmentQuestionPlaceHolderBindingImpl;
import com.prinevo.tablet.question.databinding.FragmentShowQuestionBindingImpl;
import com.prinevo.tablet.question.databinding.FragmentWrongTopicBindingImpl;
import com.prinevo.tablet.question.databinding.ItemDoExerciseOptionBindingImpl;
import com.prinevo.tablet.question.databinding.ItemExerciseMultiBindingImpl;
import com.prinevo.tablet.question.databinding.ItemExerciseMultiItemBindingImpl;
import com.prinevo.tablet.question.databinding.ItemExerciseQaMultiBindingImpl;
import com.prinevo.tablet.question.databinding.ItemExerciseQaMultiItemBindingImpl;
import com.prinevo.tablet.question.databinding.ItemExerciseQaSingleBindingImpl;
import com.prinevo.tablet.question.databinding.ItemExerciseSingleBindingImpl;
import com.prinevo.tablet.question.databinding.ItemExerciseUnKnowBindingImpl;
import com.prinevo.tablet.question.databinding.ItemNewChapterBindingImpl;
import com.prinevo.tablet.question.databinding.ItemNewRankByTypeChapterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table and switch below must list the same 26 layouts: a layout added to one table but not
 * the others either returns null or fails its tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for this module's layouts, used as the values of INTERNAL_LAYOUT_ID_LOOKUP and
   * as the switch labels in getDataBinder. They need only be distinct and greater than zero,
   * because 0 is what the lookup returns for an unknown layout; numbers such as 6, 10, 13 and 17
   * belong to no layout here and are never produced by the lookup.
   */
  private static final int LAYOUT_ACTIVITYANSWERREPORT = 1;

  private static final int LAYOUT_ACTIVITYDAILYCLOCK = 2;

  private static final int LAYOUT_ACTIVITYDOEXERCISE = 3;
  private static final int LAYOUT_ACTIVITYEXAMINERQA = 4;

  private static final int LAYOUT_ACTIVITYEXERCISEERRORCORRECTION = 5;
  /**
   * Skips from 5 to 7; nothing depends on the numbers being contiguous, only on matching the case
   * labels below.
   */
  private static final int LAYOUT_ACTIVITYNEWSHOWQUESTION = 7;

  private static final int LAYOUT_ACTIVITYPRACTICE = 8;

  private static final int LAYOUT_ACTIVITYSHOWQUESTION = 9;

  private static final int LAYOUT_FRAGMENTANSWERREPORT = 11;

  private static final int LAYOUT_FRAGMENTDOEXERCISE = 12;
  private static final int LAYOUT_FRAGMENTNEWQUESTION = 14;

  private static final int LAYOUT_FRAGMENTNEWSHOWQUESTION = 15;

  private static final int LAYOUT_FRAGMENTQUESTION = 16;

  private static final int LAYOUT_FRAGMENTQUESTIONPLACEHOLDER = 18;

  private static final int LAYOUT_FRAGMENTSHOWQUESTION = 19;

  private static final int LAYOUT_FRAGMENTWRONGTOPIC = 20;

  private static final int LAYOUT_ITEMDOEXERCISEOPTION = 21;

  private static final int LAYOUT_ITEMEXERCISEMULTI = 22;

  private static final int LAYOUT_ITEMEXERCISEMULTIITEM = 23;

  private static final int LAYOUT_ITEMEXERCISEQAMULTI = 24;

  private static final int LAYOUT_ITEMEXERCISEQAMULTIITEM = 25;

  private static final int LAYOUT_ITEMEXERCISEQASINGLE = 26;

  private static final int LAYOUT_ITEMEXERCISESINGLE = 27;

  private static final int LAYOUT_ITEMEXERCISEUNKNOW = 28;

  private static final int LAYOUT_ITEMNEWCHAPTER = 29;

  private static final int LAYOUT_ITEMNEWRANKBYTYPECHAPTER = 30;

  /**
   * SparseIntArray.get returns 0 for a missing key, so this table doubles as a membership test:
   * any resource id not put here maps to 0 and is treated as not handled by this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Keys are this module's R.layout resource ids, values the local numbers above; a new layout
    // must be added here, to a LAYOUT_ constant, to the switch in getDataBinder and to
    // InnerLayoutIdLookup together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_report, LAYOUT_ACTIVITYANSWERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_clock, LAYOUT_ACTIVITYDAILYCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_do_exercise, LAYOUT_ACTIVITYDOEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_examiner_qa, LAYOUT_ACTIVITYEXAMINERQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise_error_correction, LAYOUT_ACTIVITYEXERCISEERRORCORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_show_question, LAYOUT_ACTIVITYNEWSHOWQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practice, LAYOUT_ACTIVITYPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_question, LAYOUT_ACTIVITYSHOWQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_report, LAYOUT_FRAGMENTANSWERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_do_exercise, LAYOUT_FRAGMENTDOEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_question, LAYOUT_FRAGMENTNEWQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_show_question, LAYOUT_FRAGMENTNEWSHOWQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question, LAYOUT_FRAGMENTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_place_holder, LAYOUT_FRAGMENTQUESTIONPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_question, LAYOUT_FRAGMENTSHOWQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wrong_topic, LAYOUT_FRAGMENTWRONGTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_exercise_option, LAYOUT_ITEMDOEXERCISEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_multi, LAYOUT_ITEMEXERCISEMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_multi_item, LAYOUT_ITEMEXERCISEMULTIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_qa_multi, LAYOUT_ITEMEXERCISEQAMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_qa_multi_item, LAYOUT_ITEMEXERCISEQAMULTIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_qa_single, LAYOUT_ITEMEXERCISEQASINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_single, LAYOUT_ITEMEXERCISESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_un_know, LAYOUT_ITEMEXERCISEUNKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_chapter, LAYOUT_ITEMNEWCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_rank_by_type_chapter, LAYOUT_ITEMNEWRANKBYTYPECHAPTER);
  }

  /**
   * Builds the binding for a single root view. Returns null when layoutId is not one of this
   * module's layouts, throws RuntimeException when the view has no tag, and throws
   * IllegalArgumentException when the tag does not match the layout that was asked for.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_practice gives 8, while a layout id from another module gives
    // 0 and skips straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never checked and never cause an exception from this method.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 26 values the lookup can return has a case, so a positive number always ends
      // in either a new binding or an exception, and never falls through to the null below.
      switch(localizedLayoutId) {
        // Comparing the literal with equals(tag) also copes with a tag that is not a String:
        // equals is false and the case throws with the tag's text in the message.
        case  LAYOUT_ACTIVITYANSWERREPORT: {
          // A tag from a different layout, for instance "layout/activity_daily_clock_0" arriving
          // with the id of activity_answer_report, fails here and throws rather than building the
          // wrong binding class.
          if ("layout/activity_answer_report_0".equals(tag)) {
            return new ActivityAnswerReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAILYCLOCK: {
          if ("layout/activity_daily_clock_0".equals(tag)) {
            return new ActivityDailyClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOEXERCISE: {
          if ("layout/activity_do_exercise_0".equals(tag)) {
            return new ActivityDoExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMINERQA: {
          if ("layout/activity_examiner_qa_0".equals(tag)) {
            return new ActivityExaminerQaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_examiner_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISEERRORCORRECTION: {
          if ("layout/activity_exercise_error_correction_0".equals(tag)) {
            return new ActivityExerciseErrorCorrectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercise_error_correction is invalid. Received: " + tag);
        }
        // The first case using a number after a gap (7); case order has no effect on which branch
        // runs.
        case  LAYOUT_ACTIVITYNEWSHOWQUESTION: {
          if ("layout/activity_new_show_question_0".equals(tag)) {
            return new ActivityNewShowQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_show_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTICE: {
          if ("layout/activity_practice_0".equals(tag)) {
            return new ActivityPracticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWQUESTION: {
          if ("layout/activity_show_question_0".equals(tag)) {
            return new ActivityShowQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERREPORT: {
          if ("layout/fragment_answer_report_0".equals(tag)) {
            return new FragmentAnswerReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOEXERCISE: {
          if ("layout/fragment_do_exercise_0".equals(tag)) {
            return new FragmentDoExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWQUESTION: {
          if ("layout/fragment_new_question_0".equals(tag)) {
            return new FragmentNewQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSHOWQUESTION: {
          if ("layout/fragment_new_show_question_0".equals(tag)) {
            return new FragmentNewShowQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_show_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTION: {
          if ("layout/fragment_question_0".equals(tag)) {
            return new FragmentQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONPLACEHOLDER: {
          if ("layout/fragment_question_place_holder_0".equals(tag)) {
            return new FragmentQuestionPlaceHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_place_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWQUESTION: {
          if ("layout/fragment_show_question_0".equals(tag)) {
            return new FragmentShowQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWRONGTOPIC: {
          if ("layout/fragment_wrong_topic_0".equals(tag)) {
            return new FragmentWrongTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wrong_topic is invalid. Received: " + tag);
        }
        // From here the cases cover the item layouts, checked the same way, by an exact match of
        // the tag with the "_0" suffix.
        case  LAYOUT_ITEMDOEXERCISEOPTION: {
          if ("layout/item_do_exercise_option_0".equals(tag)) {
            return new ItemDoExerciseOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_do_exercise_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISEMULTI: {
          if ("layout/item_exercise_multi_0".equals(tag)) {
            return new ItemExerciseMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISEMULTIITEM: {
          if ("layout/item_exercise_multi_item_0".equals(tag)) {
            return new ItemExerciseMultiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_multi_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISEQAMULTI: {
          if ("layout/item_exercise_qa_multi_0".equals(tag)) {
            return new ItemExerciseQaMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_qa_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISEQAMULTIITEM: {
          if ("layout/item_exercise_qa_multi_item_0".equals(tag)) {
            return new ItemExerciseQaMultiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_qa_multi_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISEQASINGLE: {
          if ("layout/item_exercise_qa_single_0".equals(tag)) {
            return new ItemExerciseQaSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_qa_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISESINGLE: {
          if ("layout/item_exercise_single_0".equals(tag)) {
            return new ItemExerciseSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXERCISEUNKNOW: {
          if ("layout/item_exercise_un_know_0".equals(tag)) {
            return new ItemExerciseUnKnowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_un_know is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWCHAPTER: {
          if ("layout/item_new_chapter_0".equals(tag)) {
            return new ItemNewChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_chapter is invalid. Received: " + tag);
        }
        // Last case; a layout added later needs its own case here or its lookup number leads to no
        // binding at all.
        case  LAYOUT_ITEMNEWRANKBYTYPECHAPTER: {
          if ("layout/item_new_rank_by_type_chapter_0".equals(tag)) {
            return new ItemNewRankByTypeChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_rank_by_type_chapter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in INTERNAL_LAYOUT_ID_LOOKUP, signalling to the caller that
    // this mapper has no binding for them.
    return null;
  }

  /**
   * Overload for layouts with several root views. Unless it throws, it returns null in every case,
   * even for this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot throw for a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a missing tag there throws the same RuntimeException
      // as the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag string such as
   * "layout/item_new_chapter_0" to R.layout.item_new_chapter, and anything else to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once instead of being used as a HashMap key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name behind a binding-variable id: 0 gives "_all", 1 gives "bean", 2 gives "vm", and
   * any other id gives null, which SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new list on each call, holding the data binding base adapters mapper and the mappers
   * of the common and xbase modules, in that order. The initial capacity of 3 matches the three
   * adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.prinevo.tablet.common.DataBinderMapperImpl());
    result.add(new com.zjy.xbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built the first time sKeys is read, under Java's class
   * initialization rules, and not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 2 are the only variable ids this module names; the table is never written outside
     * the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 46 is rounded up to 64 buckets, whose resize threshold at the default
     * 0.75 load factor is 48, so the 26 entries below are stored without rehashing. Like
     * InnerBrLookup, the table is built on first access.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Each key must be character for character the same as the string compared in the matching
      // case of getDataBinder, or getLayoutId and getDataBinder will disagree about the same
      // layout.
      sKeys.put("layout/activity_answer_report_0", com.prinevo.tablet.question.R.layout.activity_answer_report);
      sKeys.put("layout/activity_daily_clock_0", com.prinevo.tablet.question.R.layout.activity_daily_clock);
      sKeys.put("layout/activity_do_exercise_0", com.prinevo.tablet.question.R.layout.activity_do_exercise);
      sKeys.put("layout/activity_examiner_qa_0", com.prinevo.tablet.question.R.layout.activity_examiner_qa);
      sKeys.put("layout/activity_exercise_error_correction_0", com.prinevo.tablet.question.R.layout.activity_exercise_error_correction);
      sKeys.put("layout/activity_new_show_question_0", com.prinevo.tablet.question.R.layout.activity_new_show_question);
      sKeys.put("layout/activity_practice_0", com.prinevo.tablet.question.R.layout.activity_practice);
      sKeys.put("layout/activity_show_question_0", com.prinevo.tablet.question.R.layout.activity_show_question);
      sKeys.put("layout/fragment_answer_report_0", com.prinevo.tablet.question.R.layout.fragment_answer_report);
      sKeys.put("layout/fragment_do_exercise_0", com.prinevo.tablet.question.R.layout.fragment_do_exercise);
      sKeys.put("layout/fragment_new_question_0", com.prinevo.tablet.question.R.layout.fragment_new_question);
      sKeys.put("layout/fragment_new_show_question_0", com.prinevo.tablet.question.R.layout.fragment_new_show_question);
      sKeys.put("layout/fragment_question_0", com.prinevo.tablet.question.R.layout.fragment_question);
      sKeys.put("layout/fragment_question_place_holder_0", com.prinevo.tablet.question.R.layout.fragment_question_place_holder);
      sKeys.put("layout/fragment_show_question_0", com.prinevo.tablet.question.R.layout.fragment_show_question);
      sKeys.put("layout/fragment_wrong_topic_0", com.prinevo.tablet.question.R.layout.fragment_wrong_topic);
      sKeys.put("layout/item_do_exercise_option_0", com.prinevo.tablet.question.R.layout.item_do_exercise_option);
      sKeys.put("layout/item_exercise_multi_0", com.prinevo.tablet.question.R.layout.item_exercise_multi);
      sKeys.put("layout/item_exercise_multi_item_0", com.prinevo.tablet.question.R.layout.item_exercise_multi_item);
      sKeys.put("layout/item_exercise_qa_multi_0", com.prinevo.tablet.question.R.layout.item_exercise_qa_multi);
      sKeys.put("layout/item_exercise_qa_multi_item_0", com.prinevo.tablet.question.R.layout.item_exercise_qa_multi_item);
      sKeys.put("layout/item_exercise_qa_single_0", com.prinevo.tablet.question.R.layout.item_exercise_qa_single);
      sKeys.put("layout/item_exercise_single_0", com.prinevo.tablet.question.R.layout.item_exercise_single);
      sKeys.put("layout/item_exercise_un_know_0", com.prinevo.tablet.question.R.layout.item_exercise_un_know);
      sKeys.put("layout/item_new_chapter_0", com.prinevo.tablet.question.R.layout.item_new_chapter);
      // Last of the 26 entries, one for each key of INTERNAL_LAYOUT_ID_LOOKUP, so every layout
      // that getDataBinder accepts can also be found again from its tag.
      sKeys.put("layout/item_new_rank_by_type_chapter_0", com.prinevo.tablet.question.R.layout.item_new_rank_by_type_chapter);
    }
  }
}
