/*
 * Binds each chapter row with a nested ChapterSectionAdapter over its sections. Chapter-head taps
 * are routed once in init and pass this adapter with the chapter and its position. Section taps
 * are wrapped to add the chapter's position, read at tap time.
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
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.mine.R

/**
 * The chapters of a course; an open chapter lists its loaded sections. A tap on the chapter's head
 * goes to onChapterItemClick, a tap on a section to onSectionItemClick with the chapter's position.
 */
class CourseChapterAdapter(
    context: Context,
    data: MutableList<CourseChapterListModel.Data>,
    private val onChapterItemClick: (CourseChapterAdapter, CourseChapterListModel.Data, Int) -> Unit,
    private val onSectionItemClick: (Int, ChapterSectionAdapter, CourseSectionListModel.Data, Int) -> Unit
) : RcvSingleAdapter<CourseChapterListModel.Data>(context, R.layout.item_course_chapter, data) {

    init {
        // The adapter itself goes first, so the callback knows which chapter list the tap came
        // from.
        setOnChildClickListener(R.id.llChapterParent) { _, _, data, position ->
            onChapterItemClick(this, data, position)
        }
    }

    override fun onBindView(holder: RcvHolder, itemData: CourseChapterListModel.Data, position: Int) {
        holder.findView<TextView>(R.id.tvChapterName).text = itemData.courseChapterName
        holder.findView<TextView>(R.id.tvChapterState).text = if (itemData.isOpen) "收起" else "展开"
        holder.findView<RecyclerView>(R.id.rvSection).apply {
            // A closed chapter is hidden rather than left unbuilt, so the section list is still
            // bound each time.
            visibility = if (itemData.isOpen) View.VISIBLE else View.GONE
            layoutManager = LinearLayoutManager(context)
            adapter = ChapterSectionAdapter(context, itemData.courseSectionListDatas).apply {
                // The section adapter is passed along too, with the section and its own position.
                setOnItemClickListener { _, section, sectionPosition ->
                    onSectionItemClick(holder.layoutPosition, this, section, sectionPosition)
                }
            }
        }
    }
}
