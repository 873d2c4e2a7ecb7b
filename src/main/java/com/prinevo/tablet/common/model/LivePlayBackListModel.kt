package com.prinevo.tablet.common.model

/**
 * The playback videos of a live; times are "yyyyMMddHHmmss", watch time and duration seconds.
 */
class LivePlayBackListModel(
    var data: MutableList<Data> = mutableListOf()
) : BaseModel() {
    /**
     * Times stay unparsed strings. A watchTime of 300 against a duration of 1200 is a quarter
     * watched.
     */
    data class Data(
        var vid: String = "",
        var starttime: String = "",
        var endtime: String = "",
        var watchTime: Long = 0,
        var duration: Long = 0,
    )
}
