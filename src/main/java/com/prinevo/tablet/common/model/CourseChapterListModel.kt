package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * A course's chapters. isOpen and the sections loaded into a chapter are kept on the screen's
 * side; the server sends neither.
 */
data class CourseChapterListModel(
    @SerializedName("data")
    var data: MutableList<Data> = mutableListOf()
) : BaseModel() {
    /**
     * As a data class, equals and hashCode include isOpen and the loaded sections, so opening a
     * chapter changes how it compares and hashes.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("courseChapterName")
        var courseChapterName: String = "",
        @SerializedName("courseTypeName")
        var courseTypeName: String = "",
        @SerializedName("courseTypeSubclassName")
        var courseTypeSubclassName: String = "",
        var isOpen: Boolean = false,
        var courseSectionListDatas: MutableList<CourseSectionListModel.Data> = mutableListOf()
    )
}
