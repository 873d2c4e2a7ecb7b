/*
 * A popup list of either the video qualities or the play speeds. onCreate builds the labels once,
 * and an inline adapter draws them in the primary colour for the current choice and white for the
 * rest. A tap goes through choose, which closes the popup and then reports the choice. For
 * qualities it reports the row's index; for speeds it reports the speed value.
 */
package com.prinevo.tablet.common.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.bean.PlayListBean

/**
 * The player's option list: with TYPE_CHANGE_QUALITY the section's qualities, otherwise the speeds.
 * The current one is marked; a choice goes to the listener and closes the list.
 */
class CourseVideoOptionPopup(
    context: Context,
    private val type: String,
    private val sources: List<PlayListBean.SourceInfoBean>,
    private val speeds: List<Float>,
    private val current: String,
    private val listener: OnClickListener
) : BasePopupView(context) {

    /**
     * Only the callback that matches the popup's type is called.
     */
    interface OnClickListener {
        /**
         * position is the index into sources, the list the popup was given.
         */
        fun changeQualityListener(position: Int)

        fun changeSpeedListener(speed: Float)
    }

    /**
     * Any other type string, however close, shows the speeds.
     */
    private val isQuality get() = type == "TYPE_CHANGE_QUALITY"

    override fun getImplLayoutId(): Int = R.layout.popup_course_video_option

    override fun onCreate() {
        super.onCreate()
        // The labels are a quality's sourceDes, or a speed followed by x: 1.5f shows as "1.5x".
        val names = if (isQuality) sources.map { it.sourceDes } else speeds.map { "${it}x" }
        findViewById<RecyclerView>(R.id.rvOption).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = names.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_course_video_option, parent, false)
                ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // current is compared with sourceDes for qualities and with Float.toString for
                    // speeds. A current of "1.0" marks 1.0f, but "1" marks no row.
                    val selected = if (isQuality) sources[position].sourceDes == current else speeds[position].toString() == current
                    holder.itemView.findViewById<TextView>(R.id.tvOption).apply {
                        text = names[position]
                        setTextColor(if (selected) context.getColor(R.color.colorPrimary) else Color.WHITE)
                    }
                    // The position is read at tap time from bindingAdapterPosition, not fixed when
                    // the row is bound.
                    holder.itemView.setOnClickListener { choose(holder.bindingAdapterPosition) }
                }
            }
        }
    }

    private fun choose(position: Int) {
        // A holder no longer bound gives a negative position, which is ignored.
        if (position < 0) return
        // The popup is closed before the listener runs.
        dismiss()
        if (isQuality) listener.changeQualityListener(position) else listener.changeSpeedListener(speeds[position])
    }

}
