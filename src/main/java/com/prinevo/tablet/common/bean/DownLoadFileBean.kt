package com.prinevo.tablet.common.bean

/**
 * A file to download into parentPath under fileName.
 */
data class DownLoadFileBean(
    var url: String,
    var parentPath: String,
    var fileName: String
)
