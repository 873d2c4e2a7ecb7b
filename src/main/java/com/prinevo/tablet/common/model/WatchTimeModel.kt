package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The section the user watched last, with the position reached (watchTime, seconds); classId is
 * empty for a single course.
 */
class WatchTimeModel(
    @SerializedName("data")
    var data: Data = Data()
) : BaseModel() {
    /**
     * watchTime is in seconds and defaults to 0, the section's start. The ids locate the section
     * to resume.
     */
    data class Data(
        @SerializedName("classId")
        var classId: String = "",
        @SerializedName("courseClassifyId")
        var courseClassifyId: String = "",
        @SerializedName("courseId")
        var courseId: String = "",
        @SerializedName("chapterId")
        var chapterId: String = "",
        @SerializedName("sectionId")
        var sectionId: String = "",
        @SerializedName("courseChapterName")
        var courseChapterName: String = "",
        @SerializedName("watchTime")
        var watchTime: Long = 0
    )
}
