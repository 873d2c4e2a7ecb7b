/*
 * Lists the videos still being cached for the last logged-in phone and the current company, read
 * from the cache course record table with cache status 0. Progress arrives as M3U8Task events
 * delivered on the main thread. Each event updates the label kept for its URL in states, reloads
 * the records and redraws the rows. A row with no posted state shows 等待缓存.
 */
package com.prinevo.tablet.mine.fragment

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.room.CacheCourseRecord
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.DaoUtil
import com.prinevo.tablet.mine.databinding.FragmentDownloadListBinding
import jaygoo.library.m3u8downloader.bean.M3U8Task
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 下载列表：缓存中的视频及其进度；缓存完成的移到“我的缓存”
 */
@Route(path = ARouterConst.DOWNLOAD_LIST_FRAGMENT_URL)
class DownLoadListFragment : XFragment<FragmentDownloadListBinding>() {

    private val records = mutableListOf<CacheCourseRecord>()

    /** The latest state App posted for each video, by its URL. */
    private val states = mutableMapOf<String, String>()

    override fun initData() {
        binding.rvVideo.layoutManager = LinearLayoutManager(requireContext())
        binding.rvVideo.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 32, 40, 32) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val record = records[position]
                (holder.itemView as TextView).text = "${record.courseName} ${record.sectionName}  ${states[record.sourceUrl] ?: "等待缓存"}"
            }

            override fun getItemCount() = records.size
        }
        showRecords()
    }

    private fun showRecords() {
        records.clear()
        // Reloaded in full on each call, replacing the rows with the table's current status 0
        // records.
        records.addAll(DaoUtil.getCacheCourseRecordDao().getByCacheStatus(sp.getString("LAST_LOGIN_PHONE_KEY"), AppUtil.initDataBean.companyId, 0))
        binding.rvVideo.adapter?.notifyDataSetChanged()
        binding.tvEmpty.isVisible = records.isEmpty()
    }

    /**
     * App posts the task on progress, pause, error and success; it marks a finished video cached
     * only after posting, so the finished one leaves the list here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onM3U8Task(task: M3U8Task) {
        // SUCCESS and any other unlisted state fall to 等待缓存; a finished video's row is removed
        // below anyway.
        states[task.url] = when (task.state) {
            // Progress is a fraction: 0.456 becomes 45%, since toInt truncates.
            M3U8Task.DOWNLOADING -> "缓存中 ${(task.progress * 100).toInt()}%"
            M3U8Task.ERROR -> "缓存失败"
            M3U8Task.PAUSE -> "已暂停"
            else -> "等待缓存"
        }
        // Reload first and then drop the finished video, since the table may still list it with
        // status 0 at this point.
        showRecords()
        // removeAll returns false when no row had that URL, and then the redraw done by
        // showRecords is enough.
        if (task.state == M3U8Task.SUCCESS && records.removeAll { it.sourceUrl == task.url }) {
            binding.rvVideo.adapter?.notifyDataSetChanged()
            binding.tvEmpty.isVisible = records.isEmpty()
        }
    }

    override fun initObserver() {
    }

    override fun setListener() {
    }

    override fun initFinished() {
    }
}
