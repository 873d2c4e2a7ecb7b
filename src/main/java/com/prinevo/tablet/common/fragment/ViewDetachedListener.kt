package com.prinevo.tablet.common.fragment

import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.widget.video.CoverVideoView

/**
 * A video page entering the pager follows the fragment's player states; one leaving it reports
 * the flow it was watched for.
 */
class ViewDetachedListener(private val fragment: VideoPlayerFragment) {
    /**
     * Set again on every attach, because a recycled holder can come back to the pager after it was
     * detached.
     */
    fun onViewAttached(holder: RcvHolder) {
        holder.findView<CoverVideoView>(R.id.videoView).setGSYStateUiListener(fragment.stateUiListener)
    }

    fun onViewDetached(holder: RcvHolder) {
        fragment.addFlow(holder)
    }
}
