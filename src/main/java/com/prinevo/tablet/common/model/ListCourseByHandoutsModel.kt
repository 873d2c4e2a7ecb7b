package com.prinevo.tablet.common.model

/**
 * A course's handouts, grouped under their course (the old handouts pipeline).
 */
data class ListCourseByHandoutsModel(
    var data: MutableList<CourseClassModel.Data.HandoutsCourselist> = mutableListOf()
) : BaseModel()
