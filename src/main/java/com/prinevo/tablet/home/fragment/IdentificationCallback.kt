package com.prinevo.tablet.home.fragment

import androidx.lifecycle.ViewModelProvider
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.model.IdentificationModel
import com.prinevo.tablet.common.model.RecentlyLiveStreamingModel
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.home.viewmodel.NewHomeVM

/**
 * Goes on from a live's identification: the contracts still to sign first (the room opens from
 * signResultLauncher once they are signed), else the live room.
 */
class IdentificationCallback(private val fragment: NewHomeFragment, private val item: RecentlyLiveStreamingModel.Data) : (IdentificationModel) -> Unit {
    override fun invoke(model: IdentificationModel) {
        // The reply can arrive after the fragment has left its activity, and requireActivity and
        // requireContext would throw then.
        if (!fragment.isAdded) return
        if (model.data.ubCidList.isNotEmpty()) {
            // The sign result carries only an Intent, so the room's data waits in the view model.
            ViewModelProvider(fragment.requireActivity())[NewHomeVM::class.java].apply {
                jumpToLiveActivityData = item
                jumpToLiveActivityAccessModel = model.data.torlevoAccessInfo
                jumpToLiveActivityChannelId = model.data.channelId
            }
            // One contract page per id, in the order of ubCidList. The company id and token are
            // read when the reply arrives.
            val urls = ArrayList<String>()
            model.data.ubCidList.forEach { cid ->
                urls.add("https://contract.example/contract/contractnew.html?id=" + cid + "&companyId=" + AppUtil.initDataBean.companyId + "&token=" + fragment.token)
            }
            fragment.signResultLauncher.launch(WebViewActivity.createIntent(fragment.requireContext(), urls, true))
        } else {
            // With no contract to sign, the room opens at once with this reply's access info and
            // channel.
            fragment.jumpToLiveActivity(item, model.data.torlevoAccessInfo, model.data.channelId)
        }
    }
}
