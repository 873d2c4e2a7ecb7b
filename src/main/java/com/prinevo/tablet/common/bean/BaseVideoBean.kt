package com.prinevo.tablet.common.bean

/**
 * A short video as the player pages through it: a free trial of a class (buyClassId) or a
 * knowledge video. Handed between the home and the player as JSON.
 */
data class BaseVideoBean(
    var id: String = "",
    var title: String = "",
    var describes: String = "",
    var firstImage: String = "",
    var hwDuration: Long = 0,
    var hwSize: String = "",
    var hwUrl: String = "",
    var hwassetId: String = "",
    var isLike: Int = 0,
    var likeNumber: Int = 0,
    var watchNumber: Int = 0,
    var className: String = "",
    var buyClassId: String = "",
    var courseTypeName: String = "",
    var courseTypeSubclassName: String = "",
)
