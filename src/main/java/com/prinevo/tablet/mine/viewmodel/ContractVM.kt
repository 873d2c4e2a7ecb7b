/*
 * Fetches the classes listed under the user's contracts and posts the model to
 * listClassByContractModel, where screens observe it, after process has seen it.
 */
package com.prinevo.tablet.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prinevo.tablet.common.model.ListClassByContractModel
import com.prinevo.tablet.common.viewmodel.BaseVM

class ContractVM : BaseVM() {
    val listClassByContractModel = MutableLiveData<ListClassByContractModel>()

    fun listClassByContract(token: String) {
        fire({ listClassByContractModel.postValue(client.listClassByContract(token).also { process(it) }) })
    }
}
