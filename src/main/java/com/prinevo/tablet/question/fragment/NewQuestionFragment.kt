/*
 * Builds the question-bank home screen: a banner, a grid of feature shortcuts and an expandable
 * chapter tree. lazyInitData fills the views from cached view-model data and starts the banner and
 * first-level chapter requests. The observers in lazyInitObserver feed the results into the banner
 * or into chapterAdapter. Opening a node with no loaded children requests the next level, and that
 * result is attached under the node. Both view models are scoped to the activity, and
 * questionVM.questionDatas is the list behind chapterAdapter. recordIdsMap is set when a chapter
 * is opened for practice and is used on the next matching onResume to refresh that chapter's path.
 */
package com.prinevo.tablet.question.fragment

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.SelectMajorActivity
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.fragment.XLazyLoadFragment
import com.prinevo.tablet.common.holder.BaseBindingHolder
import com.prinevo.tablet.common.model.ListBankBannerModel
import com.prinevo.tablet.common.model.QuestionsItemRankFirstModel
import com.prinevo.tablet.common.popup.SetQuestionNumberPopup
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.question.activity.AnswerReportActivity
import com.prinevo.tablet.question.activity.DailyClockActivity
import com.prinevo.tablet.question.activity.DoExerciseActivity
import com.prinevo.tablet.question.activity.NewShowQuestionActivity
import com.prinevo.tablet.question.activity.PracticeActivity
import com.prinevo.tablet.question.adapter.QuestionFunctionAdapter
import com.prinevo.tablet.question.adapter.TreeAdapter
import com.prinevo.tablet.question.bean.ChapterBean
import com.prinevo.tablet.question.bean.QuestionFunctionBean
import com.prinevo.tablet.question.bean.QuestionsItemRankStateBean
import com.prinevo.tablet.question.bean.QuestionsItemRankUpdateBean
import com.prinevo.tablet.question.bean.TreeItemBean
import com.prinevo.tablet.question.databinding.FragmentNewQuestionBinding
import com.prinevo.tablet.question.databinding.ItemNewChapterBinding
import com.prinevo.tablet.question.popup.ShowFragmentPopup
import com.prinevo.tablet.question.viewmodel.NewQuestionVM
import com.prinevo.tablet.question.viewmodel.QuestionPlaceHolderVM
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.indicator.CircleIndicator
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.ColorUtils
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.LogUtils
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils

/**
 * Relies on the lazy lifecycle hooks of XLazyLoadFragment: data setup, observers, listeners, and a
 * final hook that can open the answer-report drawer.
 */
class NewQuestionFragment : XLazyLoadFragment<FragmentNewQuestionBinding>() {

    /**
     * Scoped to requireActivity(), so it is shared with other fragments of the same activity and
     * survives re-creation of this fragment. The first read needs the fragment to be attached.
     */
    private val questionPlaceHolderVM by lazy { getViewModel(requireActivity(), QuestionPlaceHolderVM::class.java) }

    /**
     * Activity-scoped like questionPlaceHolderVM. It keeps the chapter tree, banner list, selected
     * specialty and pending record ids across fragment re-creation.
     */
    private val questionVM by lazy { getViewModel(requireActivity(), NewQuestionVM::class.java) }

    /**
     * Used for ordinary JSON conversion and also for deep copies made by a toJson/fromJson round
     * trip.
     */
    private val gson by lazy { GsonFactory.getSingletonGson() }

    /**
     * Reassigned on every setAdapter call, so it always refers to the adapter currently attached
     * to rvFunction.
     */
    private lateinit var functionAdapter: QuestionFunctionAdapter

