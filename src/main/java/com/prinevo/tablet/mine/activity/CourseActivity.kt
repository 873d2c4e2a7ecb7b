/*
 * Shows one course's chapter videos in a GSY player, alongside a chapter list and, when handouts
 * exist, a handouts list, all sharing one CourseVM. Opening reads the intent extras into the view
 * model, and initFinished loads the chapters; getData then builds tabs in portrait or shows the
 * handouts panel in landscape. A playBeanChanged event calls startPlay, which turns the chosen
 * section into a PlayListBean and starts the player. Three timers run while a video plays: one
 * counts seconds actually played, one polls singleVideoFlow, one copies the position into the
 * section's watchTime. addFlow reports progress on a section switch and in onPause, and onResume
 * restarts the timers.
 */
package com.prinevo.tablet.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.common.adapter.ViewPager2Adapter
import com.prinevo.tablet.common.bean.PlayListBean
import com.prinevo.tablet.common.bean.SaveWatchTimeHwReqBean
import com.prinevo.tablet.common.interfaces.CourseVideoViewPlayStateChangedListener
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.widget.video.CourseVideoView
import com.prinevo.tablet.mine.databinding.ActivityCourseBinding
import com.prinevo.tablet.mine.fragment.CourseListFragment
import com.prinevo.tablet.mine.fragment.NewCourseHandoutsListFragment
import com.prinevo.tablet.mine.viewmodel.CourseVM
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.NetworkUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import com.zjy.xbase.utils.ThreadUtils
import java.util.Timer
import java.util.TimerTask

@Route(path = ARouterConst.COURSE_ACTIVITY_URL)
class CourseActivity : XActivity<ActivityCourseBinding>() {
    /**
     * Holds all course state that this activity, its timers and the observed events read and
     * write; it is obtained on first use.
     */
    private val courseVM by lazy { getViewModel(this, CourseVM::class.java) }
    /**
     * Parallel lists: the title at index i labels the fragment at index i. getData refills both,
     * and the adapter and tab mediator read them by position.
     */
    private val tabTitle = arrayListOf<String>()
    private val fragments = arrayListOf<Fragment>()
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Ticks reallyWatchTime once a second while isPlaying is true; initCountTimer replaces it.
     */
    private var timer: Timer? = null
    /**
     * Polls singleVideoFlow. Cancelling does not null the field, so once startPlay has created it,
     * onResume knows to restart it.
     */
    private var checkFlowTimer: Timer? = null
    /**
     * Copies the player position into the current section's watchTime every two seconds.
     */
    private var updateWatchProgressTimer: Timer? = null
    /**
     * Written by stateUiListener and startPlay, and read from the count timer's own thread.
     */
    private var isPlaying = false

    companion object {
        private const val TITLE_KEY = "TITLE_KEY"
        private const val COURSE_ID_KEY = "COURSE_ID_KEY"
        private const val COURSE_CHAPTER_ID_KEY = "COURSE_CHAPTER_ID_KEY"
        private const val SECTION_ID_KEY = "SECTION_ID_KEY"
        /**
         * All four extras are always put; chapter and section default to empty text.
         */
        fun createIntent(context: Context, title: String, courseId: String, courseChapterId: String = "", sectionId: String = ""): Intent {
            return Intent(context, CourseActivity::class.java).apply {
                putExtra(TITLE_KEY, title)
                putExtra(COURSE_ID_KEY, courseId)
                putExtra(COURSE_CHAPTER_ID_KEY, courseChapterId)
                putExtra(SECTION_ID_KEY, sectionId)
            }
        }
    }

