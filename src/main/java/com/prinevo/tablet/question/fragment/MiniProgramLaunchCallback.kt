/*
 * Builds a WeChat mini program launch request for the release build and sends it through the
 * fragment's api, passing the model's data as the token query parameter.
 */
package com.prinevo.tablet.question.fragment

import com.prinevo.tablet.common.model.GoMiniProgramInfo
import com.prinevo.tablet.common.utils.AppUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

internal class MiniProgramLaunchCallback(private val fragment: QuestionFragment) :
    (GoMiniProgramInfo) -> Unit {
    override fun invoke(model: GoMiniProgramInfo) {
        val req = WXLaunchMiniProgram.Req()
        // An empty configured original id falls back to the fixed literal id below.
        if (AppUtil.initDataBean.miniProgramOriginalId.isNotEmpty()) {
            req.userName = AppUtil.initDataBean.miniProgramOriginalId
        } else {
            req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
        }
        req.path = "/pages/main/tabbarpages/home?deviceType=Android&token=" + model.data
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        fragment.api.sendReq(req)
    }
}
