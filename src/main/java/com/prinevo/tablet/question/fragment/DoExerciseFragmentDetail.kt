/*
 * Shows one exercise question on its own page and tracks how long its explanation videos are
 * watched. initData reads the position and question from the arguments. It then picks one of five
 * included layouts from the question's types text and binds that layout's title, audio, image,
 * options or answer field, and analysis video. Several values live in the view model fetched for
 * the host activity: the submit flag, the playing flag, the watched seconds, the playback position
 * and the current video record. While the page is resumed, one timer counts playback seconds and
 * another asks for a video flow check every 30 seconds. addFlow reports the counted seconds when
 * the video changes or the page pauses, and saveUpdate turns the chosen answers into save
 * requests.
 */
package com.prinevo.tablet.question.fragment

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.bean.AddFlowBean
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.bean.SaveUpdateBean
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.ExerciseCommonUtil
import com.prinevo.tablet.question.adapter.ExerciseMultiAdapter
import com.prinevo.tablet.question.adapter.ExerciseQaMultiAdapter
import com.prinevo.tablet.question.adapter.NewOptionAdapter
import com.prinevo.tablet.question.databinding.FragmentDoExerciseDetailBinding
import com.prinevo.tablet.question.viewmodel.DoExerciseFragmentVM
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zjy.xbase.utils.ClickUtils
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.LogUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

/**
 * The page needs the arguments that newInstance puts in, because initData casts the "data"
 * argument to a non-null model.
 */
