package com.prinevo.tablet.common.helper

/**
 * No-op callback with no arguments; invoking it has no effect.
 */
internal object GetNewHandoutsListHelperLectureNotesAddFlow16 : Function0<Unit> {
    override fun invoke() {

    }
}
