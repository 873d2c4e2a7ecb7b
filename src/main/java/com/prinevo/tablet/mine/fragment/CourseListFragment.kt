package com.prinevo.tablet.mine.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.mine.R
import com.prinevo.tablet.mine.adapter.ChapterSectionAdapter
import com.prinevo.tablet.mine.adapter.CourseChapterAdapter
import com.prinevo.tablet.mine.bean.PlayBean
import com.prinevo.tablet.mine.databinding.FragmentCourseListBinding
import com.prinevo.tablet.mine.viewmodel.CourseVM
import com.zjy.xbase.utils.StringUtils

/**
 * The "课程目录" tab of a single course: its chapters open onto their sections, and a tap on a
 * section plays it. After a load the chapter and section the page was opened with are opened and
 * played again.
 */
class CourseListFragment : XFragment<FragmentCourseListBinding>() {
    /**
     * This model is scoped to the activity, so the chapter ids, play beans and events are shared
     * with the activity.
     */
    private val courseVM by lazy { getViewModel(requireActivity(), CourseVM::class.java) }
    /**
     * This is kept as a field so getSectionAdapter can look up a chapter's row while it is on
     * screen.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) }
    private val chapterAdapter by lazy {
        CourseChapterAdapter(requireContext(), mutableListOf(), { adapter, chapter, chapterPosition ->
            when {
                chapter.isOpen -> {
                    chapter.isOpen = false
                    adapter.notifyItemChanged(chapterPosition)
                }
                chapter.courseSectionListDatas.isNotEmpty() -> {
                    chapter.isOpen = true
                    adapter.notifyItemChanged(chapterPosition)
                }
                else -> courseSectionList(chapterPosition)
            }
        }, { chapterPosition, _, _, sectionPosition ->
            startPlay(chapterPosition, sectionPosition)
        })
    }

    override fun initData() {
        binding.rvCourse.layoutManager = layoutManager
        binding.rvCourse.adapter = chapterAdapter
    }

    override fun initObserver() {
        // Only a true event reloads. The chapter list is replaced, and restore then runs once for
        // each load.
        courseVM.getCourseChapterListModelSuccessEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                chapterAdapter.refreshDatas(courseVM.courseChapterListModel.data)
                restore()
            }
        }
        // The old row is cleared before the new one is marked, so the same section ends up marked.
        courseVM.playPositionChanged.observe(viewLifecycleOwner) {
            if (it) {
                updatePlayState(courseVM.lastPlayBean, false)
                updatePlayState(courseVM.curPlayBean, true)
            }
        }
    }

    override fun setListener() {
    }

    override fun initFinished() {
    }

    /**
     * Opens the chapter and plays the section the page was opened with, when both ids are given
     * and found.
     */
    private fun restore() {
        // Both ids are needed. If either is missing, nothing opens or plays.
        if (StringUtils.isEmpty(courseVM.courseChapterId) || StringUtils.isEmpty(courseVM.sectionId)) return
        val chapterPosition = chapterAdapter.datas.indexOfFirst { it.id == courseVM.courseChapterId }
        // A chapter id not found in the new list leaves every chapter closed.
        if (chapterPosition < 0) return
        courseSectionList(chapterPosition) { sections ->
            val sectionPosition = sections.indexOfFirst { it.id == courseVM.sectionId }
            if (sectionPosition >= 0) startPlay(chapterPosition, sectionPosition)
        }
    }

    private fun courseSectionList(chapterPosition: Int, successCallBack: (List<CourseSectionListModel.Data>) -> Unit = {}) {
        val chapter = chapterAdapter.datas[chapterPosition]
        showLoadingDialog()
        // The reply is dropped once the fragment is detached. In that case neither the chapter nor
        // successCallBack is touched.
        courseVM.courseSectionList(chapter.id, token, 1) { response ->
            if (isAdded) {
                // An empty reply leaves the chapter closed and still reaches the callback. There,
                // indexOfFirst gives -1, so nothing plays.
                if (response.data.isEmpty()) {
                    ToastUtils.show("当前章下暂无数据")
                } else {
                    chapter.courseSectionListDatas = response.data
                    chapter.isOpen = true
                    chapterAdapter.notifyItemChanged(chapterPosition)
                }
                successCallBack(response.data)
            }
        }
    }

    private fun startPlay(chapterPosition: Int, sectionPosition: Int) {
        // Positions may be stale after a reload. A chapter or section that is out of range plays
        // nothing.
        val sections = chapterAdapter.datas.getOrNull(chapterPosition)?.courseSectionListDatas ?: return
        if (sectionPosition !in sections.indices) return
        // The bean carries the whole section list of the chapter, not only the chosen section.
        courseVM.curPlayBean = PlayBean(-1, -1, chapterPosition, sectionPosition, sections)
        // Tells the activity to play curPlayBean.
        courseVM.playBeanChanged.value = true
    }

    private fun updatePlayState(playBean: PlayBean, isPlay: Boolean) {
        // If either position has gone stale, the mark is skipped and the model is left untouched.
        val section = chapterAdapter.datas.getOrNull(playBean.chapterPosition)?.courseSectionListDatas?.getOrNull(playBean.curPlayPosition) ?: return
        section.isPlaying = isPlay
        getSectionAdapter(playBean.chapterPosition)?.notifyItemChanged(playBean.curPlayPosition)
    }

    /**
     * Null while the chapter's row is off screen; its model is updated all the same.
     */
    private fun getSectionAdapter(chapterPosition: Int): ChapterSectionAdapter? =
        layoutManager.findViewByPosition(chapterPosition)?.findViewById<RecyclerView>(R.id.rvSection)?.adapter as? ChapterSectionAdapter
}
