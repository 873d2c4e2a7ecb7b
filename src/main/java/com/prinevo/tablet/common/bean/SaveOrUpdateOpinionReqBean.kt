package com.prinevo.tablet.common.bean

/**
 * Body of a new feedback: the session token and what the user wrote.
 */
data class SaveOrUpdateOpinionReqBean(
    val token: String,
    val content: String
)
