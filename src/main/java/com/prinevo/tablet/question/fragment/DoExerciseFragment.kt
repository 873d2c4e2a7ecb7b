/*
 * Shows a list of exercise questions one page at a time in a horizontal ViewPager2 backed by
 * ExerciseAdapter, with state shared through DoExerciseFragmentVM (dataBeans, lastPos, isPlaying,
 * reallyWatchTime). Each page change saves the answer of the page just left, refreshes the header,
 * progress and collect icon, and posts the new question id over EventBus. Between onResume and
 * onPause, two timers run: one counts seconds of video playback, and one polls singleVideoFlow
 * every 30 s. Any status other than "0", whether it reaches the observer or the adapter's play
 * callback, pauses playback. onPause saves the current page's answer, reports the counted watch
 * time through addFlow and stops both timers.
 */
package com.prinevo.tablet.question.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.bean.AddFlowBean
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.QuestionPagerEventBean
import com.prinevo.tablet.common.bean.SaveUpdateBean
import com.prinevo.tablet.common.bean.SaveUserLikeBean
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.transformer.CascadeTransformer
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.activity.ExerciseErrorCorrectionActivity
import com.prinevo.tablet.question.adapter.ExerciseAdapter
import com.prinevo.tablet.question.databinding.FragmentDoExerciseBinding
import com.prinevo.tablet.question.viewmodel.DoExerciseFragmentVM
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.ClickUtils
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.LogUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Host screen for answering questions; the question list itself lives in the view model, and this
 * class only reads and edits it by index.
 */
class DoExerciseFragment : XFragment<FragmentDoExerciseBinding>() {
    companion object {
        /**
         * Event type strings that onEvent matches against BaseEventBean.type; any other type is
         * ignored.
         */
        const val SHOW_ALL_ANALYSIS_EVENT = "SHOW_ALL_ANALYSIS_EVENT"
        const val CHANGE_QUESTION_POSITION_EVENT = "CHANGE_QUESTION_POSITION_EVENT"
    }

    /**
     * Counts playback seconds; a new Timer is created on every onResume and cancelled on onPause.
     */
    private var timer: Timer? = null
    /**
     * Polls the video flow state; same lifecycle as timer.
     */
    private var checkFlowTimer: Timer? = null

    /**
     * Used to deep-copy SaveUpdateBean by serializing and parsing it back, so each saveUpdate
     * request gets its own snapshot even though baseParam is mutated in a loop.
     */
    private val gson: Gson by lazy {
        GsonBuilder().create()
    }

    private var mRootView: View? = null

    /**
     * Set in initData from the ViewPager2's inner RecyclerView; being lateinit, reading it before
     * initData throws.
     */
    private lateinit var manager: LinearLayoutManager

    /**
     * Lazy, so the first access must happen while the fragment is attached, because
     * requireActivity throws otherwise.
     */
    private val doExerciseVM: DoExerciseFragmentVM by lazy {
        getViewModel(requireActivity(), DoExerciseFragmentVM::class.java)
    }

    /**
     * The callbacks record adapter events in the view model: the playing flag, the video position
     * (first argument only) and the video info record that addFlow later reports; the last two are
     * no-ops.
     */
    private val doExerciseAdapter: ExerciseAdapter by lazy {
        ExerciseAdapter(
            this,
            requireContext(),
            doExerciseVM,
            {
                // The flag is stored first, so the count timer starts or stops counting from this
                // moment.
                doExerciseVM.isPlaying = it
                doExerciseVM.singleVideoFlowModel.value?.let { model ->
                    if (it && !model.status.equals("0")) {
                        GSYVideoManager.onPause()
                        ToastUtils.show(model.message)
                    }
                }
            },
            { position, _ -> doExerciseVM.videoViewCurPos = position },
            { doExerciseVM.videoInfoRecordBean = it },
            { },
            { })
    }

    override fun initObserver() {
        doExerciseVM.run {
            // Covers the opposite order to the adapter callback: a new flow result arriving while
            // a video is already playing.
            singleVideoFlowModel.observe(this@DoExerciseFragment) {
                if (isPlaying) {
                    if (!it.status.equals("0")) {
                        GSYVideoManager.onPause()
                        ToastUtils.show(it.message)
                    }
                }
            }
        }
    }

