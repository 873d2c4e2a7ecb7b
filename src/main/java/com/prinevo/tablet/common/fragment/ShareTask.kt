/*
 * Builds a WeChat web-page message in doInBackground and, in onSuccess, sends it through the
 * fragment's api. The message carries shareUrl, title, description and a small JPEG thumbnail made
 * from the video cover bitmap. onSuccess first hides the fragment's loading dialog, then falls
 * back to a toast when sendReq fails. The task keeps a reference to the fragment until it
 * finishes.
 */
package com.prinevo.tablet.common.fragment

import android.graphics.Bitmap
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.zjy.xbase.utils.ThreadUtils
import java.io.ByteArrayOutputStream

/**
 * Builds the WeChat share of a video's page (its cover as the thumbnail) off the main thread and
 * sends it through the fragment's WeChat api.
 */
class ShareTask(
    private val resource: Bitmap,
    private val fragment: VideoPlayerFragment,
    private val shareUrl: String,
    private val title: String,
    private val description: String,
    private val videoId: String,
) : ThreadUtils.SimpleTask<SendMessageToWX.Req>() {

    override fun doInBackground(): SendMessageToWX.Req {
        val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = shareUrl }).apply {
            title = this@ShareTask.title
            description = this@ShareTask.description
            thumbData = ByteArrayOutputStream().also {
                // The cover is forced to 120x120 without keeping aspect, so a 1280x720 image is
                // squashed; JPEG quality 80 keeps thumbData small.
                Bitmap.createScaledBitmap(resource, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, it)
            }.toByteArray()
        }
        return SendMessageToWX.Req().apply {
            // The transaction tag joins "video" and the id, so a videoId of 42 gives "video42",
            // which identifies this request in WeChat's response.
            transaction = "video$videoId"
            this.message = message
            // WXSceneSession shares to a chat rather than to moments.
            scene = SendMessageToWX.Req.WXSceneSession
        }
    }

    override fun onSuccess(result: SendMessageToWX.Req) {
        fragment.hideLoadingDialog()
        // When sendReq returns false, the request was not handed to WeChat, so the user gets the
        // toast instead.
        if (!fragment.api.sendReq(result)) {
            ToastUtils.show("请先安装微信")
        }
    }
}
