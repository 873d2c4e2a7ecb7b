/*
 * Gson's form of the lives answer: a list of lives under data. Each @SerializedName repeats its
 * property's name, so a property can be renamed without changing the JSON key it reads.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The specialty's lives from the time asked on; watchStatus is "unStart", "live", "playback" or "end".
 */
class RecentlyLiveStreamingModel(
    @SerializedName("data")
    var data: MutableList<Data> = mutableListOf()
) : BaseModel() {
    /**
     * One live, with both its own id and its start time's id. The start time comes as ready-made
     * text and is not parsed here.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("liveStreamingStartTimeId")
        var liveStreamingStartTimeId: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("splashImg")
        var splashImg: String = "",
        @SerializedName("liveStreamingStartTimeStr")
        var liveStreamingStartTimeStr: String = "",
        @SerializedName("watchStatus")
        var watchStatus: String = ""
    )
}
