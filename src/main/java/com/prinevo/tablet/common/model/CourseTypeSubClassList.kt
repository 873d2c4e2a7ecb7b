package com.prinevo.tablet.common.model

import com.google.gson.annotations.SerializedName

/**
 * Small specialties of one big specialty.
 */
class CourseTypeSubClassList(
    @SerializedName("data")
    var data: List<CourseTypeListModel.Data> = listOf()
) : BaseModel()
