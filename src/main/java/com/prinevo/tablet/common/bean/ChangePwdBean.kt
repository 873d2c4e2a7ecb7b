package com.prinevo.tablet.common.bean

/**
 * Nullable fields stay null when a request needs only some of them.
 */
data class ChangePwdBean(
    // 手机号
    var mobile: String,
    // 密码
    var password: String,
    //验证码
    var verification: String?,
    //旧密码
    var oldPassword: String?,
    // id
    var companyId: String?
)
