package com.prinevo.tablet.common.bean

/**
 * Body of the profile change: the session token and the new nickname.
 */
data class UpdateUserInfoReqBean(
    val token: String,
    val nickname: String
)
