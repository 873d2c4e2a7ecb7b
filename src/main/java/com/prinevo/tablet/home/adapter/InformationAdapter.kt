/*
 * Binds each news item's title and creation time into whatever row layout the caller passes, so
 * that layout must contain tvTitle and tvDate.
 */
package com.prinevo.tablet.home.adapter

import android.content.Context
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.NewsListModel
import com.prinevo.tablet.home.R

/**
 * Description:资讯适配器; the row layout is the caller's.
 */
class InformationAdapter(
    context: Context,
    layoutId: Int,
    data: MutableList<NewsListModel.Data>
) : RcvSingleAdapter<NewsListModel.Data>(context, layoutId, data) {

    /**
     * Only these two fields of the item are read.
     */
    override fun onBindView(holder: RcvHolder, itemData: NewsListModel.Data, position: Int) {
        holder.setTvText(R.id.tvTitle, itemData.title)
        holder.setTvText(R.id.tvDate, itemData.createTime)
    }
}
