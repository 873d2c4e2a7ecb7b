/*
 * Loads purchased courses page by page and fetches watch time through the BaseVM client, each
 * request inside fire with its own failure lambda. Each page's courses are appended to beans, so
 * the list grows across calls.
 */
package com.prinevo.tablet.mine.viewmodel

import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.model.CourseListModel
import com.prinevo.tablet.common.model.WatchTimeModel
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.zjy.xbase.utils.ThreadUtils

class MyCourseVM : BaseVM() {
    var lastCompanyId = ""
    var beans = mutableListOf<CourseListModel.Data>()
    var watchTimeModel = SingleEventMutableLiveData<WatchTimeModel>()
    /**
     * This class never changes page, so each call requests whatever page is set here, starting at
     * 1.
     */
    var page = 1

    fun userBuyCourseSelect(
        token: String,
        companyId: String,
        successCallBack: ((CourseListModel) -> Unit),
        failedCallBack: (() -> Unit)
    ) {
        fire({
            // The third argument (ishuawei) is always 1; only page changes between calls.
            val model = client.userBuyCourseSelect(token, companyId, 1, page)
            process(model)
            // An empty page appends nothing, but the success callback still receives the model.
            if (model.data.isNotEmpty()) beans.addAll(model.data)
            ThreadUtils.runOnUiThread {
                successCallBack.invoke(model)
            }
        }, {
            ThreadUtils.runOnUiThread { failedCallBack() }
        })
    }

    fun getWatchTime(token: String) {
        // The failure lambda is empty, so a failed request posts nothing and reports nothing.
        fire({
            watchTimeModel.postValue(
                client.getWatchTime(token).also { process(it) }
            )
        }, {})
    }
}
