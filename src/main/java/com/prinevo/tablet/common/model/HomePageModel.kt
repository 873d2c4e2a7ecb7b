package com.prinevo.tablet.common.model

/**
 * The daily clock-in summary of the question home: whether the user clocked in today, the days
 * clocked in, how many users did, and their avatars.
 */
class HomePageModel(var data: Data = Data()) : BaseModel() {
    /**
     * todaySignIn is an Int flag, 0 when absent. headImgList defaults to an empty list.
     */
    data class Data(
        var todaySignIn: Int = 0,
        var signInCount: Int = 0,
        var userCount: Int = 0,
        var headImgList: List<String> = listOf()
    )
}
