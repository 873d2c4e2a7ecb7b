/*
 * Binds each classify row and, inside it, a fresh ClassCourseListAdapter whose chapter and section
 * callbacks are wrapped to put this row's position first. Course-head taps on llCourseParent are
 * set here. They report the classify position, the course position, the inner adapter and the
 * course. Handouts taps pass straight through unchanged.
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
 * The classifies of a class; an open classify lists its loaded courses as ClassCourseListAdapter
 * does, each callback given the classify's position first.
 */
class ClassCourseClassifyAdapter(
    context: Context,
    data: ArrayList<CourseClassModel.Data.CourseClassifyList>,
    private val onHandouts: (CourseClassModel.Data.Courselist) -> Unit,
    private val onCourse: (Int, Int, ClassCourseListAdapter?, CourseClassModel.Data.Courselist) -> Unit,
    private val onChapter: (Int, Int, CourseChapterAdapter, CourseChapterListModel.Data, Int) -> Unit,
    private val onSection: (Int, Int, Int, ChapterSectionAdapter?, CourseSectionListModel.Data?, Int) -> Unit
) : RcvSingleAdapter<CourseClassModel.Data.CourseClassifyList>(context, R.layout.item_class_course_classify, data) {

    override fun onBindView(holder: RcvHolder, itemData: CourseClassModel.Data.CourseClassifyList, position: Int) {
        holder.findView<TextView>(R.id.tvClassifyName).text = itemData.courseClassifyName
        holder.findView<TextView>(R.id.tvClassifyState).text = if (itemData.isOpen) "收起" else "展开"
        // The inner list is built on every bind even when the row is closed, so the visible state
        // always follows isOpen at the last bind.
        holder.findView<RecyclerView>(R.id.rvClassify).apply {
            visibility = if (itemData.isOpen) View.VISIBLE else View.GONE
            layoutManager = LinearLayoutManager(context)
            // Reads layoutPosition at tap time rather than the bind's position, so a row that
            // moved still reports where it is now.
            val classify = { holder.layoutPosition }
            // ArrayList copies the course list, so later edits to itemData.courseList reach the
            // inner adapter only after a rebind.
            adapter = ClassCourseListAdapter(context, ArrayList(itemData.courseList), onHandouts, { coursePosition, chapterAdapter, chapter, chapterPosition ->
                onChapter(classify(), coursePosition, chapterAdapter, chapter, chapterPosition)
            }) { coursePosition, chapterPosition, sectionAdapter, section, sectionPosition ->
                onSection(classify(), coursePosition, chapterPosition, sectionAdapter, section, sectionPosition)
            }.apply {
                setOnChildClickListener(R.id.llCourseParent) { _, _, course, coursePosition ->
                    onCourse(classify(), coursePosition, this, course)
                }
            }
        }
    }
}
