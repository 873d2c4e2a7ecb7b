/*
 * Bundles six nullable strings into one value; being a data class, it gets generated equals,
 * hashCode and copy.
 */
package com.prinevo.tablet.common.bean

data class LectureNotesAddFlowBean(
    var token: String?,
    var companyId: String?,
    var courseTypeName: String?,
    var courseTypeSubclassName: String?,
    var handoutsUrl: String?,
    var handoutsId: String?,
)
