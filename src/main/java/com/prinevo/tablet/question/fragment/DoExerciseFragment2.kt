/*
 * Shows the exercise questions as horizontally swiped pages, each a DoExerciseFragmentDetail built
 * from the view model's dataBeans, and sends the learner's progress back through that view model.
 * initData builds the pager adapter and initFinished attaches it, so initData has to run first.
 * Each onResume starts two java.util.Timer jobs: one counts seconds of video playback, and the
 * other polls video flow every 30 seconds. onPause saves the current question's answer, reports
 * the counted watch time and then cancels both jobs. Flow poll results come back through the
 * observer, and EventBus events move the pager.
 */
package com.prinevo.tablet.question.fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.adapter.ViewPager2Adapter
import com.prinevo.tablet.common.bean.AddFlowBean
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.SaveUpdateBean
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.transformer.CascadeTransformer
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.question.databinding.FragmentDoExerciseBinding
import com.prinevo.tablet.question.viewmodel.DoExerciseFragmentVM
import com.shuyu.gsyvideoplayer.GSYVideoManager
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
 * 答题界面
 */
class DoExerciseFragment2 : XFragment<FragmentDoExerciseBinding>() {

    /**
     * Fetched on first use by passing the host activity to getViewModel; requireActivity throws if
     * the fragment is not attached at that moment. The timer threads read this same object and
     * lock on it.
     */
    private val doExerciseVM: DoExerciseFragmentVM by lazy {
        getViewModel(requireActivity(), DoExerciseFragmentVM::class.java)
    }

    /**
     * Shared Gson instance that saveUpdate uses to copy request beans by serializing them and
     * parsing them back.
     */
    private val gson: Gson by lazy {
        GsonFactory.getSingletonGson()
    }

    /**
     * Event type strings that onEvent matches against BaseEventBean.type.
     */
    companion object {
        const val CHANGE_QUESTION_POSITION_EVENT = "CHANGE_QUESTION_POSITION_EVENT"
        const val SHOW_ALL_ANALYSIS_EVENT = "SHOW_ALL_ANALYSIS_EVENT"
    }

    private var fragments: List<Fragment>? = null
    private var lastPosition = -1
    private lateinit var mFragmentStateAdapter: FragmentStateAdapter
    private var manager: LinearLayoutManager? = null
    private var mRootView: View? = null

    override fun initData() {
        // The portrait layout is chosen on any device that is not a tablet, and on a tablet only
        // while the screen is in portrait.
        doExerciseVM.setPortrait(!DeviceUtils.isTablet() || ScreenUtils.isPortrait())
        binding.llParent.apply {
            // Runs once the view is attached, so layoutParams is set, and stretches the container
            // to fill its parent in both directions.
            post {
                val params = layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = params
            }
        }
        // The callbacks read dataBeans on every call, so the page count follows the list's current
        // size; createFragment passes the position and that position's bean to the detail page.
        mFragmentStateAdapter = ViewPager2Adapter(this, object : ViewPager2Adapter.GetData {
            override fun getItemCount(): Int {
                return doExerciseVM.dataBeans.size
            }

            override fun createFragment(position: Int): Fragment {
                return DoExerciseFragmentDetail.newInstance(
                    position,
                    doExerciseVM.dataBeans[position]
                )
            }
        })
    }

    override fun initObserver() {
        // Acts only while a video is playing: any status other than "0" pauses playback and shows
        // the returned message. For example, status "1" while playing pauses and toasts, and
        // status "0" does nothing.
        doExerciseVM.singleVideoFlowModel.observe(this) {
            if (doExerciseVM.isPlaying && (it.status != "0")) {
                GSYVideoManager.onPause()
                ToastUtils.show(it.message)
            }
        }
    }

    override fun initFinished() {
        setAdapter()
    }

