/*
 * Shows a class's courses as a four-level expandable list of classify, course, chapter and
 * section, built from nested RecyclerViews. Each level is loaded through ClassCourseVM the first
 * time its parent is tapped, and the result is cached in classCourseVM.courseClassModel. The
 * fragment writes results into that model tree, then redraws the nested adapter it finds through
 * the laid-out views. Tapping a section only stores curPlayBean and raises playBeanChanged;
 * playPositionChanged later makes this fragment move the playing flag. A course with no chapters
 * but a channel id opens a live room whose return saves a watch record, and handouts open either
 * in a popup or in HandoutsDownloadDialog.
 */
package com.prinevo.tablet.mine.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easefun.polyv.livecloudclass.SimpleJumpActivity
import com.google.android.material.button.MaterialButton
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.prinevo.tablet.common.bean.NewHandoutsBean
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.fragment.initObserverRequestErrorCallback
import com.prinevo.tablet.common.fragment.processRequestState
import com.prinevo.tablet.common.helper.GetNewHandoutsListHelper
import com.prinevo.tablet.common.model.CourseChapterListModel
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.common.model.GetCourseListModel
import com.prinevo.tablet.common.popup.NewHandoutsListPopup
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.GetLiveUserInfoUtil
import com.prinevo.tablet.mine.R
import com.prinevo.tablet.mine.activity.ClassCourseActivity
import com.prinevo.tablet.mine.adapter.ChapterSectionAdapter
import com.prinevo.tablet.mine.adapter.ClassCourseClassifyAdapter
import com.prinevo.tablet.mine.adapter.ClassCourseListAdapter
import com.prinevo.tablet.mine.adapter.CourseChapterAdapter
import com.prinevo.tablet.mine.bean.PlayBean
import com.prinevo.tablet.mine.databinding.FragmentClassCourseListBinding
import com.prinevo.tablet.mine.viewmodel.ClassCourseVM
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import com.zjy.xbase.utils.ThreadUtils
import com.zjy.xbase.utils.TimeUtils
import java.util.Timer
import java.util.TimerTask
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class NewClassCourseListFragment : XFragment<FragmentClassCourseListBinding>() {
    companion object {
        /**
         * Puts both course type names into the arguments bundle; initArgs reads them back in
         * initData, so an instance made with the no-arg constructor keeps both names empty.
         */
        fun newInstance(courseTypeName: String, courseTypeSubclassName: String): NewClassCourseListFragment {
            val fragment = NewClassCourseListFragment()
            val bundle = Bundle()
            bundle.putString("courseTypeName", courseTypeName)
            bundle.putString("courseTypeSubclassName", courseTypeSubclassName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Resolved with requireActivity() as the owner, so the first access must come after the
     * fragment is attached; the course tree, play beans and watch-record request all live in this
     * ViewModel, not in the fragment.
     */
    private val classCourseVM by lazy {
        getViewModel(requireActivity(), ClassCourseVM::class.java)
    }

    /**
     * Created in setAdapter, called from initData; reading it before that throws
     * UninitializedPropertyAccessException, which initObserver, updatePlayState and startPlay all
     * rely on not happening.
     */
    private lateinit var classCourseClassifyAdapter: ClassCourseClassifyAdapter

    private var updateWatchProgressTimer: Timer? = null
    /**
     * Kept as a field because the get*AdapterByPosition helpers query it for laid-out classify
     * rows; findViewByPosition returns null for rows that are scrolled off screen.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) }
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts. When the live room returns, it adds the span from
     * classCourseVM.watchTime to now, with 1000 as the unit argument, to the request map filled in
     * courseChapterList, then sends the watch record.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        classCourseVM.saveSeeRecordReqData.put(
            "watchTime",
            TimeUtils.getTimeSpan(TimeUtils.getNowMills(), classCourseVM.watchTime, 1000)
        )
        classCourseVM.saveSeeRecord(classCourseVM.saveSeeRecordReqData)
    }

    /**
     * A single instance serves both the preview callback in setAdapter, which fetches categories,
     * and the popup, which receives the same helper.
     */
    private val getNewHandoutsListHelper by lazy { GetNewHandoutsListHelper(this) }
    /**
     * The popup holds this same list, so the preview callback clears and refills it in place
     * instead of assigning a new list.
     */
    private val categoryDataList by lazy {
        ObservableArrayList<NewHandoutsBean.CategoryBean>()
    }
    /**
     * The popup's click callback refuses preview and download unless the category's courseStatus
     * is 1; otherwise it passes mode 1 when isPreview is true, else 2, plus the course, category,
     * handout and type names.
     */
    private val handoutsListPopup by lazy {
        NewHandoutsListPopup(
            requireContext(),
            lifecycle,
            getNewHandoutsListHelper,
            categoryDataList,
            { isPreview, courseBean, categoryBean, handoutsBean ->
                if (categoryBean.courseStatus != 1) {
                    ToastUtils.show("您当前暂时无法预览和下载，请先购买课程")
                } else {
                    (activity as? ClassCourseActivity)?.startDownLoadNewHandouts(
                        if (isPreview) 1 else 2,
                        courseBean,
                        categoryBean,
                        handoutsBean,
                        courseTypeName,
                        courseTypeSubclassName
                    )
                }
            }
        )
    }
    /**
     * Width is half the screen in landscape and 90% in portrait; for example, a 2000 px landscape
     * width gives 1000. The lazy block runs once, so the width chosen on first show is kept after
     * a rotation for as long as this instance lives.
     */
    private val handoutsListBasePopup by lazy {
        CommonUtil.processXPopupBuilder(
            XPopup.Builder(
                requireContext()
            )
        )
            .maxWidth(
                ((if (ScreenUtils.isLandscape()) {
                    ScreenUtils.getScreenWidth() * 0.5
                } else {
                    ScreenUtils.getScreenWidth() * 0.9
                })).toInt()
            )
            .asCustom(handoutsListPopup)
    }

    /**
     * Public so HandoutsDownloadTypeOne and HandoutsDownloadTypeTwo can read them; both stay empty
     * until initArgs runs.
     */
    var courseTypeName: String = ""
    var courseTypeSubclassName: String = ""
    /**
     * A missing key falls back to an empty name; when there are no arguments at all, the current
     * values are kept.
     */
    private fun initArgs() {
        arguments?.let {
            courseTypeName = it.getString("courseTypeName", "")
            courseTypeSubclassName = it.getString("courseTypeSubclassName", "")
        }
    }

    override fun initData() {
        initArgs()
        val llParent = binding.llParent
        // The lambda runs on a later main-loop pass, and it forces both dimensions to MATCH_PARENT
        // whatever the layout file declares.
        llParent.post {
            llParent.layoutParams = llParent.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        setAdapter()
    }

    override fun initObserver() {
        // The adapter list is emptied and refilled from courseClassModel, so adapter indexes match
        // model indexes, which later code relies on when it writes through
        // classCourseVM.courseClassModel.
        classCourseVM.getClassDataSuccessEvent.observe(this@NewClassCourseListFragment) {
            if (it == true) {
                classCourseClassifyAdapter.deleteDatas(classCourseClassifyAdapter.datas)
                classCourseClassifyAdapter.addDatas(classCourseVM.courseClassModel.data.courseClassifyList)
                updateUI()
                // A previous position is restored only when course, chapter and section ids are
                // all non-empty. The classify matching courseClassifyId then has its courses
                // loaded and expanded; if any id is empty, or no classify matches, nothing opens.
                if (StringUtils.isEmpty(classCourseVM.courseId) || StringUtils.isEmpty(classCourseVM.courseChapterId) || StringUtils.isEmpty(
                        classCourseVM.sectionId
                    )
                ) {
                    //未获取到课程数据
                } else {
                    //获取到课程数据
                    var classifyPosition = -1
                    // If ids repeat, the last match wins; classifyPosition stays -1 when none
                    // matches, and courseList is then skipped.
                    classCourseClassifyAdapter.datas.forEachIndexed { index, courseClassifyList ->
                        if (courseClassifyList.courseClassifyId == classCourseVM.courseClassifyId) {
                            classifyPosition = index
                        }
                    }
                    if (classifyPosition != -1) {
                        courseList(
                            classifyPosition = classifyPosition,
                            courseClassifyId = classCourseVM.courseClassifyId,
                            successCallBack = {
                                classCourseVM.courseClassModel.data.courseClassifyList[classifyPosition].courseList.forEachIndexed { position, course ->

                                }
                                it.data.forEachIndexed { index, course ->
                                    if (course.id == classCourseVM.courseId) {

                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
        // lastPlayBean is cleared before curPlayBean is set, so when both point at the same
        // section it ends up marked as playing.
        classCourseVM.playPositionChanged.observe(this) {
            if (it) {
                updatePlayState(classCourseVM.lastPlayBean, false)
                updatePlayState(classCourseVM.curPlayBean, true)
            }
        }
        // On start a loading dialog is shown; on success HandoutsDownloadDialog opens with both
        // download modes; on error a String is shown as a toast, and any other error goes to the
        // shared error callback.
        classCourseVM.handoutsListRequestState.observe(this) {
            processRequestState(
                it,
                onStart = {
                    showLoadingDialog()
                },
                onSuccess = {
                    HandoutsDownloadDialog(
                        requireActivity(),
                        HandoutsDownloadTypeOne(this),
                        HandoutsDownloadTypeTwo(this)
                    ).showDialog(it)
                },
                onError = {
                    if (it is String) {
                        ToastUtils.show(it)
                    } else {
                        initObserverRequestErrorCallback()
                    }
                },
            )
        }
    }

    override fun setListener() {
        //切换暂无数据布局中的样式
        binding.slParent.onEmpty {
            this.findViewById<TextView>(com.prinevo.tablet.common.R.id.tvSmallDes)?.visibility = View.GONE
            //布局中的按钮
            this.findViewById<MaterialButton>(com.prinevo.tablet.common.R.id.mbRetry)?.visibility = View.GONE
        }
    }

    /**
     * Sets the empty or content state for data the ViewModel already holds, without waiting for a
     * new getClassDataSuccessEvent.
     */
    override fun initFinished() {
        updateUI()
    }

    private fun updateUI() {
        if (classCourseVM.courseClassModel.data.courseClassifyList.isEmpty()) {
            binding.slParent.showEmpty()
        } else {
            binding.slParent.showContent()
        }
    }

    /**
     * Wires four nested-list callbacks. Each one either loads a level whose list is still empty or
     * flips isOpen on the cached model and redraws the row through the adapter that draws it.
     */
    private fun setAdapter() {
        classCourseClassifyAdapter =
            //课程列表
            ClassCourseClassifyAdapter(
                requireContext(),
                ArrayList(),
                //讲义预览
                { entityItem ->
                    getNewHandoutsListHelper.classificationList(entityItem.id, {
                        if (it.isNotEmpty()) {
                            categoryDataList.clear()
                            categoryDataList.addAll(it)
                            handoutsListPopup.changeCourseBean(
                                NewHandoutsBean.CourseBean(
                                    entityItem.id,
                                    ObservableField(entityItem.courseName)
                                )
                            )
                            handoutsListBasePopup.show()
                        } else {
                            ToastUtils.show("暂无数据")
                        }
                    })
                },
                { classifyPosition, coursePosition, _, course ->
                    if (course.courseChapterListDatas.isEmpty()) {
                        courseChapterList(course.id, classifyPosition, coursePosition)
                    } else {
                        //课时列表不为空，打开/关闭列表
                        classCourseVM.courseClassModel.data.courseClassifyList[classifyPosition].courseList[coursePosition].isOpen =
                            !course.isOpen
                        // Redraws through the nested ClassCourseListAdapter; when the classify row
                        // is not laid out the lookup yields null and only the model changes.
                        getCourseAdapterByPosition(classifyPosition)?.notifyItemChanged(coursePosition)
                    }
                },
                { classifyPosition, coursePosition, chapterAdapter, chapterList, chapterPosition ->
                    if (chapterList.courseSectionListDatas.isEmpty()) {
                        courseSectionList(chapterList.id, classifyPosition, coursePosition, chapterPosition)
                    } else {
                        //课节列表不为空，打开/关闭列表
                        classCourseVM.courseClassModel.data.courseClassifyList[classifyPosition].courseList[coursePosition].courseChapterListDatas[chapterPosition].isOpen =
                            !chapterList.isOpen
                        chapterAdapter.notifyItemChanged(chapterPosition)
                    }
                },
                { classifyPosition, coursePosition, chapterPosition, _, _, sectionPosition ->
                    startPlay(classifyPosition, coursePosition, chapterPosition, sectionPosition)
                }
            ).apply {
                enableItemShowingAnim(true)
                // A classify with no courses loads them through courseList, which also opens it;
                // later taps only toggle isOpen on the adapter's own data item.
                setOnItemClickListener { _, entityItem, position ->
                    if (classCourseClassifyAdapter.datas[position].courseList.isEmpty()) {
                        //课时列表为空，获取数据
                        courseList(position, entityItem.courseClassifyId)
                    } else {
                        //课时列表不为空，打开/关闭列表
                        classCourseClassifyAdapter.datas[position].isOpen = !entityItem.isOpen
                        classCourseClassifyAdapter.notifyItemChanged(position)
                    }
                }
            }
        binding.rvClassCourse.also {
            it.layoutManager = layoutManager
            it.adapter = classCourseClassifyAdapter
        }
        // Adds an elastic bounce at both vertical ends of the outer list.
        OverScrollDecoratorHelper.setUpOverScroll(binding.rvClassCourse, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
    }

    /**
     * Requests one classify's courses with isCourseClassify set to 1. A non-empty result is stored
     * on the classify at classifyPosition, which is then opened and redrawn. successCallBack runs
     * for empty results too, but only while the fragment is added.
     */
    private fun courseList(
        classifyPosition: Int,
        courseClassifyId: String,
        successCallBack: (GetCourseListModel) -> Unit = {}
    ) {
        val reqData = LinkedHashMap<String, Any>().apply {
            put("token", token)
            put("classId", classCourseVM.classId)
            put("companyId", AppUtil.initDataBean.companyId)
            put("isCourseClassify", 1)
            put("courseClassifyId", courseClassifyId)
        }
        showLoadingDialog()
        classCourseVM.getCourseList(reqData) {
            // The reply can arrive after the fragment is detached; touching adapters then, or
            // calling requireContext, would fail, so the whole reply is dropped.
            if (isAdded) {
                if (it.data.isEmpty()) {
                    ToastUtils.show("当前章下暂无数据")
                } else {
                    classCourseVM.courseClassModel.data.courseClassifyList[classifyPosition].courseList = it.data
                    classCourseVM.courseClassModel.data.courseClassifyList[classifyPosition].isOpen = true
                    classCourseClassifyAdapter.notifyItemChanged(classifyPosition)
                }
                successCallBack(it)
            }
        }
    }

    /**
     * Loads a course's chapters. An empty result takes the live-room path; a non-empty one is
     * cached on the course, the course is opened and its row redrawn, and only then does
     * successCallBack run.
     */
    fun courseChapterList(
        courseId: String,
        classifyPosition: Int,
        coursePosition: Int,
        successCallBack: (CourseChapterListModel) -> Unit = {}
    ) {
        showLoadingDialog()
        classCourseVM.courseChapterList(courseId, token, 1) {
            if (isAdded) {
                if (it.data.isEmpty()) {
                    //当前课程下没有课程课节，有可能是直播课，需要跳转至直播间
                    //跳转
                    val course = classCourseVM.courseClassModel.data.courseClassifyList[classifyPosition].courseList[coursePosition]
                    // A live room needs a channel id, and a courseStatus other than 0 to enter.
                    // Each failing check shows its own toast and nothing opens.
                    if (!StringUtils.isEmpty(course.channelId)) {
                        if (course.courseStatus != 0) {
                            showLoadingDialog()
                            //1、接口获取
                            classCourseVM.getAccess(
                                token,
                                course.liveStreamingId,
                            ) { getAccessModel ->
                                //2、跳转

                                GetLiveUserInfoUtil.getUserInfo(userId) { viewerId, viewerName, viewerAvatar ->
                                    classCourseVM.watchTime = TimeUtils.getNowMills()
                                    // Cleared and refilled on every launch so the record sent by
                                    // resultLauncher carries this room's token, stream id and
                                    // channel id, plus the watchTime it adds. watchTime is stamped
                                    // just before, so the span measures time spent in the room.
                                    classCourseVM.saveSeeRecordReqData.clear()
                                    classCourseVM.saveSeeRecordReqData.put("token", token)
                                    classCourseVM.saveSeeRecordReqData.put("liveStreamingId", course.liveStreamingId)
                                    classCourseVM.saveSeeRecordReqData.put("channelId", course.channelId)
                                    // Opens the live room with the app credentials and user id
                                    // from getAccess, the course's channel, the viewer identity
                                    // from GetLiveUserInfoUtil, and the viewer-count setting;
                                    // returning from it triggers resultLauncher's callback.
                                    resultLauncher.launch(
                                        SimpleJumpActivity.createIntent(
                                            requireContext(), "TYPE_LIVE",
                                            getAccessModel.data.appID, getAccessModel.data.appSecret,
                                            getAccessModel.data.userId, course.channelId, "", viewerId,
                                            viewerName, viewerAvatar, CommonUtil.showViewerCount()
                                        )
                                    )

                                }
                            }
                        } else {
                            ToastUtils.show("您暂时无法进入该直播间,请先购买课程")
                        }
                    } else {
                        ToastUtils.show("当前课程下暂无数据")
                    }
                } else {
                    classCourseVM.courseClassModel.data.courseClassifyList[classifyPosition].courseList[coursePosition].courseChapterListDatas =
                        it.data
                    classCourseVM.courseClassModel.data.courseClassifyList[classifyPosition].courseList[coursePosition].isOpen =
                        true
                    getCourseAdapterByPosition(classifyPosition)?.notifyItemChanged(coursePosition)
                    successCallBack(it)
                }
            }
        }
    }

    /**
     * Follows the chapter pattern one level down: sections are stored on the chapter at
     * chapterPosition, the chapter is opened, and its row is redrawn through the
     * CourseChapterAdapter nested two lists deep. Unlike courseChapterList, successCallBack also
     * runs on an empty result.
     */
    fun courseSectionList(
        courseChapterId: String,
        classifyPosition: Int,
        coursePosition: Int,
        chapterPosition: Int,
        successCallBack: (CourseSectionListModel) -> Unit = {}
    ) {
        showLoadingDialog()
        classCourseVM.courseSectionList(courseChapterId, token, 1) {
            if (isAdded) {
                if (it.data.isEmpty()) {
                    ToastUtils.show("当前章下暂无数据")
                } else {
                    classCourseVM.courseClassModel.data.courseClassifyList[classifyPosition].courseList[coursePosition].courseChapterListDatas[chapterPosition].courseSectionListDatas =
                        it.data
                    classCourseVM.courseClassModel.data.courseClassifyList[classifyPosition].courseList[coursePosition].courseChapterListDatas[chapterPosition].isOpen =
                        true
                    getChapterAdapterByPosition(classifyPosition, coursePosition)?.notifyItemChanged(chapterPosition)
                }
                successCallBack(it)
            }
        }
    }

    /**
     * Any position of -1 means there is no play target. Every index is also checked against the
     * adapter's current sizes; for example, curPlayPosition 3 in a chapter of 3 sections is
     * ignored instead of throwing IndexOutOfBoundsException. Bounds come from adapter datas, but
     * the flag is written to courseClassModel, so the two must hold the same tree.
     */
    private fun updatePlayState(playBean: PlayBean, isPlaying: Boolean) {
        if (playBean.classifyPosition != -1 && playBean.coursePosition != -1 && playBean.chapterPosition != -1 && playBean.curPlayPosition != -1) {
            if (playBean.classifyPosition < classCourseClassifyAdapter.dataSize && playBean.coursePosition < classCourseClassifyAdapter.datas[playBean.classifyPosition].courseList.size && playBean.chapterPosition < classCourseClassifyAdapter.datas[playBean.classifyPosition].courseList[playBean.coursePosition].courseChapterListDatas.size && playBean.curPlayPosition < classCourseClassifyAdapter.datas[playBean.classifyPosition].courseList[playBean.coursePosition].courseChapterListDatas[playBean.chapterPosition].courseSectionListDatas.size) {
                classCourseVM.courseClassModel.data.courseClassifyList[playBean.classifyPosition].courseList[playBean.coursePosition].courseChapterListDatas[playBean.chapterPosition].courseSectionListDatas[playBean.curPlayPosition].isPlaying =
                    isPlaying
                // Only the section row is redrawn, and only when the classify, course and chapter
                // rows that contain it are all laid out.
                getSectionAdapterByPosition(
                    playBean.classifyPosition,
                    playBean.coursePosition,
                    playBean.chapterPosition
                )?.notifyItemChanged(playBean.curPlayPosition)
            }
        }
    }

    /**
     * Looks inside the laid-out classify row for its nested rvClassify list and returns that
     * list's adapter, or null when the row is not laid out.
     */
    private fun getCourseAdapterByPosition(classifyPosition: Int): ClassCourseListAdapter? {
        val classifyView = layoutManager.findViewByPosition(classifyPosition)?.findViewById<RecyclerView>(R.id.rvClassify)
        return classifyView?.adapter as ClassCourseListAdapter?
    }

    /**
     * Walks two nested lists, from the classify row through rvClassify to the course row and its
     * rvCourseChapter; any level that is not laid out yields null.
     */
    private fun getChapterAdapterByPosition(classifyPosition: Int, coursePosition: Int): CourseChapterAdapter? {
        val courseChapterView =
            layoutManager.findViewByPosition(classifyPosition)?.findViewById<RecyclerView>(R.id.rvClassify)?.layoutManager?.findViewByPosition(
                coursePosition
            )?.findViewById<RecyclerView>(R.id.rvCourseChapter)
        return courseChapterView?.adapter as CourseChapterAdapter?
    }

    /**
     * Walks three nested lists down to the chapter row's rvSection; callers treat null as "nothing
     * visible to redraw".
     */
    private fun getSectionAdapterByPosition(
        classifyPosition: Int,
        coursePosition: Int,
        chapterPosition: Int,
    ): ChapterSectionAdapter? {
        val sectionView =
            layoutManager.findViewByPosition(classifyPosition)?.findViewById<RecyclerView>(R.id.rvClassify)?.layoutManager?.findViewByPosition(
                coursePosition
            )?.findViewById<RecyclerView>(R.id.rvCourseChapter)?.layoutManager?.findViewByPosition(
                chapterPosition
            )?.findViewById<RecyclerView>(R.id.rvSection)
        return sectionView?.adapter as ChapterSectionAdapter?
    }

    /**
     * Every index must be non-negative and inside the adapter data; for example, sectionPos 2 in a
     * chapter of 2 sections is rejected. A valid tap stores a PlayBean with the positions and that
     * chapter's section list, then raises playBeanChanged. This method starts no playback itself
     * and does not change any isPlaying flag.
     */
    fun startPlay(classifyPosition: Int, coursePos: Int, chapterPos: Int, sectionPos: Int) {
        if (classifyPosition >= 0 && coursePos >= 0 && chapterPos >= 0 && sectionPos >= 0 && classifyPosition < classCourseClassifyAdapter.dataSize && coursePos < classCourseClassifyAdapter.datas[classifyPosition].courseList.size && chapterPos < classCourseClassifyAdapter.datas[classifyPosition].courseList[coursePos].courseChapterListDatas.size && sectionPos < classCourseClassifyAdapter.datas[classifyPosition].courseList[coursePos].courseChapterListDatas[chapterPos].courseSectionListDatas.size) {
            val courseSectionListDatas = classCourseClassifyAdapter.datas[classifyPosition].courseList[coursePos].courseChapterListDatas[chapterPos].courseSectionListDatas
            classCourseVM.curPlayBean = PlayBean(classifyPosition, coursePos, chapterPos, sectionPos, courseSectionListDatas)
            classCourseVM.playBeanChanged.value = true
        }
    }

    /**
     * The first tick comes after 1.5 s, then one every 2 s. TimerTask runs on the Timer's own
     * thread, so the redraw of the current section row is posted to the UI thread.
     */
    private fun initUpdateWatchProgressTimer() {
        // Cancelling first means two resumes in a row never leave two timers ticking.
        cancelUpdateWatchProgressTimer()
        updateWatchProgressTimer = Timer()
        updateWatchProgressTimer?.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread {
                    getSectionAdapterByPosition(
                        classCourseVM.curPlayBean.classifyPosition,
                        classCourseVM.curPlayBean.coursePosition,
                        classCourseVM.curPlayBean.chapterPosition,
                    )?.notifyItemChanged(classCourseVM.curPlayBean.curPlayPosition)
                }
            }
        }, 1500, 2000)
    }

    /**
     * A cancelled Timer cannot be rescheduled, so initUpdateWatchProgressTimer always creates a new
     * one.
     */
    private fun cancelUpdateWatchProgressTimer() {
        updateWatchProgressTimer?.cancel()
    }

    /**
     * The timer exists only between onResume and onPause, so no new redraws are scheduled while
     * the fragment is paused, although a tick already posted to the UI thread can still run.
     */
    override fun onResume() {
        super.onResume()
        initUpdateWatchProgressTimer()
    }

    override fun onPause() {
        super.onPause()
        cancelUpdateWatchProgressTimer()
    }
}
