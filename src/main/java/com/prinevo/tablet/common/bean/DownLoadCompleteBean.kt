/*
 * Carries an okdownload task that finished, to whoever listens.
 */
package com.prinevo.tablet.common.bean

import com.liulishuo.okdownload.DownloadTask

data class DownLoadCompleteBean(val task: DownloadTask)