    private fun setAdapter() {
        val viewPager2 = binding.pager
        viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager2.adapter = mFragmentStateAdapter
        viewPager2.setPageTransformer(CascadeTransformer())
        // A ViewPager2's first child is the RecyclerView it uses internally, which is why the cast
        // holds.
        viewPager2.getChildAt(0).apply {
            // RecyclerView 取消边缘指示器
            (this as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * 更新收藏状态
     */
    private fun updateLikeStatus(pos: Int) {
        // Out-of-range positions, including any position when dataBeans is empty, leave the icon
        // unchanged.
        if (pos < 0 || pos >= doExerciseVM.dataBeans.size) {
            return
        }
        val data = doExerciseVM.dataBeans[pos]
        // An isLike of 1 shows the collected icon; every other value shows the uncollected one.
        if (data.isLike == 1) {
            binding.ivCollect.setImageResource(R.mipmap.ic_collect)
        } else {
            binding.ivCollect.setImageResource(R.mipmap.ic_uncollect)
        }
    }

    override fun setListener() {
    }

    override fun onResume() {
        super.onResume()
        // Both init methods cancel their previous Timer first, so repeated resumes keep only one
        // job of each kind running.
        initCountTimer()
        initCheckFlowTimer()
    }

    override fun onPause() {
        super.onPause()
        // The save uses the pager's current page. addFlow runs before the count timer stops, so
        // ticks that land after addFlow's read stay in the counter for the next report.
        GSYVideoManager.onPause()
        saveUpdate(binding.pager.currentItem)
        addFlow()
        cancelCountTimer()
        cancelCheckFlowTimer()
    }

    override fun onDestroy() {
        // Video resources are released before the base class tears the fragment down.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    /**
     * 删除数据
     */
    fun deleteData() {
    }

    /**
     * 收藏调用
     */
    private fun deleteDataForCollect() {

    }

    fun updateAdapter(jumpPos: Int) {
        // Positions outside dataBeans are ignored; valid ones jump to the page without the
        // animation.
        if (jumpPos in 0 until doExerciseVM.dataBeans.size) {
            binding.pager.setCurrentItem(jumpPos, false)
        }
    }

    /**
     * 查看答案分析
     */
    fun seeAnalysis() {

    }

    /**
     * 上一题
     */
    fun seePreQuestion() {
        // Moves back one page with the default smooth scroll; on the first page (index 0) it only
        // shows a toast.
        if (binding.pager.currentItem - 1 >= 0) {
            binding.pager.apply { setCurrentItem(currentItem - 1) }
        } else {
            ToastUtils.show("当前是第一题")
        }
    }

    /**
     * 下一题
     */
    fun seeNextQuestion() {

    }

    /**
     * 更新网络接口
     */
    private fun saveUpdate(pos: Int) {
        // The guard keeps an empty list or a stale index from throwing; nothing is sent in that
        // case.
        if (pos < 0 || pos >= doExerciseVM.dataBeans.size) {
            return
        }
        val data = doExerciseVM.dataBeans[pos]
        // useForm is 1 when useFirstToFiveId is set, otherwise whatever isIntelligentPaper
        // returns.
        val saveUpdateBean = SaveUpdateBean(
            id = data.id,
            ismistakes = 0,
            useForm = if (doExerciseVM.useFirstToFiveId) 1 else doExerciseVM.isIntelligentPaper(),
            courseTypeName = doExerciseVM.courseTypeName,
            courseTypeSubclassName = doExerciseVM.courseTypeSubclassName
        )
        // Hierarchy ids are copied by level: level n copies the first n ids. For example, level 3
        // sends firstId, secondId and threeId only, while any level outside 1 to 5 copies all
        // five. When neither flag is set, the category pair is sent instead.
        if (doExerciseVM.useFirstToFiveId || doExerciseVM.useFirstToFiveIdIsExprss) {
            if (doExerciseVM.level == 5) {
                saveUpdateBean.firstId = data.firstId
                saveUpdateBean.secondId = data.secondId
                saveUpdateBean.threeId = data.threeId
                saveUpdateBean.fourId = data.fourId
                saveUpdateBean.fiveId = data.fiveId
            } else if (doExerciseVM.level == 4) {
                saveUpdateBean.firstId = data.firstId
                saveUpdateBean.secondId = data.secondId
                saveUpdateBean.threeId = data.threeId
                saveUpdateBean.fourId = data.fourId
            } else if (doExerciseVM.level == 3) {
                saveUpdateBean.firstId = data.firstId
                saveUpdateBean.secondId = data.secondId
                saveUpdateBean.threeId = data.threeId
            } else if (doExerciseVM.level == 2) {
                saveUpdateBean.firstId = data.firstId
                saveUpdateBean.secondId = data.secondId
            } else if (doExerciseVM.level == 1) {
                saveUpdateBean.firstId = data.firstId
            } else {
                saveUpdateBean.firstId = data.firstId
                saveUpdateBean.secondId = data.secondId
                saveUpdateBean.threeId = data.threeId
                saveUpdateBean.fourId = data.fourId
                saveUpdateBean.fiveId = data.fiveId
            }
        } else {
            saveUpdateBean.categoryId = data.categoryId
            saveUpdateBean.categorySubId = data.subId
        }
        // A question with units sends one answer per unit; a question without units sends its own
        // answer.
        if (data.unitList.isNotEmpty()) {
            if (data.types.contains("问答")) {
                // Every answered unit becomes one entry, with iscorrect fixed at 1 and all five
                // ids copied whatever the level. Units with an empty answer are skipped, and no
                // request is made if none are answered.
                val userFinishList = arrayListOf<SaveUpdateBean.QAListData>()
                data.unitList.forEach {
                    val tempMyAnswerInput =
                        it.newMyQaAnswer.get() ?: ""
                    if (!StringUtils.isEmpty(tempMyAnswerInput)) {
                        val qaListData = SaveUpdateBean.QAListData(
                            id = data.id,
                            myQaAnswer = it.newMyQaAnswer.get() ?: "",
                            bankUnitId = it.id,
                            iscorrect = 1,
                            useForm =
                                if (doExerciseVM.useFirstToFiveId) 1 else doExerciseVM.isIntelligentPaper(),
                        )
                        if (doExerciseVM.useFirstToFiveId || doExerciseVM.useFirstToFiveIdIsExprss) {
                            qaListData.firstId = data.firstId
                            qaListData.secondId = data.secondId
                            qaListData.threeId = data.threeId
                            qaListData.fourId = data.fourId
                            qaListData.fiveId = data.fiveId
                        } else {
                            qaListData.categoryId = data.categoryId
                            qaListData.categorySubId = data.subId
                        }
                        userFinishList.add(qaListData)
                    }
                }
                saveUpdateBean.userFinishlist = userFinishList
                if (userFinishList.isNotEmpty()){
                    // The bean is sent as a Gson copy, so the request holds its own object,
                    // separate from saveUpdateBean.
                    doExerciseVM.saveUpdate(
                        gson.fromJson(gson.toJson(saveUpdateBean), SaveUpdateBean::class.java)
                    )
                }
            } else {
                // Each answered unit gets its own request, built on the same bean with myAnswer,
                // bankUnitId and iscorrect overwritten. Sending a Gson copy keeps the next unit's
                // changes out of the object already handed to saveUpdate. For three units with two
                // answered, two requests go out.
                data.unitList.forEach {
                    val myAnswer = CommonUtil.getMyAnswer(it.unitAnswer)
                    if (!StringUtils.isEmpty(myAnswer)) {
                        saveUpdateBean.myAnswer = myAnswer
                        saveUpdateBean.bankUnitId = it.id
                        saveUpdateBean.iscorrect =
                            if (CommonUtil.checkMyAnswerStatus(myAnswer, it.correct, true)) 1 else 0
                        doExerciseVM.saveUpdate(
                            gson.fromJson(gson.toJson(saveUpdateBean), SaveUpdateBean::class.java)
                        )
                    }
                }
            }
        } else {
            // A single free-text answer is marked correct (iscorrect 1) and is sent only when it
            // is non-empty.
            if (data.types.contains("问答")) {
                val tempMyAnswerInput =
                    data.newMyQaAnswer.get() ?: ""
                if (!StringUtils.isEmpty(tempMyAnswerInput)) {
                    saveUpdateBean.myQaAnswer =
                        data.newMyQaAnswer.get() ?: ""
                    saveUpdateBean.iscorrect = 1
                    doExerciseVM.saveUpdate(
                        gson.fromJson(gson.toJson(saveUpdateBean), SaveUpdateBean::class.java)
                    )
                }
            } else {
                // For other answer types, iscorrect is 1 when checkMyAnswerStatus accepts the
                // answer against data.correct, else 0; an empty answer sends nothing.
                val tempAnswer = CommonUtil.getMyAnswer(data.answer)
                if (!StringUtils.isEmpty(tempAnswer)) {
                    saveUpdateBean.myAnswer = tempAnswer
                    saveUpdateBean.iscorrect =
                        if (CommonUtil.checkMyAnswerStatus(tempAnswer, data.correct, true)) 1 else 0
                    doExerciseVM.saveUpdate(
                        gson.fromJson(gson.toJson(saveUpdateBean), SaveUpdateBean::class.java)
                    )
                }
            }
        }
    }

    /**
     * Each Timer runs its tasks on its own background thread, not on the main thread.
     */
    private var timer: Timer? = null
    private var checkFlowTimer: Timer? = null

    private fun initCountTimer() {
        cancelCountTimer()
        // A cancelled Timer cannot accept new tasks, so a fresh one is made on every resume.
        timer = Timer()
        // This runs every second after a half-second delay, on the Timer's background thread
        // rather than the main thread. It counts one unit of watch time for each second that
        // doesn't find isPlaying false, under the view model's lock, which addFlow takes to read
        // and reset the count.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // The counter goes back to 0 if it ever reaches Long.MAX_VALUE.
                if (doExerciseVM.isPlaying) synchronized(doExerciseVM) {
                    doExerciseVM.reallyWatchTime++
                    if (doExerciseVM.reallyWatchTime >= Long.MAX_VALUE) {
                        doExerciseVM.reallyWatchTime = 0
                    }
                }
            }
        }, 500, 1000)
    }

    private fun cancelCountTimer() {
        // cancel stops future runs but leaves the reference in place; initCountTimer replaces it
        // on the next resume.
        timer?.cancel()
    }

    private fun initCheckFlowTimer() {
        cancelCheckFlowTimer()
        checkFlowTimer = Timer()
        // Starts two seconds after resume and repeats every 30 seconds. A poll is skipped while
        // either course name is empty or the fragment is not added, and the result arrives through
        // singleVideoFlowModel in initObserver.
        checkFlowTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (!StringUtils.isEmpty(doExerciseVM.courseTypeName) &&
                    !StringUtils.isEmpty(doExerciseVM.courseTypeSubclassName) && isAdded
                ) {
                    doExerciseVM.singleVideoFlow(
                        getToken(),
                        AppUtil.initDataBean.companyId,
                        "0",
                        doExerciseVM.courseTypeName,
                        doExerciseVM.courseTypeSubclassName,
                    )
                }
            }
        }, 2000, 30 * 1000)
    }

    private fun cancelCheckFlowTimer() {
        checkFlowTimer?.cancel()
    }

    private fun addFlow() {
        // Nothing is reported when videoInfoRecordBean is null.
        doExerciseVM.videoInfoRecordBean?.let {
            // Nothing is reported when no watch time was counted. The counter is read and cleared
            // in one step, so the next pause reports only the time watched since this one.
            val reallyWatchTime = synchronized(doExerciseVM) { doExerciseVM.reallyWatchTime.also { doExerciseVM.reallyWatchTime = 0 } }
            if (reallyWatchTime <= 0) {
                return
            }
            // The record combines the video's asset id, size and duration from videoInfoRecordBean
            // with the view model's current playback position and course names.
            doExerciseVM.addFlow(
                AddFlowBean(
                    hwassetId = it.hwassetId,
                    companyId = AppUtil.initDataBean.companyId,
                    hwSize = it.hwSize,
                    reallyWatchTime = reallyWatchTime,
                    token = getToken(),
                    videoViewCurPos = doExerciseVM.videoViewCurPos,
                    hwDuration = it.hwDuration,
                    courseTypeName = doExerciseVM.courseTypeName,
                    courseTypeSubclassName = doExerciseVM.courseTypeSubclassName,
                    questionId = it.questionId
                ).apply {
                    // Logs the full record before it is handed to addFlow.
                    LogUtils.i("流量统计：\nData[$this]")
                }
            )
        }
    }

    /**
     * Handlers run on the main thread, so they can change the pager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEventBean: BaseEventBean) {
        when (baseEventBean.type) {
            CHANGE_QUESTION_POSITION_EVENT -> {
                // The event's data must be integer text; for example, "4" jumps straight to the
                // fifth page. Afterwards a close event is posted for the question card popup.
                binding.pager.setCurrentItem(baseEventBean.data.toString().toInt(), false)
                EventBus.getDefault().post(BaseEventBean("CLOSE_QUESTION_CARD_POPUP_EVENT"))
            }
            SHOW_ALL_ANALYSIS_EVENT -> {
                // Scrolls back to the first question with animation.
                binding.pager.setCurrentItem(0, true)
            }
        }
    }
}
