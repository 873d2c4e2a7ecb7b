package com.prinevo.tablet.common.bean

/**
 * An order for one class: who buys, the class and how it is paid (WXPAY or ALIPAY).
 */
data class SubmitSingleReqBean(
    var token: String = "",
    var companyId: String = "",
    var groupProductId: String = "",
    var productName: String = "",
    var productType: String = "",
    var couponId: String = "",
    var payType: String = "",
    var payName: String = "",
    var source: String = ""
)
