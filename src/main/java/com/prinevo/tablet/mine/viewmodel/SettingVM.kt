/*
 * Loads and updates the user record. Both paths post into userSingleModel, so a nickname change
 * also refreshes what observers of the record show.
 */
package com.prinevo.tablet.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prinevo.tablet.common.bean.UpdateUserInfoReqBean
import com.prinevo.tablet.common.model.UserSingleModel
import com.prinevo.tablet.common.viewmodel.BaseVM

class SettingVM : BaseVM() {
    val userSingleModel = MutableLiveData<UserSingleModel>()

    /** Set when the server has taken a new nickname. */
    val nicknameChanged = MutableLiveData<Boolean>()

    fun userSingle(token: String, companyId: String) {
        fire({ userSingleModel.postValue(client.userSingle(token, companyId).also { process(it) }) })
    }

    fun updateNickname(token: String, nickname: String) {
        fire({
            userSingleModel.postValue(client.updateUserInfo(UpdateUserInfoReqBean(token, nickname)).also { process(it) })
            // Posted only after the update call has returned and its result has been posted.
            nicknameChanged.postValue(true)
        })
    }
}
