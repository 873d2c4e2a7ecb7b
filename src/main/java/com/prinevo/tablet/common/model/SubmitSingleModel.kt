package com.prinevo.tablet.common.model

/**
 * An order placed for a subject: the WeChat prepay fields, or the Alipay order string.
 */
class SubmitSingleModel(var data: Data = Data()) : BaseModel() {
    /**
     * WeChat fills the first four fields and Alipay only orderInfo. The others stay empty.
     */
    data class Data(
        var mchId: String = "",
        var prepayId: String = "",
        var nonceStr: String = "",
        var sign: String = "",
        var orderInfo: String = ""
    )
}
