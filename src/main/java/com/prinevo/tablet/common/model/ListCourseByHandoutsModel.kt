package com.prinevo.tablet.common.model

/**
 * The handouts of one course (the old handouts pipeline).
 */
data class ListCourseByHandoutsModel(
    var data: MutableList<CourseClassModel.Data.HandoutsList> = mutableListOf()
) : BaseModel()
