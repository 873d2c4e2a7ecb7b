package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * A page of the user's bought courses and classes; classId is empty for a single course, and
 * isRead is not 0 while a class's contract is still to sign.
 */
class CourseListModel(
    @SerializedName("data")
    var data: MutableList<Data> = mutableListOf()
) : BaseModel() {
    /**
     * Nested fields default to empty values, and watchRecord to an empty record, so a missing key
     * never reads as null.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("isRead")
        var isRead: Int = 0,
        @SerializedName("classId")
        var classId: String = "",
        @SerializedName("courseId")
        var courseId: String = "",
        @SerializedName("courseName")
        var courseName: String = "",
        @SerializedName("courseImgUrl")
        var courseImgUrl: String = "",
        @SerializedName("watchRecord")
        var watchRecord: WatchRecord = WatchRecord()
    )

    /**
     * The place the user last watched. Each id is empty when the answer lacks it.
     */
    data class WatchRecord(
        @SerializedName("courseId")
        var courseId: String = "",
        @SerializedName("chapterId")
        var chapterId: String = "",
        @SerializedName("sectionId")
        var sectionId: String = "",
        @SerializedName("courseClassifyId")
        var courseClassifyId: String = ""
    )
}
