/*
 * Lists the account's cached course videos and plays one from local storage. onResume reloads the
 * records from the cache-record DAO. It filters them by the saved login phone, the company id and
 * the status value 1, then refreshes the adapter and the empty text. The adapter built in initData
 * reads that same records list, so the list has to be refilled before notifyDataSetChanged. A tap
 * rebuilds the section's folder path from the record's ids, finds a .m3u8 playlist in it and hands
 * its uri to an app that views video.
 */
package com.prinevo.tablet.mine.fragment

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.room.CacheCourseRecord
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.DaoUtil
import com.prinevo.tablet.common.utils.PathUtil
import com.prinevo.tablet.mine.databinding.FragmentLocalVideoBinding
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.UriUtils
import java.io.File

/**
 * @desc 我的缓存：已缓存的视频，从本地文件播放
 */
@Route(path = ARouterConst.LOCAL_VIDEO_FRAGMENT_URL)
class LocalVideoFragment : XFragment<FragmentLocalVideoBinding>() {

    /**
     * Shared by the adapter and onResume. It is cleared and refilled in place, so the adapter
     * keeps reading this one list.
     */
    private val records = mutableListOf<CacheCourseRecord>()

    override fun initData() {
        binding.rvVideo.layoutManager = LinearLayoutManager(requireContext())
        // A bare adapter of plain TextViews: each row shows the course and section names, and a
        // click plays that row's record.
        binding.rvVideo.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 32, 40, 32) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val record = records[position]
                (holder.itemView as TextView).text = "${record.courseName} ${record.sectionName}"
                // The listener is set again on every bind, so a recycled row plays the record now
                // at its position.
                holder.itemView.setOnClickListener { play(record) }
            }

            override fun getItemCount() = records.size
        }
    }

    /**
     * Plays the playlist App's downloader saved in the section's folder (the folder App names when
     * the download starts).
     */
    private fun play(record: CacheCourseRecord) {
        // The path is the root, then a classId folder only when classId is not empty, then
        // courseId, chapterId and sectionId. For example, classId "" with ids c1, ch1 and s1 gives
        // root + "c1/ch1/s1".
        val dir = File(
            PathUtil.getAbsolutePath(0, true) + (if (record.classId.isEmpty()) "" else record.classId + File.separator) +
                    record.courseId + File.separator + record.chapterId + File.separator + record.sectionId
        )
        // listFiles returns null when the folder is missing or unreadable, so that case and a
        // folder with no playlist both reach the toast. With several playlists the first one
        // returned is used, and listFiles returns files in no set order.
        val playlist = dir.listFiles { f -> f.name.endsWith(".m3u8") }?.firstOrNull()
        if (playlist == null) {
            ToastUtils.show("视频文件不存在，请重新缓存")
            return
        }
        // The read-grant flag lets the chosen player open the uri that UriUtils builds for the
        // file.
        ActivityUtils.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(UriUtils.file2Uri(playlist), "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    override fun initObserver() {
    }

    override fun setListener() {
    }

    override fun initFinished() {
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so that videos cached while away show up.
        records.clear()
        records.addAll(DaoUtil.getCacheCourseRecordDao().getByCacheStatus(sp.getString("LAST_LOGIN_PHONE_KEY"), AppUtil.initDataBean.companyId, 1))
        binding.rvVideo.adapter?.notifyDataSetChanged()
        binding.tvEmpty.isVisible = records.isEmpty()
    }
}
