package com.prinevo.tablet.common.model

/**
 * The courses of a class with their handouts (the old handouts pipeline).
 */
data class HandoutsCourseListModel(
    var data: MutableList<CourseClassModel.Data.HandoutsCourselist> = mutableListOf()
) : BaseModel()
