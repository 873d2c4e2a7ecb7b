/*
 * Reports download progress: currentOffset bytes out of totalLength.
 */
package com.prinevo.tablet.common.bean

import com.liulishuo.okdownload.DownloadTask

data class DownLoadProgressBean(val task: DownloadTask, val currentOffset: Long, val totalLength: Long)
