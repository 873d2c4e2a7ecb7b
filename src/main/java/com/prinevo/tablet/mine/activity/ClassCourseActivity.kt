/*
 * Shows one class's video course: it loads the class, builds tabs for the description, course list
 * and handouts, plays sections in the embedded player, reports watch time and sells the class
 * through WeChat Pay, Alipay or a web page. A list fragment changes classCourseVM.curPlayBean and
 * posts playBeanChanged; startPlay then saves the previous section through addFlow, and
 * processPlay checks bounds and access before loading the player. Three java.util.Timer instances
 * share classCourseVM state: one counts seconds actually played, one copies the play position into
 * the section data, and one asks for the flow status. Handouts come through EventBus events, are
 * cached under an MD5 name, and are copied out to be opened or shared.
 */
package com.prinevo.tablet.mine.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastUtils
import com.liulishuo.okdownload.DownloadTask
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.common.adapter.ViewPager2Adapter
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.DownHandoutBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsCompleteBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsErrorBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsProgressBean
import com.prinevo.tablet.common.bean.DownNewHandoutBean
import com.prinevo.tablet.common.bean.NewHandoutsBean
import com.prinevo.tablet.common.bean.PlayListBean
import com.prinevo.tablet.common.bean.SaveWatchTimeHwReqBean
import com.prinevo.tablet.common.bean.SubmitSingleReqBean
import com.prinevo.tablet.common.helper.GetNewHandoutsListHelper
import com.prinevo.tablet.common.interfaces.CourseVideoViewPlayStateChangedListener
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.common.model.SubmitSingleModel
import com.prinevo.tablet.common.popup.PayTypePopup
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.GlideUtils
import com.prinevo.tablet.common.utils.MD5
import com.prinevo.tablet.common.utils.PathUtil
import com.prinevo.tablet.common.widget.video.CourseVideoView
import com.prinevo.tablet.mine.R
import com.prinevo.tablet.mine.databinding.ActivityClassCourseBinding
import com.prinevo.tablet.mine.fragment.ClassCourseDesFragment
import com.prinevo.tablet.mine.fragment.ClassCourseListFragment
import com.prinevo.tablet.mine.fragment.NewClassCourseListFragment
import com.prinevo.tablet.mine.fragment.NewClassHandoutsListFragment
import com.prinevo.tablet.mine.viewmodel.ClassCourseVM
import com.prinevo.tablet.mine.viewmodel.NewClassHandoutsVM
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.EncryptUtils
import com.zjy.xbase.utils.FileUtils
import com.zjy.xbase.utils.NetworkUtils
import com.zjy.xbase.utils.NumberUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import com.zjy.xbase.utils.ThreadUtils
import com.zjy.xbase.utils.UriUtils
import java.io.File
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers the activity under ARouter's CLASS_COURSE_ACTIVITY_URL path; code inside the app can
 * also start it with createIntent.
 */
@Route(path = ARouterConst.CLASS_COURSE_ACTIVITY_URL)
class ClassCourseActivity : XActivity<ActivityClassCourseBinding>() {

    companion object {

        private const val TITLE_KEY = "TITLE_KEY"
        private const val CLASS_ID_KEY = "CLASS_ID_KEY"
        private const val COURSE_ID_KEY = "COURSE_ID_KEY"
        private const val COURSE_CHAPTER_ID_KEY = "COURSE_CHAPTER_ID_KEY"
        private const val SECTION_ID_KEY = "SECTION_ID_KEY"
        private const val COURSE_CLASSIFY_ID_KEY = "COURSE_CLASSIFY_ID_KEY"

        /**
         * Builds the launch intent; title and classId must be given, while the other ids default
         * to "" and are read back with orEmpty() in initData.
         */
        fun createIntent(
            context: Context,
            title: String,
            classId: String,
            courseId: String = "",
            courseChapterId: String = "",
            sectionId: String = "",
            courseClassifyId: String = ""
        ): Intent {
            return Intent(context, ClassCourseActivity::class.java).apply {
                putExtra(TITLE_KEY, title)
                putExtra(CLASS_ID_KEY, classId)
                putExtra(COURSE_ID_KEY, courseId)
                putExtra(COURSE_CHAPTER_ID_KEY, courseChapterId)
                putExtra(SECTION_ID_KEY, sectionId)
                putExtra(COURSE_CLASSIFY_ID_KEY, courseClassifyId)
            }
        }

    }

    /**
     * Set by stateUiListener on each state change and by processPlay when a video starts; the
     * watch-time counter reads it on its timer thread, the progress task on the main thread.
     */
    private var isPlaying: Boolean = false
    /**
     * One popup is reused for every handout download; showLoading(title) changes its title in
     * place as the percentage grows.
     */
    private val loadingDialog: LoadingPopupView by lazy {
        CommonUtil.processXPopupBuilder(XPopup.Builder(this))
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asLoading()
    }
    private val gson = GsonFactory.getSingletonGson()
    /**
     * tabTitle and fragments are parallel lists: index i of one names the page at index i of the
     * other, so every insertion must go to both at the same index.
     */
    private val tabTitle = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()

    /**
     * Each timer runs on its own thread; onPause cancels all three and onResume builds new ones.
     */
    private var timer: Timer? = null
    private var checkFlowTimer: Timer? = null
    private var updateWatchProgressTimer: Timer? = null

