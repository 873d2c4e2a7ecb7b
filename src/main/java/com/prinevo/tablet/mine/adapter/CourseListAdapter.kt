/*
 * Binds each bought item's cover through GlideUtils, its name, and a contract label.
 */
package com.prinevo.tablet.mine.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.CourseListModel
import com.prinevo.tablet.common.utils.GlideUtils
import com.prinevo.tablet.mine.R

/**
 * The bought courses and classes: cover, name, and whether a class's contract is still to sign.
 */
class CourseListAdapter(context: Context, data: MutableList<CourseListModel.Data>) :
    RcvSingleAdapter<CourseListModel.Data>(context, R.layout.item_course_list, data) {

    override fun onBindView(holder: RcvHolder, itemData: CourseListModel.Data, position: Int) {
        GlideUtils.loadImage(context, itemData.courseImgUrl, holder.findView<ImageView>(R.id.ivCover))
        holder.findView<TextView>(R.id.tvCourseName).text = itemData.courseName
        // Any non-zero isRead, such as 1, shows the 待签署合同 label. A value of 0 sets an empty text,
        // which also clears a label a recycled row still held.
        holder.findView<TextView>(R.id.tvCourseState).text = if (itemData.isRead != 0) "待签署合同" else ""
    }
}
