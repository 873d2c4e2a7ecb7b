/*
 * Binds each course row and fills its llHandouts box by hand, with one inflated row per handout.
 * Preview and share taps go to the callbacks with the course name. The data list parameter accepts
 * null.
 */
package com.prinevo.tablet.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.mine.R

/**
 * The courses of the old handouts tabs; an open course lists its handouts, whose open and share
 * go to onOpen and onShare with the course's name.
 */
class CourseHandoutsListAdapter(
    context: Context,
    data: MutableList<CourseClassModel.Data.HandoutsCourselist>?,
    private val onOpen: (String, CourseClassModel.Data.HandoutsList) -> Unit,
    private val onShare: (String, CourseClassModel.Data.HandoutsList) -> Unit
) : RcvSingleAdapter<CourseClassModel.Data.HandoutsCourselist>(context, R.layout.item_course_handouts_list, data) {

    override fun onBindView(holder: RcvHolder, itemData: CourseClassModel.Data.HandoutsCourselist, position: Int) {
        holder.findView<TextView>(R.id.tvCourseName).text = itemData.courseName
        holder.findView<TextView>(R.id.tvCourseState).text = if (itemData.isOpen) "收起" else "展开"
        holder.findView<LinearLayout>(R.id.llHandouts).apply {
            // Clearing first keeps a recycled row from stacking the previous course's handouts
            // under the new ones.
            removeAllViews()
            visibility = if (itemData.isOpen) View.VISIBLE else View.GONE
            // Rows are built even while the box is hidden.
            itemData.listhandouts.forEach { handout ->
                addView(LayoutInflater.from(context).inflate(R.layout.item_new_handouts_level4, this, false).apply {
                    findViewById<TextView>(R.id.tvName).text = handout.handoutsName
                    findViewById<View>(R.id.tvPreview).setOnClickListener { onOpen(itemData.courseName, handout) }
                    findViewById<View>(R.id.ivShare).setOnClickListener { onShare(itemData.courseName, handout) }
                })
            }
        }
    }
}
