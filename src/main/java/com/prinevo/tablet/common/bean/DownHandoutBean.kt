package com.prinevo.tablet.common.bean

/**
 * Because showToast has a default but is followed by required fields, callers omitting it must
 * pass the later fields by name.
 */
data class DownHandoutBean(
    //上级目录
    var parentPath: String,
    //下载地址
    var handoutUrl: String,
    //讲义名称
    var handoutName: String,
    //课程类型id
    var classId: String,
    //科目
    var className: String,
    //学科
    var courseName: String,
    //封面地址
    var coverUrl: String,
    //下载成功是否提示
    var showToast: Boolean = true,
    //课程类型名称
    var courseTypeName: String,
    //课程类型子名称
    var courseTypeSubclassName: String,
    //讲义ID
    var handoutsId: String
)