    private val getNewHandoutsListHelper: GetNewHandoutsListHelper by lazy {
        GetNewHandoutsListHelper(this)
    }
    /**
     * Created on first use; setAdapter detaches and re-attaches it after each data load so the
     * tabs are rebuilt from tabTitle.
     */
    private val tabLayoutMediator: TabLayoutMediator by lazy {
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = tabTitle[position]
        }
    }

    private val classCourseVM: ClassCourseVM by lazy {
        getViewModel(ClassCourseVM::class.java)
    }
    private val newClassHandoutsVM: NewClassHandoutsVM by lazy {
        getViewModel(NewClassHandoutsVM::class.java)
    }

    /**
     * Created with the configured WeChat app id and with signature checking off; initData
     * registers the same id before any payment request is sent.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, AppUtil.initDataBean.wxAppId, false)
    }

    override fun initData() {
        // Phones always count as portrait; a tablet counts as portrait only when the screen is
        // portrait at start. This choice decides the tab layout and the orientation restored after
        // fullscreen.
        classCourseVM.isPortrait = !DeviceUtils.isTablet() || ScreenUtils.isPortrait()
        api.registerApp(AppUtil.initDataBean.wxAppId)
        intent.apply {
            // Title and classId are read with toString(), the optional ids with orEmpty(), so a
            // missing optional id becomes "".
            classCourseVM.title = getStringExtra(TITLE_KEY).toString()
            classCourseVM.classId = getStringExtra(CLASS_ID_KEY).toString()
            classCourseVM.courseId = getStringExtra(COURSE_ID_KEY).orEmpty()
            classCourseVM.courseChapterId = getStringExtra(COURSE_CHAPTER_ID_KEY).orEmpty()
            classCourseVM.sectionId = getStringExtra(SECTION_ID_KEY).orEmpty()
            classCourseVM.courseClassifyId = getStringExtra(COURSE_CLASSIFY_ID_KEY).orEmpty()
        }

        titleBar?.run {
            title = classCourseVM.title
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar?) {
                    super.onLeftClick(titleBar)
                    finish()
                }
            })
        }
        // Keeps the player from rotating or animating on its own; the orientation is set only by
        // the fullscreen callbacks in setListener.
        binding.videoView.run {
            isLockLand = false
            isRotateViewAuto = false
            setShowFullAnimation(false)
            setAutoFullWithSize(false)
            setNeedLockFull(true)
            setNeedOrientationUtils(false)
            setGSYStateUiListener(stateUiListener)
            setOnStateChangedListener(onPlayStateChangedListener)
        }

    }

    /**
     * Every state except pause is checked against the last flow result, so a video that starts or
     * resumes while the status is not "0" is paused again with the server's message.
     */
    private val stateUiListener = GSYStateUiListener { state ->
        if (state != GSYVideoView.CURRENT_STATE_PAUSE) {
            classCourseVM.singleVideoFlowModel.value?.apply {
                if (this.status != "0") {
                    GSYVideoManager.onPause()
                    ToastUtils.show(this.message)
                }
            }
        }
        if (state == GSYVideoView.CURRENT_STATE_ERROR) {
            ToastUtils.show("播放失败，请重试")
        }
        // Only the playing state sets the flag; buffering, pause, error and completion all stop
        // the watch-time counter.
        isPlaying = state == GSYVideoView.CURRENT_STATE_PLAYING
    }

    /**
     * Three observers drive the screen: class data builds the page, a section choice starts
     * playback, and each flow result can pause the video.
     */
    override fun initObserver() {
        classCourseVM.getClassDataSuccessEvent.observe(this) { success ->
            if (success == true) {
                // Rebuilds the whole page from fresh data, so a pull-to-refresh also resets tabs
                // and fragments; processSignStatus runs first and may show the contract dialog,
                // and its result is ignored here.
                classCourseVM.courseClassModel.data.run {
                    processSignStatus()
                    binding.tvClassNameForCover.text = className
                    if (StringUtils.isEmpty(imgUrl)) {
                        binding.ivCover.visibility = View.GONE
                    } else {
                        binding.ivCover.visibility = View.VISIBLE
                        GlideUtils.loadImage(this@ClassCourseActivity, imgUrl, binding.ivCover)
                    }
                    tabTitle.clear()
                    fragments.clear()
                    tabTitle.add("课程简介")
                    fragments.add(ClassCourseDesFragment())
                    // In portrait the course list becomes the first tab, ahead of the description;
                    // in landscape it lives in the side NavHost instead. An empty
                    // courseClassifyList selects ClassCourseListFragment, otherwise
                    // NewClassCourseListFragment.
                    if (classCourseVM.isPortrait) {
                        tabTitle.add(0, "课程目录")
                        fragments.add(
                            0,
                            if (courseClassifyList.isEmpty()) ClassCourseListFragment.newInstance(
                                courseTypeName,
                                courseTypeSubclassName
                            ) else NewClassCourseListFragment.newInstance(
                                courseTypeName,
                                courseTypeSubclassName
                            )
                        )
                    } else {
                        // Landscape only: the list fragment is reached by a navigation action from
                        // the host's start screen, with the two type names passed in the bundle.
                        val navHostFragment =
                            supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
                        navHostFragment?.let {
                            val bundle = Bundle()
                            bundle.putString("courseTypeName", courseTypeName)
                            bundle.putString("courseTypeSubclassName", courseTypeSubclassName)
                            val navController = (navHostFragment as NavHostFragment).findNavController()
                            // Navigate once the nav host has finished setting up
                            Handler(Looper.getMainLooper()).postDelayed({
                                // The delayed task can fire after the user has left, so it does
                                // nothing once the activity is destroyed.
                                if (!isDestroyed) {
                                    val id =
                                        if (courseClassifyList.isEmpty()) R.id.action_emptyFragment_to_classCourseListFragment else R.id.action_emptyFragment_to_newClassCourseListFragment
                                    if (navController.currentDestination?.id != id) {
                                        navController.navigate(id, bundle)
                                    }
                                }
                            }, 500L)
                        }

                    }
                    // The handouts tab is appended last, and only when userBuyCourseList holds at
                    // least one entry.
                    if (classCourseVM.userBuyCourseList.data.isNotEmpty()) {
                        tabTitle.add("课程讲义")
                        fragments.add(
                            NewClassHandoutsListFragment.newInstance(
                                courseTypeName, courseTypeSubclassName
                            )
                        )
                    }
                    // With a single page the tab strip is hidden; for example, landscape with an
                    // empty userBuyCourseList leaves only the description page.
                    binding.tabLayout.visibility =
                        if (tabTitle.size == fragments.size && tabTitle.size == 1) View.GONE else View.VISIBLE
                    setAdapter()
                    AppUtil.initDataBean.run {
                        // WeChat Pay counts as available only when app id, app secret and merchant
                        // key are all set; Alipay when isAliPayInstall equals 1.
                        val isWxPayInstall =
                            !StringUtils.isEmpty(wxAppId) && !StringUtils.isEmpty(wxAppSecret) && !StringUtils.isEmpty(merchantKey)
                        val isAliPayInstall: Boolean = isAliPayInstall == 1
                        // The buy button shows only for classStatus 0 with at least one payment
                        // way; processPlay uses this visibility to choose between a purchase hint
                        // and a contact dialog.
                        binding.btnBuy.visibility =
                            if (classStatus == 0 && (isWxPayInstall || isAliPayInstall)) View.VISIBLE else View.GONE
                    }

                }
            }
        }
        // Fires when a list fragment picks a section; playback starts from the saved watch time
        // unless processSignStatus holds it back.
        classCourseVM.playBeanChanged.observe(this) { needPlay ->
            if (needPlay) {
                if (processSignStatus()) {
                    startPlay(classCourseVM.curPlayBean.curPlayPosition, true)
                }
            }
        }
        classCourseVM.singleVideoFlowModel.observe(this) {
            // Stores in sp whether the latest flow check returned status "0", under
            // FLOW_STATUS_KEY.
            sp.put("FLOW_STATUS_KEY", it.status == "0")
            // A failed check pauses only a video that is playing now; later resumes are caught by
            // stateUiListener.
            if (binding.videoView.currentPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING && it.status != "0") {
                GSYVideoManager.onPause()
                ToastUtils.show(it.message)
            }
        }
    }

    override fun setListener() {
        binding.run {
            // The custom fullscreen button opens the player's window fullscreen; the callbacks
            // below turn the screen to landscape and back.
            videoView.fullscreenButton.setOnClickListener {
                videoView.startWindowFullscreen(this@ClassCourseActivity, false, true)
            }
            videoView.setVideoAllCallBack(object : GSYSampleCallBack() {

                override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    ScreenUtils.setLandscape(this@ClassCourseActivity)
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    // Leaving fullscreen restores the orientation chosen in initData, so a tablet
                    // held in landscape stays landscape.
                    if (classCourseVM.isPortrait) {
                        ScreenUtils.setPortrait(this@ClassCourseActivity)
                    } else {
                        ScreenUtils.setLandscape(this@ClassCourseActivity)
                    }
                }

            })
            slParent.onRefresh {
                getData()
            }
            btnBuy.setOnClickListener {
                // isH5Pay sends the purchase to a web page whose result returns through
                // payResultLauncher; otherwise the same availability checks as in initObserver
                // pick the native payment flow.
                if (classCourseVM.isH5Pay) {
                    payResultLauncher.launch(
                        WebViewActivity.createIntent(
                            this@ClassCourseActivity,
                            "http://192.168.2.142:8848/H5pay/index.html?companyId=${AppUtil.initDataBean.companyId}&groupProductId=${classCourseVM.classId}&productName=${classCourseVM.title}&productPrice=${classCourseVM.courseClassModel.data.classDiscountPrice}&userId=${getUserId_2()}&courseTypeName=${sp.getString("BIG_SPECIALTY_NAME_KEY")}"
                        )
                    )
                } else {
                    AppUtil.initDataBean.run {
                        val isWxPayInstall =
                            !StringUtils.isEmpty(wxAppId) && !StringUtils.isEmpty(wxAppSecret) && !StringUtils.isEmpty(merchantKey)
                        val isAliPayInstall: Boolean = isAliPayInstall == 1
                        processPayEvent(isWxPayInstall, isAliPayInstall)
                    }
                }
            }

        }
    }

    /**
     * Requests the class only when the view model has no course list yet, so data already held in
     * classCourseVM is reused.
     */
    override fun initFinished() {
        if (classCourseVM.courseClassModel.data.courselist.isEmpty()) {
            getData()
        }
    }

    private fun setAdapter() {
        binding.pager.run {
            (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            // Pages change only by tapping a tab, never by swiping, and an offscreenPageLimit
            // equal to the page count keeps every fragment alive.
            isUserInputEnabled = false
            offscreenPageLimit = tabTitle.size
            // The adapter returns the instances stored in fragments, so the same fragment object
            // serves a position each time it is asked for.
            adapter = ViewPager2Adapter(this@ClassCourseActivity, object :
                ViewPager2Adapter.GetData {

                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

            })
        }
        // TabLayoutMediator throws when attached twice, so an attached mediator is detached before
        // being bound to the new adapter.
        tabLayoutMediator.run {
            if (isAttached) {
                detach()
            }
            attach()
        }
    }

    private fun getData() {
        // Shows the loading state of the refresh layout; one of the two callbacks then replaces it
        // with content or an error view, unless the activity is gone.
        binding.slParent.showLoading(null, false, false)
        // Passes the class id, the token, the small specialty name kept in sp and the fixed value
        // 1; both arguments of the success callback are ignored.
        classCourseVM.getData(
            classCourseVM.classId,
            getToken(),
            sp.getString("SMALL_SPECIALTY_NAME_KEY"),
            1, { _, _ ->
                if (!isDestroyed) {
                    binding.slParent.showContent()
                }
            }) {
            if (!isDestroyed) {
                binding.slParent.showError()
            }
        }
    }

    /**
     * Order matters: the previous section is saved before anything changes, the auto-next
     * countdown is stopped, and the flow state is reset before the new video starts.
     */
    private fun startPlay(playPosition: Int, isSeek: Boolean) {
        // Reports the section being left, read from lastPlayBean because curPlayBean may already
        // point at the new choice.
        addFlow(true)
        cancelCourseVideoViewCountDownTimer()
        // A fresh status "0" keeps stateUiListener from pausing the new video on the previous
        // section's flow result.
        classCourseVM.singleVideoFlowModel.value =
            BaseModel(status = "0")
        // Empty names hold the flow-check timer back until the progress timer fills them with the
        // current course's names.
        classCourseVM.courseTypeName = ""
        classCourseVM.courseTypeSubclassName = ""
        initCheckFlowTimer()
        binding.flCover.visibility = View.GONE
        classCourseVM.curPlayBean.run {
            // A non-negative classifyPosition plays from that category's course list, a negative
            // one from the flat courselist; a category index past the list's end plays nothing.
            if (classifyPosition >= 0) {
                val courseClassifyList = classCourseVM.courseClassModel.data.courseClassifyList
                if (classifyPosition >= 0 && courseClassifyList.size > classifyPosition) {
                    processPlay(
                        courseClassifyList[classifyPosition].courseList,
                        playPosition,
                        isSeek
                    )
                }
            } else {
                processPlay(classCourseVM.courseClassModel.data.courselist, playPosition, isSeek)
            }
        }
    }

    /**
     * Stops the player's countdown to the next section so a manual choice or a pause is not
     * followed by an automatic jump.
     */
    private fun cancelCourseVideoViewCountDownTimer() {
        binding.videoView.run {
            currentPlayer?.let {
                (it as CourseVideoView).cancelPlayNextTimer()
            }
        }
    }

    /**
     * Sends one watch-time record for a section; nothing is sent when no playing seconds were
     * counted since the last save, when the index is out of range, or when the position to save is
     * 0.
     */
    private fun addFlow(isSaveLastWatch: Boolean) {
        if (classCourseVM.reallyWatchTime.get() <= 0) return
        val lastPlayBean = if (isSaveLastWatch) classCourseVM.lastPlayBean else
            classCourseVM.curPlayBean
        if (lastPlayBean.curPlayPosition >= 0 && lastPlayBean.curPlayPosition < lastPlayBean.sectionList.size) {
            val sectionData =
                lastPlayBean.sectionList[lastPlayBean.curPlayPosition]
            // A finished video is saved as watchTimeAll, any other as the player position in whole
            // seconds; for example 95,400 ms gives 95.
            val videoWatchTimeToSave =
                if (binding.videoView.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) sectionData.watchTimeAll else binding.videoView.currentPositionWhenPlaying / 1000
            if (videoWatchTimeToSave <= 0) return
            // getAndSet(0) reads the counted seconds and resets the counter in one step, so the
            // same seconds are never sent twice; the quality label is mapped back to HD, FULL_HD
            // or SD, the reverse of getPlayListBean.
            classCourseVM.saveWatchTimeHw(
                SaveWatchTimeHwReqBean(
                    sectionData.hwassetId,
                    classCourseVM.classId,
                    sectionData.watchTimeAll,
                    sectionData.hwSize,
                    classCourseVM.reallyWatchTime.getAndSet(0),
                    sectionData.id,
                    getToken(),
                    videoWatchTimeToSave,
                    sectionData.watchTimeAll,
                    classCourseVM.courseTypeName,
                    classCourseVM.courseTypeSubclassName,
                    if (binding.videoView.typeText == "高清") "HD" else if (
                        binding.videoView.typeText == "全高清"
                    ) "FULL_HD" else "SD"
                )
            )
        }

    }

    /**
     * Checks that the course, chapter and section indexes exist, checks access, then loads the
     * section's sources into the player and records the new position.
     */
    private fun processPlay(
        courseList: MutableList<CourseClassModel.Data.Courselist>,
        playPosition: Int,
        isSeek: Boolean
    ) {
        classCourseVM.curPlayBean.run {
            // Also catches stepping past the end: onPlayNext passes curPlayPosition + 1, which
            // fails the size checks and ends with a toast instead of an index error.
            if (!(courseList.isNotEmpty() && sectionList.size > playPosition && coursePosition >= 0 && courseList.size > coursePosition && chapterPosition >= 0 && courseList[coursePosition].courseChapterListDatas.size > chapterPosition && playPosition >= 0 && courseList[coursePosition].courseChapterListDatas[chapterPosition].courseSectionListDatas.size > playPosition)) {
                ToastUtils.show("当前章节已全部播放完毕")
                return
            }
            // Access is refused only when courseStatus and the section's isaudition are both 0.
            if (courseList[coursePosition].courseStatus == 0 && sectionList[playPosition].isaudition == 0) {
                // A visible buy button means the class can still be bought, so only a purchase
                // hint is shown; otherwise a dialog appears.
                if (binding.btnBuy.visibility == View.VISIBLE) {
                    ToastUtils.show("您暂无看课权限，请先进行购买")
                } else {
                    // One companyId value gets an information-only dialog; every other one gets an
                    // offer to dial the phone number from initDataBean.
                    if (AppUtil.initDataBean.companyId == "timingjiaoyu") {
                        dialogUtil.showPopup(
                            CommonUtil.processXPopupBuilder(dialogUtil.builder)
                                .asConfirm(
                                    "",
                                    "您暂无看课权限，如需获取请联系负责老师。",
                                    "",
                                    "确定",
                                    {

                                    },
                                    {

                                    },
                                    true,
                                    com.prinevo.tablet.common.R.layout.popup_center_confirm
                                )
                        )
                    } else {
                        dialogUtil.showPopup(
                            CommonUtil.processXPopupBuilder(dialogUtil.builder)
                                .asConfirm(
                                    "",
                                    "您暂无看课权限，是否联系客服？",
                                    "否",
                                    "是",
                                    {
                                        ActivityUtils.startActivity(
                                            Intent(
                                                Intent.ACTION_DIAL,
                                                Uri.parse("tel:${AppUtil.initDataBean.phone}")
                                            )
                                        )
                                    },
                                    {

                                    },
                                    false,
                                    com.prinevo.tablet.common.R.layout.popup_center_confirm
                                )
                        )
                    }
                }
            } else {
                val playListBean = getPlayListBean(
                    classCourseVM.classId,
                    classCourseVM.title,
                    courseList[coursePosition].id,
                    courseList[coursePosition].courseName,
                    courseList[coursePosition].courseChapterListDatas[chapterPosition].id,
                    courseList[coursePosition].courseChapterListDatas[chapterPosition].courseChapterName,
                    courseList[coursePosition].courseChapterListDatas[chapterPosition].courseSectionListDatas[playPosition].id,
                    courseList[coursePosition].courseChapterListDatas[chapterPosition].courseSectionListDatas[playPosition].sectionName,
                    sectionList[playPosition],

                    )
                // When the section has no quality list but has an hwUrl, that URL becomes the
                // single source labelled "标清" (standard definition).
                if (playListBean.sourceInfoBeans.isEmpty() && !sectionList[playPosition].hwUrl.isNullOrEmpty()) {
                    playListBean.sourceInfoBeans.add(
                        PlayListBean.SourceInfoBean(
                            sectionList[playPosition].hwUrl,
                            "标清"
                        )
                    )
                }
                if (playListBean.sourceInfoBeans.isNotEmpty()) {
                    // Position and lastPlayBean change only once a source exists, so a failed
                    // attempt leaves the previous section as the one the next addFlow saves.
                    classCourseVM.curPlayBean.curPlayPosition = playPosition
                    classCourseVM.playPositionChanged.value = true
                    classCourseVM.curPlayBean.run {
                        // lastPlayBean takes the positions and the section list reference from
                        // curPlayBean; addFlow(true) reads it on the next switch.
                        classCourseVM.lastPlayBean.classifyPosition = classifyPosition
                        classCourseVM.lastPlayBean.coursePosition = coursePosition
                        classCourseVM.lastPlayBean.chapterPosition = chapterPosition
                        classCourseVM.lastPlayBean.curPlayPosition = curPlayPosition
                        classCourseVM.lastPlayBean.sectionList = sectionList
                    }
                    val watchTime =
                        classCourseVM.curPlayBean.sectionList[classCourseVM.curPlayBean.curPlayPosition].watchTime
                    val watchTimeAll =
                        classCourseVM.curPlayBean.sectionList[classCourseVM.curPlayBean.curPlayPosition].watchTimeAll
                    binding.videoView.currentPlayer?.run {
                        (this as CourseVideoView).setUp(playListBean, 0)
                        // The seek is in milliseconds: watchTime 120 of watchTimeAll 600 starts at
                        // 120,000 ms, while a section at its end (600 of 600) or any call without
                        // isSeek starts at 0.
                        setSeekOnStart(if (isSeek) if (watchTime == watchTimeAll) 0L else watchTime * 1000L else 0L)
                        startPlayLogic()
                    }
                    // Set at once, so the counter started next counts from its first tick, before
                    // the player reports the playing state.
                    isPlaying = true
                    // Restarts the counter at 0; the previous section's seconds were already sent
                    // by addFlow in startPlay.
                    initCountTimer()
                    // The mobile-data warning appears at most once per view model instance.
                    if (NetworkUtils.isMobileData() && !classCourseVM.isShowWarning) {
                        classCourseVM.isShowWarning = true
                        ToastUtils.show("正在使用非WIFI网络，请注意流量消耗")
                    }
                } else {
                    ToastUtils.show("暂未找到视频源")
                }
            }
        }

    }

    /**
     * Turns the section's quality list into player sources in the same order: HD becomes "高清",
     * FULL_HD "全高清" and any other value "标清"; the first argument is whether isDownload equals 1.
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
        return PlayListBean(
            sectionData.isDownload == 1,
            classId,
            className,
            courseId,
            courseName,
            chapterId, chapterName, sectionId, sectionName,
            mutableListOf()
        ).apply {
            sectionData.qualityList.forEach {
                sourceInfoBeans.add(PlayListBean.SourceInfoBean(it.qurl, it.quality.let {
                    if (it == "HD") {
                        "高清"
                    } else if (it == "FULL_HD") {
                        "全高清"
                    } else {
                        "标清"
                    }
                }))
            }
        }
    }

    /**
     * After 500 ms and then every 1000 ms the timer thread adds one second, only while isPlaying
     * is true. A cancelled java.util.Timer cannot be restarted, so every start builds a new one.
     */
    private fun initCountTimer() {
        cancelCountTimer()
        classCourseVM.reallyWatchTime.set(0)
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (isPlaying) {
                        classCourseVM.reallyWatchTime.incrementAndGet()
                        if (classCourseVM.reallyWatchTime.get() >= Long.MAX_VALUE) {
                            classCourseVM.reallyWatchTime.set(0)
                        }
                    }
                }

            }, 500, 1000)
        }
    }

    /**
     * cancel() stops the timer but leaves the field set.
     */
    private fun cancelCountTimer() {
        timer?.cancel()
    }

    /**
     * The first check runs 2 s after start and then every 30 s; a request goes out only once both
     * type names are set and the activity still exists, and the answer arrives through
     * singleVideoFlowModel.
     */
    private fun initCheckFlowTimer() {
        cancelCheckFlowTimer()
        @Suppress("DEPRECATION")
        checkFlowTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (!classCourseVM.courseTypeName.isNullOrEmpty() && !classCourseVM.courseTypeSubclassName.isNullOrEmpty() && !isDestroyed) {
                        classCourseVM.singleVideoFlow(
                            getToken(),
                            AppUtil.initDataBean.companyId,
                            "0",
                            classCourseVM.courseTypeName,
                            classCourseVM.courseTypeSubclassName
                        )
                    }
                }
            }, 2000, 30000)
        }
    }

    private fun cancelCheckFlowTimer() {
        // Leaves the field set; initCheckFlowTimer always builds a new Timer rather than reusing
        // this one.
        checkFlowTimer?.cancel()
    }

    /**
     * Every 2 s after a 500 ms delay, copies the player position into the current section's
     * watchTime so the list and the next seek show current progress, and fills the course type
     * names the flow check needs.
     */
    private fun initUpdateWatchProgressTimer() {
        cancelUpdateWatchProgressTimer()
        updateWatchProgressTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // The task runs on the timer thread but reads the player and view model, so
                    // its work is posted to the main thread.
                    ThreadUtils.runOnUiThread {
                        if (isPlaying || binding.videoView.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                            var playList = mutableListOf<CourseClassModel.Data.Courselist>()
                            classCourseVM.curPlayBean.run {
                                if (classifyPosition >= 0) {
                                    val courseClassifyList =
                                        classCourseVM.courseClassModel.data.courseClassifyList
                                    if (classifyPosition >= 0 && courseClassifyList.size > classifyPosition) {
                                        playList = courseClassifyList[classifyPosition].courseList
                                    }
                                } else {
                                    playList = classCourseVM.courseClassModel.data.courselist
                                }
                                // Every index is checked against the list it selects, so positions
                                // left from another list cannot index past its end.
                                if (coursePosition >= 0 && chapterPosition >= 0 && curPlayPosition >= 0 && coursePosition < playList.size && chapterPosition < playList[coursePosition].courseChapterListDatas.size && curPlayPosition < playList[coursePosition].courseChapterListDatas[chapterPosition].courseSectionListDatas.size) {
                                    classCourseVM.courseTypeName =
                                        playList[coursePosition].courseTypeName
                                    classCourseVM.courseTypeSubclassName =
                                        playList[coursePosition].courseTypeSubclassName
                                    // The position is written into the list the section came from;
                                    // a completed video stores watchTimeAll so the next seeking
                                    // start begins at 0, otherwise, say, 61,900 ms stores 61.
                                    if (classifyPosition >= 0) {
                                        val courseClassifyList =
                                            classCourseVM.courseClassModel.data.courseClassifyList
                                        if (classifyPosition >= 0 && courseClassifyList.size > classifyPosition) {
                                            val watchTimeAll =
                                                courseClassifyList[classifyPosition].courseList[coursePosition].courseChapterListDatas[chapterPosition].courseSectionListDatas[curPlayPosition].watchTimeAll
                                            courseClassifyList[classifyPosition].courseList[coursePosition].courseChapterListDatas[chapterPosition].courseSectionListDatas[curPlayPosition].watchTime =
                                                if (binding.videoView.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) watchTimeAll else binding.videoView.currentPositionWhenPlaying / 1000
                                        }
                                    } else {
                                        val watchTimeAll =
                                            classCourseVM.courseClassModel.data.courselist[coursePosition].courseChapterListDatas[chapterPosition].courseSectionListDatas[curPlayPosition].watchTimeAll
                                        classCourseVM.courseClassModel.data.courselist[coursePosition].courseChapterListDatas[chapterPosition].courseSectionListDatas[curPlayPosition].watchTime =
                                            if (binding.videoView.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) watchTimeAll else binding.videoView.currentPositionWhenPlaying / 1000
                                    }
                                }
                            }
                        }
                    }
                }
            }, 500, 2000)
        }
    }

    private fun cancelUpdateWatchProgressTimer() {
        updateWatchProgressTimer?.cancel()
    }

    /**
     * Back first leaves the player's window fullscreen; only when none is open does the activity
     * close.
     */
    override fun onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Runs before onVideoPause while the player still reports its position and state, and
        // reads curPlayBean because no switch is in progress.
        addFlow(false)
        binding.videoView.onVideoPause()
        // All timers stop while the screen is hidden, so no time is counted and no flow check is
        // sent in the background.
        cancelCountTimer()
        cancelCheckFlowTimer()
        cancelUpdateWatchProgressTimer()
        cancelCourseVideoViewCountDownTimer()
    }

    override fun onResume() {
        super.onResume()
        // The counter restarts at 0, since the seconds before the pause were sent by
        // addFlow(false).
        binding.videoView.onVideoResume()
        initCountTimer()
        // The flow check that onPause cancelled runs again, once a video has started it.
        if (checkFlowTimer != null) initCheckFlowTimer()
        initUpdateWatchProgressTimer()
    }

    override fun onDestroy() {
        // Clears the callback and releases the shared player before the base class tears the
        // activity down.
        binding.videoView.setVideoAllCallBack(null)
        GSYVideoManager.releaseAllVideos()
        tabLayoutMediator.detach()
        super.onDestroy()
    }

    private val onPlayStateChangedListener = object : CourseVideoViewPlayStateChangedListener {

        override fun onReplay() {
            // Replay and next both start without seeking; next passes curPlayPosition + 1, which
            // processPlay rejects with a toast after the last section of the chapter.
            startPlay(classCourseVM.curPlayBean.curPlayPosition, isSeek = false)
        }

        override fun onPlayNext() {
            startPlay(classCourseVM.curPlayBean.curPlayPosition + 1, isSeek = false)
        }

        override fun onAutoCompletion() {
        }

    }

    /**
     * Registered as a field because the Activity Result API requires registration before the
     * activity reaches STARTED; a true RESULT_DATA_KEY from the payment page shows the completion
     * message.
     */
    private val payResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.getBooleanExtra("RESULT_DATA_KEY", false) == true) {
                ToastUtils.show("支付完成，请重新进入该班级以刷新权限")
            }
        }

    /**
     * With both payment ways configured a chooser popup calls wxPay or aliPay; with one, it is
     * used directly; with none, nothing happens.
     */
    private fun processPayEvent(isWxPayInstall: Boolean, isAliPayInstall: Boolean) {
        when {
            isWxPayInstall && isAliPayInstall -> {
                CommonUtil.processXPopupBuilder(XPopup.Builder(this))
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(PayTypePopup(this, ::wxPay, ::aliPay))
                    .show()
            }

            isWxPayInstall -> {
                wxPay()
            }

            isAliPayInstall -> {
                aliPay()
            }
        }
    }

    /**
     * Creates the order on the server, then builds a PayReq from the returned mchId, prepayId and
     * nonceStr and hands it to the WeChat app; the outcome is shown by onEvent.
     */
    private fun wxPay() {
        getProcessData("WXPAY") {
            it.run {
                PayReq().apply {
                    appId = AppUtil.initDataBean.wxAppId
                    partnerId = data.mchId
                    prepayId = data.prepayId
                    nonceStr = data.nonceStr
                    //必须是秒，否则微信支付报签名错误
                    timeStamp = (Date().time / 1000).toString()
                    packageValue = "Sign=WXPay"
                    sign = data.sign
                    // The signature sent is the one getWXSign computes from the fields set above,
                    // so all of them must be set before this call.
                    sign = getWXSign(this)
                    api.sendReq(this)
                }
            }
        }
    }

    /**
     * Joins "key=value" pairs with "&", appends "&key=" and the merchant key, and returns the
     * upper-case MD5 of the result.
     */
    private fun getWXSign(payReq: PayReq): String {
        // mutableMapOf keeps insertion order, and the keys are entered in ascending order (appid,
        // noncestr, package, partnerid, prepayid, timestamp), which is the order of the built
        // string.
        val map = mutableMapOf(
            Pair("appid", AppUtil.initDataBean.wxAppId),
            Pair("noncestr", payReq.nonceStr),
            Pair("package", payReq.packageValue),
            Pair("partnerid", payReq.partnerId),
            Pair("prepayid", payReq.prepayId),
            Pair("timestamp", payReq.timeStamp)
        )
        var sign = ""
        for (x in map.keys) {
            sign += "${if (sign.isNotEmpty()) "&" else ""}$x=${map[x]}"
        }
        sign = "$sign&key=${AppUtil.initDataBean.merchantKey}"
        sign = MD5.Md5(sign).uppercase()
        return sign
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a single background thread and its
     * result comes back in onSuccess.
     */
    private fun aliPay() {
        getProcessData("ALIPAY") {
            ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Map<String, String>>() {
                override fun doInBackground(): Map<String, String> {
                    return PayTask(this@ClassCourseActivity).payV2(it.data.orderInfo, true)
                }

                override fun onSuccess(result: Map<String, String>?) {
                    // "9000" is Alipay's success status; any other status shows nothing.
                    if (result?.get("resultStatus") == "9000") {
                        ToastUtils.show("支付完成，请重新进入该班级以刷新权限")
                    }
                }
            })
        }
    }

    /**
     * Sends the order request for this class with the given pay type and a matching display name;
     * the callback is skipped if the activity was destroyed in the meantime.
     */
    private fun getProcessData(payType: String, successCallBack: (it: SubmitSingleModel) -> Unit) {
        classCourseVM.submitSingle(
            SubmitSingleReqBean(
                getToken(),
                AppUtil.initDataBean.companyId,
                classCourseVM.classId,
                classCourseVM.title,
                "0",
                "0",
                payType,
                payName = if (payType == "WXPAY") "微信支付" else "支付宝支付",
                source = "1"
            ),
            {
                if (!isDestroyed) {
                    successCallBack(it)
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: BaseEventBean) {
        // Only the WX_PAY_SUCCESS_EVENT type is handled; the message asks the user to reopen the
        // class so access is refreshed.
        if (bean.type == "WX_PAY_SUCCESS_EVENT") {
            ToastUtils.show("支付完成，请重新进入该班级以刷新权限")
        }
    }

    /**
     * Returns false when classStatus and isRead are both 1, after pausing the player and offering
     * the contract page; the playBeanChanged observer starts playback only when it returns true.
     */
    private fun processSignStatus(): Boolean {
        classCourseVM.courseClassModel.data.run {
            return if (classStatus == 1 && isRead == 1) {
                GSYVideoManager.onPause()
                dialogUtil.showPopup(
                    CommonUtil.processXPopupBuilder(dialogUtil.builder)
                        .asConfirm(
                            "",
                            "请及时签订您购买的班级协议以确保正常享受后续服务",
                            "取消",
                            "去签约",
                            {
                                resultLauncher.launch(
                                    WebViewActivity.createIntent(
                                        this@ClassCourseActivity,
                                        "https://contract.example/contract/contractnew.html?id=${userBuyCourseId}&companyId=${AppUtil.initDataBean.companyId}&token=${getToken()}",
                                        true
                                    )
                                )
                            },
                            {

                            },
                            false,
                            com.prinevo.tablet.common.R.layout.popup_center_confirm_confirm_btn_have_color
                        )
                )
                false
            } else {
                true
            }
        }
    }

    /**
     * Registered as a field for the same reason as payResultLauncher.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.getBooleanExtra("RESULT_DATA_KEY", false) == true) {
                // A true result from the contract page sets isRead to 0, so the next section
                // choice plays without the dialog.
                classCourseVM.courseClassModel.data.isRead = 0
            }
        }

    /**
     * Opens or shares a handout, downloading it first when no cached copy exists; type is kept for
     * sharFileOrOpenFile, which acts on 1 (open) and 2 (share).
     */
    fun startDownLoadHandouts(
        type: Int,
        courseName: String,
        data: CourseClassModel.Data.HandoutsList,
        courseTypeName: String,
        courseTypeSubclassName: String
    ) {
        if (checkHandoutsPermission(data.courseStatus)) {
            classCourseVM.processHandoutsType = type
            // Cached copies are named by the MD5 of the URL plus its extension, so a URL ending in
            // "notes.pdf" becomes "<md5>.pdf"; downLoadCompleteEvent rebuilds the same path, so
            // both formulas must stay identical.
            val targetPath =
                PathUtil.getAbsolutePath(2, true) + EncryptUtils.encryptMD5ToString(
                    data.handoutsUrl
                ) + "." + FileUtils.getFileExtension(data.handoutsUrl)
            if (File(targetPath).exists()) {
                sharFileOrOpenFile(File(targetPath), FileUtils.getFileName(data.handoutsUrl))
            } else {
                showLoading()
                // The download is done by whichever subscriber handles
                // CREATE_DOWNLOAD_HANDOUT_TASK_EVENT; progress, error and completion come back as
                // events filtered by isMatch.
                EventBus.getDefault().post(
                    BaseEventBean(
                        "CREATE_DOWNLOAD_HANDOUT_TASK_EVENT", gson.toJson(
                            DownHandoutBean(
                                PathUtil.getAbsolutePath(2, true),
                                data.handoutsUrl,
                                data.handoutsName,
                                classCourseVM.classId,
                                classCourseVM.title,
                                courseName,
                                classCourseVM.courseClassModel.data.imgUrl,
                                false,
                                courseTypeName,
                                courseTypeSubclassName,
                                ""
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * courseStatus 0 blocks preview and download with a toast; any other value allows both.
     */
    private fun checkHandoutsPermission(status: Int): Boolean {
        return if (status == 0) {
            ToastUtils.show("您当前暂时无法预览和下载，请先购买课程")
            false
        } else {
            true
        }
    }

    /**
     * Same flow as startDownLoadHandouts for the newer handout list, but with no courseStatus
     * check and a progress title starting at "0.00%".
     */
    fun startDownLoadNewHandouts(
        type: Int,
        courseBean: NewHandoutsBean.CourseBean,
        categoryBean: NewHandoutsBean.CategoryBean,
        handoutBean: NewHandoutsBean.HandoutsBean,
        courseTypeName: String,
        courseTypeSubclassName: String
    ) {
        classCourseVM.processHandoutsType = type
        val targetPath =
            PathUtil.getAbsolutePath(2, true) + EncryptUtils.encryptMD5ToString(
                handoutBean.downLoadUrl
            ) + "." + FileUtils.getFileExtension(handoutBean.downLoadUrl)
        if (File(targetPath).exists()) {
            sharFileOrOpenFile(File(targetPath), FileUtils.getFileName(handoutBean.downLoadUrl))
        } else {
            showLoading("0.00%")
            // Set before the event is posted, so even the first progress event for this URL passes
            // isNewMatch.
            newHandoutsUrl = handoutBean.downLoadUrl
            EventBus.getDefault().post(
                BaseEventBean(
                    "CREATE_DOWNLOAD_NEW_HANDOUT_TASK_EVENT", gson.toJson(
                        DownNewHandoutBean(
                            PathUtil.getAbsolutePath(2, true),
                            classCourseVM.courseClassModel.data.imgUrl,
                            classCourseVM.classId,
                            classCourseVM.title,
                            courseBean.id,
                            courseBean.name.get() ?: "",
                            categoryBean.id,
                            categoryBean.name.get() ?: "",
                            handoutBean.name.get() ?: "",
                            handoutBean.downLoadUrl,
                            false,
                            courseTypeName,
                            courseTypeSubclassName,
                            handoutBean.id
                        )
                    )
                )
            )
        }
    }

    /**
     * Copies the cached file into a second directory under the handout's own file name, then opens
     * it through a chooser (type 1) or shares it (type 2); any other type does nothing.
     */
    private fun sharFileOrOpenFile(targetFile: File, shareFileName: String) {
        if ((classCourseVM.processHandoutsType == 1 || classCourseVM.processHandoutsType == 2)) {
            FileUtils.createOrExistsDir(PathUtil.getAbsolutePath(2, false))
            val shareFilePath =
                PathUtil.getAbsolutePath(2, false) + File.separator + shareFileName
            var shareFile = File(shareFilePath)
            // The name comes from the URL, so a name containing ".." could point outside the share
            // directory; such a path is refused.
            if (!isInsideDir(shareFile, File(PathUtil.getAbsolutePath(2, false)))) {
                ToastUtils.show("操作失败，请重试")
                return
            }
            // An older copy with the same name is removed before copying.
            if (shareFile.exists()) {
                shareFile.delete()
            }
            FileUtils.copy(
                targetFile.absolutePath,
                shareFilePath
            )
            shareFile = File(shareFilePath)

            UriUtils.file2Uri(shareFile)?.let {
                if (classCourseVM.processHandoutsType == 1) {
                    Intent(Intent.ACTION_VIEW, it).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // With no app able to view the file, a popup offers to install an office
                        // app from the market instead of starting an empty chooser.
                        if (resolveActivity(AppUtil.application!!.packageManager) != null) {
                            ActivityUtils.startActivity(Intent.createChooser(this, "选择打开方式"))
                        } else {

                            CommonUtil.processXPopupBuilder(
                                XPopup.Builder(this@ClassCourseActivity)
                                    .isDestroyOnDismiss(true)
                            )
                                .asConfirm(
                                    "",
                                    "没有可以预览此文件的应用，您可在应用市场中安装\"WPS Office\"等办公软件后再进行预览",
                                    "取消",
                                    "去安装WPS",
                                    {
                                        CommonUtil.goToMarket("cn.wps.moffice_eng")
                                    },
                                    {

                                    },
                                    false,
                                    com.prinevo.tablet.common.R.layout.popup_center_confirm
                                )
                                .show()
                        }
                    }
                } else {
                    CommonUtil.share("*/*", it, "分享到")
                }
            } ?: let {
                // A null URI from file2Uri ends with a failure toast.
                ToastUtils.show("操作失败，请重试")
            }
        }
    }

    /**
     * Canonical paths resolve ".." and links; the trailing separator stops a sibling such as
     * "/x/docs2/a" from passing as inside "/x/docs".
     */
    private fun isInsideDir(file: File, dir: File): Boolean {
        val dirPath = dir.canonicalPath
        return file.canonicalPath.startsWith(
            if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downLoadProgressEvent(bean: DownLoadHandoutsProgressBean) {
        // Events for other downloads, or arriving while another screen is on top, are ignored, and
        // a total length of 0 is skipped; for example 512 of 2048 bytes gives 25 before
        // NumberUtils.format with 2.
        if ((isMatch(bean.task) || isNewMatch(bean.task)) && bean.totalLength > 0) {
            showLoading(
                "${
                    NumberUtils.format(
                        bean.currentOffset.toFloat() / bean.totalLength * 100, 2
                    )
                }%"
            )
        }
    }

    /**
     * A failed download of a matching handout closes the progress popup and asks for a retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downLoadErrorEvent(bean: DownLoadHandoutsErrorBean) {
        if (isMatch(bean.task) || isNewMatch(bean.task)) {
            hideLoading()
            ToastUtils.show("下载失败，请重试")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downLoadCompleteEvent(bean: DownLoadHandoutsCompleteBean) {
        if (isMatch(bean.task) || isNewMatch(bean.task)) {
            hideLoading()
            // The file is checked at the same hashed path; only an existing file is reported
            // through lectureNotesAddFlow and then opened or shared.
            val targetPath =
                PathUtil.getAbsolutePath(2, true) + EncryptUtils.encryptMD5ToString(
                    bean.task.url
                ) + "." + FileUtils.getFileExtension(bean.task.url)
            if (File(targetPath).exists()) {
                getNewHandoutsListHelper.lectureNotesAddFlow(
                    bean.courseTypeName.orEmpty(),
                    bean.courseTypeSubclassName.orEmpty(),
                    bean.handoutsUrl,
                    bean.handoutsId
                )
                sharFileOrOpenFile(File(targetPath), FileUtils.getFileName(bean.task.url))
            } else {
                ToastUtils.show("下载失败，请重试")
            }
        }
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    /**
     * Reuses an open dialog and only changes its title, so repeated progress events do not stack
     * popups.
     */
    private fun showLoading(title: String) {
        if (!loadingDialog.isShow) {
            loadingDialog.show()
        }
        loadingDialog.setTitle(title)
    }

    private fun hideLoading() {
        if (loadingDialog.isShow) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Matches downloads of handouts held in classCourseVM.handoutsModel, and only while this
     * activity is on top.
     */
    private fun isMatch(task: DownloadTask): Boolean {
        return (classCourseVM.handoutsModel.data.any {
            it.listhandouts.any {
                it.handoutsUrl == task.url
            }
        } && ActivityUtils.getTopActivity() == this)
    }

    /** The handout last sent to download: the course popups' handouts are in no list of the tab's. */
    private var newHandoutsUrl = ""

    /**
     * Matches the URL last started from startDownLoadNewHandouts or any handout in
     * newClassHandoutsVM.dataList, again only while this activity is on top.
     */
    private fun isNewMatch(task: DownloadTask): Boolean {
        return ((task.url == newHandoutsUrl || newClassHandoutsVM.dataList.any {
            it.categoryList.any {
                it.handoutsList.any {
                    it.downLoadUrl == task.url
                }
            }
        }) && ActivityUtils.getTopActivity() == this)
    }

}
