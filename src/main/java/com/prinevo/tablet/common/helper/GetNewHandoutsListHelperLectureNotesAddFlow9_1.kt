package com.prinevo.tablet.common.helper

import com.prinevo.tablet.common.model.BaseModel

/**
 * Success callback that ignores the returned model entirely.
 */
internal object GetNewHandoutsListHelperLectureNotesAddFlow9_1 : (BaseModel) -> Unit {
    override fun invoke(it: BaseModel) {
    }
}
