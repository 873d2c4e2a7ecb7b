/*
 * Models a JSON response that Gson reads into a list of classes, each with course details and
 * handouts in both a flat list and per-course groups. Because every property has a default, Kotlin
 * generates a no-arg constructor, so fields missing from the JSON keep their defaults.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

data class ListClassByHandoutsModel(
    @SerializedName("data")
    var `data`: List<Data> = arrayListOf()
) : BaseModel() {
    /**
     * One class entry: handoutsList holds Handouts directly, while handoutsCourselist nests
     * HandoutsList items one level deeper under a course name.
     */
    data class Data(
        @SerializedName("classId")
        var classId: String = "",
        @SerializedName("courseImgUrl")
        var courseImgUrl: String = "",
        @SerializedName("courseName")
        var courseName: String = "",
        @SerializedName("handoutsCourselist")
        var handoutsCourselist: List<HandoutsCourselist> = arrayListOf(),
        @SerializedName("handoutsList")
        var handoutsList: List<Handouts> = arrayListOf(),
        @SerializedName("id")
        var id: String = "",
        @SerializedName("userId")
        var userId: String = "",
        @SerializedName("courseTypeName")
        var courseTypeName: String = "",
        @SerializedName("courseTypeSubclassName")
        var courseTypeSubclassName: String = "",
        var isOpen: Boolean = false
    ) {
        /**
         * Here and in Data, isOpen has no SerializedName and starts false when the JSON omits it.
         */
        data class HandoutsCourselist(
            @SerializedName("courseName")
            var courseName: String = "",
            @SerializedName("listhandouts")
            var listhandouts: List<HandoutsList> = arrayListOf(),
            var isOpen: Boolean = false
        )

        /**
         * Unlike Handouts, each item also carries courseStatus, which is 0 when absent.
         */
        data class HandoutsList(
            @SerializedName("handoutsUrl")
            var handoutsUrl: String = "",
            @SerializedName("handoutsName")
            var handoutsName: String = "",
            @SerializedName("courseStatus")
            var courseStatus: Int = 0
        )

        data class Handouts(
            @SerializedName("handoutsName")
            var handoutsName: String = "",
            @SerializedName("handoutsUrl")
            var handoutsUrl: String = ""
        )
    }
}
