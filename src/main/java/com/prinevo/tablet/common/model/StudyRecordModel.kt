package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The user's study record: total and today's study time and the number of finished sections.
 */
class StudyRecordModel(
    @SerializedName("data")
    var data: Data = Data()
) : BaseModel() {
    /**
     * The study times stay text as sent. finishCourseSerction is also the JSON key, so its
     * spelling must stay.
     */
    data class Data(
        @SerializedName("studyTime")
        var studyTime: String = "",
        @SerializedName("todayStudyTime")
        var todayStudyTime: String = "",
        @SerializedName("finishCourseSerction")
        var finishCourseSerction: Int = 0
    )
}
