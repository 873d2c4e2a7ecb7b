/*
 * Binds one row per chapter with its done count, total, accuracy, a random-extraction button and
 * an open/close label. An open row shows a nested list of its sections, and a section tap is
 * passed to the listener. Open state is read from each chapter's isOpen and sections from
 * sectionDatas, so those fields must be changed and the row rebound for the row to change.
 */
package com.prinevo.tablet.question.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.QuestionCategorySelectModel
import com.prinevo.tablet.common.model.QuestionSubCategorySelectModel
import com.prinevo.tablet.question.R
import com.zjy.xbase.utils.ConvertUtils

/**
 * 章节练习：每章的做题情况、随机抽题与展开收起，展开后列出小节，点小节开始练习
 */
class ChapterPracticeAdapter(
    context: Context,
    data: List<QuestionCategorySelectModel.Data>?,
    private val listener: OnChapterSectionClickListener
) : RcvSingleAdapter<QuestionCategorySelectModel.Data>(context, R.layout.item_chapter_practice, data) {

    interface OnChapterSectionClickListener {
        /**
         * position is the section's place in its chapter's nested list, not the chapter's row.
         */
        fun onClick(data: QuestionSubCategorySelectModel.Data, position: Int)
    }

    /**
     * One flag for every row, not per chapter.
     */
    private var randomExtractionEnabled = false

    /** Random extraction is offered only while the chapters hold questions. */
    fun setRandomExtractionBtnState(enabled: Boolean) {
        randomExtractionEnabled = enabled
        // Rebinds every row so every button follows the flag.
        notifyDataSetChanged()
    }

    override fun onBindView(holder: RcvHolder, itemData: QuestionCategorySelectModel.Data, position: Int) {
        holder.setTvText(R.id.tvTitle, itemData.name)
        // For example, 3 done of 10 with 30 accuracy reads "已做3/共10题  正确率30%".
        holder.setTvText(R.id.tvDes, "已做${itemData.bankCount}/共${itemData.totalBank}题  正确率${itemData.accuracy}%")
        holder.setVisibility(R.id.btnRandomExtraction, if (randomExtractionEnabled) View.VISIBLE else View.GONE)
        holder.setTvText(R.id.btnCloseAndOpen, if (itemData.isOpen) "收起" else "展开")
        val sections = holder.findView<RecyclerView>(R.id.rvSection)
        sections.visibility = if (itemData.isOpen) View.VISIBLE else View.GONE
        // Set once per recycled view; later binds keep it.
        if (sections.layoutManager == null) sections.layoutManager = LinearLayoutManager(context)
        // A new nested adapter on every bind; null sectionDatas gives an empty list.
        sections.adapter = SectionAdapter(itemData.sectionDatas.orEmpty())
    }

    private inner class SectionAdapter(private val sections: List<QuestionSubCategorySelectModel.Data>) :
        RecyclerView.Adapter<RcvHolder>() {

        /**
         * Rows are plain TextViews built in code, with 10dp padding and a doubled 20dp left inset.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RcvHolder {
            val padding = ConvertUtils.dp2px(10f)
            return RcvHolder(TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding * 2, padding, padding, padding)
            })
        }

        override fun onBindViewHolder(holder: RcvHolder, position: Int) {
            val section = sections[position]
            (holder.itemView as TextView).text = "${section.name}  已做${section.bankCount}/共${section.totalBank}题"
            // The position is read at tap time, so it follows moves; it is
            // RecyclerView.NO_POSITION (-1) if the holder is detached.
            holder.itemView.setOnClickListener { listener.onClick(section, holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = sections.size
    }
}
