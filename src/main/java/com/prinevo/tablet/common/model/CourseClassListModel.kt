/*
 * Holds the parsed response of a course class list, with Gson mapping each JSON key named in
 * @SerializedName onto a Kotlin property. Outer wrapper holds a list of class entries, and each
 * entry holds a list of teachers, so the three types nest in that order. Fields stay mutable so
 * they can be changed after parsing.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor, and
 * keys absent from the JSON keep these defaults; a missing "data" key yields an empty list.
 */
data class CourseClassListModel(
    @SerializedName("data")
    var `data`: MutableList<Data> = arrayListOf()
) : BaseModel() {
    /**
     * classPriceIsShow and classDiscountPrice default to null rather than zero, so a missing value
     * can be told apart from a real 0 or 0.0.
     */
    data class Data(
        @SerializedName("appClassName")
        var appClassName: String = "",
        @SerializedName("classPriceIsShow")
        var classPriceIsShow: Int? = null,
        @SerializedName("buyCount")
        var buyCount: Int = 0,
        @SerializedName("classDiscountPrice")
        var classDiscountPrice: Double? = null,
        @SerializedName("className")
        var className: String = "",
        @SerializedName("classPrice")
        var classPrice: Double = 0.0,
        @SerializedName("companyId")
        var companyId: String = "",
        @SerializedName("courseLecturer")
        var courseLecturer: String = "",
        @SerializedName("courseTypeName")
        var courseTypeName: String = "",
        @SerializedName("eachAccountPrice")
        var eachAccountPrice: Double = 0.0,
        @SerializedName("features")
        var features: String = "",
        @SerializedName("handoutsList")
        var handoutsList: List<Any> = listOf(),
        @SerializedName("id")
        var id: String = "",
        @SerializedName("imgUrl")
        var imgUrl: String = "",
        @SerializedName("isyoumei")
        var isyoumei: Int = 0,
        @SerializedName("maxdoudou")
        var maxdoudou: Int = 0,
        @SerializedName("teacherList")
        var teacherList: MutableList<Teacher> = arrayListOf(),
        @SerializedName("tearcherImg")
        var tearcherImg: String = ""
    ) {
        /**
         * Teacher entries are nested under "teacherList" and fill in their defaults the same way
         * when keys are missing.
         */
        data class Teacher(
            @SerializedName("courseNumber")
            var courseNumber: Int = 0,
            @SerializedName("id")
            var id: String = "",
            @SerializedName("imgUrl")
            var imgUrl: String = "",
            @SerializedName("name")
            var name: String = ""
        )
    }
}