    /**
     * Chooses the icon set from three checks. One constCompanyId value gives 5 entries. An empty
     * appId gives 7. Otherwise, one package name combined with a companyId other than one value
     * gives 7, and every other case gives 8, adding the mini-program icon. It is evaluated once
     * per fragment instance.
     */
    private val funIconList by lazy {
        if (AppUtil.initDataBean.constCompanyId == "sfjy") {
            mutableListOf(
                R.mipmap.ic_new_day_exercise,
                R.mipmap.ic_new_wrong_problem_collection,
                R.mipmap.ic_new_collection,
                R.mipmap.ic_new_exercise_record,
                R.mipmap.ic_new_answer_report
            )
        } else {
            // appId is also what the api field passes to createWXAPI, so with no appId the
            // mini-program entry is not offered.
            if (TextUtils.isEmpty(AppUtil.initDataBean.appId)) {
                mutableListOf(
                    R.mipmap.ic_new_day_exercise,
                    R.mipmap.ic_new_previous_exam_papers,
                    R.mipmap.ic_new_practice_test,
                    R.mipmap.ic_new_wrong_problem_collection,
                    R.mipmap.ic_new_collection,
                    R.mipmap.ic_new_exercise_record,
                    R.mipmap.ic_new_answer_report
                )
            } else {
                if (requireActivity().packageName == "com.tablet.banxuetang" && AppUtil.initDataBean.companyId != "mskt") {
                    mutableListOf(
                        R.mipmap.ic_new_day_exercise,
                        R.mipmap.ic_new_previous_exam_papers,
                        R.mipmap.ic_new_practice_test,
                        R.mipmap.ic_new_wrong_problem_collection,
                        R.mipmap.ic_new_collection,
                        R.mipmap.ic_new_exercise_record,
                        R.mipmap.ic_new_answer_report
                    )
                } else {
                    mutableListOf(
                        R.mipmap.ic_new_day_exercise,
                        R.mipmap.ic_new_previous_exam_papers,
                        R.mipmap.ic_new_practice_test,
                        R.mipmap.ic_new_wrong_problem_collection,
                        R.mipmap.ic_new_collection,
                        R.mipmap.ic_new_exercise_record,
                        R.mipmap.ic_new_answer_report,
                        R.mipmap.ic_new_answer_mini_program
                    )
                }
            }
        }
    }

    /**
     * Runs the same branches as funIconList, so the two lists have the same size (5, 7, 7 or 8)
     * and are index-aligned. The labels also act as keys for the click dispatch in setAdapter, so
     * a renamed label must be renamed in that when block too.
     */
    private val funDesList by lazy {
        if (
            AppUtil.initDataBean.constCompanyId == "sfjy"
        ) {
            mutableListOf("每日一练", "错题本", "试题收藏", "答题记录", "答题报告")
        } else {
            if (TextUtils.isEmpty(AppUtil.initDataBean.appId)) {
                mutableListOf(
                    "每日一练",
                    "历年真题",
                    "模拟试题",
                    "错题本",
                    "试题收藏",
                    "答题记录",
                    "答题报告"
                )
            } else {
                if (requireActivity().packageName == "com.tablet.banxuetang" && AppUtil.initDataBean.companyId != "mskt") {
                    mutableListOf(
                        "每日一练",
                        "历年真题",
                        "模拟试题",
                        "错题本",
                        "试题收藏",
                        "答题记录",
                        "答题报告"
                    )
                } else {
                    mutableListOf(
                        "每日一练",
                        "历年真题",
                        "模拟试题",
                        "错题本",
                        "试题收藏",
                        "答题记录",
                        "答题报告",
                        "小程序"
                    )
                }
            }
        }
    }

    /**
     * Pairs each icon with the label at the same index. It depends on funDesList being at least as
     * long as funIconList, otherwise funDesList[index] throws. Because it is lazy, every adapter
     * rebuild reuses the same bean list.
     */
    private val funBeans by lazy {
        val fs = mutableListOf<QuestionFunctionBean>()
        funIconList.forEachIndexed { index, resId ->
            fs.add(QuestionFunctionBean(funDesList[index], resId))
        }
        fs
    }


    /**
     * Assigned only in setAdapter. Chapter results that arrive before that call would hit an
     * uninitialized lateinit.
     */
    lateinit var chapterAdapter: TreeAdapter<ChapterBean, BaseBindingHolder<ItemNewChapterBinding>>

    override fun lazyInitData() {
        // Posted so it runs after the view has been laid out. It then forces llParent to fill its
        // parent in both directions.
        binding.llParent.post(Runnable {
            val layoutParams: ViewGroup.LayoutParams = binding.llParent.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.llParent.layoutParams = layoutParams
        })
        // Shows whatever banner list the view model already holds, so a re-created fragment has a
        // banner before the network answers.
        setBannerAdapter(questionVM.bannerData)
        updateChangeStyleBtnStatus(questionPlaceHolderVM.canChangeStyle)
        setAdapter()
        // Refreshes the banner. The response arrives through bannerState, which stores it back
        // into questionVM.bannerData.
        questionVM.listBankBanner(userId, "1", AppUtil.initDataBean.companyId)
        // Loads the first chapter level. The result arrives through questionsItemRankState with
        // queryLevel 1 and replaces the whole tree.
        getChapter()
    }

