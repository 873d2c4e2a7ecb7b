/*
 * Shows the class's courses as an expandable three-level list (course, chapter, section), all
 * backed by the activity-scoped ClassCourseVM. Chapters and sections are fetched the first time
 * their parent is tapped and stored into the view model's course model; later taps only toggle the
 * open state. Tapping a section records a PlayBean in the view model, and play-position events
 * move the isPlaying flag from the previous section to the current one. While the fragment is
 * resumed, a timer keeps redrawing the playing row. A course with no chapters but a channel id
 * opens a live room and saves a watch record on return, and course handouts are listed in a popup
 * whose choices go to ClassCourseActivity.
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
import com.google.android.material.button.MaterialButton
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.easefun.polyv.livecloudclass.SimpleJumpActivity
import com.prinevo.tablet.common.bean.NewHandoutsBean
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.fragment.processRequestState
import com.prinevo.tablet.common.helper.GetNewHandoutsListHelper
import com.prinevo.tablet.common.model.CourseChapterListModel
import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.common.popup.NewHandoutsListPopup
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.GetLiveUserInfoUtil
import com.prinevo.tablet.mine.R
import com.prinevo.tablet.mine.activity.ClassCourseActivity
import com.prinevo.tablet.mine.adapter.ChapterSectionAdapter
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

class ClassCourseListFragment : XFragment<FragmentClassCourseListBinding>() {

    /**
     * Scoped to the activity, so the course model, play beans and saved-record data are shared
     * with the activity and any other fragment that uses the same view model.
     */
    private val classCourseVM by lazy {
        getViewModel(requireActivity(), ClassCourseVM::class.java)
    }

    /**
     * Kept as a field so getChapterAdapterByPosition and getSectionAdapterByPosition can find
     * laid-out course rows through it.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private lateinit var classCourseListAdapter: ClassCourseListAdapter

    /**
     * Created in onResume and cancelled in onPause, so ticks only run while the fragment is
     * visible.
     */
    private var updateWatchProgressTimer: Timer? = null

    /**
     * Registered at construction time, as the Activity Result API requires. When the live room
     * returns, the watch time is taken from the start time stored in classCourseVM.watchTime and
     * the current time, using a unit argument of 1000. It is added to the request map filled
     * before launch and sent with saveSeeRecord.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            classCourseVM.saveSeeRecordReqData["watchTime"] =
                TimeUtils.getTimeSpan(TimeUtils.getNowMills(), classCourseVM.watchTime, 1000)
            classCourseVM.saveSeeRecord(classCourseVM.saveSeeRecordReqData)
        }

    /**
     * Filled by initArgs from the keys written in newInstance and passed on with every handouts
     * download.
     */
    lateinit var courseTypeName: String
    lateinit var courseTypeSubclassName: String

    /**
     * Calling toString on a missing argument gives the text "null" instead of leaving the lateinit
     * fields unset, so later reads never throw.
     */
    private fun initArgs() {
        courseTypeName = arguments?.getString("courseTypeName").toString()
        courseTypeSubclassName = arguments?.getString("courseTypeSubclassName").toString()
    }

    override fun initData() {
        initArgs()
        val llParent = binding.llParent
        // Posted so the change runs after the view is attached and its layout params exist. It
        // forces the root to fill its parent.
        llParent.post {
            val layoutParams = llParent.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            llParent.layoutParams = layoutParams
        }
        setAdapter()
    }

    override fun initObserver() {
        // Fires when the class data has loaded. The adapter contents are replaced by the view
        // model's course list, and the empty or content state is refreshed.
        classCourseVM.getClassDataSuccessEvent.observe(this) {
            if (it == true) {
                classCourseListAdapter.deleteDatas(classCourseListAdapter.datas)
                classCourseListAdapter.addDatas(classCourseVM.courseClassModel.data.courselist)
                updateUI()
                // When a course, chapter and section id are all stored, the matching section is
                // reopened. The chain finds the course index, loads its chapters, finds the
                // chapter index, loads its sections, and then starts play on the matching section.
                // For example, courseId at index 2 and courseChapterId at index 0 lead to
                // startPlay(2, 0, k) once section k matches.
                if (!StringUtils.isEmpty(classCourseVM.courseId) && !StringUtils.isEmpty(
                        classCourseVM.courseChapterId
                    ) && !StringUtils.isEmpty(classCourseVM.sectionId)
                ) {
                    var coursePosition = -1
                    // forEachIndexed keeps overwriting the index, so if ids repeat, the last match
                    // wins. With no match the index stays -1 and the chain stops.
                    classCourseListAdapter.datas.forEachIndexed { index, courselist ->
                        if (courselist.id == classCourseVM.courseId) {
                            coursePosition = index
                        }
                    }
                    if (coursePosition != -1) {
                        // The callback runs only when the chapter response is non-empty. An empty
                        // course ends the chain, or takes the live-room branch.
                        courseChapterList(
                            classCourseVM.courseId,
                            coursePosition
                        ) { courseChapterListModel ->
                            var chapterPosition = -1
                            courseChapterListModel.data.forEachIndexed { index, chapterData ->
                                if (chapterData.id == classCourseVM.courseChapterId) {
                                    chapterPosition = index
                                }
                            }
                            if (chapterPosition != -1) {
                                courseSectionList(
                                    classCourseVM.courseChapterId,
                                    coursePosition,
                                    chapterPosition
                                ) { courseSectionListModel ->
                                    courseSectionListModel.data.forEachIndexed { index, sectionData ->
                                        if (sectionData.id == classCourseVM.sectionId) {
                                            startPlay(coursePosition, chapterPosition, index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Clears the flag on the previous bean before setting it on the current one. When both
        // point at the same section, it ends up marked as playing.
        classCourseVM.playPositionChanged.observe(this) {
            if (it) {
                updatePlayState(classCourseVM.lastPlayBean, false)
                updatePlayState(classCourseVM.curPlayBean, true)
            }
        }

        // The request state is routed to the loading, success and error handlers built for this
        // fragment.
        classCourseVM.handoutsListRequestState.observe(this) {
            processRequestState(
                it,
                handoutsRequestOnLoadingCallback(this),
                handoutsRequestOnSuccessCallback(this),
                onError = handoutsRequestOnErrorCallback(this)
            )
        }
    }

    override fun setListener() {
        // The empty state keeps only its main message: the secondary description and the retry
        // button are hidden.
        binding.slParent.onEmpty {
            findViewById<TextView>(com.prinevo.tablet.common.R.id.tvSmallDes)?.visibility = View.GONE
            findViewById<MaterialButton>(com.prinevo.tablet.common.R.id.mbRetry)?.visibility = View.GONE
        }
    }

    override fun initFinished() {
        // Also called after each class-data reload. The result depends only on the view model's
        // course list, not on the adapter.
        updateUI()
    }

    private fun updateUI() {
        if (classCourseVM.courseClassModel.data.courselist.isEmpty()) {
            binding.slParent.showEmpty()
        } else {
            binding.slParent.showContent()
        }
    }

    private val getNewHandoutsListHelper by lazy {
        GetNewHandoutsListHelper(this)
    }

    internal val categoryDataList by lazy {
        ObservableArrayList<NewHandoutsBean.CategoryBean>()
    }

    /**
     * Created once and reused. Choices made inside it are accepted only when the category's
     * courseStatus is 1; otherwise a purchase-required toast is shown. Preview requests go to the
     * activity as mode 1 and downloads as mode 2, together with the course type names.
     */
    private val handoutsListPopup by lazy {
        NewHandoutsListPopup(
            requireContext(),
            lifecycle,
            getNewHandoutsListHelper,
            categoryDataList
        ) { isPreview, courseBean, categoryBean, handoutsBean ->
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
    }

    /**
     * Caps the popup width at half the screen width in landscape and 90% in portrait. For example,
     * a 2000 px wide screen gives 1000 px in landscape and 1800 px in portrait.
     */
    private val handoutsListBasePopup by lazy {
        CommonUtil.processXPopupBuilder(XPopup.Builder(requireContext()))
            .maxWidth((ScreenUtils.getScreenWidth() * (if (ScreenUtils.isLandscape()) 0.5 else 0.9)).toInt())
            .asCustom(handoutsListPopup)
    }

    private fun setAdapter() {
        // Loads the handout categories for the tapped course. A non-empty result replaces the
        // shared list, points the popup at this course, and shows it; an empty result only shows a
        // toast.
        val onCourseAllClick: (CourseClassModel.Data.Courselist) -> Unit = { courseList ->
            getNewHandoutsListHelper.classificationList(
                courseList.id,
                { newCategoryDataList ->
                    if (!newCategoryDataList.isEmpty()) {
                        this.categoryDataList.clear()
                        this.categoryDataList.addAll(newCategoryDataList)
                        handoutsListPopup.changeCourseBean(
                            NewHandoutsBean.CourseBean(
                                courseList.id,
                                ObservableField(courseList.courseName)
                            )
                        )
                        handoutsListBasePopup.show()
                    } else {
                        ToastUtils.show("暂无数据")
                    }
                })
        }
        // The first tap on a chapter with no cached sections fetches them, and courseSectionList
        // then opens the chapter. Once sections are cached, taps flip isOpen in the view model's
        // model and redraw just that chapter row.
        val onChapterItemClick: (Int, CourseChapterAdapter, CourseChapterListModel.Data, Int) -> Unit =
            { coursePosition, courseChapterAdapter, courseChapterListModelData, chapterPosition ->
                if (courseChapterListModelData.courseSectionListDatas.isEmpty()) {
                    courseSectionList(
                        courseChapterListModelData.id,
                        coursePosition,
                        chapterPosition
                    )
                } else {
                    classCourseVM.courseClassModel.data.courselist[coursePosition].courseChapterListDatas[chapterPosition].isOpen =
                        !courseChapterListModelData.isOpen
                    courseChapterAdapter.notifyItemChanged(chapterPosition)
                }
            }
        val onSectionItemClick: (Int, Int, ChapterSectionAdapter, CourseSectionListModel.Data, Int) -> Unit =
            { coursePosition, chapterPosition, _, _, sectionPosition ->
                startPlay(coursePosition, chapterPosition, sectionPosition)
            }
        classCourseListAdapter = ClassCourseListAdapter(
            requireContext(),
            arrayListOf(),
            onCourseAllClick,
            onChapterItemClick,
            onSectionItemClick
        )
        classCourseListAdapter.enableItemShowingAnim(true)
        // Applies the same load-or-toggle rule at course level. Chapters are fetched only while
        // the course has none cached; otherwise isOpen is flipped and the row is redrawn.
        classCourseListAdapter.setOnChildClickListener(R.id.llCourseParent) { _, _, courselist, position ->
            if (classCourseListAdapter.datas[position].courseChapterListDatas.isEmpty()) {
                courseChapterList(courselist.id, position)
            } else {
                classCourseVM.courseClassModel.data.courselist[position].isOpen =
                    !courselist.isOpen
                classCourseListAdapter.notifyItemChanged(position)
            }
        }
        binding.rvClassCourse.layoutManager = layoutManager
        binding.rvClassCourse.adapter = classCourseListAdapter
        // Adds vertical over-scroll bounce to the course list.
        OverScrollDecoratorHelper.setUpOverScroll(
            binding.rvClassCourse,
            OverScrollDecoratorHelper.ORIENTATION_VERTICAL
        )
    }

    /**
     * The successCallBack is invoked only when chapters were returned. Results are written into
     * the view model's course at coursePosition, so the index must still match that list.
     */
    private fun courseChapterList(
        courseId: String,
        coursePosition: Int,
        successCallBack: (CourseChapterListModel) -> Unit = {}
    ) {
        showLoadingDialog()
        classCourseVM.courseChapterList(courseId, token, 1) { response ->
            if (isAdded) {
                if (response.data.isEmpty()) {
                    val courseData = classCourseVM.courseClassModel.data.courselist[coursePosition]
                    // A course with no chapters is treated as a live course when it has a channel
                    // id. Entry is allowed only if its courseStatus is not 0; otherwise an
                    // entry-denied toast is shown.
                    if (!StringUtils.isEmpty(courseData.channelId)) {
                        if (courseData.courseStatus != 0) {
                            showLoadingDialog()
                            classCourseVM.getAccess(
                                token,
                                courseData.liveStreamingId
                            ) { getAccessModel ->
                                GetLiveUserInfoUtil.getUserInfo(userId) { viewerId, viewerName, viewerAvatar ->
                                    classCourseVM.watchTime = TimeUtils.getNowMills()
                                    classCourseVM.saveSeeRecordReqData.clear()
                                    classCourseVM.saveSeeRecordReqData["token"] = token
                                    classCourseVM.saveSeeRecordReqData["liveStreamingId"] =
                                        courseData.liveStreamingId
                                    classCourseVM.saveSeeRecordReqData["channelId"] =
                                        courseData.channelId
                                    resultLauncher.launch(
                                        SimpleJumpActivity.createIntent(
                                            requireContext(), "TYPE_LIVE",
                                            getAccessModel.data.appID,
                                            getAccessModel.data.appSecret,
                                            getAccessModel.data.userId,
                                            courseData.channelId, "",
                                            viewerId, viewerName, viewerAvatar,
                                            CommonUtil.showViewerCount()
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
                    // Caching the chapters and marking the course open makes the next tap on this
                    // course a toggle instead of a reload.
                    classCourseVM.courseClassModel.data.courselist[coursePosition].courseChapterListDatas =
                        response.data
                    classCourseVM.courseClassModel.data.courselist[coursePosition].isOpen = true
                    classCourseListAdapter.notifyItemChanged(coursePosition)
                    successCallBack(response)
                }
            }
        }
    }

    /**
     * Unlike courseChapterList, successCallBack runs even when no sections came back. A caller
     * that searches the list then simply finds no match.
     */
    internal fun courseSectionList(
        courseChapterId: String,
        coursePosition: Int,
        chapterPosition: Int,
        successCallBack: (CourseSectionListModel) -> Unit = {}
    ) {
        showLoadingDialog()
        classCourseVM.courseSectionList(courseChapterId, token, 1) { response ->
            if (isAdded) {
                if (response.data.isEmpty()) {
                    ToastUtils.show("当前章下暂无数据")
                } else {
                    classCourseVM.courseClassModel.data.courselist[coursePosition].courseChapterListDatas[chapterPosition].courseSectionListDatas =
                        response.data
                    classCourseVM.courseClassModel.data.courselist[coursePosition].courseChapterListDatas[chapterPosition].isOpen =
                        true
                    // The chapter list is redrawn only if the course row is currently laid out.
                    // Otherwise the cached data is shown when the row is next bound.
                    getChapterAdapterByPosition(coursePosition)?.notifyItemChanged(chapterPosition)
                }
                successCallBack(response)
            }
        }
    }

    /**
     * A position of -1 means nothing is selected. Positions outside the cached course, chapter or
     * section lists are ignored, so a stale bean after a reload changes nothing.
     */
    private fun updatePlayState(playBean: PlayBean, isPlay: Boolean) {
        if (playBean.coursePosition == -1 || playBean.chapterPosition == -1 || playBean.curPlayPosition == -1) {

        } else {
            if (playBean.coursePosition >= classCourseListAdapter.dataSize || playBean.chapterPosition >= (classCourseListAdapter.datas[playBean.coursePosition].courseChapterListDatas.size)) {

            } else {
                if (playBean.curPlayPosition >= (classCourseListAdapter.datas[playBean.coursePosition].courseChapterListDatas[playBean.chapterPosition].courseSectionListDatas.size)) {

                } else {
                    // The flag is written to the model first, so a section row that is off screen
                    // still shows the right state when it is next bound.
                    classCourseVM.courseClassModel.data.courselist[playBean.coursePosition].courseChapterListDatas[playBean.chapterPosition].courseSectionListDatas[playBean.curPlayPosition].isPlaying =
                        isPlay
                    getSectionAdapterByPosition(playBean.coursePosition, playBean.chapterPosition)?.notifyItemChanged(
                        playBean.curPlayPosition
                    )
                }
            }
        }
    }

    /**
     * Returns null whenever the course row is not laid out or has no adapter. The unchecked cast
     * assumes the nested list always holds a CourseChapterAdapter.
     */
    private fun getChapterAdapterByPosition(coursePosition: Int): CourseChapterAdapter? {
        layoutManager.findViewByPosition(coursePosition)?.findViewById<RecyclerView>(R.id.rvCourseChapter)
            ?.let { recyclerView ->
                recyclerView.adapter?.let { adapter ->
                    return adapter as CourseChapterAdapter
                }
            }
        return null
    }

    /**
     * Walks from the laid-out course row to its chapter list, then from the laid-out chapter row
     * to its section list. It gives null if either row is not currently laid out.
     */
    private fun getSectionAdapterByPosition(
        coursePosition: Int,
        chapterPosition: Int
    ): ChapterSectionAdapter? {
        layoutManager.findViewByPosition(coursePosition)?.findViewById<RecyclerView>(R.id.rvCourseChapter)
            ?.let { recyclerView ->
                recyclerView.layoutManager?.findViewByPosition(chapterPosition)
                    ?.findViewById<RecyclerView>(R.id.rvSection)
                    ?.let { rvSection ->
                        rvSection.adapter?.let { adapter ->
                            return adapter as ChapterSectionAdapter
                        }
                    }
            }
        return null
    }

    internal fun startPlay(coursePos: Int, chapterPos: Int, sectionPos: Int) {
        // Out-of-range or negative positions are ignored, so callers may pass indexes that have
        // not been checked.
        if (coursePos < 0 || chapterPos < 0 || sectionPos < 0) {

        } else {
            if (coursePos >= classCourseListAdapter.dataSize || chapterPos >= classCourseListAdapter.datas[coursePos].courseChapterListDatas.size) {

            } else {
                if (sectionPos >= classCourseListAdapter.datas[coursePos].courseChapterListDatas[chapterPos].courseSectionListDatas.size) {

                } else {
                    val sectionList =
                        classCourseListAdapter.datas[coursePos].courseChapterListDatas[chapterPos].courseSectionListDatas
                    // The new bean holds the section list itself alongside the three positions.
                    // Observers are told through playBeanChanged.
                    classCourseVM.curPlayBean =
                        PlayBean(-1, coursePos, chapterPos, sectionPos, sectionList)
                    classCourseVM.playBeanChanged.value = true
                }
            }
        }
    }

    private fun initUpdateWatchProgressTimer() {
        cancelUpdateWatchProgressTimer()
        updateWatchProgressTimer = Timer()
        // Starts after 500 ms and repeats every 2000 ms. Each tick moves to the UI thread and
        // redraws only the current section's row, so its displayed progress stays current.
        updateWatchProgressTimer?.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread {
                    classCourseVM.curPlayBean.let {
                        getSectionAdapterByPosition(it.coursePosition, it.chapterPosition)?.notifyItemChanged(
                            it.curPlayPosition
                        )
                    }
                }
            }
        }, 500, 2000)
    }

    private fun cancelUpdateWatchProgressTimer() {
        // Safe to call when no timer exists. The cancelled Timer stays referenced until
        // initUpdateWatchProgressTimer replaces it.
        updateWatchProgressTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        initUpdateWatchProgressTimer()
    }

    override fun onPause() {
        super.onPause()
        cancelUpdateWatchProgressTimer()
    }

    companion object {
        @JvmStatic
        fun newInstance(courseTypeName: String, courseTypeSubclassName: String) =
            ClassCourseListFragment().apply {
                // These keys must match the ones read in initArgs.
                arguments = Bundle().apply {
                    putString("courseTypeName", courseTypeName)
                    putString("courseTypeSubclassName", courseTypeSubclassName)
                }
            }
    }

}
