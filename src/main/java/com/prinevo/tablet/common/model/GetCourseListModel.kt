package com.prinevo.tablet.common.model

/**
 * The courses of one classify of a class.
 */
data class GetCourseListModel(
    var data: MutableList<CourseClassModel.Data.Courselist> = mutableListOf()
) : BaseModel()