    override fun lazyInitObserver() {
        // Caches the whole model as JSON only when its data is non-null. It rebuilds the function
        // grid in either case, and it throws if a null value is emitted.
        questionVM.listSystemInstallModel.observe(this) {
            if (it!!.data != null) {
                SPUtils.getInstance()
                    .put("listSystemInstallModel", GsonFactory.getSingletonGson().toJson(it))
            }
            setAdapter()
        }
        // Writes the list back into the view model before drawing it, so the next lazyInitData can
        // show it without a request.
        questionVM.bannerState.observe(this) { stateValue ->
            stateValue.processRequestState(success = {
                questionVM.bannerData = it.data.list
                setBannerAdapter(questionVM.bannerData)
            })
        }
        // queryLevel decides whether the response replaces the whole tree (1) or becomes the
        // children of it.item (2 to 5). The loading dialog covers the request from start to
        // completion.
        questionVM.questionsItemRankState.observe(this) { stateValue ->
            stateValue.processRequestState(onRequest = {
                showLoadingDialog()
            }, success = {
                val processChapter = processChapter(it.resultData)
                when (it.queryLevel) {
                    1 -> {//全部数据
                        questionVM.questionDatas.clear()
                        // Submitting an empty list first makes the next submit of the same
                        // questionDatas instance register as a change of list, not a resubmit of
                        // the current one.
                        chapterAdapter.submitList(ArrayList())
                        questionVM.questionDatas.addAll(processChapter)
                        chapterAdapter.submitList(questionVM.questionDatas)
                    }

                    2, 3, 4, 5 -> {//小节
                        // With no children the node stays closed and only a toast is shown.
                        if (processChapter.isEmpty()) {
                            ToastUtils.show("当前章节下暂无数据")
                        } else {
                            chapterAdapter.setChildData(it.item, processChapter)
                            // The item is looked up again, because the tree may have changed while
                            // the request was in flight. indexOf gives -1 when the item is no
                            // longer visible, and the range check then skips opening it.
                            val pos = chapterAdapter.items.indexOf(it.item)
                            if (pos in 0 until chapterAdapter.itemCount) {
                                chapterAdapter.open(pos, it.item)
                            }
                        }
                    }
                }
            }, onCompleted = {
                hideLoadingDialog()
            })
        }
        // Deep-copies the current tree through JSON so processNewData can rebuild levels without
        // touching questionDatas. The copy only becomes live in setNewData.
        questionVM.questionsItemRankUpdateState.observe(this) { stateValue ->
            stateValue.map(success = { bean ->
                val copyData = gson.fromJson<MutableList<TreeItemBean<ChapterBean>>>(
                    gson.toJson(questionVM.questionDatas),
                    object : TypeToken<MutableList<TreeItemBean<ChapterBean>>>() {}.type
                )
                processNewData(bean, copyData)
                setNewData(copyData)
            })
        }

        // Stores the server's count first, so the popup always opens showing the latest value.
        questionVM.getCountByUserIdStatus.observe(this) { stateValue ->
            stateValue.map(success = { bean ->
                questionPlaceHolderVM.questionCount = bean.data
                setQuestionSetBasePopup()
            })
        }
        // Only confirms a change made through changePos. The local questionCount is not updated
        // here.
        questionVM.setCountByUserId.observe(this) { stateValue ->
            stateValue.map(success = { _ ->
                ToastUtils.show("数量设置成功")
            })
        }
    }

    override fun lazySetListener() {
        binding.clChangeSpecialty.setOnClickListener {
            ActivityUtils.startActivity(SelectMajorActivity::class.java) //到换专业页面
        }
        // Ends the pull-to-refresh animation at once instead of waiting for the three requests it
        // starts.
        binding.refresh.setOnRefreshListener {
            binding.refresh.finishRefresh()
            questionVM.listBankBanner(userId, "1", AppUtil.initDataBean.companyId)
            getChapter()
            questionVM.isShowLayout(AppUtil.initDataBean.companyId, 4)
        }
        binding.tvChangeQuestionStyle.setOnClickListener {
            // Emits a style-change event on the shared activity-scoped view model. The screen
            // itself does not change here.
            questionPlaceHolderVM.changeQuestionStyleEvent.value = QuestionPlaceHolderVM.STYLE_1
        }
        binding.llSetCount.setOnClickListener {
            // The popup opens only after the count request succeeds, via the
            // getCountByUserIdStatus observer.
            getCountByUserId()
        }
    }

