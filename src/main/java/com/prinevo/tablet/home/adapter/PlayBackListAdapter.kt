/*
 * Binds live playback records into a list whose rows are joined by connector views above and below
 * each row. Start and end times come as compact strings and pass through parseDate. Watch progress
 * is shown as a percentage of duration, and the action text depends on whether any watch time
 * exists.
 */
package com.prinevo.tablet.home.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.LivePlayBackListModel
import com.prinevo.tablet.home.R
import com.zjy.xbase.utils.NumberUtils

class PlayBackListAdapter(context: Context, datas: MutableList<LivePlayBackListModel.Data>) :
    RcvSingleAdapter<LivePlayBackListModel.Data>(context, R.layout.item_play_back_list, datas) {

    override fun onBindView(holder: RcvHolder, itemData: LivePlayBackListModel.Data, position: Int) {
        val viewTop = holder.findView<View>(R.id.viewTop)
        val viewBottom = holder.findView<View>(R.id.viewBottom)
        val tvTitle = holder.findView<TextView>(R.id.tvTitle)
        val tvDate = holder.findView<TextView>(R.id.tvDate)
        val tvWatchDes = holder.findView<TextView>(R.id.tvWatchDes)
        val tvPlayBackList = holder.findView<TextView>(R.id.tvPlayBackList)

        // The first row hides its top connector and the last row hides its bottom one; a single
        // row hides both.
        viewTop.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        viewBottom.visibility = if (position == dataSize - 1) View.INVISIBLE else View.VISIBLE

        // The title line shows the start time, and the second line shows the end time.
        tvTitle.text = parseDate(itemData.starttime)
        tvDate.text = "结束时间 ${parseDate(itemData.endtime)}"
        // With no watch time the progress text is cleared and the button reads as view. With watch
        // time but no positive duration, the progress line is cleared too, which avoids dividing
        // by zero.
        if (itemData.watchTime <= 0) {
            tvWatchDes.visibility = View.GONE
            tvWatchDes.text = ""
            tvPlayBackList.text = "查看"
        } else {
            if (itemData.duration > 0) {
                tvWatchDes.visibility = View.VISIBLE
                // Float division keeps fractions: a watchTime of 30 against a duration of 120
                // gives 25.0 before NumberUtils.format is applied.
                tvWatchDes.text =
                    "上次看到：" + NumberUtils.format(
                        itemData.watchTime.toFloat() / itemData.duration * 100,
                        2
                    ) + "%"
            } else {
                tvWatchDes.visibility = View.GONE
                tvWatchDes.text = ""
            }
            tvPlayBackList.text = "继续播放"
        }

    }

    /**
     * Any string not exactly 14 characters long gives "-". A value shaped yyyyMMddHHmmss is cut
     * into six fixed two- and four-character parts. Only month, day, hour and minute are returned
     * as "MM-dd HH:mm", so the year and the seconds are dropped. The characters are not checked to
     * be digits.
     */
    private fun parseDate(date: String): String {
        if (date.length != 14) {
            return "-"
        }

        val parts = arrayOfNulls<String>(6).apply {
            set(0, date.substring(0, 4))
            set(1, date.substring(4, 6))
            set(2, date.substring(6, 8))
            set(3, date.substring(8, 10))
            set(4, date.substring(10, 12))
            set(5, date.substring(12, 14))
        }
        return "${parts[1]}-${parts[2]} ${parts[3]}:${parts[4]}"
    }
}
