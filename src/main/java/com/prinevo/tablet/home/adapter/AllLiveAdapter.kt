/*
 * Binds live-streaming list entries to rows. Each row shows a cover, a status label, the title,
 * the publisher with the start time, the open type, the watch count, and playback and handouts
 * buttons. Buttons show only when their counts are positive. The watch count's visibility depends
 * on a settings list stored as JSON in SharedPreferences. filingPosition changes the playback
 * button's label for exactly one row.
 */
package com.prinevo.tablet.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.gson.factory.GsonFactory
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.ListSystemInstallModel
import com.prinevo.tablet.common.model.LiveStreamingListModel
import com.prinevo.tablet.common.utils.GlideUtils
import com.prinevo.tablet.home.R
import com.zjy.xbase.utils.ColorUtils
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.StringUtils
import com.zjy.xbase.utils.TimeUtils

class AllLiveAdapter(context: Context, datas: List<LiveStreamingListModel.Data>) :
    RcvSingleAdapter<LiveStreamingListModel.Data>(
        context,
        R.layout.item_all_live,
        datas
    ) {
    /** The row whose playback is under filing; it shows so on its playback button. */
    var filingPosition = -1

    override fun onBindView(holder: RcvHolder, itemData: LiveStreamingListModel.Data, position: Int) {
        val ivCourseCover = holder.findView<ImageView>(R.id.ivCourseCover)
        val tvLiveStatus = holder.findView<TextView>(R.id.tvLiveStatus)
        val tvCourseTitle = holder.findView<TextView>(R.id.tvCourseTitle)
        val tvCourseDes = holder.findView<TextView>(R.id.tvCourseDes)
        val tvStatus = holder.findView<TextView>(R.id.tvStatus)
        val tvWatchCount = holder.findView<TextView>(R.id.tvWatchCount)
        val tvPlayBackList = holder.findView<TextView>(R.id.tvPlayBackList)
        val tvHandoutsList = holder.findView<TextView>(R.id.tvHandoutsList)
        // An empty or null splashImg hides the cover instead of loading it.
        if (StringUtils.isEmpty(itemData.splashImg)) {
            ivCourseCover.visibility = View.GONE
        } else {
            ivCourseCover.visibility = View.VISIBLE
            GlideUtils.loadImage(context,itemData.splashImg,ivCourseCover)
        }
        //直播状态
        updateLiveStatus(
            itemData.watchStatus,
            tvLiveStatus
        )
        tvCourseTitle.setText(itemData.name)
        // Reformats the full "yyyy-MM-dd HH:mm:ss" timestamp to "MM-dd HH:mm", dropping the year
        // and the seconds. An empty value leaves only the publisher text.
        val startData: String = if (StringUtils.isEmpty(itemData.liveStreamingStartTimeStr)) {
            ""
        } else {
            TimeUtils.date2String(
                TimeUtils.string2Date(
                    itemData.liveStreamingStartTimeStr,
                    "yyyy-MM-dd HH:mm:ss"
                ), "MM-dd HH:mm"
            )
        }
        tvCourseDes.text = itemData.publisher + "    " + startData
        // openType 0 is labelled a public course in the primary colour. Any other value is
        // labelled free for students in red.
        tvStatus.setText(if (itemData.openType==0) "公开课程" else "学员免费")
        tvStatus.setTextColor(ColorUtils.getColor(if (itemData.openType==0) com.prinevo.tablet.common.R.color.colorPrimary else android.R.color.holo_red_light))
        tvWatchCount.setText("${itemData.seeCount}人已看")
        tvPlayBackList.text = if (position == filingPosition) "备案中" else "回放"
        if (itemData.playbackVideo>0) {
            tvPlayBackList.visibility=View.VISIBLE
        }else{
            tvPlayBackList.visibility=View.GONE
        }
        if (itemData.handoutsCount>0) {
            tvHandoutsList.visibility=View.VISIBLE
        }else{
            tvHandoutsList.visibility=View.GONE
        }

        //获取系统选项开关，直播观看次数
        // The system settings are read from SharedPreferences and parsed again on every bind.
        val json = SPUtils.getInstance().getString("listSystemInstallModel")
        // Gson returns null for a null or empty string, which the next line turns into an empty
        // list.
        val listSystemInstall: ListSystemInstallModel? = GsonFactory.getSingletonGson().fromJson(json, ListSystemInstallModel::class.java)
        val listSystemInstallData: List<ListSystemInstallModel.Data> = listSystemInstall?.data ?: emptyList()
        // Entries scanned before a match set the count to GONE. The enabled matching entry then
        // sets it to VISIBLE and stops the loop. With no entries, the loop leaves the visibility
        // untouched.
        for (data in listSystemInstallData) {
            if ("直播观看次数" == data.name && data.isShow == 1) {
                tvWatchCount.visibility=View.VISIBLE
                break
            }
            tvWatchCount.visibility=View.GONE
        }
    }
    /**
     * 直播状态
     */
    private fun updateLiveStatus(watchStatus: String?, view: TextView) {
        // A null or empty status shows the "not started yet" text in white.
        if (StringUtils.isEmpty(watchStatus)) {
            view.setText("暂未开始")
            view.setTextColor(Color.WHITE)
            return
        }
        var colorInt = Color.WHITE
        var text = "暂未开始"
        // Only "live" turns the text red. Unrecognised values keep the white default text.
        when (watchStatus) {
            "live" -> {
                colorInt = ColorUtils.getColor(android.R.color.holo_red_light)
                text = "直播中"
            }
            "unStart" -> {
                text = "未开始"
            }
            "playback" -> {
                text = "回放中"
            }
            "waiting" -> {
                text = "等待中"
            }
            "end" -> {
                text = "已结束"
            }
        }
        view.setText(text)
        view.setTextColor(colorInt)
    }
}