    override fun setListener() {
        binding.run {
            // Enlarges the collect icon's tap area by 25 dp on each side.
            ClickUtils.expandClickArea(ivCollect, ConvertUtils.dp2px(25f))
            ivCollect.setOnClickListener {
                // Bounds check because the pager's current item can lie outside dataBeans after
                // pages are removed.
                val curPos = pager.currentItem
                if (curPos >= 0 && curPos < doExerciseVM.dataBeans.size) {
                    val dataBean = doExerciseVM.dataBeans[curPos]
                    // Toggles the like state: 1 becomes 0, and any other value (including 0)
                    // becomes 1.
                    val editCollect: Int = if (dataBean.isLike == 1) {
                        0
                    } else {
                        1
                    }
                    doExerciseVM.dataBeans[curPos].isLike = editCollect
                    // dataBeansBackup is updated by the same index, so it must stay index-aligned
                    // with dataBeans.
                    if (curPos < doExerciseVM.dataBeansBackup.size) {
                        doExerciseVM.dataBeansBackup[curPos].isLike = editCollect
                    }
                    // The icon changes at once, before the request finishes; the empty callbacks
                    // below mean a failed request does not revert it.
                    updateLikeStatus(curPos)
                    // userId is filled with the token as well.
                    val param = SaveUserLikeBean(dataBean.id, token = getToken(), userId = getToken())
                    // Either the five-level id hierarchy or the category/sub-category pair
                    // identifies the question, depending on the view-model flags.
                    if (doExerciseVM.useFirstToFiveId || doExerciseVM.useFirstToFiveIdIsExprss) {
                        param.firstId = dataBean.firstId
                        param.secondId = dataBean.secondId
                        param.threeId = dataBean.threeId
                        param.fourId = dataBean.fourId
                        param.fiveId = dataBean.fiveId
                    } else {
                        param.categoryId = dataBean.categoryId
                        param.categorySubId = dataBean.subId
                    }
                    doExerciseVM.userLike(param, { }, { })

                    // In the TYPE_3_2 list, un-collecting a question also removes it from the
                    // pager.
                    if (doExerciseVM.curType == "TYPE_3_2" && editCollect == 0) {
                        deleteDataForCollect()
                    }
                }
            }
        }
    }

    override fun initFinished() {
        setAdapter()
    }

