/*
 * Lists a live's playbacks in a dialog and opens the tapped one in the playback room. The list
 * given to the constructor fills a vertical list in onViewCreated. A tap on a row's tvPlayBackList
 * asks GetLiveUserInfoUtil for the viewer's id, name and avatar under the stored user id. Only
 * inside that callback is the room started, with the access info, the channel and the video id.
 */
package com.prinevo.tablet.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easefun.polyv.livecloudclass.SimpleJumpActivity
import com.prinevo.tablet.common.model.IdentificationModel
import com.prinevo.tablet.common.model.LivePlayBackListModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.GetLiveUserInfoUtil
import com.prinevo.tablet.home.R
import com.prinevo.tablet.home.adapter.PlayBackListAdapter
import com.zjy.xbase.utils.SPUtils

/**
 * The playbacks of a live; a row opens its playback in the live room.
 */
class PlayBackVideoDialog(
    private val accessModel: IdentificationModel.TorlevoAccessInfo,
    private val list: List<LivePlayBackListModel.Data>,
    private val channelId: String,
    private val liveStreamingId: String,
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_play_back_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rvPlayBack).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter gets a new mutable copy, so changes it makes leave the constructor's
            // list as it was.
            adapter = PlayBackListAdapter(requireContext(), list.toMutableList()).apply {
                setOnChildClickListener(R.id.tvPlayBackList) { _, _, data, _ -> openPlayBack(data) }
            }
        }
    }

    private fun openPlayBack(data: LivePlayBackListModel.Data) {
        // The stored user id is read at tap time, and the live's id rides along as the
        // liveStreamingId extra.
        GetLiveUserInfoUtil.getUserInfo(SPUtils.getInstance().getString("USER_ID_KEY")) { viewerId, viewerName, viewerAvatar ->
            startActivity(
                SimpleJumpActivity.createIntent(
                    requireContext(), "TYPE_PLAYBACK", accessModel.appID, accessModel.appSecret, accessModel.userId,
                    channelId, data.vid, viewerId, viewerName, viewerAvatar, CommonUtil.showViewerCount2()
                ).putExtra("liveStreamingId", liveStreamingId)
            )
        }
    }
}
