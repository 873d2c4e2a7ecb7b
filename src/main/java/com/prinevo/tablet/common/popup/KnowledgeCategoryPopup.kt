/*
 * Shows the categories as a flat column of TextViews: a header for each category, followed by its
 * videos when it is open. A header tap flips isOpen on the bean in the given list and rebuilds the
 * whole column. A video tap closes the popup and reports that video's running index across all
 * categories.
 */
package com.prinevo.tablet.common.popup

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.bean.ListKnowledgeCategoryBean
import com.zjy.xbase.utils.ColorUtils
import com.zjy.xbase.utils.ConvertUtils

/**
 * The knowledge categories, each opening to its videos, the playing one selected. The videos are
 * listed in the player's order, so a tap gives the video's position there.
 */
class KnowledgeCategoryPopup(
    context: Context,
    private val list: MutableList<ListKnowledgeCategoryBean>,
    private val onClick: (Int) -> Unit,
) : BasePopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_knowledge_category

    override fun onCreate() {
        super.onCreate()
        showList()
    }

    private fun showList() {
        val parent = findViewById<LinearLayout>(R.id.llKnowledgeCategoryParent)
        // The column is cleared first so that each rebuild after a toggle doesn't add the rows
        // twice.
        parent.removeAllViews()
        // The counter advances for every video, shown or folded, so indices never shift. With two
        // videos in the first category, the second category's first video is 2.
        var position = 0
        list.forEach { category ->
            parent.addView(text((if (category.isOpen) "▼ " else "▶ ") + category.name, false) {
                // isOpen lives in the caller's list, so the folding outlasts the popup.
                category.isOpen = !category.isOpen
                showList()
            })
            category.list.forEach { item ->
                val itemPosition = position++
                if (category.isOpen) parent.addView(text("    " + item.title, item.isSelect) {
                    dismiss()
                    onClick(itemPosition)
                })
            }
        }
    }

    /**
     * Each row has 10dp padding on every side and white text. Only the selected video gets the
     * highlight background.
     */
    private fun text(content: String, isSelect: Boolean, onTap: () -> Unit) = TextView(context).apply {
        text = content
        val padding = ConvertUtils.dp2px(10f)
        setPadding(padding, padding, padding, padding)
        setTextColor(ColorUtils.getColor(android.R.color.white))
        if (isSelect) setBackgroundColor(ColorUtils.getColor(R.color.knowledge_select_bg_color))
        setOnClickListener { onTap() }
    }
}
