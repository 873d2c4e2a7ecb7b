package com.prinevo.tablet.common.bean

/**
 * An order for one product (a class, or a subject's questions): who buys, what, and how it is
 * paid.
 */
class SubmitSingleReqBean(
    var token: String,
    var companyId: String,
    var productId: String,
    var productName: String?,
    var couponId: String,
    var buyType: String,
    var payType: String,
    var payName: String,
    var source: String
)
