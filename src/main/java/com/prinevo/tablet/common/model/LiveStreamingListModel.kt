/*
 * The lives listed for one day, one Data per live session.
 */
package com.prinevo.tablet.common.model

/**
 * The lives of one day for a specialty.
 */
class LiveStreamingListModel(
    var data: MutableList<Data> = mutableListOf()
) : BaseModel() {
    data class Data(
        var id: String = "",
        var liveStreamingStartTimeId: String = "",
        var courseId: String = "",
        var courseName: String = "",
        var watchStatus: String = "",
        var splashImg: String = "",
        var name: String = "",
        var liveStreamingStartTimeStr: String = "",
        var publisher: String = "",
        var openType: Int = 0,
        var seeCount: Int = 0,
        var playbackVideo: Int = 0,
        var handoutsCount: Int = 0,
    )
}
