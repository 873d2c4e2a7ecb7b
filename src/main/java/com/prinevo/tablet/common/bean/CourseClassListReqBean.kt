package com.prinevo.tablet.common.bean

/**
 * Body of the class list: the specialty by name, a page from 0 and its size.
 */
data class CourseClassListReqBean(
    var companyId: String = "",
    var courseTypeName: String = "",
    var courseTypeSubclassName: String = "",
    var page: Int = 0,
    var limit: Int = 0,
    var token: String = ""
)
