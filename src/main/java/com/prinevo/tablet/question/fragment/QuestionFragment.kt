/*
 * Builds the question-bank home screen: a banner, a daily check-in summary, a grid of function
 * shortcuts, an expandable chapter-practice list and a floating "continue last topic" bar. On
 * first load it fills the views from values already held in the activity's QuestionVM and then
 * requests fresh data; the LiveData observers repaint the views when replies arrive. Chapters,
 * mock tests, past papers and examiner Q&A pass through checkPermission, which uses the permission
 * model that a 30-second timer refreshes while the screen is resumed. When the user lacks access,
 * the same path runs payment: an order from getProcessData, then WeChat or Alipay.
 */
package com.prinevo.tablet.question.fragment

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.SelectMajorActivity
import com.prinevo.tablet.common.bean.SubmitSingleReqBean
import com.prinevo.tablet.common.fragment.XLazyLoadFragment
import com.prinevo.tablet.common.model.HomePageModel
import com.prinevo.tablet.common.model.ListBankBannerModel
import com.prinevo.tablet.common.model.QuestionBankUserFinishModel
import com.prinevo.tablet.common.model.QuestionSubCategorySelectModel
import com.prinevo.tablet.common.model.SubmitSingleModel
import com.prinevo.tablet.common.popup.PayTypePopup
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.MD5
import com.prinevo.tablet.question.activity.AnswerReportActivity
import com.prinevo.tablet.question.activity.DailyClockActivity
import com.prinevo.tablet.question.activity.DoExerciseActivity
import com.prinevo.tablet.question.activity.ExaminerQaActivity
import com.prinevo.tablet.question.activity.PracticeActivity
import com.prinevo.tablet.question.activity.ShowQuestionActivity
import com.prinevo.tablet.question.adapter.ChapterPracticeAdapter
import com.prinevo.tablet.question.adapter.QuestionFunctionAdapter
import com.prinevo.tablet.question.bean.QuestionFunctionBean
import com.prinevo.tablet.question.databinding.FragmentQuestionBinding
import com.prinevo.tablet.question.popup.ShowFragmentPopup
import com.prinevo.tablet.question.viewmodel.QuestionPlaceHolderVM
import com.prinevo.tablet.question.viewmodel.QuestionVM
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.indicator.CircleIndicator
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.ColorUtils
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import com.zjy.xbase.utils.ThreadUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class QuestionFragment : XLazyLoadFragment<FragmentQuestionBinding>() {

    /**
     * Requested with the activity as owner, so its LiveData values can outlive this fragment's
     * view and are read back in lazyInitData before any new request returns.
     */
    internal val questionVM by lazy { getViewModel(requireActivity(), QuestionVM::class.java) }

    /**
     * Also requested with the activity as owner. It carries the style-switch and speciality-change
     * events that this fragment writes and the style-button state it observes.
     */
    private val questionPlaceHolderVM by lazy {
        getViewModel(
            requireActivity(),
            QuestionPlaceHolderVM::class.java
        )
    }

    /**
     * Created on first use, with AppUtil.initDataBean.appId passed to the factory; wxPay sends its
     * PayReq through this instance.
     */
    internal val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(
            requireContext(),
            AppUtil.initDataBean.appId
        )
    }

    /**
     * Icon list whose branches must stay in step with funDesList, because funBeans pairs the two
     * by index. The branches give 4, 6 or 7 entries, and only the last branch adds the
     * mini-program icon.
     */
    private val funIconList by lazy {
        val list = mutableListOf<Int>()
        if (AppUtil.initDataBean.constCompanyId == "sfjy") {
            list.add(R.mipmap.ic_wrong_problem_collection)
            list.add(R.mipmap.ic_collection)
            list.add(R.mipmap.ic_exercise_record)
            list.add(R.mipmap.ic_answer_report)
        } else if (TextUtils.isEmpty(AppUtil.initDataBean.appId)) {
            list.add(R.mipmap.ic_previous_exam_papers)
            list.add(R.mipmap.ic_practice_test)
            list.add(R.mipmap.ic_wrong_problem_collection)
            list.add(R.mipmap.ic_collection)
            list.add(R.mipmap.ic_exercise_record)
            list.add(R.mipmap.ic_answer_report)
        } else {
            if (requireActivity().packageName == "com.tablet.banxuetang" && AppUtil.initDataBean.companyId != "mskt") {
                list.add(R.mipmap.ic_previous_exam_papers)
                list.add(R.mipmap.ic_practice_test)
                list.add(R.mipmap.ic_wrong_problem_collection)
                list.add(R.mipmap.ic_collection)
                list.add(R.mipmap.ic_exercise_record)
                list.add(R.mipmap.ic_answer_report)
            } else {
                list.add(R.mipmap.ic_previous_exam_papers)
                list.add(R.mipmap.ic_practice_test)
                list.add(R.mipmap.ic_wrong_problem_collection)
                list.add(R.mipmap.ic_collection)
                list.add(R.mipmap.ic_exercise_record)
                list.add(R.mipmap.ic_answer_report)
                list.add(R.mipmap.ic_new_answer_mini_program)
            }
        }
        list
    }

    /**
     * Labels that are also the keys matched in the item-click `when` in setAdapter, so renaming an
     * entry here without renaming it there silently disables that shortcut.
     */
    private val funDesList by lazy {
        val list = mutableListOf<String>()
        if (AppUtil.initDataBean.constCompanyId == "sfjy") {
            list.add("错题本")
            list.add("试题收藏")
            list.add("答题记录")
            list.add("答题报告")
        } else if (TextUtils.isEmpty(AppUtil.initDataBean.appId)) {
            list.add("历年真题")
            list.add("模拟试题")
            list.add("错题本")
            list.add("试题收藏")
            list.add("答题记录")
            list.add("答题报告")
        } else {
            if (requireActivity().packageName == "com.tablet.banxuetang" && AppUtil.initDataBean.companyId != "mskt") {
                list.add("历年真题")
                list.add("模拟试题")
                list.add("错题本")
                list.add("试题收藏")
                list.add("答题记录")
                list.add("答题报告")
            } else {
                list.add("历年真题")
                list.add("模拟试题")
                list.add("错题本")
                list.add("试题收藏")
                list.add("答题记录")
                list.add("答题报告")
                list.add("小程序")
            }
        }
        list
    }

    /**
     * Zips label and icon by position, e.g. index 0 in the default branch pairs "历年真题" with
     * ic_previous_exam_papers. Since every branch of both lists has the same length,
     * funDesList[index] cannot go out of range.
     */
    private val funBeans: List<QuestionFunctionBean> by lazy {
        funIconList.mapIndexed { index, resId ->
            QuestionFunctionBean(funDesList[index], resId)
        }
    }

    /**
     * Built once on first show. It slides in from the right and hosts the answer-report fragment
     * through parentFragmentManager, and AnswerReportPopupCallback receives its lifecycle
     * callbacks.
     */
    private val answerReportPopup: BasePopupView by lazy {
        XPopup.Builder(requireContext()).let {
            CommonUtil.processXPopupBuilder(it)
        }.popupPosition(
            PopupPosition.Right
        ).dismissOnTouchOutside(true).dismissOnBackPressed(true)
            .setPopupCallback(AnswerReportPopupCallback(this))
            .asCustom(
                ShowFragmentPopup(
                    requireContext(),
                    "TYPE_ANSWER_REPORT_FRAGMENT",
                    parentFragmentManager
                )
            )
    }

    /**
     * Both adapters are lateinit and are created only in setAdapter, so lazyInitObserver and
     * lazySetListener touch them safely only after setAdapter has run.
     */
    private lateinit var functionAdapter: QuestionFunctionAdapter

    private lateinit var chapterPracticeAdapter: ChapterPracticeAdapter

    /**
     * Scroll-release timer that re-shows the continue bar; it is cancelled on every non-release
     * touch and in onDestroy.
     */
    private var timer: Timer? = null

    /**
     * Repeating permission-poll timer, rebuilt in each onResume and cancelled in onPause so
     * polling only happens while the fragment is resumed.
     */
    private var checkPermissionTimer: Timer? = null

    /**
     * Mirrors the continue bar's animated state so showOrHideBtn can skip repeated calls; it
     * starts false, which matches a bar that is visible before any animation.
     */
    private var continueToDoTopicLayoutIsHidden = false

    /**
     * Restores views from cached ViewModel values first so the screen is not blank, then calls
     * setAdapter and fires the network requests whose replies reach the observers.
     */
    override fun lazyInitData() {
        binding.llParent.run {
            // Posted so it runs after the first layout pass, when llParent already has layout
            // params to overwrite with MATCH_PARENT in both directions.
            post {
                val layoutParams = layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                setLayoutParams(layoutParams)
            }
        }
        // Registration uses wxAppId and happens only when appId is empty, the same condition under
        // which the function grid omits the mini-program entry.
        if (TextUtils.isEmpty(AppUtil.initDataBean.appId)) {
            api.registerApp(AppUtil.initDataBean.wxAppId)
        }
        binding.tvExaminerQa.setCompoundDrawablesWithIntrinsicBounds(
            CommonUtil.setDrawableTint(
                R.mipmap.ic_questioning,
                ColorUtils.getColor(R.color.colorPrimary)
            ),
            null,
            CommonUtil.setDrawableTint(
                R.mipmap.ic_questioning_right_indicator,
                ColorUtils.getColor(R.color.colorPrimary)
            ),
            null
        )
        questionVM.bannerModel.value?.run {
            setBannerAdapter(this)
        }
        questionVM.homePageModel.value?.run {
            updateDayClockDes(this)
        }
        // With no cached record, or with a record whose subCategoryName is empty, the bar is
        // hidden. The hidden state is stored in continueToDoTopicLayoutIsHidden so the scroll
        // timer will not re-show it.
        questionVM.questionBankUserFinishModel.value?.run {
            if (!StringUtils.isEmpty(data.subCategoryName)) {
                updateContinueToDoTopic(data)
            } else {
                showOrHideBtn(true)
            }
        } ?: run {
            //如果进入界面没有数据就隐藏层并存储状态
            showOrHideBtn(true)
        }
        // The header count is restored only when cached chapter data exists; otherwise it waits
        // for the questionCategorySelectModel observer.
        questionVM.questionCategorySelectModel.value?.run {
            data?.let {
                binding.tvChapterPracticeDes.text = "章节练习(${it.size})"
            }
        }
        binding.tvCategoryName.isSelected = true
        updateChangeStyleBtnStatus(questionPlaceHolderVM.canChangeStyle)
        setAdapter()
        // The chapter list is requested only when both the small-specialty id and name are stored.
        // On a fresh install with no specialty chosen, the chapter list stays empty.
        val smallSpecialty = sp.getString("SMALL_SPECIALTY_KEY")
        val smallSpecialtyName = sp.getString("SMALL_SPECIALTY_NAME_KEY")
        if (smallSpecialty.isNotEmpty() && smallSpecialtyName.isNotEmpty()) {
            questionVM.questionCategorySelect(
                "章节",
                smallSpecialtyName,
                smallSpecialty,
                token
            )
        }
        // Banner and home-page data are always requested; their replies are applied by the
        // observers in lazyInitObserver.
        questionVM.listBankBanner(userId, "1", AppUtil.initDataBean.companyId)
        questionVM.getHomePage(token)
    }

    /**
     * Wires both RecyclerViews. The chapter adapter is seeded with the cached category list, which
     * may be null until the first questionCategorySelectModel reply.
     */
    private fun setAdapter() {
        functionAdapter = QuestionFunctionAdapter(requireContext(), funBeans)
        functionAdapter.enableItemShowingAnim(true)
        functionAdapter.setOnItemClickListener { _, _, i ->
            if (funDesList.size > i) {
                when (funDesList[i]) {
                    "历年真题" -> {
                        if (checkPermission()) {
                            ActivityUtils.startActivity(
                                PracticeActivity.createIntent(requireContext(), "TYPE_PREVIOUS_EXAM_PAPERS")
                            )
                        }
                    }

                    "模拟试题" -> {
                        if (checkPermission()) {
                            ActivityUtils.startActivity(
                                PracticeActivity.createIntent(requireContext(), "TYPE_PRACTICE_TEST")
                            )
                        }
                    }

                    "错题本" -> {
                        ActivityUtils.startActivity(
                            ShowQuestionActivity.createIntent(requireContext(), "TYPE_WRONG_TOPIC")
                        )
                    }

                    "试题收藏" -> {
                        ActivityUtils.startActivity(
                            ShowQuestionActivity.createIntent(requireContext(), "TYPE_QUESTION_COLLECTION")
                        )
                    }

                    "答题记录" -> {
                        ActivityUtils.startActivity(
                            ShowQuestionActivity.createIntent(requireContext(), "TYPE_ANSWER_QUESTION_RECORD")
                        )
                    }

                    "答题报告" -> {
                        ActivityUtils.startActivity(AnswerReportActivity::class.java)
                    }

                    "小程序" -> {
                        questionPlaceHolderVM.getUserSingleData(
                            token,
                            AppUtil.initDataBean.companyId,
                            UserSingleObserver(this)
                        )
                    }
                }
            }
        }
        binding.rvFunction.run {
            layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
            // The decoration is added only once, so re-running setAdapter does not stack 5dp
            // spacings on the 4-column grid.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GridSpacingItemDecoration(
                        4, ConvertUtils.dp2px(5F), false
                    )
                )
            }
            adapter = functionAdapter
        }
        chapterPracticeAdapter = ChapterPracticeAdapter(
            requireContext(),
            questionVM.questionCategorySelectModel.value?.data,
            object : ChapterPracticeAdapter.OnChapterSectionClickListener {
                override fun onClick(data: QuestionSubCategorySelectModel.Data, position: Int) {
                    if (checkPermission()) {
                        // A chapter opens when isstudent is 0, or when isstudent is 1 and message
                        // equals "1". Any other combination shows the contact dialog even after
                        // checkPermission has passed.
                        if (data.isstudent == 0 || (data.isstudent == 1 && data.message == "1")) {
                            val intent = DoExerciseActivity.createIntent(
                                requireContext(), "TYPE_1", false, data.id,
                                LinkedHashMap(), "章节练习", true, true, -1
                            )
                            // SINGLE_TOP reuses a DoExerciseActivity already at the top of the
                            // stack instead of stacking a second one on a double tap.
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            ActivityUtils.startActivity(intent)
                        } else {
                            showContactServiceDialog()
                        }
                    }
                }
            })
        chapterPracticeAdapter.enableItemShowingAnim(false)
        // The random-extraction button opens the same activity with "TYPE_5", the title "随机抽题" and
        // a different boolean, and it skips checkPermission.
        chapterPracticeAdapter.setOnChildClickListener(
            com.prinevo.tablet.question.R.id.btnRandomExtraction
        ) { _, _, data, _ ->
            val intent = DoExerciseActivity.createIntent(
                requireContext(), "TYPE_5", false, data.id,
                LinkedHashMap(), "随机抽题", true, false, -1
            )
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            ActivityUtils.startActivity(intent)
        }
        binding.rvChapterPractice.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = chapterPracticeAdapter
            // Item animations are disabled so the frequent notifyItemChanged calls from expanding
            // chapters and refreshing stats do not flicker.
            itemAnimator = null
        }
    }

    override fun lazyInitObserver() {
        // Only a reply with non-null data is cached as JSON under "listSystemInstallModel" and
        // triggers a redraw of both lists with their current data.
        questionVM.listSystemInstallModel.observe(this) {
            if (it.data != null) {
                it.run {
                    SPUtils.getInstance().put(
                        "listSystemInstallModel", GsonFactory.getSingletonGson().toJson(it)
                    )
                }
                functionAdapter.refreshDatas(funBeans)
                chapterPracticeAdapter.refreshDatas(questionVM.questionCategorySelectModel.value?.data)
            }
        }

        // Banner replies with a non-"0" status or an empty list are ignored, so an earlier banner
        // stays visible rather than being hidden.
        questionVM.bannerModel.observe(this) {
            if (it.status == "0" && it.data.list.isNotEmpty()) {
                setBannerAdapter(it)
            }
        }
        questionVM.homePageModel.observe(this) {
            if (it.status == "0") {
                updateDayClockDes(it)
            }
        }
        // A failed reply or an empty subCategoryName hides the continue bar; only a successful
        // reply with a name sets the title and shows it.
        questionVM.questionBankUserFinishModel.observe(this) {
            if (it.status == "0" && !StringUtils.isEmpty(it.data.subCategoryName)) {
                updateContinueToDoTopic(it.data)
            } else {
                showOrHideBtn(true)
            }
        }
        // Replaces the whole chapter list by deleting the adapter's current items and then adding
        // the new ones. The random-extraction buttons are enabled only when the reply's count is
        // above zero.
        questionVM.questionCategorySelectModel.observe(this) {
            if (it.status == "0") {
                chapterPracticeAdapter.setRandomExtractionBtnState(it.count > 0)
                chapterPracticeAdapter.deleteDatas(chapterPracticeAdapter.datas)
                chapterPracticeAdapter.addDatas(it.data)
                binding.tvChapterPracticeDes.text = "章节练习(${it.data.size})"
            }
        }
        // ChangeStyleBtnStatusObserver handles only the success state, and it holds a reference to
        // this fragment.
        questionPlaceHolderVM.haveNewStyleState.observe(this) { state ->
            state.map(success = ChangeStyleBtnStatusObserver(this))
        }
    }

    /**
     * Uses chapterPracticeAdapter, so setAdapter must already have created it before this method
     * attaches the expand/collapse listener.
     */
    override fun lazySetListener() {

        binding.clChangeSpecialty.setOnClickListener {
            ActivityUtils.startActivity(SelectMajorActivity::class.java)
        }

        // The spinner is closed at once rather than on reply. Clearing questionSubCategoryMap
        // forces every chapter expanded afterwards to re-fetch its sections instead of using the
        // cached ones.
        binding.refresh.setOnRefreshListener {
            binding.refresh.finishRefresh()
            questionVM.run {
                questionSubCategoryMap.clear()
                val smallSpecialty = sp.getString("SMALL_SPECIALTY_KEY")
                val smallSpecialtyName = sp.getString("SMALL_SPECIALTY_NAME_KEY")
                listBankBanner(userId, "1", AppUtil.initDataBean.companyId)
                getHomePage(token)
                questionCategorySelect(
                    "章节",
                    smallSpecialtyName,
                    smallSpecialty,
                    token
                )
                questionBankUserFinish(token, smallSpecialtyName)
                isShowLayout(AppUtil.initDataBean.companyId, 4)
            }
        }
        // Any touch other than release cancels the pending timer and slides the bar away;
        // releasing schedules it to return after one second.
        binding.scrollView.setOnTouchListener { _, event ->
            when (event!!.action) {
                MotionEvent.ACTION_UP -> initTimer()
                else -> {
                    timer?.cancel()
                    showOrHideBtn(true)
                }
            }
            // Returns false so the ScrollView still receives the touch and scrolls normally.
            false
        }
        // Cached sections toggle immediately through openAndCloseChapter. An uncached chapter
        // shows the loading dialog and is fetched, and the result is handled by the callback
        // objects.
        chapterPracticeAdapter.setOnChildClickListener(
            com.prinevo.tablet.question.R.id.btnCloseAndOpen
        ) { _, _, data, _ ->
            questionVM.questionSubCategoryMap[data.id]?.let { sectionDatas ->
                openAndCloseChapter(data.id, sectionDatas)
            } ?: run {
                showLoadingDialog()
                questionVM.questionSubCategorySelect(
                    data.id,
                    token,
                    SubCategorySelectCallback(this),
                    SubCategorySelectErrorCallback
                )
            }
        }
        binding.btnDayExercise.setOnClickListener {
            ActivityUtils.startActivity(DailyClockActivity::class.java)
        }
        binding.llExaminerQa.setOnClickListener {
            if (checkPermission()) {
                ActivityUtils.startActivity(ExaminerQaActivity::class.java)
            }
        }
        // Relaunches the last chapter from the stored finish record; its third boolean is true
        // unless types is "试卷".
        binding.llContinueToDoTopic.setOnClickListener {
            questionVM.questionBankUserFinishModel.value?.data?.run {
                if (!StringUtils.isEmpty(subCategoryName)) {
                    if (checkPermission()) {
                        val intent = DoExerciseActivity.createIntent(
                            requireContext(), "TYPE_1", false, categorySubId,
                            LinkedHashMap(), "章节练习", types != "试卷", true, -1
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        ActivityUtils.startActivity(intent)
                    }
                }
            }
        }
        // Only sets the event value; QuestionPlaceHolderVM.STYLE_2 is consumed by whatever
        // observes changeQuestionStyleEvent.
        binding.tvChangeQuestionStyle.setOnClickListener {
            questionPlaceHolderVM.changeQuestionStyleEvent.value = QuestionPlaceHolderVM.STYLE_2
        }
    }

    /**
     * When the ViewModel flags the report popup, it is shown one second later on the main looper
     * rather than during the initial load.
     */
    override fun lazyInitFinished() {
        if (questionVM.popupIsShow) {
            Handler(Looper.getMainLooper()).postDelayed({
                answerReportPopup.show()
            }, 1000)
        }
    }

    /**
     * Runs on resume when the speciality is unchanged. It re-fetches the chapter list with false
     * as the extra flag and applies only the changed statistics in place, so scroll position and
     * expanded chapters survive.
     */
    private fun updateUIAfterOnResume() {
        questionVM.run {
            getHomePage(token)
            questionCategorySelect(
                "章节", lastSmallSpecialtyName, lastSmallSpecialty, token, false
            ) {
                // The reply may arrive after the fragment is detached, or before any chapter list
                // was cached; either case skips the merge.
                if (isAdded && questionCategorySelectModel.value != null) {
                    it.data.forEach { data ->
                        questionCategorySelectModel.value!!.data.withIndex()
                            .forEach { categorySubData ->
                                if (data.id == categorySubData.value.id && (data.bankCount != categorySubData.value.bankCount
                                            || data.totalBank != categorySubData.value.totalBank
                                            || data.accuracy != categorySubData.value.accuracy)
                                ) {
                                    questionCategorySelectModel.value!!.data[categorySubData.index].bankCount =
                                        data.bankCount
                                    questionCategorySelectModel.value!!.data[categorySubData.index].totalBank =
                                        data.totalBank
                                    questionCategorySelectModel.value!!.data[categorySubData.index].accuracy =
                                        data.accuracy

                                    // Assumes the adapter list and the model list share index
                                    // order. The size check keeps a shorter adapter list from
                                    // being indexed past its end.
                                    if (chapterPracticeAdapter.dataSize > categorySubData.index) {
                                        chapterPracticeAdapter.datas[categorySubData.index].bankCount =
                                            data.bankCount
                                        chapterPracticeAdapter.datas[categorySubData.index].totalBank =
                                            data.totalBank
                                        chapterPracticeAdapter.datas[categorySubData.index].accuracy =
                                            data.accuracy
                                        chapterPracticeAdapter.notifyItemChanged(
                                            categorySubData.index
                                        )
                                    }
                                }
                            }
                    }
                    // After the counts are merged, the expanded chapters' sections are refreshed
                    // one at a time from position 0.
                    updateSectionData()
                }
            }
        }
    }

    /**
     * Walks the adapter from pos upward. A collapsed item moves straight to pos+1; an open item
     * waits for its section request to succeed before recursing, so only one request is in flight
     * at a time. For example, with items 0 and 2 open and 3 items in total, the requests are for 0
     * and then 2.
     */
    private fun updateSectionData(pos: Int = 0) {
        if (pos < chapterPracticeAdapter.dataSize) {
            val questionSubCategorySelectModelData = chapterPracticeAdapter.datas[pos]
            if (questionSubCategorySelectModelData.isOpen) {
                // On success the callback looks up the newly cached sections by id. It marks every
                // adapter item with that id as open, attaches the sections and redraws each one.
                questionVM.questionSubCategorySelect(
                    chapterPracticeAdapter.datas[pos].id,
                    token,
                    { itId ->
                        if (isAdded) {
                            questionVM.questionSubCategoryMap[itId]?.run {
                                chapterPracticeAdapter.datas.withIndex().forEach { adapterData ->
                                    if (adapterData.value.id == itId) {
                                        chapterPracticeAdapter.datas[adapterData.index].isOpen =
                                            true
                                        chapterPracticeAdapter.datas[adapterData.index].sectionDatas =
                                            questionVM.questionSubCategoryMap[itId]
                                        chapterPracticeAdapter.notifyItemChanged(adapterData.index)
                                    }
                                }
                            }
                            // The chain continues only from inside the isAdded check, so detaching
                            // the fragment stops the walk.
                            updateSectionData(pos + 1)
                        }
                    },
                    UpdateSectionErrorCallback
                )
            } else {
                updateSectionData(pos + 1)
            }
        }
    }

    /**
     * Toggles every item whose id matches. Opening attaches the given sections, while closing only
     * clears isOpen and leaves the old sectionDatas on the item.
     */
    internal fun openAndCloseChapter(
        id: String,
        sectionDatas: MutableList<QuestionSubCategorySelectModel.Data>
    ) {
        chapterPracticeAdapter.datas.withIndex().forEach { childData ->
            if (childData.value.id == id) {
                if (childData.value.isOpen) {
                    chapterPracticeAdapter.datas[childData.index].isOpen = false
                } else {
                    chapterPracticeAdapter.datas[childData.index].isOpen = true
                    chapterPracticeAdapter.datas[childData.index].sectionDatas = sectionDatas
                }
                chapterPracticeAdapter.notifyItemChanged(childData.index)
            }
        }
    }

    /**
     * An empty list hides the banner. Otherwise the banner height is a fraction of the screen
     * width, and the gallery effect is enabled only on tablets with at least two images.
     */
    private fun setBannerAdapter(model: ListBankBannerModel) {
        if (model.data.list.isNotEmpty()) {
            binding.banner.visibility = View.VISIBLE
            val layoutParams = binding.banner.layoutParams
            // For example, a 1200px-wide screen gives 360px in portrait on a tablet, 480px in
            // portrait on a phone, and 240px in landscape.
            layoutParams.height = (ScreenUtils.getScreenWidth() * if (ScreenUtils.isPortrait()) {
                if (DeviceUtils.isTablet()) {
                    0.3
                } else {
                    0.4
                }
            } else {
                0.2
            }).toInt()
            binding.banner.layoutParams = layoutParams
            binding.banner.run {
                setAdapter(BannerImageAdapter(this, model.data.list))
                setIndicator(CircleIndicator(requireContext()))
                setIndicatorSelectedColor(ColorUtils.getColor(R.color.colorPrimary))
                // The side margin passed to the gallery effect is the screen width divided by 9 in
                // portrait or by 5 in landscape, converted to dp, with 20 as the second argument.
                // For a 1080px-wide portrait tablet that is px2dp(120).
                if (DeviceUtils.isTablet() && model.data.list.size >= 2) {
                    setBannerGalleryEffect(
                        ConvertUtils.px2dp((ScreenUtils.getScreenWidth() / if (ScreenUtils.isPortrait()) {
                            9
                        } else {
                            5
                        }).toFloat()), 20
                    )
                } else {
                    setBannerGalleryEffect(0, 0)
                }
            }
        } else {
            binding.banner.visibility = View.GONE
        }
    }

    /**
     * Fills the check-in card; todaySignIn equal to 1 selects "已打卡", and any other value selects
     * "未打卡".
     */
    private fun updateDayClockDes(model: HomePageModel) {
        binding.run {
            tvTodayStatus.text = if (model.data.todaySignIn == 1) {
                "已打卡"
            } else {
                "未打卡"
            }
            tvClockCount.text = "${model.data.signInCount}天"
            tvSignInDes.text = "${model.data.userCount}人已成功打卡"
            // With no avatars the description loses its left padding. Otherwise the avatar strip
            // is cleared and refilled, and the text is shifted 10dp right of it.
            if (model.data.headImgList.isEmpty()) {
                tvSignInDes.setPadding(0, 0, 0, 0)
            } else {
                avHead.removeAllViews()
                tvSignInDes.setPadding(ConvertUtils.dp2px(10F), 0, 0, 0)
                model.data.headImgList.forEach {
                    avHead.addData(it)
                }
            }
        }
    }

    /**
     * Sets the category title and slides the continue bar into view; callers check that
     * subCategoryName is not empty first.
     */
    private fun updateContinueToDoTopic(
        data: QuestionBankUserFinishModel.Data,
    ) {
        binding.tvCategoryName.text = data.subCategoryName
        showOrHideBtn(false)
    }

    internal fun updateChangeStyleBtnStatus(isShow: Boolean) {
        binding.tvChangeQuestionStyle.visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    //region 松手一秒后重新显示右下角`继续上次做题`按钮
    private fun initTimer() {
        // The TimerTask runs on the Timer's background thread. It re-shows the bar one second
        // after release only when a last topic exists and the bar is currently hidden, and it
        // switches to the UI thread before touching views.
        timer?.cancel()
        timer = Timer()
        timer?.let {
            it.schedule(object : TimerTask() {
                override fun run() {
                    val subCategoryName = questionVM.questionBankUserFinishModel.value?.data?.subCategoryName
                    if (!StringUtils.isEmpty(subCategoryName)) {
                        if (continueToDoTopicLayoutIsHidden) {
                            ThreadUtils.runOnUiThread {
                                showOrHideBtn(false)
                            }
                        }
                    }
                }
            }, 1000)
        }
    }

    /**
     * No-op when the requested state matches the stored one, so repeated touch events do not
     * restart the animation. Hiding fades to alpha 0 and drops the bar by 10% of the screen height
     * (200px on a 2000px screen); showing reverses both.
     */
    private fun showOrHideBtn(isHidden: Boolean) {
        if (continueToDoTopicLayoutIsHidden == isHidden) {
            return
        }
        // The if-expression yields whichever animator was started, so the 1000ms duration and the
        // AnticipateInterpolator apply to both directions.
        binding.clContinueToDoTopic.run {
            if (isHidden) {
                animate().alpha(0f)
                    .translationY(
                        (ScreenUtils.getScreenHeight() * 0.1).toFloat()
                    )
            } else {
                animate().alpha(1f).translationY(0f)
            }
                .setDuration(1000).interpolator = AnticipateInterpolator()
            continueToDoTopicLayoutIsHidden = isHidden
        }
    }
    //endregion

    private fun checkPermission(): Boolean {
        // Returns true only when a permission model has loaded and either isBuy is set or the
        // price is exactly 0.0. Every other path shows a toast or a dialog and returns false, so
        // callers just skip their navigation.
        val model = questionVM.getSubTypePermissionModel.value
        if (model != null) {
            val isBuy: Boolean = model.data.isBuy
            // An unpaid paid course offers unlock only if some payment channel is configured.
            // WeChat needs all three of wxAppId, wxAppSecret and merchantKey, and Alipay needs
            // isAliPayInstall equal to 1.
            if (!isBuy && model.data.price != 0.0) {
                val haveWeChatAuthorize = !StringUtils.isEmpty(
                    AppUtil.initDataBean.wxAppId
                ) && !StringUtils.isEmpty(AppUtil.initDataBean.wxAppSecret) && !StringUtils.isEmpty(
                    AppUtil.initDataBean.merchantKey
                )
                val haveAliPayAuthorize = AppUtil.initDataBean.isAliPayInstall == 1
                if (!haveWeChatAuthorize && !haveAliPayAuthorize) {
                    //无微信授权信息和支付宝授权信息
                    showContactServiceDialog()
                } else {
                    // The confirm dialog states the price from the model, and confirming passes
                    // both channel flags to processPayEvent so it can pick or offer a channel.
                    val dialogUtil = this.dialogUtil
                    CommonUtil.processXPopupBuilder(dialogUtil.builder).asConfirm(
                        "",
                        "您暂无当前专业的做题权限，支付${model.data.price}元可解锁，是否立即解锁？",
                        "取消",
                        "立即解锁",
                        {
                            processPayEvent(
                                haveWeChatAuthorize,
                                haveAliPayAuthorize,
                                model.data.groupProductId,
                                model.data.buyType
                            )
                        }, {},
                        false,
                        R.layout.popup_center_confirm
                    ).run {
                        dialogUtil.showPopup(this)
                    }
                }
            } else {
                return true
            }
        } else {
            ToastUtils.show("题库权限校验中，请稍候")
        }
        return false
    }

    /**
     * Uses a single-button notice for the "timingjiaoyu" companyId. Any other companyId gets a
     * yes/no dialog whose "是" opens the dialer pre-filled with the configured phone number.
     */
    private fun showContactServiceDialog() {
        val dialogUtil = this.dialogUtil
        if (AppUtil.initDataBean.companyId == "timingjiaoyu") {
            CommonUtil.processXPopupBuilder(dialogUtil.builder).asConfirm(
                "",
                "您暂无当前专业的做题权限，如需获取请联系负责老师。",
                "",
                "确定",
                {}, {},
                true,
                R.layout.popup_center_confirm
            ).run {
                dialogUtil.showPopup(this)
            }
        } else {
            CommonUtil.processXPopupBuilder(dialogUtil.builder).asConfirm(
                "",
                "您暂无当前专业的做题权限，是否联系客服？",
                "否",
                "是",
                {
                    ActivityUtils.startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + AppUtil.initDataBean.phone)
                        )
                    )
                }, {},
                false,
                R.layout.popup_center_confirm
            ).run {
                dialogUtil.showPopup(this)
            }
        }
    }

    /**
     * With both channels, the user chooses in PayTypePopup. With one channel, that channel is used
     * directly; with neither, nothing happens, which checkPermission already prevents.
     */
    private fun processPayEvent(
        wxPayStatus: Boolean,
        alipayStatus: Boolean,
        groupProductId: String,
        typeOrSubType: String
    ) {
        if (wxPayStatus && alipayStatus) {
            XPopup.Builder(requireContext()).let {
                CommonUtil.processXPopupBuilder(it)
            }.dismissOnTouchOutside(true).dismissOnBackPressed(true).isDestroyOnDismiss(true)
                .asCustom(PayTypePopup(requireContext(), {
                    wxPay(groupProductId, typeOrSubType)
                }, {
                    aliPay(groupProductId, typeOrSubType)
                })).show()
        } else {
            if (wxPayStatus) {
                wxPay(groupProductId, typeOrSubType)
            } else if (alipayStatus) {
                aliPay(groupProductId, typeOrSubType)
            }
        }
    }

    /**
     * Requests a WXPAY order and builds the client PayReq from the reply's merchant id, prepay id
     * and nonce. The timestamp is the current time in seconds, e.g. 1234567890123 ms becomes
     * "1234567890".
     */
    private fun wxPay(groupProductId: String, typeOrSubType: String) {
        getProcessData(
            groupProductId, "WXPAY", typeOrSubType
        ) {
            val req = PayReq()
            req.appId = AppUtil.initDataBean.wxAppId
            req.partnerId = it.data.mchId
            req.prepayId = it.data.prepayId
            req.nonceStr = it.data.nonceStr
            req.timeStamp = ((Date().time / 1000).toString())
            req.packageValue = "Sign=WXPay"
            req.sign = it.data.sign
            // The sign that is finally sent is the one computed locally by getWXSign, so it must
            // be set after every field that getWXSign reads.
            req.sign = getWXSign(req)
            api.sendReq(req)
        }
    }

    /**
     * Builds the string for WeChat's signature over the six client pay fields.
     */
    private fun getWXSign(payReq: PayReq): String {
        // mutableMapOf keeps insertion order, and the keys are inserted in ASCII order (appid,
        // noncestr, package, partnerid, prepayid, timestamp), which is the order the signature
        // string needs.
        val map = mutableMapOf<String, String>()
        map["appid"] = AppUtil.initDataBean.wxAppId
        map["noncestr"] = payReq.nonceStr
        map["package"] = payReq.packageValue
        map["partnerid"] = payReq.partnerId
        map["prepayid"] = payReq.prepayId
        map["timestamp"] = payReq.timeStamp
        var strT = ""
        val iterator = map.keys.iterator()
        // Joins the pairs with "&" and no leading separator, e.g.
        // "appid=A&noncestr=N&package=Sign=WXPay&…&timestamp=T".
        while (iterator.hasNext()) {
            val key = iterator.next()
            strT += if (strT.isNotEmpty()) {
                "&"
            } else {
                ""
            } + key + "=" + map[key]
        }
        // Appends "&key=" plus the merchant key, then MD5-hashes the result and uppercases the hex
        // digest.
        return MD5.Md5("$strT&key=${AppUtil.initDataBean.merchantKey}").uppercase()
    }

    /**
     * Requests an ALIPAY order and hands the reply to AliPayTask on ThreadUtils' single-thread
     * executor, keeping that work off the main thread.
     */
    private fun aliPay(groupProductId: String, typeOrSubType: String) {
        getProcessData(
            groupProductId, "ALIPAY", typeOrSubType
        ) { data ->
            ThreadUtils.executeBySingle(AliPayTask(this, data))
        }
    }

    /**
     * Submits an order for the product with the given pay type and buy type. The other request
     * fields are fixed constants, and successCallBack receives the reply.
     */
    private fun getProcessData(
        groupProductId: String,
        payType: String,
        typeOrSubType: String,
        successCallBack: (data: SubmitSingleModel) -> Unit
    ) {
        questionVM.submitSingle(
            SubmitSingleReqBean(
                token,
                AppUtil.initDataBean.companyId,
                groupProductId,
                null, "0", "1", payType, typeOrSubType, "3"
            )
        ) {
            // The reply can arrive after the fragment is detached, and starting payment then would
            // need a missing context, so the callback is dropped.
            if (isAdded) {
                successCallBack(it)
            }
        }
    }

    /**
     * Refreshes the specialty label and decides between a full speciality change and an in-place
     * refresh. It always reloads the last-topic record and restarts permission polling.
     */
    override fun onResume() {
        super.onResume()
        binding.llExaminerQa.visibility =
            if (AppUtil.initDataBean.companyId == "timingjiaoyu") {
                View.VISIBLE
            } else {
                View.GONE
            }
        val smallSpecialty = sp.getString("SMALL_SPECIALTY_KEY")
        val smallSpecialtyName = sp.getString("SMALL_SPECIALTY_NAME_KEY")
        binding.tvCurrentSpecialty.text = smallSpecialtyName
        // A different stored specialty, or an empty remembered one on first resume, updates the
        // remembered pair and fires changeSpecialityEvent. An unchanged specialty only refreshes
        // the statistics.
        if (smallSpecialty != questionVM.lastSmallSpecialty || StringUtils.isEmpty(
                questionVM.lastSmallSpecialty
            )
        ) {
            questionVM.lastSmallSpecialty = smallSpecialty
            questionVM.lastSmallSpecialtyName = smallSpecialtyName
            questionPlaceHolderVM.changeSpecialityEvent.value = true
        } else {
            updateUIAfterOnResume()
        }
        questionVM.questionBankUserFinish(token, smallSpecialtyName)
        initCheckPermissionTimer()
    }

    /**
     * Polls the subtype permission 500ms after start and then every 30 seconds, using the big and
     * small specialty stored at each tick, so checkPermission sees purchases made elsewhere.
     */
    private fun initCheckPermissionTimer() {
        checkPermissionTimer?.cancel()
        checkPermissionTimer = Timer()
        checkPermissionTimer?.let {
            it.schedule(object : TimerTask() {
                override fun run() {
                    val bigSpecialty = sp.getString("BIG_SPECIALTY_KEY")
                    val smallSpecialty = sp.getString("SMALL_SPECIALTY_KEY")
                    questionVM.getSubTypePermission(
                        token, bigSpecialty, smallSpecialty
                    )
                }

            }, 500, 30 * 1000)
        }
    }

    /**
     * Stops the permission poll while paused; onResume schedules a fresh one.
     */
    override fun onPause() {
        super.onPause()
        checkPermissionTimer?.cancel()
    }

    /**
     * Cancels a pending bar re-show so its task does not fire after the fragment is destroyed.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
}
