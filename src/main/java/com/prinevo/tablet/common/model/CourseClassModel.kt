/*
 * A class's detail answer. Data holds the courses in two shapes: flat in courselist, or grouped
 * under courseClassifyList. The handout types here are the item types of HandoutsCourseListModel
 * and ListCourseByHandoutsModel. The isOpen flags and the nested chapter lists start empty and are
 * set by the screens.
 */
package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * A class: its courses (flat, or under classifies), teachers, intro and the user's bought and
 * contract state. isOpen and the chapters loaded into a course are kept on the screen's side.
 */
data class CourseClassModel(
    @SerializedName("data")
    var data: Data = Data()
) : BaseModel() {
    data class Data(
        var id: String = "",
        var className: String = "",
        var imgUrl: String = "",
        var imgRecommend: String = "",
        var detail: String = "",
        var classDiscountPrice: String = "",
        var classStatus: Int = 0,
        var isRead: Int = 0,
        var userBuyCourseId: String = "",
        var courseTypeName: String = "",
        var courseTypeSubclassName: String = "",
        var teacherlist: MutableList<Teacherlist> = mutableListOf(),
        var courselist: MutableList<Courselist> = mutableListOf(),
        var courseClassifyList: MutableList<CourseClassifyList> = mutableListOf()
    ) {
        data class Teacherlist(var name: String = "", var details: String = "")

        /**
         * Also the item type of GetCourseListModel. courseChapterListDatas holds
         * CourseChapterListModel.Data, so a course expands into its chapters.
         */
        data class Courselist(
            var id: String = "",
            var courseName: String = "",
            var courseStatus: Int = 0,
            var channelId: String = "",
            var liveStreamingId: String = "",
            var courseTypeName: String = "",
            var courseTypeSubclassName: String = "",
            var isOpen: Boolean = false,
            var courseChapterListDatas: MutableList<CourseChapterListModel.Data> = mutableListOf()
        )

        /**
         * One group of courses. courseList reuses Courselist, so a grouped course expands just
         * like a flat one.
         */
        data class CourseClassifyList(
            var courseClassifyId: String = "",
            var courseClassifyName: String = "",
            var isOpen: Boolean = false,
            var courseList: MutableList<Courselist> = mutableListOf()
        )

        /**
         * One course with its handouts, expanded when isOpen is true.
         */
        data class HandoutsCourselist(
            var courseName: String = "",
            var isOpen: Boolean = false,
            var listhandouts: MutableList<HandoutsList> = mutableListOf()
        )

        /**
         * courseName repeats the course on each handout, so a handout stays labelled when it is
         * shown outside its group.
         */
        data class HandoutsList(
            var handoutsName: String = "",
            var handoutsUrl: String = "",
            var courseName: String = "",
            var courseStatus: Int = 0
        )
    }
}
