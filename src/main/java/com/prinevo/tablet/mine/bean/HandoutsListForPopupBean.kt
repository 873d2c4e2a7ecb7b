package com.prinevo.tablet.mine.bean

import com.prinevo.tablet.common.model.ListCourseByHandoutsModel

/**
 * A course's handouts for the download dialog, with the course's bought state (0: not bought).
 */
data class HandoutsListForPopupBean(val model: ListCourseByHandoutsModel, val courseStatus: Int)
