package com.prinevo.tablet.common.bean

/**
 * A short video of the player's pager (a free trial of a class or a knowledge video): its courseware
 * (hwUrl, hwassetId, hwSize, hwDuration in seconds), the like state and counts, and the class it
 * belongs to.
 */
data class BaseVideoBean(
    var id: String = "",
    var title: String = "",
    var describes: String = "",
    var firstImage: String = "",
    var hwDuration: String = "",
    var hwSize: String = "",
    var hwUrl: String = "",
    var hwassetId: String = "",
    var isLike: Int = 0,
    var likeCount: Int = 0,
    var watchNumber: Int = 0,
    var className: String = "",
    var buyClassId: String = "",
    var courseTypeName: String = "",
    var courseTypeSubclassName: String = "",
)
