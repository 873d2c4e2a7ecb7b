/*
 * Carries a failed okdownload task; realCause may be null.
 */
package com.prinevo.tablet.common.bean

import com.liulishuo.okdownload.DownloadTask

data class DownLoadErrorBean(val task: DownloadTask, val realCause: Exception?)
