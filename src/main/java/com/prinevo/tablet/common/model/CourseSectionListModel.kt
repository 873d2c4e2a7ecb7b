package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * A chapter's sections. watchTime and watchTimeAll are seconds; isDownload 1 allows caching,
 * isaudition 1 lets a section play before the class is bought. isPlaying is kept on the screen's
 * side.
 */
data class CourseSectionListModel(
    @SerializedName("data")
    var data: MutableList<Data> = mutableListOf()
) : BaseModel() {
    /**
     * As a data class, isPlaying takes part in equals and hashCode, so marking the playing section
     * changes how it compares. watchTime 90 against watchTimeAll 600 is 15%.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("sectionName")
        var sectionName: String = "",
        @SerializedName("hwUrl")
        var hwUrl: String = "",
        @SerializedName("hwassetId")
        var hwassetId: String = "",
        @SerializedName("hwSize")
        var hwSize: Long = 0,
        @SerializedName("watchTime")
        var watchTime: Long = 0,
        @SerializedName("watchTimeAll")
        var watchTimeAll: Long = 0,
        @SerializedName("isDownload")
        var isDownload: Int = 0,
        @SerializedName("isaudition")
        var isaudition: Int = 0,
        var isPlaying: Boolean = false,
        @SerializedName("qualityList")
        var qualityList: List<Quality> = listOf()
    )

    /**
     * One playable variant: qurl is its address and quality is the label the server sends.
     */
    data class Quality(
        @SerializedName("quality")
        var quality: String = "",
        @SerializedName("qurl")
        var qurl: String = ""
    )
}
