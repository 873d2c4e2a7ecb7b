package com.prinevo.tablet.common.bean

/**
 * companyId stays null when the flavour signs in without one.
 */
data class LoginReqBean(
    var mobile: String,
    var password: String,
    var companyId: String?
)
