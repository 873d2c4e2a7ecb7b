/*
 * Logs in off the main thread; process() throws before postValue on a non-success status, so
 * loginModel only ever receives successful answers.
 */
package com.prinevo.tablet.common.viewmodel

import com.prinevo.tablet.common.bean.LoginReqBean
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.model.LoginModel

class LoginVM : BaseVM() {
    var loginModel = SingleEventMutableLiveData<LoginModel>()

    fun login(bean: LoginReqBean) {
        fire {
            loginModel.postValue(client.login(bean).also { it.process() })
        }
    }
}
