package com.prinevo.tablet.common.bean

import com.liulishuo.okdownload.DownloadTask

/**
 * 下载讲义完成后的数据类型
 */
data class DownLoadHandoutsCompleteBean(
    /**
     * 下载成功返回的信息
     */
    var task: DownloadTask,
    /**
     * 课程类型名称
     */
    var courseTypeName: String,
    /**
     * 课程类型子名称
     */
    var courseTypeSubclassName: String,
    //讲义url
    var handoutsUrl: String,
    //讲义id
    var handoutsId: String
)
