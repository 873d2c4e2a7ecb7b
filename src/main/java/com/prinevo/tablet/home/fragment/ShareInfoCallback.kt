/*
 * Called with a loaded cover bitmap and its size. It builds a web-page message for the trial
 * video's free-course page and sends it through the fragment's WeChat api to a chat.
 */
package com.prinevo.tablet.home.fragment

import android.graphics.Bitmap
import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.utils.AppUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/**
 * Shares a free trial video's page to WeChat, with its cover (loaded by GlideUtils.getInfo) as the
 * thumbnail.
 */
class ShareInfoCallback(private val fragment: NewHomeFragment, private val item: BaseVideoBean) : (Int, Int, Bitmap) -> Unit {
    override fun invoke(width: Int, height: Int, resource: Bitmap) {
        val page = WXWebpageObject("http://course-site.example/freecourse?companyId=${AppUtil.initDataBean.companyId}" +
                "&courseTypeName=${item.courseTypeName}&courseTypeSubclassName=${item.courseTypeSubclassName}&id=${item.id}")
        // The thumbnail is 100 px wide with the cover's aspect ratio kept, so a 400×300 cover
        // gives 100×75. The width is floored at 1, so a zero width does not divide by zero.
        val message = WXMediaMessage(page).apply {
            title = item.title
            description = item.courseTypeName
            // WeChat takes a thumbnail of at most 32 KB.
            setThumbImage(Bitmap.createScaledBitmap(resource, 100, 100 * height / width.coerceAtLeast(1), true))
        }
        fragment.api.sendReq(SendMessageToWX.Req().apply {
            // The time suffix gives each request its own transaction id.
            transaction = "webpage" + System.currentTimeMillis()
            this.message = message
            scene = SendMessageToWX.Req.WXSceneSession
        })
    }
}
