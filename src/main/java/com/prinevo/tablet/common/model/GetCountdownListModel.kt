package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The exam calendar: each specialty's exam date and the days left to it.
 */
class GetCountdownListModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    /**
     * testTime and countdown stay unparsed strings. isFlexible defaults to 0 when the key is
     * absent.
     */
    data class Data(
        @SerializedName("courseTypeSubclassName")
        var courseTypeSubclassName: String = "",
        @SerializedName("testTime")
        var testTime: String = "",
        @SerializedName("countdown")
        var countdown: String = "",
        @SerializedName("isFlexible")
        var isFlexible: Int = 0
    )
}
