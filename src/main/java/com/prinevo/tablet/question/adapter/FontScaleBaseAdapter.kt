/*
 * Base adapter that applies FontScaleManager to each row bound with payloads, and lets its owner
 * push a new scale to the visible rows on demand.
 */
package com.prinevo.tablet.question.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.prinevo.tablet.question.manager.FontScaleManager

abstract class FontScaleBaseAdapter<T,  VH : RecyclerView.ViewHolder> : BaseQuickAdapter<Any,RecyclerView.ViewHolder>()
 {
    // 提供更新字号的方法
    fun updateFontScale() {
        FontScaleManager.updateVisibleItemsFont(recyclerView)
    }

     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?, payloads: List<Any>) {
         super.onBindViewHolder(holder, position, item, payloads)
         // Runs after super, so it acts on the views as the bind left them.
         FontScaleManager.applyFontScaleToAllViews(holder.itemView)
     }

}
