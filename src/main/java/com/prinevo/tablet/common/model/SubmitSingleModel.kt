package com.prinevo.tablet.common.model

/**
 * An order: the WeChat prepay fields, or Alipay's order string.
 */
data class SubmitSingleModel(var data: Data = Data()) : BaseModel() {
    data class Data(
        var mchId: String = "",
        var prepayId: String = "",
        var nonceStr: String = "",
        var sign: String = "",
        var orderInfo: String = ""
    )
}