    private fun setAdapter() {
        // Opens error correction for the tapped question, passing only those hierarchy ids that
        // are non-empty.
        doExerciseAdapter.addOnItemChildClickListener(R.id.tvErrorCorrection) { adapter, _, position ->
            val data = adapter.items[position]
            val valueMap = mutableMapOf<String, String>()
            if (!StringUtils.isEmpty(data.firstId)) {
                valueMap["firstId"] = data.firstId.toString()
            }
            if (!StringUtils.isEmpty(data.secondId)) {
                valueMap["secondId"] = data.secondId.toString()
            }
            if (!StringUtils.isEmpty(data.threeId)) {
                valueMap["threeId"] = data.threeId.toString()
            }
            if (!StringUtils.isEmpty(data.fourId)) {
                valueMap["fourId"] = data.fourId.toString()
            }
            if (!StringUtils.isEmpty(data.fiveId)) {
                valueMap["fiveId"] = data.fiveId.toString()
            }
            ActivityUtils.startActivity(
                ExerciseErrorCorrectionActivity.createIntent(
                    requireContext(),
                    data.id, valueMap
                )
            )
        }
        binding.run {
            pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            pager.adapter = doExerciseAdapter
            pager.setPageTransformer(CascadeTransformer())
            // Each selection saves the previous page, updates the header and syncs lastPos and
            // questionID.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // True once a settling phase has happened since the last drag start; used to
                // detect a drag that ended without moving.
                private var settled: Boolean = false
                override fun onPageSelected(position: Int) {
                    // Rebinds the selected page so it reflects the current state.
                    doExerciseAdapter.notifyItemChanged(position)
                    updateLikeStatus(position)

                    // On the first selection lastPos is still negative, so it is set to this page
                    // and nothing is saved for a previous one.
                    if (doExerciseVM.lastPos < 0) {
                        doExerciseVM.lastPos = position
                    }
                    // Saves the answer of the page being left, unless the exercise is already
                    // submitted. Example: paging from 2 to 3 calls saveUpdate(2).
                    if (doExerciseVM.lastPos != position && !doExerciseVM.isSubmit) {
                        saveUpdate(doExerciseVM.lastPos)
                    }
                    doExerciseVM.lastPos = position
                    doExerciseVM.exerciseChanged.value = true
                    // Video playing on the page just left is paused.
                    GSYVideoManager.onPause()

                    // Indexes dataBeans directly, so this assumes the selected position is within
                    // the list.
                    tvQuestionType.text = "题型：${doExerciseVM.dataBeans[position].types}"
                    // The counter is one-based: position 0 shows "1".
                    tvCurrent.text = (position + 1).toString()
                    questionProgress.max = doExerciseVM.dataBeans.size
                    questionProgress.progress = position + 1
                    tvCount.text = doExerciseVM.dataBeans.size.toString()

                    // Broadcasts the selected question's id so other components can follow the
                    // current page.
                    doExerciseVM.questionID = doExerciseVM.dataBeans[position].id
                    EventBus.getDefault().post(QuestionPagerEventBean(doExerciseVM.questionID))
                    LogUtils.e("wzxxxxx viewpager questionID:${doExerciseVM.questionID} ~~~${doExerciseVM.dataBeans[position].title}")

                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        // A new drag clears settled, so only a drag with no settling phase can
                        // trigger the edge toasts.
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            settled = false
                        }

                        ViewPager2.SCROLL_STATE_IDLE -> {
                            // A drag that goes straight to idle did not move the pager; on the
                            // first or last item this shows the matching edge toast.
                            if (!settled) {
                                if (pager.currentItem == 0) {
                                    ToastUtils.show("当前是第一题")
                                } else if (pager.currentItem == doExerciseAdapter.itemCount - 1) {
                                    ToastUtils.show("已经是最后一题了")
                                }
                            }
                        }

                        ViewPager2.SCROLL_STATE_SETTLING -> {
                            settled = true
                        }

                        else -> {}
                    }
                }

            })
            (pager.getChildAt(0) as RecyclerView).overScrollMode =
                View.OVER_SCROLL_NEVER
        }


    }

    /**
     * Sets the collect icon from isLike (1 = collected); an out-of-range position leaves it
     * unchanged.
     */
    private fun updateLikeStatus(pos: Int) {
        if (pos >= 0 && pos < doExerciseVM.dataBeans.size) {
            val dataBean = doExerciseVM.dataBeans[pos]
            binding.ivCollect.setImageResource(if (dataBean.isLike == 1) com.prinevo.tablet.common.R.mipmap.ic_collect else com.prinevo.tablet.common.R.mipmap.ic_uncollect)
        }
    }

    /**
     * Rebinds every item, then jumps without animation if jumpPos is a valid index; a negative or
     * too-large jumpPos keeps the current page.
     */
    fun updateAdapter(jumpPos: Int) {
        doExerciseAdapter.notifyItemRangeChanged(0, doExerciseVM.dataBeans.size)
        if (jumpPos >= 0 && doExerciseVM.dataBeans.size > jumpPos) {
            binding.pager.setCurrentItem(jumpPos,false)
        }
    }

    /**
     * Asks the adapter to reveal the analysis of the visible page.
     */
    fun seeAnalysis() {
        doExerciseAdapter.seeAnalysis(binding.pager.currentItem)
    }

    /**
     * Moves back one page with animation, or shows the first-question toast when already on page
     * 0.
     */
    fun seePreQuestion() {
        if (binding.pager.currentItem - 1 < 0) {
            ToastUtils.show("当前是第一题")
        } else {
            binding.pager.setCurrentItem(binding.pager.currentItem - 1)
        }
    }

    /**
     * Moves forward one page with animation, or shows the last-question toast on the final page.
     */
    fun seeNextQuestion() {
        if (binding.pager.currentItem + 1 >= doExerciseAdapter.itemCount) {
            ToastUtils.show("已经是最后一题了")
        } else {
            binding.pager.setCurrentItem(binding.pager.currentItem + 1)
        }
    }

    /**
     * Removes the current question on the server through deleteBank with its uid, and on success
     * removes the page locally.
     */
    fun deleteData() {
        // The position is captured before the request, and the success callback removes this
        // index.
        val curPos = binding.pager.currentItem
        if (curPos >= 0 && doExerciseVM.dataBeans.size > curPos) {
            showLoadingDialog()
            doExerciseVM.deleteBank(
                doExerciseVM.dataBeans[curPos].uid,
                0
            ) {
                // The callback can run after the fragment is detached, so UI work is done only
                // while it is added.
                if (isAdded) {
                    ToastUtils.show("移除错题成功")
                    doExerciseAdapter.removeAt(curPos)
                    // When no questions remain, REMOVE_ALL_EXERCISE_BEANS_EVENT is posted.
                    if (doExerciseVM.dataBeans.isEmpty()) {
                        EventBus.getDefault()
                            .post(
                                BaseEventBean(
                                    "REMOVE_ALL_EXERCISE_BEANS_EVENT"
                                )
                            )
                    }
                }
            }
        }
    }

    /**
     * Local-only removal after un-collecting: no server call; the backup list is trimmed at the
     * same index so it stays aligned.
     */
    private fun deleteDataForCollect() {
        val curPos = binding.pager.currentItem
        if (curPos >= 0 && doExerciseVM.dataBeans.size > curPos) {
            doExerciseAdapter.removeAt(curPos)
            if (curPos < doExerciseVM.dataBeansBackup.size) {
                doExerciseVM.dataBeansBackup.removeAt(curPos)
            }
            EventBus.getDefault().post(BaseEventBean("UPDATE_ADAPTER_EVENT"))
            if (doExerciseVM.dataBeans.isEmpty()) {
                // Signals through the view model that the list is now empty.
                doExerciseVM.deleteChanged.value = true
            }
        }
    }

    /**
     * Sends the answer of one page to the server; out-of-range positions and unanswered questions
     * send nothing.
     */
    private fun saveUpdate(pos: Int) {
        if (pos < 0 || pos >= doExerciseVM.dataBeans.size) {
            return
        }
        val dataBean = doExerciseVM.dataBeans[pos]
        // paperId is 1 in five-level mode, otherwise the view model's isIntelligentPaper value.
        val baseParam = SaveUpdateBean(
            questionid = dataBean.id,
            paperId = if (doExerciseVM.useFirstToFiveId) {
                1
            } else {
                doExerciseVM.isIntelligentPaper
            },
            token = token,
            userId = token
        )
        if (doExerciseVM.useFirstToFiveId || doExerciseVM.useFirstToFiveIdIsExprss) {
            // level decides how many hierarchy ids are sent. Example: level 3 sends firstId,
            // secondId and threeId; any level outside 1 to 5 sends all five, as level 5 does.
            when (doExerciseVM.level) {
                5 -> {
                    baseParam.run {
                        firstId = dataBean.firstId
                        secondId = dataBean.secondId
                        threeId = dataBean.threeId
                        fourId = dataBean.fourId
                        fiveId = dataBean.fiveId
                    }
                }

                4 -> {
                    baseParam.run {
                        firstId = dataBean.firstId
                        secondId = dataBean.secondId
                        threeId = dataBean.threeId
                        fourId = dataBean.fourId
                    }
                }

                3 -> {
                    baseParam.run {
                        firstId = dataBean.firstId
                        secondId = dataBean.secondId
                        threeId = dataBean.threeId
                    }
                }

                2 -> {
                    baseParam.run {
                        firstId = dataBean.firstId
                        secondId = dataBean.secondId
                    }
                }

                1 -> {
                    baseParam.firstId = dataBean.firstId
                }

                else -> {
                    baseParam.run {
                        firstId = dataBean.firstId
                        secondId = dataBean.secondId
                        threeId = dataBean.threeId
                        fourId = dataBean.fourId
                        fiveId = dataBean.fiveId
                    }
                }
            }
        } else {
            baseParam.categoryId = dataBean.categoryId
            baseParam.categorySubId = dataBean.subId
        }

        // A question with units is saved per unit; one without units is saved as a whole.
        if (dataBean.unitList.isNotEmpty()) {
            // For question-answer types, each unit with a non-empty answer becomes one QAListData
            // entry, and all of them go out in a single request.
            if (dataBean.types.contains("问答")) {
                val qaListData = mutableListOf<SaveUpdateBean.QAListData>()
                dataBean.unitList.forEach {
                    val answer = it.newMyQaAnswer.get() ?: ""
                    if (!StringUtils.isEmpty(answer)) {
                        val qaData = SaveUpdateBean.QAListData(
                            questionid = dataBean.id,
                            bankUnitId = it.id,
                            newMyQaAnswer = it.newMyQaAnswer.get() ?: "",
                            paperId = if (doExerciseVM.useFirstToFiveId) {
                                1
                            } else {
                                doExerciseVM.isIntelligentPaper
                            },
                            isQa = 1
                        )

                        if (doExerciseVM.useFirstToFiveId || doExerciseVM.useFirstToFiveIdIsExprss) {
                            qaData.run {
                                firstId = dataBean.firstId
                                secondId = dataBean.secondId
                                threeId = dataBean.threeId
                                fourId = dataBean.fourId
                                fiveId = dataBean.fiveId
                            }
                        } else {
                            qaData.categoryId = dataBean.categoryId
                            qaData.categorySubId = dataBean.subId
                        }

                        qaListData.add(qaData)
                    }
                }
                baseParam.userFinishlist = qaListData
                // No request is sent if every unit answer is empty.
                if (qaListData.isNotEmpty()) {
                    doExerciseVM.saveUpdate(gson.fromJson(gson.toJson(baseParam), SaveUpdateBean::class.java))
                }
            } else {
                // For other types, each answered unit sends its own request with that unit's
                // answer, unit id and correctness. Example: 3 units with 2 answered give 2
                // requests.
                dataBean.unitList.forEach {
                    val myAnswer = CommonUtil.getMyAnswer(it.unitAnswer)
                    if (!StringUtils.isEmpty(myAnswer)) {
                        baseParam.run {
                            this.myAnswer = myAnswer
                            bankUnitId = it.id
                            iscorrect = if (CommonUtil.checkMyAnswerStatus(
                                    myAnswer,
                                    it.correct,
                                    true
                                )
                            ) 1 else 0
                            // baseParam is reused across units, so the Gson copy makes each
                            // request keep this unit's values.
                            doExerciseVM.saveUpdate(gson.fromJson(gson.toJson(baseParam), SaveUpdateBean::class.java))
                        }
                    }
                }
            }
        } else {
            // Without units, a non-empty question-answer reply is always sent with iscorrect = 1.
            if (dataBean.types.contains("问答")) {
                if (!StringUtils.isEmpty(dataBean.newMyQaAnswer.get() ?: "")) {
                    baseParam.run {
                        myQaAnswer = dataBean.newMyQaAnswer.get() ?: ""
                        iscorrect = 1
                        doExerciseVM.saveUpdate(gson.fromJson(gson.toJson(baseParam), SaveUpdateBean::class.java))
                    }
                }
            } else {
                // Objective answers are checked against dataBean.correct, and iscorrect is 1 on a
                // match, otherwise 0.
                val myAnswer = CommonUtil.getMyAnswer(dataBean.answer)
                if (!StringUtils.isEmpty(myAnswer)) {
                    baseParam.run {
                        this.myAnswer = myAnswer
                        iscorrect = if (CommonUtil.checkMyAnswerStatus(
                                myAnswer,
                                dataBean.correct,
                                true
                            )
                        ) 1 else 0
                        doExerciseVM.saveUpdate(gson.fromJson(gson.toJson(baseParam), SaveUpdateBean::class.java))
                    }
                }
            }
        }
    }

    override fun initData() {
        // Phones are always treated as portrait; tablets follow the actual screen orientation.
        doExerciseVM.isPortrait = (if (DeviceUtils.isTablet()) ScreenUtils.isPortrait() else true)
        binding.run {
            // Posted so the layout params are set after the view is attached and laid out.
            llParent.post {
                llParent.layoutParams = llParent.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            // ViewPager2's first child is its internal RecyclerView; the cast throws if that ever
            // differs.
            val recyclerView = pager.getChildAt(0) as RecyclerView
            manager = recyclerView.layoutManager as LinearLayoutManager
        }
    }

    /**
     * Any earlier timer is cancelled before a new one starts, so two timers never count at once.
     * After a 500 ms delay it adds one to reallyWatchTime each second, but only while isPlaying is
     * set. The task runs on the Timer thread, not the main thread, so it counts under the view
     * model's lock, which addFlow takes to read and reset the count.
     */
    private fun initCountTimer() {
        cancelCountTimer()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // isPlaying is read before taking the lock, and only the increment and reset
                // happen under it.
                if (doExerciseVM.isPlaying) synchronized(doExerciseVM) {
                    doExerciseVM.reallyWatchTime += 1
                    // The count resets to 0 if it ever reaches Long.MAX_VALUE.
                    if (doExerciseVM.reallyWatchTime >= Long.MAX_VALUE) {
                        doExerciseVM.reallyWatchTime = 0
                    }
                }
            }
        }, 500, 1000)
    }

    /**
     * Cancelling stops the Timer thread; the field keeps the dead instance until the next
     * initCountTimer replaces it.
     */
    private fun cancelCountTimer() {
        timer?.run {
            cancel()
        }
    }

    /**
     * After 2 s, and then every 30 s on the Timer thread, requests the single-video flow state;
     * results arrive through singleVideoFlowModel, which initObserver watches.
     */
    private fun initCheckFlowTimer() {
        cancelCheckFlowTimer()
        checkFlowTimer = Timer()
        checkFlowTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Polls only when both course names are set and the fragment is still added.
                if (!StringUtils.isEmpty(doExerciseVM.courseTypeName) && !StringUtils.isEmpty(
                        doExerciseVM.courseTypeSubclassName
                    )
                ) {
                    if (isAdded) {
                        doExerciseVM.singleVideoFlow(
                            token, AppUtil.initDataBean.companyId,
                            "0",
                            doExerciseVM.courseTypeName,
                            doExerciseVM.courseTypeSubclassName
                        )
                    }
                }
            }
        }, 2000, 30000)
    }

    private fun cancelCheckFlowTimer() {
        checkFlowTimer?.run {
            cancel()
        }
    }

    /**
     * Watch time is reported only when video info exists and some time was counted. The counter is
     * read and reset in one step, so the same seconds are never sent twice and none the timer
     * counts meanwhile are lost.
     */
    internal fun addFlow() {
        val videoInfoRecordBean = doExerciseVM.videoInfoRecordBean ?: return
        val reallyWatchTime = synchronized(doExerciseVM) { doExerciseVM.reallyWatchTime.also { doExerciseVM.reallyWatchTime = 0 } }
        // Returning here also drops a zero reading, but since the counter was already reset,
        // nothing is lost.
        if (reallyWatchTime <= 0) {
            return
        }
        val data = AddFlowBean(
            hwassetId = videoInfoRecordBean.hwassetId,
            companyId = AppUtil.initDataBean.companyId,
            size = videoInfoRecordBean.hwSize,
            reallyWatchTime = reallyWatchTime,
            token = token,
            videoViewCurPos = doExerciseVM.videoViewCurPos,
            videoTotalTime = videoInfoRecordBean.hwDuration,
            courseTypeName = doExerciseVM.courseTypeName,
            courseTypeSubclassName = doExerciseVM.courseTypeSubclassName,
            questionId = videoInfoRecordBean.questionId
        )
        // Logs the full flow record before sending.
        LogUtils.i("流量统计：\nData[$data]")
        doExerciseVM.addFlow(data)
    }

    /**
     * Runs on the main thread, so it can move the pager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEventBean) {
        when (event.type) {
            CHANGE_QUESTION_POSITION_EVENT -> {
                // event.data must hold an integer string, or parseInt throws
                // NumberFormatException; the jump is not animated, and then the question card
                // popup is asked to close.
                binding.pager.setCurrentItem(Integer.parseInt(event.data.toString()),false)
                EventBus.getDefault().post(BaseEventBean("CLOSE_QUESTION_CARD_POPUP_EVENT"))
            }

            SHOW_ALL_ANALYSIS_EVENT -> {
                // Returns to the first question with animation and asks the adapter to show every
                // analysis.
                binding.pager.setCurrentItem(0)
                doExerciseAdapter.seeAllAnalysis()
            }
        }
    }

    /**
     * Order: pause video, save the current page (pages never left would otherwise go unsaved),
     * report watch time, then stop both timers.
     */
    override fun onPause() {
        super.onPause()

        GSYVideoManager.onPause()
        saveUpdate(binding.pager.currentItem)
        addFlow()
        cancelCountTimer()
        cancelCheckFlowTimer()
    }

    /**
     * Restarts both timers; each init cancels any existing timer first, so repeated resumes do not
     * stack them.
     */
    override fun onResume() {
        super.onResume()
        initCountTimer()
        initCheckFlowTimer()
    }

    override fun onDestroy() {
        // All GSY players are released before the fragment is destroyed.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }
}
