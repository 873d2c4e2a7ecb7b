package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * The company's specialties, big ones from courseTypeList and the small ones under one of them
 * from courseTypeSubclassList.
 */
class CourseTypeListModel(
    @SerializedName("data")
    var data: List<Data> = listOf()
) : BaseModel() {
    /**
     * CourseTypeSubClassList reuses this shape for its items, so a change here changes both.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("name")
        var name: String = ""
    )
}
