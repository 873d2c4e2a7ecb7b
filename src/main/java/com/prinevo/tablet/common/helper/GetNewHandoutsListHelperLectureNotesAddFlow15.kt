package com.prinevo.tablet.common.helper

import com.hjq.toast.ToastUtils

/**
 * Toasts the error message; a null message shows the text "null".
 */
internal object GetNewHandoutsListHelperLectureNotesAddFlow15 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.show("${it.message}")
    }
}
