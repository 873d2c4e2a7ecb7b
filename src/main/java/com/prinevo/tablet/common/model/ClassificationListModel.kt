/*
 * A course's handout categories, one Data per category, with an empty list when data is absent.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The handout categories of a course.
 */
data class ClassificationListModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    /**
     * Being a data class, the model's equals compares only data; status and message from BaseModel
     * are not in its constructor and are ignored.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("classificationName")
        var classificationName: String = "",
        @SerializedName("courseStatus")
        var courseStatus: Int = 0
    )
}
