package com.prinevo.tablet.common.helper

import com.prinevo.tablet.common.bean.LectureNotesAddFlowBean
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.viewmodel.BaseVM

/**
 * Suspends until the client call returns; any thrown failure propagates to the caller.
 */
internal suspend fun lectureNotesAddFlow2(bean: LectureNotesAddFlowBean): BaseModel = BaseVM.client.lectureNotesAddFlow(bean)
