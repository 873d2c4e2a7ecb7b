/*
 * Reports a downloaded section to the server with the stored token; a failed call or a non-success
 * status is only shown as a message.
 */
package com.prinevo.tablet.common.viewmodel

import com.zjy.xbase.utils.SPUtils

/**
 * App-wide requests that belong to no page.
 */
class GlobalVM : BaseVM() {
    fun saveDownloadRecord(classId: String, courseId: String, chapterId: String, sectionId: String) {
        fire({
            client.saveDownloadRecord(SPUtils.getInstance().getString("TOKEN_KEY"), classId, courseId, chapterId, sectionId).process()
        })
    }
}
