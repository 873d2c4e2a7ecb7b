package com.prinevo.tablet.common.helper

import com.hjq.toast.ToastUtils

/**
 * Shows a fixed toast each time it is invoked.
 */
internal object GetNewHandoutsListHelperLectureNotesAddFlow14_2 : Function0<Unit> {
    override fun invoke() {
        ToastUtils.show("qqqqqqqqqqqqq")
    }
}