    override fun lazyInitFinished() {
        // answerReportPopup is lazy, so the first show() here also builds the popup.
        if (questionVM.popupIsShow) {
            // 打开答题报告; a page left within the second shows no popup
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded) answerReportPopup.show()
            }, 1000)
        }
    }

    /**
     * The popup is 50% of screen width in landscape and 90% in portrait. For example, a 1200 px
     * wide landscape screen gives a maximum width of 600 px. The chosen value comes back through
     * changePos.
     */
    internal fun setQuestionSetBasePopup() {
        CommonUtil.processXPopupBuilder(
            XPopup.Builder(requireContext())
        ).maxWidth((ScreenUtils.getScreenWidth() * (if (ScreenUtils.isLandscape()) 0.5 else 0.9)).toInt())
            .asCustom(
                SetQuestionNumberPopup(
                    requireContext(),
                    questionPlaceHolderVM.questionCount,
                    this::changePos
                )
            ).show()
    }


    /**
     * Receives the value picked in SetQuestionNumberPopup and sends it with the user token. The
     * success toast comes from the setCountByUserId observer.
     */
    fun changePos(pos: Int) {
        questionVM.setCountByUserId(token, pos)
    }

    /**
     * 改变答题样式按钮状态
     */
    private fun updateChangeStyleBtnStatus(canChange: Boolean) {
        binding.tvChangeQuestionStyle.visibility = if (canChange) View.VISIBLE else View.GONE
    }

    /**
     * 设置功能列表的Adapter
     */
    private fun setAdapter() {
        // Runs from lazyInitData and again on each listSystemInstallModel emission. Both adapters
        // are rebuilt, and the chapter adapter keeps its rows because it wraps the same
        // questionDatas list.
        functionAdapter = QuestionFunctionAdapter(requireContext(), funBeans)
        functionAdapter.enableItemShowingAnim(true)
        functionAdapter.setOnItemClickListener { _, _, index ->
            if (funDesList.size > index) {
                // Dispatch is by label, not by position, so the same branches serve the 5-, 7- and
                // 8-entry variants.
                when (funDesList[index]) {
                    "每日一练" -> {
                        ActivityUtils
                            .startActivity(
                                DailyClockActivity.createIntent(
                                    requireContext(),
                                    true
                                )
                            )
                    }

                    "历年真题" -> {
                        ActivityUtils
                            .startActivity(
                                PracticeActivity.createIntent(
                                    requireContext(),
                                    "TYPE_PREVIOUS_EXAM_PAPERS",
                                    true
                                )
                            )
                    }

                    "模拟试题" -> {
                        ActivityUtils
                            .startActivity(
                                PracticeActivity.createIntent(
                                    requireContext(),
                                    "TYPE_PRACTICE_TEST",
                                    true
                                )
                            )
                    }

                    "错题本" -> {
                        ActivityUtils
                            .startActivity(
                                NewShowQuestionActivity.createIntent(
                                    requireContext(),
                                    "TYPE_NEW_WRONG_TOPIC"
                                )
                            )
                    }

                    "试题收藏" -> {
                        ActivityUtils
                            .startActivity(
                                NewShowQuestionActivity.createIntent(
                                    requireContext(),
                                    "TYPE_NEW_QUESTION_COLLECTION"
                                )
                            )
                    }

                    "答题记录" -> {
                        ActivityUtils
                            .startActivity(
                                NewShowQuestionActivity.createIntent(
                                    requireContext(),
                                    "TYPE_NEW_ANSWER_QUESTION_RECORD"
                                )
                            )
                    }

                    "答题报告" -> {
                        ActivityUtils.startActivity(AnswerReportActivity::class.java)
                    }

                    "人机模拟" -> {
                        enterSimulationPage()
                    }

                    "小程序" -> {
                        // The chain runs in three steps. Fetch the user's record for the mobile
                        // number, then ask goMiniProgram for launch info using that number and the
                        // stored nickname, then launch with that info's data placed in the path.
                        questionPlaceHolderVM.getUserSingleData(token, AppUtil.initDataBean.companyId) {
                            questionVM.goMiniProgram(
                                it.data.mobile,
                                sp.getString("LAST_LOGIN_NICK_NAME")
                            ) { info ->
                                val launchMiniProgramReq = WXLaunchMiniProgram.Req()
                                // Uses the configured original id when one is set, otherwise a
                                // fixed id.
                                if (AppUtil.initDataBean.miniProgramOriginalId.length > 0) {
                                    launchMiniProgramReq.userName =
                                        AppUtil.initDataBean.miniProgramOriginalId //小程序原始id
                                } else {
                                    launchMiniProgramReq.userName =
                                        "gh_xxxxxxxxxxxx" //小程序原始id
                                }
                                launchMiniProgramReq.path =
                                    "/pages/main/tabbarpages/home?deviceType=Android&token=" + info.data
                                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                                // api is created lazily from AppUtil.initDataBean.appId on the
                                // first mini-program launch.
                                api.sendReq(launchMiniProgramReq)
                            }
                        }
                    }
                }
            }
        }
        // Four equal columns. The spacing decoration below uses the same span count.
        binding.rvFunction.layoutManager =
            GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
        // setAdapter runs many times, and each added decoration would add its spacing again, so it
        // is added only once.
        if (binding.rvFunction.itemDecorationCount == 0) {
            binding.rvFunction.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    ConvertUtils.dp2px(10f),
                    false
                )
            )
        }
        binding.rvFunction.adapter = functionAdapter

        // The first lambda binds a row and the second creates its holder. The rows come from
        // questionVM.questionDatas, which other methods replace in place.
        chapterAdapter = TreeAdapter(
            questionVM.questionDatas,
            { bindingViewHolder, position, item ->
                bindingViewHolder.binding.apply {
                    // Top-level rows are transparent, and rows at level 2 and deeper get the
                    // second-level background.
                    llParent.setBackgroundColor(
                        ColorUtils.getColor(
                            if (item.level == 1) {
                                android.R.color.transparent
                            } else {
                                R.color.question_second_level_bg_color
                            }
                        )
                    )
                    topIndicator.visibility =
                        if (position == 0) View.VISIBLE else View.GONE
                    // Indents by 10 dp per level below the first. Level 1 gets 0 and level 3 gets
                    // 20 dp.
                    leftView.layoutParams.width = (item.level - 1) * ConvertUtils.dp2px(10f)
                    leftView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // haveNextLevel is set in processChapter from rankCount > 0.
                    if (item.data.haveNextLevel) {
                        tvOpenAndClose.visibility = View.VISIBLE
                        tvNotHaveNextLevelIndicator.visibility = View.INVISIBLE
                        // An open node shows the close icon and a closed node shows the open icon.
                        // The tint depends on whether the row is top-level.
                        val drawable = CommonUtil.setDrawableTint(
                            if (item.isOpen) {
                                R.mipmap.ic_new_close_exercise
                            } else {
                                R.mipmap.ic_new_open_exercise
                            },
                            ColorUtils.getColor(
                                if (item.level == 1) {
                                    R.color.colorPrimary
                                } else {
                                    R.color.question_second_level_tint_color
                                }
                            )
                        )
                        tvOpenAndClose.setCompoundDrawablesWithIntrinsicBounds(
                            drawable, null, null, null
                        )
                    } else {
                        tvOpenAndClose.visibility = View.INVISIBLE
                        tvNotHaveNextLevelIndicator.visibility = View.VISIBLE
                    }
                    tvTitle.text = item.data.title
                    // Levels 1 and 2 are bold, and deeper levels use the default face.
                    tvTitle.typeface = when (item.level) {
                        1, 2 -> {
                            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        }

                        else -> {
                            Typeface.DEFAULT
                        }
                    }
                    tvDes.text = "${item.data.doCount}/${item.data.totalCount}"

                    // Rounds trueCount / doCount to a whole percent. For example, 7 correct of 9
                    // done gives 77.78, shown as "78%". A doCount of 0 goes straight to "0%" and
                    // skips the division.
                    val ratio = if (item.data.doCount != 0) {
                        String.format("%.0f%%", item.data.trueCount.toFloat() / item.data.doCount * 100)
                    } else {
                        "0%"
                    }
                    tvDes.text = "已做${item.data.doCount}/总题数${item.data.totalCount}/正确率${ratio}"
                    // No right margin at level 1, and 10 dp for every deeper level.
                    rightView.layoutParams.width =
                        (if (item.level < 2) 0 else 1) * ConvertUtils.dp2px(10f)
                    rightView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                // Toggles a node whose children are already loaded. Otherwise it calls getSection,
                // and the node opens later when the questionsItemRankState observer attaches the
                // children.
                val openCloseClick = View.OnClickListener {
                    if (item.data.haveNextLevel) {
                        if (item.child.isNotEmpty()) {
                            if (item.isOpen) {
                                // Uses the holder's current position, not the bound position,
                                // because rows above may have been expanded or collapsed since
                                // this row was bound.
                                chapterAdapter.close(bindingViewHolder.bindingAdapterPosition, item)
                            } else {
                                chapterAdapter.open(bindingViewHolder.bindingAdapterPosition, item)
                            }
                        } else {
                            getSection(item)
                        }
                    }
                }
                bindingViewHolder.binding.leftView.setOnClickListener(openCloseClick)
                bindingViewHolder.binding.llOpenAndClose.setOnClickListener(openCloseClick)
            },
            { context, parent, _ ->
                BaseBindingHolder(ItemNewChapterBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        )

        // Any row, at any level, opens chapter practice for that node with its id and its full
        // idMap path.
        chapterAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.items[position]
            LogUtils.e(" chapterAdapter wzxxxxx  ${item.level}")
            ActivityUtils.startActivity(
                DoExerciseActivity.createIntent(
                    requireContext(),
                    "TYPE_6",
                    true,
                    item.data.id,
                    item.data.idMap,
                    "章节练习",
                    true,
                    false,
                    item.level
                )
            )
            // Keeps a separate copy of the path. On the next onResume with the same specialty,
            // updateUIAfterOnResume uses it to refresh the counts along that path.
            questionVM.recordIdsMap = gson.fromJson(
                gson.toJson(item.data.idMap),
                object : TypeToken<Map<String, String>>() {}.type
            )
        }

        binding.rvChapterPractice.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChapterPractice.adapter = chapterAdapter
    }

    /**
     * Banner height is a fraction of screen width: 0.3 for a portrait tablet, 0.4 for a portrait
     * phone and 0.2 in landscape. For example, a 1600 px wide landscape screen gives 320 px.
     */
    internal fun setBannerAdapter(bannerDatas: List<ListBankBannerModel.Info>) {
        if (bannerDatas.isNotEmpty()) {
            binding.banner.visibility = View.VISIBLE
            binding.banner.layoutParams.height =
                (ScreenUtils.getScreenWidth() * if (ScreenUtils.isPortrait()) {
                    if (DeviceUtils.isTablet()) {
                        .3
                    } else {
                        .4
                    }
                } else {
                    .2
                }).toInt()
            val layoutParams = binding.banner.layoutParams
            // Setting the same params object back requests a new layout, so the height change
            // above takes effect.
            binding.banner.layoutParams = layoutParams
            binding.banner.adapter =
                BannerPageAdapter<ListBankBannerModel.Info>(bannerDatas, binding.banner)
            binding.banner.setIndicator(CircleIndicator(requireContext()))
            binding.banner.setIndicatorSelectedColor(
                ColorUtils.getColor(
                    R.color.colorPrimary
                )
            )
            // The gallery side margin is screen width / 9 in portrait or / 5 in landscape,
            // converted to dp. For example, 1800 px in portrait gives 200 px before conversion.
            if (DeviceUtils.isTablet() && bannerDatas.size >= 2) {
                binding.banner.apply {
                    setBannerGalleryEffect(
                        ConvertUtils.px2dp(
                            ScreenUtils.getScreenWidth() / if (
                                ScreenUtils.isPortrait()
                            ) {
                                9
                            } else {
                                5
                            }
                        ),
                        20
                    )
                }
            } else {
                // Resets the effect so a reused banner does not keep gallery margins from an
                // earlier call.
                binding.banner.setBannerGalleryEffect(0, 0)
            }
        } else {
            binding.banner.visibility = View.GONE
        }
    }


    /**
     * 跳转到人机模拟
     */
    private fun enterSimulationPage() {
        // The labels are index-aligned with listUrls, so the chosen index picks the page to open.
        val list = mutableListOf(
            "药考模拟",
            "护师人机",
            "医师人机"
        )
        // Each page gets the user id, token and company id in its query string. The second page
        // also gets the stored small-specialty name.
        val listUrls = arrayOf(
            "https://h5.questionbank.example/h5page/pharmacistpractice/pharmacistpractice.html?employeeId=" + userId + "&token=" + token + "&isPhone=1&hidebar=1&companyId=" + AppUtil.initDataBean.companyId + "&ishukao=1",
            "https://h5.questionbank.example/h5page/computertest/computertest.html?employeeId=" + userId + "&token=" + token + "&isPhone=1&hidebar=1&&ishukao=1&companyId=" + AppUtil.initDataBean.companyId + "&courseTypeSubclassName=" + sp.getString(
                "SMALL_SPECIALTY_NAME_KEY"
            ),
            "https://h5.questionbank.example/h5page/computertest/computertest.html?employeeId=" + userId + "&token=" + token + "&isPhone=1&hidebar=1&ishukao=0&companyId=" + AppUtil.initDataBean.companyId,
        )
        // For this constCompanyId the chooser is skipped and the third page opens directly.
        if (AppUtil.initDataBean.constCompanyId == "bemjy") {
            ActivityUtils.startActivity(
                WebViewActivity.createIntent(
                    requireContext(),
                    listUrls[2],
                    true,
                    true
                )
            )
        } else {
            CommonUtil.processXPopupBuilder(
                XPopup.Builder(requireContext()).dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true).isDestroyOnDismiss(true)
            ).apply {
                // Tablets get a centered list 30% of the screen wide, and phones get a bottom
                // sheet.
                if (DeviceUtils.isTablet()) {
                    this.maxWidth((ScreenUtils.getScreenWidth() * .3).toInt())
                        .asCenterList(
                            null,
                            list.toTypedArray()
                        ) { index, _ ->
                            ActivityUtils.startActivity(
                                WebViewActivity.createIntent(
                                    requireContext(),
                                    listUrls[index],
                                    true,
                                    true
                                )
                            )
                        }
                        .show()
                } else {
                    this.asBottomList(
                        null,
                        list.toTypedArray()
                    ) { index, _ ->
                        ActivityUtils.startActivity(
                            WebViewActivity.createIntent(
                                requireContext(),
                                listUrls[index],
                                true,
                                true
                            )
                        )
                    }.show()
                }
            }
        }
    }

    /**
     * Re-reads the specialty on every resume, because SelectMajorActivity may have changed it.
     */
    override fun onResume() {
        super.onResume()
        val smallSpecialty = sp.getString("SMALL_SPECIALTY_KEY")
        val smallSpecialtyName = sp.getString("SMALL_SPECIALTY_NAME_KEY")
        binding.tvCurrentSpecialty.text = smallSpecialtyName //更新当前专业显示
        // On the first resume lastSmallSpecialty is still empty, so the else branch runs. The
        // last-viewed path is refreshed only when the specialty is unchanged.
        if (smallSpecialty.equals(questionVM.lastSmallSpecialty) && !StringUtils.isEmpty(questionVM.lastSmallSpecialty)) {
            updateUIAfterOnResume()
        } else {
            questionVM.lastSmallSpecialty = smallSpecialty
            questionVM.lastSmallSpecialtyName = smallSpecialtyName
            // Announces the specialty change on the activity-scoped view model. This fragment does
            // not reload anything itself here.
            questionPlaceHolderVM.changeSpecialityEvent.value = true
        }
    }

    /**
     * Does nothing unless a chapter was opened for practice. It clears recordIdsMap afterwards, so
     * later resumes do not repeat the request.
     */
    private fun updateUIAfterOnResume() {
        questionVM.recordIdsMap?.let {
            val bigSpecialty = sp.getString("BIG_SPECIALTY_KEY")
            val bigSpecialtyName = sp.getString("BIG_SPECIALTY_NAME_KEY")
            val smallSpecialty = sp.getString("SMALL_SPECIALTY_KEY")
            val smallSpecialtyName = sp.getString("SMALL_SPECIALTY_NAME_KEY")
            // The result comes back through questionsItemRankUpdateState and is merged by
            // processNewData.
            questionVM.getUpdateData(
                bigSpecialtyName,
                bigSpecialty,
                smallSpecialtyName,
                smallSpecialty,
                token,
                gson.fromJson(
                    gson.toJson(it),
                    object : TypeToken<Map<String, String>>() {}.type!!
                )
            )
            questionVM.recordIdsMap = null
        }

    }

    /**
     * Merges a refreshed path into the tree one level per call, with pos from 0 to 4. At each
     * level it rebuilds the sibling list from dataMap and carries over isOpen, level and child
     * from old nodes with the same id. It then descends into the node named in idMap. For example,
     * with idMap {firstId: A, secondId: B} it rebuilds the top level, then A's children, then
     * stops at threeId, leaving B's children as they were.
     */
    private fun processNewData(
        updateBean: QuestionsItemRankUpdateBean,
        itemData: MutableList<TreeItemBean<ChapterBean>>,
        pos: Int = 0
    ) {
        if (pos in 0..4) {
            val levelKeys = mutableListOf("firstId", "secondId", "threeId", "fourId", "fiveId")
            val levelKey = levelKeys[pos]
            val list =
                updateBean.dataMap.getOrPut(levelKey) { mutableListOf() }
            val processChapter = processChapter(list)
            if (processChapter.isNotEmpty()) {
                processChapter.forEachIndexed { childIndex, childItem ->
                    val findIndex = itemData.indexOfFirst { item -> item.data.id == childItem.data.id }
                    if (findIndex >= 0) {
                        processChapter[childIndex].isOpen = itemData[findIndex].isOpen
                        processChapter[childIndex].level = itemData[findIndex].level
                        processChapter[childIndex].child = itemData[findIndex].child
                    }
                }
                itemData.clear()
                itemData.addAll(processChapter)
                val findIndex = itemData.indexOfFirst { item -> item.data.id == updateBean.idMap[levelKey] }
                if (findIndex >= 0) {
                    processNewData(updateBean, itemData[findIndex].child, pos = pos + 1)
                }
            } else {
                // An empty list clears the siblings only when the path includes this level, so
                // levels outside the path stay untouched.
                if (updateBean.idMap.containsKey(levelKey)) {
                    itemData.clear()
                }
            }
        }
    }

    /**
     * Replaces the contents of questionDatas in place, keeping the instance the adapter already
     * wraps. expandAllIsOpenItems then re-expands the nodes whose isOpen was carried over.
     */
    internal fun setNewData(newData: List<TreeItemBean<ChapterBean>>) {
        questionVM.questionDatas.clear()
        questionVM.questionDatas.addAll(newData)
        chapterAdapter.submitList(ArrayList())
        chapterAdapter.submitList(questionVM.questionDatas)
        chapterAdapter.expandAllIsOpenItems(questionVM.questionDatas)
    }

    /**
     * 获取题库章节信息
     */
    private fun getChapter() {
        val bigSpecialty = sp.getString("BIG_SPECIALTY_KEY")
        val bigSpecialtyName = sp.getString("BIG_SPECIALTY_NAME_KEY")
        val smallSpecialty = sp.getString("SMALL_SPECIALTY_KEY")
        val smallSpecialtyName = sp.getString("SMALL_SPECIALTY_NAME_KEY")
        // Sends a default state bean. The response is handled by the questionsItemRankState
        // observer.
        questionVM.questionsItemRankFirst(
            QuestionsItemRankStateBean(),
            bigSpecialtyName,
            bigSpecialty,
            smallSpecialtyName,
            smallSpecialty,
            token
        )
    }

    private fun getCountByUserId() {
        questionVM.getCountByUserId(token)
    }

    /**
     * 获取题库章节信息
     */
    private fun getSection(item: TreeItemBean<ChapterBean>) {
        // Requests the level below the clicked node: a level-2 node asks for level 3. The state
        // bean carries the level and the node, so the observer knows where to attach the result.
        val level = item.level + 1
        questionVM.questionsItemRankSecondToFive(
            token,
            level,
            QuestionsItemRankStateBean(level, item),
            item.data.id
        )
    }

    /**
     * Turns server chapters into tree nodes. idMap holds the chapter's path: each non-empty
     * ancestor id from firstId to fourId, then the chapter's own id under the first key still
     * missing. For example, firstId F and secondId S give {firstId: F, secondId: S, threeId: id}.
     * haveNextLevel is true when rankCount > 0.
     */
    internal fun processChapter(data: List<QuestionsItemRankFirstModel.CommonChapterExerciseModel>): List<TreeItemBean<ChapterBean>> {
        val result = mutableListOf<TreeItemBean<ChapterBean>>()
        data.forEach { chapter ->
            val levelKeys = mutableListOf("firstId", "secondId", "threeId", "fourId", "fiveId")
            // An insertion-ordered map, so the path keys keep their level order when it is
            // serialized.
            val hashMapChapter = linkedMapOf<String, String>()
            if (!StringUtils.isEmpty(chapter.firstId)) {
                hashMapChapter[levelKeys[0]] = chapter.firstId
            }
            if (!StringUtils.isEmpty(chapter.secondId)) {
                hashMapChapter[levelKeys[1]] = chapter.secondId
            }
            if (!StringUtils.isEmpty(chapter.threeId)) {
                hashMapChapter[levelKeys[2]] = chapter.threeId
            }
            if (!StringUtils.isEmpty(chapter.fourId)) {
                hashMapChapter[levelKeys[3]] = chapter.fourId
            }
            // break stops after the first gap, so the chapter's own id is written exactly once.
            // When all four ancestor ids are set, it goes under fiveId.
            for (s in levelKeys) {
                if (!hashMapChapter.containsKey(s)) {
                    hashMapChapter[s] = chapter.id
                    break
                }
            }
            result.add(
                TreeItemBean(
                    data = ChapterBean(
                        chapter.id,
                        chapter.rankName,
                        chapter.doBankCount,
                        chapter.bankCount,
                        chapter.rankCount > 0,
                        chapter.trueCount,
                        idMap = hashMapChapter
                    )
                )
            )
        }
        return result
    }

    /**
     * Created on first use with the configured appId, and used only to send the mini-program
     * launch request.
     */
    private val api by lazy {
        WXAPIFactory.createWXAPI(
            requireContext(),
            AppUtil.initDataBean.appId,
            false
        )
    }

    /**
     * A right-side drawer hosting a fragment through parentFragmentManager. Being lazy, it is
     * built once and reused on later shows.
     */
    private val answerReportPopup by lazy {
        CommonUtil.processXPopupBuilder(
            XPopup.Builder(requireContext())
        )
            .popupPosition(PopupPosition.Right)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(AnswerReportPopupCallback(this@NewQuestionFragment))
            .asCustom(
                ShowFragmentPopup(
                    requireContext(),
                    "TYPE_ANSWER_REPORT_FRAGMENT",
                    parentFragmentManager
                )
            )
    }
}
