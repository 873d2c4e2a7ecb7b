/*
 * Carries a failed handout download task; realCause may be null.
 */
package com.prinevo.tablet.common.bean

import com.liulishuo.okdownload.DownloadTask

data class DownLoadHandoutsErrorBean(val task: DownloadTask, val realCause: Exception?)
