package com.prinevo.tablet.common.bean

/**
 * @Des: 下载讲义文件
 */
data class DownNewHandoutBean(
    var parentPath: String,
    var coverUrl: String,
    var classId: String,
    var className: String,
    var courseId: String,
    var courseName: String,
    var categoryId: String,
    var categoryName: String,
    var handoutsName: String,
    var handoutsUrl: String,
    var showToast: Boolean = true,
    var courseTypeName: String,
    var courseTypeSubclassName: String,
    var handoutsId: String
)
