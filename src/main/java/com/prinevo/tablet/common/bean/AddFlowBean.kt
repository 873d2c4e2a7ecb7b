package com.prinevo.tablet.common.bean

/**
 * Seconds of an analysis video really watched, reported against the company's traffic.
 */
data class AddFlowBean(
    var hwassetId: String = "",
    var companyId: String = "",
    var size: String = "",
    var reallyWatchTime: Long = 0,
    var token: String = "",
    var videoViewCurPos: Long = 0,
    var videoTotalTime: String = "",
    var courseTypeName: String = "",
    var courseTypeSubclassName: String = "",
    var questionId: String = "",
)
