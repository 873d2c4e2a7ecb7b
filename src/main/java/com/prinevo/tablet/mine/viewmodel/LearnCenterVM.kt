/*
 * Loads learning records. studyRecord posts the summary to a private live data that callers read
 * through getStudyRecordModel, so only this class writes it. courseRecord posts the class or
 * course list to a public live data.
 */
package com.prinevo.tablet.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinevo.tablet.common.model.CourseListModel
import com.prinevo.tablet.common.model.StudyRecordModel
import com.prinevo.tablet.common.viewmodel.BaseVM

class LearnCenterVM : BaseVM() {
    private val studyRecordModel = MutableLiveData<StudyRecordModel>()
    val courseRecordModel = MutableLiveData<CourseListModel>()

    fun getStudyRecordModel(): LiveData<StudyRecordModel> = studyRecordModel

    fun studyRecord(token: String, companyId: String) {
        fire({ studyRecordModel.postValue(client.studyRecord(token, companyId).also { process(it) }) })
    }

    /** isspecial 1: the classes learned, 0: the single courses. */
    fun courseRecord(token: String, companyId: String, isspecial: Int) {
        // The first and last arguments are fixed at 1 for every call made here.
        fire({ courseRecordModel.postValue(client.courseRecord(1, token, companyId, isspecial, 1).also { process(it) }) })
    }
}
