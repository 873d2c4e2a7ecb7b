package com.prinevo.tablet.common.bean

/**
 * While debugMode is on, requests go to replaceBaseUrl instead of Api.BASE_URL (for this run only).
 */
data class DebugModeBean(
    var debugMode: Boolean = false,
    var replaceBaseUrl: String = ""
)
