/*
 * Gson fills a read-only list of class entries from the response's "data" array. Each entry holds
 * class, course and record ids, a course image URL, a course name and two course type names, all
 * as strings.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

data class UserBuyClassListModel(
    @SerializedName("data")
    var `data`: List<Data> = listOf()
): BaseModel() {
    /**
     * Each field defaults to an empty string, so a key absent from the JSON does not leave it
     * null.
     */
    data class Data(
        @SerializedName("classId")
        var classId: String = "",
        @SerializedName("courseId")
        var courseId: String = "",
        @SerializedName("courseImgUrl")
        var courseImgUrl: String = "",
        @SerializedName("courseName")
        var courseName: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("courseTypeName")
        var courseTypeName: String = "",
        @SerializedName("courseTypeSubclassName")
        var courseTypeSubclassName: String = ""
    )
}
