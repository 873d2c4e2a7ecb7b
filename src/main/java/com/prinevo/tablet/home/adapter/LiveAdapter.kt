/*
 * Binds each recent live's cover, name and start-time text into item_live rows, plus a status
 * label chosen from the item's watchStatus text.
 */
package com.prinevo.tablet.home.adapter

import android.content.Context
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.RecentlyLiveStreamingModel
import com.prinevo.tablet.common.utils.GlideUtils
import com.prinevo.tablet.home.R

/**
 * Description:近期直播适配器
 */
class LiveAdapter(
    context: Context,
    data: MutableList<RecentlyLiveStreamingModel.Data>
) : RcvSingleAdapter<RecentlyLiveStreamingModel.Data>(context, R.layout.item_live, data) {

    override fun onBindView(holder: RcvHolder, itemData: RecentlyLiveStreamingModel.Data, position: Int) {
        GlideUtils.loadImageWithPlaceHolder(
            context,
            itemData.splashImg,
            com.prinevo.tablet.common.R.drawable.bg_loading_rectangle_error,
            com.prinevo.tablet.common.R.drawable.bg_loading_rectangle,
            holder.findView(R.id.ivCourseCover)
        )
        holder.setTvText(R.id.tvCourseTitle, itemData.name)
        holder.setTvText(R.id.tvDate, itemData.liveStreamingStartTimeStr)
        // Only exact matches count: unStart shows 未开始, live shows 直播中 and playback shows 回放. Any
        // other value, even a differently cased "Live", falls through to 已结束.
        holder.setTvText(R.id.tvLiveStatus, when (itemData.watchStatus) {
            "unStart" -> "未开始"
            "live" -> "直播中"
            "playback" -> "回放"
            else -> "已结束"
        })
    }
}
