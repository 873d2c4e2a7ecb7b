/*
 * Binds each section row from its model alone. The name's colour comes from isPlaying, a progress
 * label is shown, and the audition mark appears when isaudition is 1.
 */
package com.prinevo.tablet.mine.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.CourseSectionListModel
import com.prinevo.tablet.mine.R
import com.zjy.xbase.utils.ColorUtils

/**
 * The sections of a chapter: name, how much of it was watched, an audition mark, and the one
 * playing in the primary colour.
 */
class ChapterSectionAdapter(context: Context, data: MutableList<CourseSectionListModel.Data>) :
    RcvSingleAdapter<CourseSectionListModel.Data>(context, R.layout.item_chapter_section, data) {

    override fun onBindView(holder: RcvHolder, itemData: CourseSectionListModel.Data, position: Int) {
        holder.findView<TextView>(R.id.tvSectionName).apply {
            text = itemData.sectionName
            setTextColor(ColorUtils.getColor(if (itemData.isPlaying) com.prinevo.tablet.common.R.color.colorPrimary else com.prinevo.tablet.common.R.color.text_color))
        }
        // Progress is watchTime over watchTimeAll as a percent, with watchTime capped at the
        // total. So 90 of 120 gives 75, and 150 of 120 gives 100. A zero total shows nothing and
        // avoids dividing by zero.
        holder.findView<TextView>(R.id.tvWatchProgress).text = if (itemData.watchTimeAll > 0) {
            "已学${(itemData.watchTime.coerceAtMost(itemData.watchTimeAll) * 100 / itemData.watchTimeAll)}%"
        } else {
            ""
        }
        holder.findView<View>(R.id.tvAudition).visibility = if (itemData.isaudition == 1) View.VISIBLE else View.GONE
    }
}
