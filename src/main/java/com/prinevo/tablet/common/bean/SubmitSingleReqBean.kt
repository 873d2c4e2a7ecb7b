package com.prinevo.tablet.common.bean

/**
 * An order for one product (a class, or a subject's questions): who buys, what, and how it is paid (WXPAY or ALIPAY).
 */
data class SubmitSingleReqBean(
    var token: String = "",
    var companyId: String = "",
    var groupProductId: String = "",
    var productName: String? = "",
    var productType: String = "",
    var couponId: String = "",
    var payType: String = "",
    var payName: String = "",
    var source: String = ""
)
