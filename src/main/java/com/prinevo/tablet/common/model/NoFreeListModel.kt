/*
 * The free trial videos across a specialty's classes, each with the class that sells it.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The free trial videos of the specialty's classes; buyClassId is the class that sells the course.
 */
class NoFreeListModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    /**
     * hwDuration and hwSize arrive as strings here, unlike the Long hwSize of
     * CourseSectionListModel, so they are shown as sent rather than computed. watchNumber is a
     * count that defaults to 0, and buyClassId names the class to open for purchase.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("courseName")
        var courseName: String = "",
        @SerializedName("imgUrl")
        var imgUrl: String = "",
        @SerializedName("hwDuration")
        var hwDuration: String = "",
        @SerializedName("hwSize")
        var hwSize: String = "",
        @SerializedName("hwUrl")
        var hwUrl: String = "",
        @SerializedName("hwassetId")
        var hwassetId: String = "",
        @SerializedName("watchNumber")
        var watchNumber: Int = 0,
        @SerializedName("className")
        var className: String = "",
        @SerializedName("buyClassId")
        var buyClassId: String = "",
        @SerializedName("courseTypeName")
        var courseTypeName: String = "",
        @SerializedName("courseTypeSubclassName")
        var courseTypeSubclassName: String = ""
    )
}
