/*
 * Fetches system-install settings, study records and user details through the client inherited
 * from BaseVM. Each request runs inside fire, and each response goes through process before it is
 * posted to a single-event LiveData holder. The optional callbacks are then handed to
 * ThreadUtils.runOnUiThread.
 */
package com.prinevo.tablet.mine.viewmodel

import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.model.ListSystemInstallModel
import com.prinevo.tablet.common.model.StudyRecordModel
import com.prinevo.tablet.common.model.UserSingleModel
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.zjy.xbase.utils.ThreadUtils

class MineVM : BaseVM() {
    var funTitle = ""
    var studyRecordModel = SingleEventMutableLiveData<StudyRecordModel>()
    var listSystemInstallModel = SingleEventMutableLiveData<ListSystemInstallModel>()
    var userSingleModel = SingleEventMutableLiveData<UserSingleModel>()

    fun isShowLayout(
        companyId: String, types: Int,
        successCallBack: () -> Unit = {},
        failedCallBack: () -> Unit = {}
    ) {
        fire({
            // postValue is used because this block may run off the main thread.
            listSystemInstallModel.postValue(
                client.listSystemInstall(companyId, types).also { process(it) }
            )
            ThreadUtils.runOnUiThread { successCallBack() }
        }, {
            ThreadUtils.runOnUiThread { failedCallBack() }
        })
    }

    fun getData(
        token: String, companyId: String,
        successCallBack: () -> Unit = {},
        failedCallBack: () -> Unit = {}
    ) {
        fire({
            // The study record is posted before userSingle is requested, so observers may already
            // have it even if the later request ends in the failure branch.
            studyRecordModel.postValue(
                client.studyRecord(token, companyId).also { process(it) }
            )
            userSingleModel.postValue(
                client.userSingle(token, companyId).also { process(it) }
            )
            ThreadUtils.runOnUiThread { successCallBack() }
        }, {
            ThreadUtils.runOnUiThread { failedCallBack() }
        })
    }
}