    override fun initData() {
        // True on any phone-sized device, or on a tablet held upright. It is fixed here and later
        // decides the layout branch in getData and the orientation after leaving fullscreen.
        courseVM.isPortrait = !DeviceUtils.isTablet() || ScreenUtils.isPortrait()
        intent.apply {
            // getStringExtra returns a nullable String, so a missing extra turns into the text
            // "null" here, not into an empty string.
            courseVM.title = getStringExtra(TITLE_KEY).toString()
            courseVM.courseId = getStringExtra(COURSE_ID_KEY).toString()
            courseVM.courseChapterId = getStringExtra(COURSE_CHAPTER_ID_KEY).toString()
            courseVM.sectionId = getStringExtra(SECTION_ID_KEY).toString()
        }
        titleBar?.apply {
            setTitle(courseVM.title)
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar?) {
                    super.onLeftClick(titleBar)
                    finish()
                }
            })
        }
        binding.tvClassNameForCover.text = courseVM.title
        // The player is set up not to rotate or drive orientation by itself. Fullscreen
        // orientation is handled by the callbacks registered in setListener.
        binding.videoView.apply {
            isLockLand = false
            setRotateViewAuto(false)
            setShowFullAnimation(false)
            setAutoFullWithSize(false)
            setNeedLockFull(true)
            setNeedOrientationUtils(false)
            setGSYStateUiListener(stateUiListener)
            setOnStateChangedListener(onPlayStateChangedListener)
        }
    }

    override fun initObserver() {
        // Stores in shared preferences whether the result's status is "0". Any other status pauses
        // a video that is playing and shows the returned message.
        courseVM.singleVideoFlowModel.observe(this) {
            getSp().put("FLOW_STATUS_KEY", it.status == "0")
            if (binding.videoView.currentPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING && it.status != "0") {
                GSYVideoManager.onPause()
                ToastUtils.show(it.message)
            }
        }
        // A section picked elsewhere resumes from its saved watch time, because isSeek is true.
        courseVM.playBeanChanged.observe(this) {
            if (it) {
                startPlay(courseVM.curPlayBean.curPlayPosition, true)
            }
        }
    }

    override fun setListener() {
        binding.videoView.fullscreenButton.setOnClickListener {
            // Opens the player's window fullscreen.
            binding.videoView.startWindowFullscreen(this, false, true)
        }
        binding.videoView.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                super.onEnterFullscreen(url, *objects)
                // Fullscreen is always landscape, whatever isPortrait says.
                ScreenUtils.setLandscape(this@CourseActivity)
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                // Leaving fullscreen goes back to the orientation worked out in initData.
                if (courseVM.isPortrait) {
                    ScreenUtils.setPortrait(this@CourseActivity)
                } else {
                    ScreenUtils.setLandscape(this@CourseActivity)
                }
            }
        })
        // Pull-to-refresh runs the same load as the first open.
        binding.slParent.onRefresh {
            getData()
        }
    }

    override fun initFinished() {
        // The request is skipped when the view model already holds chapters.
        if (courseVM.courseChapterListModel.data.isEmpty()) {
            getData()
        }
    }

    private fun getData() {
        binding.slParent.showLoading(null, false, false)
        // Requests page 1 of the course. The success callback gets both the chapter list and the
        // handout categories.
        courseVM.getData(courseVM.courseId, getToken(), 1, { courseChapterListModel, categoryListModel ->
            if (!isDestroyed) {
                // No chapters shows the empty state, and neither branch below runs.
                if (courseChapterListModel.data.isEmpty()) {
                    binding.slParent.showEmpty()
                } else {
                    binding.slParent.showContent()
                    if (courseVM.isPortrait) {
                        // A reload (retry) builds the tabs afresh rather than adding them again.
                        tabTitle.clear()
                        fragments.clear()
                        // The chapter tab always comes first. A second, handouts tab is added only
                        // when categories exist, and it is built from the first chapter's type
                        // names.
                        tabTitle.add("课程目录")
                        fragments.add(CourseListFragment())
                        if (categoryListModel.data.isNotEmpty()) {
                            tabTitle.add("课程讲义")
                            fragments.add(
                                NewCourseHandoutsListFragment.newInstance(
                                    courseChapterListModel.data[0].courseTypeName,
                                    courseChapterListModel.data[0].courseTypeSubclassName
                                )
                            )
                        }
                        setAdapter()
                        // With a single tab the strip is hidden. The binding field is nullable, so
                        // the strip is absent in some layouts.
                        binding.tabLayout?.visibility = if (fragments.size != 1) View.VISIBLE else View.GONE
                    } else {
                        // This layout may have no handouts panel. When it does, the refresh event
                        // asks the handouts list to reload.
                        if (binding.llHandoutsParent != null) {
                            if (categoryListModel.data.isNotEmpty()) {
                                binding.llHandoutsParent?.visibility = View.VISIBLE
                                courseVM.refreshNewHandoutsListEvent.value = true
                            } else {
                                binding.llHandoutsParent?.visibility = View.GONE
                            }
                        }
                    }
                    // Both success events fire whichever orientation branch ran.
                    courseVM.getCourseChapterListModelSuccessEvent.value = true
                    courseVM.getListCourseByHandoutsModelSuccessEvent.value = true
                }
            }
        }, {
            // A failure shows the error state, unless the activity is already gone.
            if (!isDestroyed) {
                binding.slParent.showError()
            }
        })
    }

    private fun setAdapter() {
        // Layouts without a tab strip or pager have no tabs to build.
        if (binding.tabLayout == null || binding.pager == null) {
            return
        }
        binding.pager!!.apply {
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            isUserInputEnabled = false
            // Keeps every page alive. With two tabs, for example, the limit is 2, so neither
            // fragment is destroyed when off screen.
            offscreenPageLimit = tabTitle.size
            // The adapter reads the lists on demand and returns the same fragment instances each
            // time.
            adapter = ViewPager2Adapter(this@CourseActivity, object : ViewPager2Adapter.GetData {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            })
        }
        // One mediator is created and reused. It is detached and attached again on each reload so
        // the tabs pick up the refilled titles.
        if (tabLayoutMediator == null) {
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout!!, binding.pager!!) { tab, position ->
                tab.text = tabTitle[position]
            }
        }
        if (tabLayoutMediator!!.isAttached) {
            tabLayoutMediator!!.detach()
        }
        tabLayoutMediator!!.attach()
    }

    private fun startPlay(playPosition: Int, isSeek: Boolean) {
        // Runs before anything is reset: isSaveLastWatch makes it report the section that was
        // playing (lastPlayBean) with the watch time counted so far, which the report zeroes, so
        // onPause does not send it again when no section starts below.
        addFlow(true)
        // Stops any pending countdown to the next video, so it cannot fire during the switch.
        cancelCourseVideoViewCountDownTimer()
        // Resets the flow result to status "0", so stateUiListener does not pause the new video
        // because of an earlier result.
        courseVM.singleVideoFlowModel.value = BaseModel(status = "0")
        // The type names are cleared so that the flow check timer skips its requests until
        // initUpdateWatchProgressTimer fills them in again from the chapter that is now playing.
        courseVM.courseTypeName = ""
        courseVM.courseTypeSubclassName = ""
        // Restarts the poll. Its first run comes two seconds later.
        initCheckFlowTimer()
        // Hides the cover that shows the course name.
        binding.flCover.visibility = View.GONE
        val curPlayBean = courseVM.curPlayBean
        val data = courseVM.courseChapterListModel.data
        // playPosition must exist in curPlayBean's section list and in the chapter's section data.
        // For example, onPlayNext after the last of 5 sections passes 5, which fails here and
        // shows the finished message.
        if (data.isNotEmpty()
            && curPlayBean.sectionList.size > playPosition
            && curPlayBean.chapterPosition >= 0
            && data.size > curPlayBean.chapterPosition
            && playPosition >= 0
            && data[curPlayBean.chapterPosition].courseSectionListDatas.size > playPosition
        ) {
            // The class id and class name are passed empty.
            val bean = getPlayListBean(
                "",
                "",
                courseVM.courseId,
                courseVM.title,
                data[curPlayBean.chapterPosition].id,
                data[curPlayBean.chapterPosition].courseChapterName,
                data[curPlayBean.chapterPosition].courseSectionListDatas[playPosition].id,
                data[curPlayBean.chapterPosition].courseSectionListDatas[playPosition].sectionName,
                curPlayBean.sectionList[playPosition]
            )
            // When a section has no quality entries, its hwUrl becomes a single
            // standard-definition source.
            if (bean.sourceInfoBeans.isEmpty() && !StringUtils.isEmpty(curPlayBean.sectionList[playPosition].hwUrl)) {
                bean.sourceInfoBeans.add(
                    PlayListBean.SourceInfoBean(
                        curPlayBean.sectionList[playPosition].hwUrl,
                        "标清"
                    )
                )
            }
            if (bean.sourceInfoBeans.isNotEmpty()) {
                // The position and lastPlayBean change only when a source exists, so a section
                // without video leaves the previous state in place.
                courseVM.curPlayBean.curPlayPosition = playPosition
                courseVM.playPositionChanged.value = true
                // Takes a snapshot of the section now playing, so the next switch's addFlow(true)
                // reports this one.
                with(courseVM) {
                    lastPlayBean.coursePosition = curPlayBean.coursePosition
                    lastPlayBean.chapterPosition = curPlayBean.chapterPosition
                    lastPlayBean.curPlayPosition = curPlayBean.curPlayPosition
                    lastPlayBean.sectionList = curPlayBean.sectionList
                }
                val watchTime = curPlayBean.sectionList[curPlayBean.curPlayPosition].watchTime
                val watchTimeAll = curPlayBean.sectionList[curPlayBean.curPlayPosition].watchTimeAll
                binding.videoView.currentPlayer?.let {
                    val video = it as CourseVideoView
                    video.setUp(bean, 0)
                    // watchTime is in seconds and the seek is in milliseconds. With watchTime 90
                    // of 600, playback starts at 90000. A finished section (90 of 90), and every
                    // replay or next, start at 0.
                    video.setSeekOnStart(if (isSeek && watchTime != watchTimeAll) watchTime * 1000L else 0L)
                    video.startPlayLogic()
                }
                // Set before the player reports its state, so the new counter counts from its
                // first tick.
                isPlaying = true
                // This also zeroes reallyWatchTime. addFlow(true) above has already consumed the
                // old count.
                initCountTimer()
                // The mobile-data warning is shown at most once for each view model.
                if (NetworkUtils.isMobileData() && !courseVM.isShowWarning) {
                    courseVM.isShowWarning = true
                    ToastUtils.show("正在使用非WIFI网络，请注意流量消耗")
                }
            } else {
                ToastUtils.show("暂未找到视频源")
            }
        } else {
            ToastUtils.show("当前章节已全部播放完毕")
        }
    }

    private fun cancelCourseVideoViewCountDownTimer() {
        // The next-video countdown belongs to CourseVideoView, so the player is cast to reach it.
        binding.videoView.currentPlayer?.let {
            (it as CourseVideoView).cancelPlayNextTimer()
        }
    }

    /**
     * Reports watch progress for one section. With isSaveLastWatch it uses lastPlayBean, the
     * section that was playing before a switch; otherwise it uses curPlayBean. Nothing is sent
     * when no real watch time has built up or the position is zero; the watch time sent is zeroed.
     */
    private fun addFlow(isSaveLastWatch: Boolean) {
        if (courseVM.reallyWatchTime.get() <= 0L) {
            return
        }
        val playBean = if (isSaveLastWatch) {
            courseVM.lastPlayBean
        } else {
            courseVM.curPlayBean
        }
        if (playBean.curPlayPosition >= 0 && playBean.curPlayPosition < playBean.sectionList.size) {
            val data = playBean.sectionList[playBean.curPlayPosition]
            // A completed video reports its full length. Otherwise the position is in whole
            // seconds: 125400 ms becomes 125.
            val positionWhenPlaying = if (binding.videoView.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                data.watchTimeAll
            } else {
                binding.videoView.currentPositionWhenPlaying / 1000
            }
            if (positionWhenPlaying <= 0L) {
                return
            }
            // getAndSet(0L) reads and clears the counter in one step while the timer thread may
            // still be adding to it. The player's quality label is mapped back to the codes that
            // getPlayListBean mapped from; unknown labels count as SD.
            courseVM.saveWatchTimeHw(
                SaveWatchTimeHwReqBean(
                    data.hwassetId,
                    token = getToken(),
                    watchTimeAll = data.watchTimeAll,
                    hwSize = data.hwSize,
                    reallyWatchTime = courseVM.reallyWatchTime.getAndSet(0L),
                    sectionId = data.id,
                    seekLogDuration = positionWhenPlaying,
                    duration = data.watchTimeAll,
                    courseTypeName = courseVM.courseTypeName,
                    courseTypeSubclassName = courseVM.courseTypeSubclassName,
                    definition = when (binding.videoView.typeText) {
                        "高清" -> {
                            "HD"
                        }
                        "全高清" -> {
                            "FULL_HD"
                        }
                        else -> {
                            "SD"
                        }
                    }
                )
            )
        }
    }

    /**
     * Builds one source per quality entry, in list order, and labels each by its quality code;
     * unknown codes get the standard label. With no quality entries the source list stays empty,
     * which startPlay then fills from hwUrl.
     */
    private fun getPlayListBean(
        classId: String,
        className: String,
        courseId: String,
        courseName: String,
        chapterId: String,
        chapterName: String,
        sectionId: String,
        sectionName: String,
        sectionData: CourseSectionListModel.Data
    ): PlayListBean {
        // The download flag is true only when isDownload equals 1.
        val playList = PlayListBean(
            sectionData.isDownload == 1,
            classId,
            className,
            courseId,
            courseName,
            chapterId,
            chapterName,
            sectionId,
            sectionName,
            arrayListOf()
        )
        sectionData.qualityList.forEach {
            val name = when (it.quality) {
                "HD" -> {
                    "高清"
                }
                "FULL_HD" -> {
                    "全高清"
                }
                else -> {
                    "标清"
                }
            }
            playList.sourceInfoBeans.add(
                PlayListBean.SourceInfoBean(
                    it.qurl,
                    name
                )
            )
        }
        return playList
    }

    private fun initCountTimer() {
        // The previous timer is cancelled first, so only one counter ticks.
        cancelCountTimer()
        // Counting restarts from zero for each section and after each resume.
        courseVM.reallyWatchTime.set(0L)
        timer = Timer().apply {
            // The first tick comes after 500 ms, then one every 1000 ms. Each tick adds a second
            // only while isPlaying is true, so paused or buffering time is not counted.
            schedule(object : TimerTask() {
                override fun run() {
                    if (isPlaying) {
                        courseVM.reallyWatchTime.incrementAndGet()
                        if (courseVM.reallyWatchTime.get() >= Long.MAX_VALUE) {
                            courseVM.reallyWatchTime.set(0L)
                        }
                    }
                }
            }, 500L, 1000L)
        }
    }

    private fun cancelCountTimer() {
        timer?.cancel()
    }

    private fun initCheckFlowTimer() {
        // Only one poll runs at a time.
        cancelCheckFlowTimer()
        checkFlowTimer = Timer().apply {
            // Runs after 2 s, then every 30 s. Each run is skipped while either type name is empty
            // or after the activity is destroyed. Results arrive through the singleVideoFlowModel
            // observer.
            schedule(object : TimerTask() {
                override fun run() {
                    if (!StringUtils.isEmpty(courseVM.courseTypeName) && !StringUtils.isEmpty(courseVM.courseTypeSubclassName) && !isDestroyed) {
                        courseVM.singleVideoFlow(
                            getToken(),
                            AppUtil.initDataBean.companyId,
                            "0",
                            courseVM.courseTypeName,
                            courseVM.courseTypeSubclassName
                        )
                    }
                }
            }, 2000L, 30000L)
        }
    }

    private fun cancelCheckFlowTimer() {
        checkFlowTimer?.cancel()
    }

    private fun initUpdateWatchProgressTimer() {
        cancelUpdateWatchProgressTimer()
        // First runs after 500 ms, then every 2 s. The work is posted to the UI thread because it
        // reads the player view.
        updateWatchProgressTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnUiThread {
                        // Also runs after completion, so a finished section records its full
                        // length.
                        if (isPlaying || binding.videoView.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                            val curPlayBean = courseVM.curPlayBean
                            val data = courseVM.courseChapterListModel.data
                            if (curPlayBean.chapterPosition >= 0 && curPlayBean.curPlayPosition >= 0 && curPlayBean.chapterPosition < data.size && curPlayBean.curPlayPosition < data[curPlayBean.chapterPosition].courseSectionListDatas.size) {
                                // Filling in the type names lets the flow poll start sending
                                // requests.
                                courseVM.courseTypeName = data[curPlayBean.chapterPosition].courseTypeName
                                courseVM.courseTypeSubclassName = data[curPlayBean.chapterPosition].courseTypeSubclassName
                                val watchTimeAll = data[curPlayBean.chapterPosition].courseSectionListDatas[curPlayBean.curPlayPosition].watchTimeAll
                                // Saving the position into the section data is what startPlay
                                // later seeks to when the section is picked again.
                                data[curPlayBean.chapterPosition].courseSectionListDatas[curPlayBean.curPlayPosition].watchTime =
                                    if (binding.videoView.currentState != GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                                        binding.videoView.currentPositionWhenPlaying / 1000
                                    } else {
                                        //更新播放时长为完整时长
                                        watchTimeAll
                                    }
                            }
                        }
                    }
                }
            }, 500L, 2000L)
        }
    }

    private fun cancelUpdateWatchProgressTimer() {
        updateWatchProgressTimer?.cancel()
    }

    /**
     * Any state other than pause, while the last flow result is not status "0", pauses playback
     * and shows the message. isPlaying then tracks only the playing state.
     */
    private val stateUiListener = GSYStateUiListener {
        if (it != GSYVideoView.CURRENT_STATE_PAUSE && courseVM.singleVideoFlowModel.value != null && courseVM.singleVideoFlowModel.value!!.status != "0") {
            GSYVideoManager.onPause()
            ToastUtils.show(courseVM.singleVideoFlowModel.value!!.message)
        }
        // Playback failures also show the retry message.
        if (it == GSYVideoView.CURRENT_STATE_ERROR) {
            ToastUtils.show("播放失败，请重试")
        }
        isPlaying = it == GSYVideoView.CURRENT_STATE_PLAYING
    }

    private val onPlayStateChangedListener = object : CourseVideoViewPlayStateChangedListener {
        override fun onReplay() {
            // Replays the same section from 0 (isSeek false).
            startPlay(courseVM.curPlayBean.curPlayPosition, false)
        }

        override fun onPlayNext() {
            // Moves to the next section. Past the last one, the bounds check in startPlay shows
            // the finished message.
            startPlay(courseVM.curPlayBean.curPlayPosition + 1, false)
        }

        // Completion itself needs no handling here; the next-video countdown lives in
        // CourseVideoView.
        override fun onAutoCompletion() {
        }
    }

    override fun onBackPressed() {
        // Back first leaves window fullscreen, and only then closes the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Progress is reported before the player pauses, while its position still reflects
        // playback.
        addFlow(false)
        binding.videoView.onVideoPause()
        // All three timers stop while the activity is in the background, and so does the
        // next-video countdown.
        cancelCountTimer()
        cancelCheckFlowTimer()
        cancelUpdateWatchProgressTimer()
        cancelCourseVideoViewCountDownTimer()
    }

    override fun onResume() {
        super.onResume()
        // Restarting the count timer zeroes reallyWatchTime, but onPause has already reported it.
        binding.videoView.onVideoResume()
        initCountTimer()
        // The flow check that onPause cancelled runs again, once a video has started it.
        if (checkFlowTimer != null) initCheckFlowTimer()
        // The progress timer always restarts, even before any video has played.
        initUpdateWatchProgressTimer()
    }

    override fun onDestroy() {
        // Callbacks are cleared before the players are released, so no fullscreen callback reaches
        // this activity during release.
        binding.videoView.setVideoAllCallBack(null)
        GSYVideoManager.releaseAllVideos()
        // The mediator is detached only if one was ever created by setAdapter.
        if (tabLayoutMediator != null) {
            tabLayoutMediator!!.detach()
        }
        super.onDestroy()
    }
}
