package com.prinevo.tablet.common.bean

/**
 * Body of saveWatchTimeHw: the section's length and size, the seconds really watched since the
 * last report and the position reached (seekLogDuration), all in seconds; definition is SD, HD or
 * FULL_HD.
 */
data class SaveWatchTimeHwReqBean(
    var hwassetId: String,
    var classId: String = "",
    var watchTimeAll: Long,
    var hwSize: Long,
    var reallyWatchTime: Long,
    var sectionId: String,
    var token: String,
    var seekLogDuration: Long,
    var duration: Long,
    var courseTypeName: String,
    var courseTypeSubclassName: String,
    var definition: String
)
