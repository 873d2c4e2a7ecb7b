package com.prinevo.tablet.common.helper

/**
 * Error callback that does nothing, so a failure here is silently dropped.
 */
internal object GetNewHandoutsListHelperLectureNotesAddFlow4 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
