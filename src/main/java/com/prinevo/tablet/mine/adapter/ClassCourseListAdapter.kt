/*
 * Binds each course row with a nested CourseChapterAdapter over the course's chapters, and adds
 * the course's position to that adapter's callbacks. The handouts listener is set once in init for
 * every row. The course-head tap is not set here but by ClassCourseClassifyAdapter.
 */
package com.prinevo.tablet.mine.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.CourseChapterListModel
import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.mine.R

/**
 * The courses of a class; an open course lists its loaded chapters. The course's handouts button
 * goes to onCourseAllClick, a chapter or section tap to its callback with the course's position.
 */
class ClassCourseListAdapter(
    context: Context,
    data: ArrayList<CourseClassModel.Data.Courselist>,
    private val onCourseAllClick: (CourseClassModel.Data.Courselist) -> Unit,
    private val onChapterItemClick: (Int, CourseChapterAdapter, CourseChapterListModel.Data, Int) -> Unit,
    private val onSectionItemClick: (Int, Int, ChapterSectionAdapter, CourseSectionListModel.Data, Int) -> Unit
) : RcvSingleAdapter<CourseClassModel.Data.Courselist>(context, R.layout.item_class_course_list, data) {

    init {
        setOnChildClickListener(R.id.tvCourseHandouts) { _, _, course, _ -> onCourseAllClick(course) }
    }

    override fun onBindView(holder: RcvHolder, itemData: CourseClassModel.Data.Courselist, position: Int) {
        holder.findView<TextView>(R.id.tvCourseName).text = itemData.courseName
        // 收起 (collapse) shows on an open course, and 展开 (expand) on a closed one.
        holder.findView<TextView>(R.id.tvCourseState).text = if (itemData.isOpen) "收起" else "展开"
        holder.findView<RecyclerView>(R.id.rvCourseChapter).apply {
            visibility = if (itemData.isOpen) View.VISIBLE else View.GONE
            // A new layout manager and adapter are made on each bind, so a recycled row never
            // keeps the previous course's chapters.
            layoutManager = LinearLayoutManager(context)
            // holder.layoutPosition is read when the chapter or section is tapped, giving the
            // course's current position rather than the one at bind time.
            adapter = CourseChapterAdapter(context, itemData.courseChapterListDatas, { chapterAdapter, chapter, chapterPosition ->
                onChapterItemClick(holder.layoutPosition, chapterAdapter, chapter, chapterPosition)
            }) { chapterPosition, sectionAdapter, section, sectionPosition ->
                onSectionItemClick(holder.layoutPosition, chapterPosition, sectionAdapter, section, sectionPosition)
            }
        }
    }
}
