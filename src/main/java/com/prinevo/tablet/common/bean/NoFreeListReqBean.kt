package com.prinevo.tablet.common.bean

/**
 * Body of the free trial list: the specialty by name and a page from 1.
 */
data class NoFreeListReqBean(
    var companyId: String = "",
    var courseTypeName: String = "",
    var courseTypeSubclassName: String = "",
    var page: Int = 1
)
