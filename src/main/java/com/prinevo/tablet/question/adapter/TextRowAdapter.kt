/*
 * Shows each item of a fixed list as one padded TextView whose text comes from the text function;
 * a tap passes that item to onClick, which does nothing unless one is given.
 */
package com.prinevo.tablet.question.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.R
import com.zjy.xbase.utils.ColorUtils
import com.zjy.xbase.utils.ConvertUtils

/**
 * Rows of text for the question lists (papers, sections, clock-ins, examiner answers); a tap hands
 * on the row's item.
 */
class TextRowAdapter<T>(
    private val items: List<T>,
    private val text: (T) -> String,
    private val onClick: (T) -> Unit = {}
) : RecyclerView.Adapter<RcvHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RcvHolder {
        // 12dp turned into pixels for the current screen, used on all four sides.
        val padding = ConvertUtils.dp2px(12f)
        return RcvHolder(TextView(parent.context).apply {
            // Full width and only as tall as its text.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextColor(ColorUtils.getColor(R.color.text_color))
        })
    }

    override fun onBindViewHolder(holder: RcvHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = text(item)
        // The listener is set again on every bind, so a recycled view calls back with its new
        // item, not the one it showed before.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
