/*
 * Loads a company's big specialties, then the small ones under a chosen big one, posting each list
 * to its own LiveData for the page to observe.
 */
package com.prinevo.tablet.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prinevo.tablet.common.model.CourseTypeListModel

class SelectMajorVM : BaseVM() {
    var bigSpecialties = MutableLiveData<List<CourseTypeListModel.Data>>()
    var smallSpecialties = MutableLiveData<List<CourseTypeListModel.Data>>()
    var selectBig: CourseTypeListModel.Data? = null

    fun getBigSpecialties(companyId: String) {
        fire({ bigSpecialties.postValue(client.courseTypeList(companyId).apply { process() }.data) })
    }

    fun getSmallSpecialties(companyId: String, big: CourseTypeListModel.Data) {
        // Set before the request starts, so it keeps the choice even when the request fails.
        selectBig = big
        fire({ smallSpecialties.postValue(client.courseTypeSubclassList(companyId, big.id).apply { process() }.data) })
    }
}
