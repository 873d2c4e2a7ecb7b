package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The courses of a bought class that have handouts.
 */
data class UserBuyCourseListModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    /**
     * As a data class, equality compares only data and none of BaseModel's fields.
     */
    data class Data(
        @SerializedName("courseId")
        var courseId: String = "",
        @SerializedName("courseName")
        var courseName: String = ""
    )
}