class DoExerciseFragmentDetail : XFragment<FragmentDoExerciseDetailBinding>() {
    companion object {
        /**
         * Event type values that onEvent compares against BaseEventBean.type.
         */
        const val SHOW_ALL_ANALYSIS_EVENT = "SHOW_ALL_ANALYSIS_EVENT"
        const val CHANGE_QUESTION_POSITION_EVENT = "CHANGE_QUESTION_POSITION_EVENT"

        const val EXTRA_POS = "EXTRA_POS"
        /**
         * Puts the display position under EXTRA_POS and the serializable question under "data".
         * initData reads both back when the page builds its views.
         */
        fun newInstance(
            pos: Int,
            data: QuestionBankModel.DoExerciseBeanModel,
        ): DoExerciseFragmentDetail {
            val doExerciseFragmentDetail = DoExerciseFragmentDetail()
            val bundle = Bundle()
            bundle.putInt(EXTRA_POS, pos)
            bundle.putSerializable("data", data)
            doExerciseFragmentDetail.arguments = bundle
            return doExerciseFragmentDetail
        }

        /**
         * Values stored in mType, one for each layout branch in initData.
         */
        private const val TYPE_SINGLE = 0
        private const val TYPE_MULTI = 1
        private const val TYPE_QA_SINGLE = 2
        private const val TYPE_QA_MULTI = 3
        private const val TYPE_UN_KNOW = 4
    }
    /**
     * Zero-based index of this question; titles show it plus one.
     */
    private var mPosition = 0
    private lateinit var mData: QuestionBankModel.DoExerciseBeanModel
    private var mRootView: View? = null
    private var manager: LinearLayoutManager? = null
    private var mType = 0
    /**
     * Created on first use with requireActivity(), so it must not be touched before the fragment
     * is attached. All the callbacks and timers below read and write it.
     */
    private val doExerciseVM by lazy { getViewModel(
        requireActivity(), DoExerciseFragmentVM::class.java) }
    /**
     * Used in saveUpdate to serialize and parse each request, which rebuilds a separate
     * SaveUpdateBean before it is sent.
     */
    private val gson by lazy { GsonFactory.getSingletonGson() }
    /**
     * Playback-second counter. It is created in onResume and cancelled in onPause.
     */
    private var timer: Timer? = null
    /**
     * Periodic flow-check timer, with the same resume and pause lifecycle as timer.
     */
    private var checkFlowTimer: Timer? = null
    override fun initData() {
        // getInt returns 0 when the key is missing.
        mPosition = arguments?.getInt(EXTRA_POS) ?: 0
        // A missing "data" argument yields null, and the non-null cast then throws.
        mData = arguments?.getSerializable("data") as QuestionBankModel.DoExerciseBeanModel
        // All five included layouts are hidden first, so exactly one becomes visible after the
        // when below.
        binding.includeExerciseSingle.root.visibility = View.GONE
        binding.includeExerciseMulti.root.visibility = View.GONE
        binding.includeExerciseQaMulti.root.visibility = View.GONE
        binding.includeExerciseQaSingle.root.visibility = View.GONE
        binding.includeExerciseUnKnow.root.visibility = View.GONE
        // Single and multiple choice share one layout. The shared-stem and shared-option labels
        // use the multi layout. The two QA labels get their own layouts. Any other value only
        // shows the unknown layout and binds nothing.
        when (mData.types) {
            // 单选布局控制
            "单选题", "多选题" -> {
                mType = TYPE_SINGLE
                binding.includeExerciseSingle.root.visibility = View.VISIBLE
                initSingle(mData)
            }

            "共用题干", "共用选项" -> {
                mType = TYPE_MULTI
                binding.includeExerciseMulti.root.visibility = View.VISIBLE
                initMulti(mData)
            }

            "问答题型" -> {
                mType = TYPE_QA_SINGLE
                binding.includeExerciseQaSingle.root.visibility = View.VISIBLE
                initQaSingle(mData)
            }

            "问答题干" -> {
                mType = TYPE_QA_MULTI
                binding.includeExerciseQaMulti.root.visibility = View.VISIBLE
                initQaMulti(mData)
            }

            else -> {
                mType = TYPE_UN_KNOW
                binding.includeExerciseUnKnow.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds a question whose stem has several QA sub-items in unitList. The adapter draws each
     * sub-item and calls back for text edits and video events.
     */
    private fun initQaMulti(item: QuestionBankModel.DoExerciseBeanModel?) {
        item?.let {
            binding.includeExerciseQaMulti.apply {
                // Keeps the stem scroll area to a quarter of the screen height, so the sub-item
                // list stays visible. For example, a 2000 px screen gives a 500 px limit.
                nsTitle.maxHeight = (ScreenUtils.getScreenHeight() * 0.25).toInt()
                // The prefix is the 1-based position followed by the formatted score. If position
                // is 0 and formatScoresNumber returns "2", it reads "1.(2分)".
                CommonUtil.processSpannableText(
                    tvTitle,
                    "${mPosition + 1}.(" + CommonUtil.formatScoresNumber(it.scores) + "分)",
                    it.title
                )
                ExerciseCommonUtil.addAudioViewWhenUrlIsNotEmpty(
                    llAudioViewParent,
                    requireContext(),
                    it.audioUrl
                )
                ExerciseCommonUtil.processIv(ivTitleImg, it.titleImg)
                // The same video callbacks are passed to every layout that can play an analysis
                // video. The comments here apply to the copies in initQaSingle, initSingle and
                // initMulti.
                val exerciseQaMultiAdapter =
                    ExerciseQaMultiAdapter(
                        this@DoExerciseFragmentDetail,
                        it.unitList,

                        unitEtTextChanged =  {
                            ExerciseCommonUtil.processQaDoState(it)
                        },
                        videoOnPlayRunning = { isRunning ->
                            doExerciseVM.isPlaying = isRunning
                            doExerciseVM.singleVideoFlowModel.value?.let { observeFlow ->
                                if (observeFlow.status != "0") {
                                    // Runs when playback starts or stops. It pauses right away if
                                    // the latest flow check already failed, which initObserver
                                    // would not catch because no new result arrives.
                                    GSYVideoManager.onPause()
                                    ToastUtils.show(observeFlow.message)
                                }
                            }
                        },
                        videoOnProgressChanged = { currentPositionWhenPlaying, _ ->
                            doExerciseVM.videoViewCurPos = currentPositionWhenPlaying
                        },
                        currentVideoInfoRecordBean = { bean ->
                            doExerciseVM.videoInfoRecordBean?.let { videoInfoRecordBean ->
                                // 已存在 判断指针是否指向同一个内存地址
                                if (videoInfoRecordBean !== bean) {
                                    // 指向的对象地址不相同 视频被切换了 开始上报旧视频流量
                                    addFlow()
                                    // addFlow must run before this assignment. It reads
                                    // videoInfoRecordBean, so the seconds counted so far go to the
                                    // old video rather than the new one. A different instance
                                    // counts as a switch even if its fields are equal.
                                    doExerciseVM.videoInfoRecordBean = bean
                                }
                            } ?: kotlin.run {
                                // The first video seen only becomes the current record, and
                                // nothing is reported yet.
                                doExerciseVM.videoInfoRecordBean = bean
                            }
                        },
                        setLandscape = {
                            ScreenUtils.setLandscape(requireActivity())
                        },
                        switchScreenOrientation = {
                            if (doExerciseVM.isPortrait) {
                                // Restores the orientation that doExerciseVM.isPortrait records,
                                // which lets a full-screen exit return to portrait.
                                ScreenUtils.setPortrait(requireActivity())
                            } else {
                                ScreenUtils.setLandscape(requireActivity())
                            }
                        })
                // Item animations are turned off on both the adapter and the RecyclerView.
                exerciseQaMultiAdapter.animationEnable = false
                rvQuestion.adapter = exerciseQaMultiAdapter
                rvQuestion.itemAnimator = null
                // Returning false leaves touch events unconsumed, so normal scrolling and item
                // clicks still happen.
                rvQuestion.setOnTouchListener { _, _ ->
                    false
                }
                // Consumes only hover-move events. Other hover actions return false and pass
                // through.
                rvQuestion.setOnHoverListener { _, event ->
                    event.action == MotionEvent.ACTION_HOVER_MOVE
                }
                // Widens the touch target of the error-correction text by 25 dp.
                ClickUtils.expandClickArea(tvErrorCorrection, ConvertUtils.dp2px(25F))
            }
        }
    }

    /**
     * Binds a single QA question: title, audio, image, an answer input, the reference answer, the
     * analysis text and image, and an optional analysis video.
     */
    private fun initQaSingle(item: QuestionBankModel.DoExerciseBeanModel?) {
        item?.let {
            binding.includeExerciseQaSingle.apply {
                CommonUtil.processSpannableText(
                    tvTitle,
                    "${mPosition + 1}.(" + CommonUtil.formatScoresNumber(it.scores) + "分)",
                    it.title
                )
                ExerciseCommonUtil.addAudioViewWhenUrlIsNotEmpty(
                    llAudioViewParent,
                    requireContext(),
                    it.audioUrl
                )
                ExerciseCommonUtil.processIv(ivTitleImg, it.titleImg)
                // The edit-text callback gives back the field and the position that was passed in.
                ExerciseCommonUtil.processQaEt(
                    etAnswer,
                    mPosition,
                    textChanged = { et, pos ->
                        if (et.hasFocus() && pos == mPosition) {
                            ExerciseCommonUtil.processQaDoState(it)
                        }
                    })
                // The label strings become the captions for the reference answer and the analysis
                // text.
                ExerciseCommonUtil.processQaTv(tvCorrect, "参考答案", it.qaCorrect)
                ExerciseCommonUtil.processQaTv(tvAnalysis, "答案解析", it.analysis)
                ExerciseCommonUtil.processIv(ivAnalysisImg, it.analysisimg)
                ExerciseCommonUtil.addVideoViewWhenUrlIsNotEmpty(
                    llAnalysisViewParent,
                    requireContext(),
                    it.videoInfo,
                    videoOnPlayRunning = { isRunning ->
                        doExerciseVM.isPlaying = isRunning
                        doExerciseVM.singleVideoFlowModel.value?.let { observeFlow ->
                            if (observeFlow.status != "0") {
                                GSYVideoManager.onPause()
                                ToastUtils.show(observeFlow.message)
                            }
                        }
                    },
                    videoOnProgressChanged = { currentPositionWhenPlaying, _ ->
                        doExerciseVM.videoViewCurPos = currentPositionWhenPlaying
                    },
                    currentVideoInfoRecordBean = { bean ->
                        doExerciseVM.videoInfoRecordBean?.let { videoInfoRecordBean ->
                            // 已存在 判断指针是否指向同一个内存地址
                            if (videoInfoRecordBean !== bean) {
                                // 指向的对象地址不相同 视频被切换了 开始上报旧视频流量
                                addFlow()
                                doExerciseVM.videoInfoRecordBean = bean
                            }
                        } ?: kotlin.run {
                            doExerciseVM.videoInfoRecordBean = bean
                        }
                    },
                    setLandscape = {
                        ScreenUtils.setLandscape(requireActivity())
                    },
                    switchScreenOrientation = {
                        if (doExerciseVM.isPortrait) {
                            ScreenUtils.setPortrait(requireActivity())
                        } else {
                            ScreenUtils.setLandscape(requireActivity())
                        }
                    })
                ClickUtils.expandClickArea(tvErrorCorrection, ConvertUtils.dp2px(25F))
            }
        }
    }

    /**
     * Binds a single- or multiple-choice question. NewOptionAdapter shows item.answer, and clicks
     * change that same list in place.
     */
    private fun initSingle(item: QuestionBankModel.DoExerciseBeanModel?) {
        item?.let {
            binding.includeExerciseSingle.apply {
                Log.e("请求", "问题: ${item.title}")
                Log.e("请求", "答案: ${item.answer}")
                Log.e("请求", "解析: ${item.analysis}")
                CommonUtil.processSpannableText(
                    tvTitle,
                    "${mPosition + 1}.(" + CommonUtil.formatScoresNumber(it.scores) + "分)",
                    it.title,
                )
                ExerciseCommonUtil.addAudioViewWhenUrlIsNotEmpty(
                    llAudioViewParent,
                    requireContext(),
                    it.audioUrl
                )
                ExerciseCommonUtil.processIv(ivTitleImg, it.titleImg)

                // The option list has no item animator and a fixed size, so changed rows redraw
                // without animating.
                with(rvQuestion) {
                    itemAnimator = null
                    setHasFixedSize(true)
                }

                val newOptionAdapter = NewOptionAdapter(
                    this@DoExerciseFragmentDetail,
                    item.answer)
                newOptionAdapter.animationEnable = false
                // Clicks are ignored once the analysis is shown or the view model marks the
                // exercise as submitted.
                newOptionAdapter.setOnItemClickListener { _, _, clickPos ->
                    newOptionAdapter.getItem(clickPos)?.let { clickOption ->
                        // 已经解析, 已经提交 点击无效
                        if (item.isShowAnalysis.get() == true) return@setOnItemClickListener
                        if (doExerciseVM.isSubmit) return@setOnItemClickListener

                        // 执行更新逻辑
                        clickOption.isSelected = !clickOption.isSelected
                        // Other choices are cleared only for the single-choice label. If A is
                        // selected and C is clicked, C becomes true and A false; with multiple
                        // choice both stay selected.
                        if (item.types == "单选题") {
                            // 不是刚点击的选项true，取消
                            item.answer.forEachIndexed { curPos, answer ->
                                if (answer.isSelected && curPos != clickPos) {
                                    answer.isSelected = false
                                }
                            }
                        }

                        // Rebuilds the stored answer from all selected options, then
                        // processOptionUI refreshes the option views from the updated list.
                        item.newMyAnswer.set(CommonUtil.getMyAnswer(item.answer))

                        ExerciseCommonUtil.processOptionUI(item, item.answer)
                    }
                }
                rvQuestion.adapter = newOptionAdapter

                // Same touch and hover handling as in initQaMulti.
                rvQuestion.setOnTouchListener { _, _ ->
                    false
                }
                rvQuestion.setOnHoverListener { _, event ->
                    event.action == MotionEvent.ACTION_HOVER_MOVE
                }
                // The analysis text, image and optional video sit in the analysis area of this
                // layout.
                ExerciseCommonUtil.processTvAnalysis(tvAnalysis, item.analysis)
                ExerciseCommonUtil.processIv(ivAnalysisImg, it.analysisimg)
                ExerciseCommonUtil.addVideoViewWhenUrlIsNotEmpty(
                    llAnalysisViewParent,
                    requireContext(),
                    it.videoInfo,
                    videoOnPlayRunning = { isRunning ->
                        doExerciseVM.isPlaying = isRunning
                        doExerciseVM.singleVideoFlowModel.value?.let { observeFlow ->
                            if (observeFlow.status != "0") {
                                GSYVideoManager.onPause()
                                ToastUtils.show(observeFlow.message)
                            }
                        }
                    },
                    videoOnProgressChanged = { currentPositionWhenPlaying, _ ->
                        doExerciseVM.videoViewCurPos = currentPositionWhenPlaying
                    },
                    currentVideoInfoRecordBean = { bean ->
                        doExerciseVM.videoInfoRecordBean?.let { videoInfoRecordBean ->
                            // 已存在 判断指针是否指向同一个内存地址
                            if (videoInfoRecordBean !== bean) {
                                // 指向的对象地址不相同 视频被切换了 开始上报旧视频流量
                                addFlow()
                                doExerciseVM.videoInfoRecordBean = bean
                            }
                        } ?: kotlin.run {
                            doExerciseVM.videoInfoRecordBean = bean
                        }
                    },
                    setLandscape = {
                        ScreenUtils.setLandscape(requireActivity())
                    },
                    switchScreenOrientation = {
                        if (doExerciseVM.isPortrait) {
                            ScreenUtils.setPortrait(requireActivity())
                        } else {
                            ScreenUtils.setLandscape(requireActivity())
                        }
                    })
                ClickUtils.expandClickArea(tvErrorCorrection, ConvertUtils.dp2px(25F))
            }
        }
    }

    /**
     * Binds a shared-stem or shared-option question. Each unit in unitList is a sub-question with
     * its own options in unitAnswer.
     */
    private fun initMulti(item: QuestionBankModel.DoExerciseBeanModel?) {
        item?.let {
            binding.includeExerciseMulti.apply {
                nsTitle.maxHeight = (ScreenUtils.getScreenHeight() * 0.25).toInt()
                CommonUtil.processSpannableText(
                    tvTitle,
                    "${mPosition + 1}.(" + CommonUtil.formatScoresNumber(it.scores) + "分)",
                    it.title
                )
                ExerciseCommonUtil.addAudioViewWhenUrlIsNotEmpty(
                    llAudioViewParent,
                    requireContext(),
                    it.audioUrl
                )
                ExerciseCommonUtil.processIv(ivTitleImg, it.titleImg)
                // setSelectedWhenClick gets the unit index and the option index within that unit.
                // Both index straight into it.unitList, so they must be in range.
                val exerciseMultiAdapter =
                    ExerciseMultiAdapter(
                        this@DoExerciseFragmentDetail,
                        it.unitList,
                        setSelectedWhenClick = { parentPosition, innerClickPos ->
                            // 已经解析, 已经提交 点击无效
                            if (item.isShowAnalysis.get() == true) return@ExerciseMultiAdapter
                            if (doExerciseVM.isSubmit) return@ExerciseMultiAdapter
                            it.unitList[parentPosition].unitAnswer[innerClickPos].isSelected =
                                !it.unitList[parentPosition].unitAnswer[innerClickPos].isSelected
                            if (it.unitList[parentPosition].types == "单选题") {
                                // 不是刚点击的选项true，取消
                                it.unitList[parentPosition].unitAnswer
                                    .forEachIndexed { curPos, answer ->
                                        if (answer.isSelected) {
                                            if (curPos != innerClickPos) {
                                                it.unitList[parentPosition].unitAnswer[curPos].isSelected =
                                                    false
                                            }
                                        }
                                    }
                            }
                            it.unitList[parentPosition].newMyAnswer.set(CommonUtil.getMyAnswer(it.unitList[parentPosition].unitAnswer))
                            ExerciseCommonUtil.processOptionUI(
                                item,
                                item.unitList[parentPosition].unitAnswer
                            )
                        },
                        videoOnPlayRunning = { isRunning ->
                            doExerciseVM.isPlaying = isRunning
                            doExerciseVM.singleVideoFlowModel.value?.let { observeFlow ->
                                if (observeFlow.status != "0") {
                                    GSYVideoManager.onPause()
                                    ToastUtils.show(observeFlow.message)
                                }
                            }
                        },
                        videoOnProgressChanged = { currentPositionWhenPlaying, _ ->
                            doExerciseVM.videoViewCurPos = currentPositionWhenPlaying
                        },
                        currentVideoInfoRecordBean = { bean ->
                            doExerciseVM.videoInfoRecordBean?.let { videoInfoRecordBean ->
                                // 已存在 判断指针是否指向同一个内存地址
                                if (videoInfoRecordBean !== bean) {
                                    // 指向的对象地址不相同 视频被切换了 开始上报旧视频流量
                                    addFlow()
                                    doExerciseVM.videoInfoRecordBean = bean
                                }
                            } ?: kotlin.run {
                                doExerciseVM.videoInfoRecordBean = bean
                            }
                        },
                        setLandscape = {
                            ScreenUtils.setLandscape(requireActivity())
                        },
                        switchScreenOrientation = {
                            if (doExerciseVM.isPortrait) {
                                ScreenUtils.setPortrait(requireActivity())
                            } else {
                                ScreenUtils.setLandscape(requireActivity())
                            }
                        })
                exerciseMultiAdapter.animationEnable = false
                rvQuestion.adapter = exerciseMultiAdapter
                rvQuestion.itemAnimator = null
                rvQuestion.setOnTouchListener { _, _ ->
                    false
                }
                rvQuestion.setOnHoverListener { _, event ->
                    event.action == MotionEvent.ACTION_HOVER_MOVE
                }
                ClickUtils.expandClickArea(tvErrorCorrection, ConvertUtils.dp2px(25F))
            }
        }
    }

    override fun setListener() {

    }

    /**
     * Initialized to -1, which is not a valid adapter position.
     */
    private var lastPosition = -1
    override fun initObserver() {
        // The fragment itself is the lifecycle owner. Each new flow result pauses every GSY video
        // and shows the message, but only while playback is marked running and the status is not
        // "0".
        doExerciseVM.singleVideoFlowModel.observe(this, {
            if (doExerciseVM.isPlaying && it.status != "0") {
                GSYVideoManager.onPause()
                ToastUtils.show(it.message)
            }
        })
    }

    override fun initFinished() {
        setAdapter()
    }

    private fun setAdapter() {
    }

    fun seeAnalysis() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: BaseEventBean) {
        when (bean.type) {
            CHANGE_QUESTION_POSITION_EVENT -> {
            }

            SHOW_ALL_ANALYSIS_EVENT -> {
            }
        }
    }

    /**
     * Order matters here. Playback is paused first, then addFlow sends the seconds counted so far,
     * then both timers stop, so no tick lands after the report.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        addFlow()
        cancelCountTimer()
        cancelCheckFlowTimer()
    }

    /**
     * Both timers start over on every resume, because cancelled timers cannot be scheduled again.
     */
    override fun onResume() {
        super.onResume()
        initCountTimer()
        initCheckFlowTimer()
    }

    private fun initCountTimer() {
        // Cancelling first keeps repeated resumes from leaving two counters running.
        cancelCountTimer()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // The task runs on the timer thread. It adds one second per tick, and only
                    // while a video is playing. The first tick comes after 500 ms. It counts under
                    // the view model's lock, which addFlow takes to read and reset the count.
                    if (doExerciseVM.isPlaying) synchronized(doExerciseVM) {
                        // Each tick adds one, so the count is roughly the number of seconds
                        // played; ten seconds of playback gives about 10. Reaching Long.MAX_VALUE
                        // resets the count to zero.
                        doExerciseVM.reallyWatchTime += 1L
                        if (doExerciseVM.reallyWatchTime >= Long.MAX_VALUE) {
                            doExerciseVM.reallyWatchTime = 0L
                        }
                    }
                }

            }, 500, 1000)
        }
    }

    private fun cancelCountTimer() {
        timer?.cancel()
    }

    /**
     * Runs on a timer thread, first after 2000 ms and then every 30 s. It asks for a check only
     * when both course names are non-empty and the fragment is still added.
     */
    private fun initCheckFlowTimer() {
        cancelCheckFlowTimer()
        checkFlowTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (!StringUtils.isEmpty(doExerciseVM.courseTypeName) && !StringUtils.isEmpty(
                            doExerciseVM.courseTypeSubclassName
                        )
                    ) {
                        if (isAdded) {
                            // The check is sent with the company id from AppUtil.initDataBean and
                            // the two course names. The third argument is the literal "0".
                            doExerciseVM.singleVideoFlow(
                                getToken(),
                                AppUtil.initDataBean.companyId,
                                "0",
                                doExerciseVM.courseTypeName,
                                doExerciseVM.courseTypeSubclassName
                            )
                        }
                    }
                }

            }, 2000, 1000 * 30L)
        }
    }

    private fun cancelCheckFlowTimer() {
        checkFlowTimer?.cancel()
    }

    /**
     * Reports watched seconds for the current video record and does nothing if there is no record.
     */
    private fun addFlow() {
        doExerciseVM.videoInfoRecordBean?.let {
            // 读取并清零观看时长
            val reallyWatchTime = synchronized(doExerciseVM) { doExerciseVM.reallyWatchTime.also { doExerciseVM.reallyWatchTime = 0L } }
            // This return leaves addFlow itself. Pausing with no playback sends nothing.
            if (reallyWatchTime <= 0L) return
            // The request carries the video's asset id, size and duration, the watched seconds,
            // the current playback position, the course names and the question id.
            val addFlowBean = AddFlowBean(
                it.hwassetId,
                AppUtil.initDataBean.companyId,
                it.hwSize,
                reallyWatchTime,
                getToken(),
                doExerciseVM.videoViewCurPos,
                it.hwDuration,
                doExerciseVM.courseTypeName,
                doExerciseVM.courseTypeSubclassName,
                it.questionId
            )
            // 日志中不输出 token
            LogUtils.i("流量统计：\nData[hwassetId=${it.hwassetId}, reallyWatchTime=$reallyWatchTime, videoViewCurPos=${doExerciseVM.videoViewCurPos}, questionId=${it.questionId}]")
            doExerciseVM.addFlow(addFlowBean)
        }
    }

    /**
     * Every GSY video is released before the fragment finishes destroying.
     */
    override fun onDestroy() {
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    /**
     * Builds and sends the save requests for the question at pos in doExerciseVM.dataBeans.
     * Positions below zero or at or past the list size are ignored.
     */
    private fun saveUpdate(pos: Int) {
        if (pos < 0) return
        val size = doExerciseVM.dataBeans.size
        if (pos >= size) return

        // The element must be a DoExerciseBeanModel; any other type makes the cast throw.
        val model = doExerciseVM.dataBeans[pos] as QuestionBankModel.DoExerciseBeanModel

        val finishSub = SaveUpdateBean(
            model.id,
            token = getToken(),
            orgaToken = getToken(),
            categoryType = if (doExerciseVM.useFirstToFiveId) {
                1
            } else {
                doExerciseVM.isIntelligentPaper()
            },
        )
        if (doExerciseVM.useFirstToFiveId || doExerciseVM.useFirstToFiveIdIsExprss) {
            // level N copies the first N ids. For example, level 3 sets firstId, secondId and
            // threeId. Any level outside 1 to 5 copies all five.
            when (doExerciseVM.level) {
                5 -> {
                    finishSub.firstId = model.firstId
                    finishSub.secondId = model.secondId
                    finishSub.threeId = model.threeId
                    finishSub.fourId = model.fourId
                    finishSub.fiveId = model.fiveId
                }

                4 -> {
                    finishSub.firstId = model.firstId
                    finishSub.secondId = model.secondId
                    finishSub.threeId = model.threeId
                    finishSub.fourId = model.fourId
                }

                3 -> {
                    finishSub.firstId = model.firstId
                    finishSub.secondId = model.secondId
                    finishSub.threeId = model.threeId
                }

                2 -> {
                    finishSub.firstId = model.firstId
                    finishSub.secondId = model.secondId
                }

                1 -> {
                    finishSub.firstId = model.firstId
                }

                else -> {
                    finishSub.firstId = model.firstId
                    finishSub.secondId = model.secondId
                    finishSub.threeId = model.threeId
                    finishSub.fourId = model.fourId
                    finishSub.fiveId = model.fiveId
                }
            }
        } else {
            // When neither id mode is on, the request is keyed by category and sub-category
            // instead.
            finishSub.categoryId = model.categoryId
            finishSub.categorySubId = model.subId
        }

        if (model.unitList.isNotEmpty()) {
            // 这里是多题干的逻辑
            if (model.types.contains("问答")) {
                val userqalist = mutableListOf<SaveUpdateBean.QAListData>()
                // Only units with a non-empty typed answer are added. Each entry always carries
                // all five ids, whatever the level.
                model.unitList.forEachIndexed { unitListPos, unitListItem ->
                    if (!StringUtils.isEmpty(unitListItem.newMyQaAnswer.get() ?: "")) {
                        userqalist.add(
                            SaveUpdateBean.QAListData(
                                model.id,
                                unitListItem.id,
                                userQaAnswer = unitListItem.newMyQaAnswer.get() ?: "",
                                finishType = 1,
                                categoryType = if (doExerciseVM.useFirstToFiveId) {
                                    1
                                } else {
                                    doExerciseVM.isIntelligentPaper()
                                },
                            ).apply {
                                if (doExerciseVM.useFirstToFiveId || doExerciseVM.useFirstToFiveIdIsExprss) {
                                    firstId = model.firstId
                                    secondId = model.secondId
                                    threeId = model.threeId
                                    fourId = model.fourId
                                    fiveId = model.fiveId
                                } else {
                                    categoryId = model.categoryId
                                    categorySubId = model.subId
                                }
                            }
                        )
                    }
                }
                finishSub.userFinishlist = userqalist
                // No request is sent when no QA unit was answered.
                if (userqalist.isNotEmpty()) {
                    val saveUserFinishSubBean =
                        gson.fromJson(gson.toJson(finishSub), SaveUpdateBean::class.java)
                    doExerciseVM.saveUpdate(saveUserFinishSubBean)
                }
            } else {
                // The same finishSub is changed for each answered unit and copied before sending,
                // so earlier requests keep their own answer. If units 0 and 2 of three are
                // answered, two requests are sent.
                model.unitList.forEachIndexed { unitListPos, unitListItem ->
                    val myAnswer = CommonUtil.getMyAnswer(unitListItem.unitAnswer)
                    if (!StringUtils.isEmpty(myAnswer)) {
                        finishSub.myAnswer = myAnswer
                        finishSub.bankUnitId = unitListItem.id
                        // iscorrect is 1 when checkMyAnswerStatus accepts the answer against the
                        // unit's correct value, and 0 otherwise.
                        finishSub.iscorrect = if (
                            CommonUtil.checkMyAnswerStatus(
                                myAnswer, unitListItem.correct, true
                            )
                        ) 1 else 0
                        val saveUserFinishSubBean =
                            gson.fromJson(gson.toJson(finishSub), SaveUpdateBean::class.java)
                        doExerciseVM.saveUpdate(saveUserFinishSubBean)
                    }
                }
            }
        } else {
            // 这里是单题干的逻辑
            // 只针对 问答 特殊处理！！
            if (model.types.contains("问答")) {
                if (!StringUtils.isEmpty(model.newMyQaAnswer.get() ?: "")) {
                    finishSub.myQaAnswer = model.newMyQaAnswer.get() ?: ""
                    // A non-empty QA answer is always sent with iscorrect 1, because it is not
                    // checked here.
                    finishSub.iscorrect = 1
                    val saveUserFinishSubBean =
                        gson.fromJson(gson.toJson(finishSub), SaveUpdateBean::class.java)
                    doExerciseVM.saveUpdate(saveUserFinishSubBean)
                }
            } else {
                // 请求提交答案接口 请求后台提交正确与否
                val myAnswer = CommonUtil.getMyAnswer(model.answer)
                if (!StringUtils.isEmpty(myAnswer)) {
                    finishSub.myAnswer = myAnswer
                    finishSub.iscorrect = if (
                        CommonUtil.checkMyAnswerStatus(
                            myAnswer, model.correct, true
                        )
                    ) 1 else 0
                    val saveUserFinishSubBean =
                        gson.fromJson(gson.toJson(finishSub), SaveUpdateBean::class.java)
                    doExerciseVM.saveUpdate(saveUserFinishSubBean)
                }
            }
        }
    }
}
