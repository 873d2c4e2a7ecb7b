/*
 * Binds each trial video's cover, title and watch count into item_listening rows, loading the
 * cover through GlideUtils.
 */
package com.prinevo.tablet.home.adapter

import android.content.Context
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.utils.GlideUtils
import com.prinevo.tablet.home.R

/**
 * Description:免费试听适配器; each row has its share button (tvShare).
 */
class ListeningAdapter(
    context: Context,
    data: MutableList<BaseVideoBean>
) : RcvSingleAdapter<BaseVideoBean>(context, R.layout.item_listening, data) {

    override fun onBindView(holder: RcvHolder, itemData: BaseVideoBean, position: Int) {
        // Two drawables from the common module are passed for the cover's placeholder states.
        GlideUtils.loadImageWithPlaceHolder(
            context,
            itemData.firstImage,
            com.prinevo.tablet.common.R.drawable.bg_loading_rectangle_error,
            com.prinevo.tablet.common.R.drawable.bg_loading_rectangle,
            holder.findView(R.id.ivCover)
        )
        holder.setTvText(R.id.tvTitle, itemData.title)
        // A watchNumber of 120, for example, shows 120人观看.
        holder.setTvText(R.id.tvWatchCount, "${itemData.watchNumber}人观看")
    }
}
