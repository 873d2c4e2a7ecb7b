package com.prinevo.tablet.common.viewmodel

import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.model.CheckVersionModel
import com.zjy.xbase.utils.SPUtils

class MainVM : BaseVM() {
    var selectItemId = R.id.menu_home

    var updatePopupIsShowing = false

    /**
     * Set once the user has been offered the update (or there was none), so resuming does not ask again.
     */
    var isSelectUpdateOrNot = false

    var checkUpdateModel = CheckVersionModel()

    /**
     * onSuccess gets the answer whatever its status; "0" there means a newer version exists.
     */
    fun checkUpdate(versionCode: Int, companyId: String, onSuccess: (CheckVersionModel) -> Unit, onError: () -> Unit) {
        // checkUpdateModel is set before onSuccess runs, so the callback can already read it.
        request({ client.checkVersion(versionCode, companyId) }, {
            checkUpdateModel = it
            onSuccess(it)
        }, { onError() })
    }

    /**
     * Keeps the company's phone, which the course player shows.
     */
    fun getCompanyInfo(companyId: String) {
        fire({
            val model = client.gongzhonghao(SPUtils.getInstance().getString("TOKEN_KEY"), companyId).apply { process() }
            // Stored only once process() passes. A failed request leaves the phone stored before.
            SPUtils.getInstance().put("COMPANY_MOBILE_KEY", model.data.companyPhone)
        })
    }
}
