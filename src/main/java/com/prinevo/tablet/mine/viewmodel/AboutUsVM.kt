/*
 * Fetches the about-us content with the token and posts the model to aboutUsModel after process
 * has seen it.
 */
package com.prinevo.tablet.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prinevo.tablet.common.model.AboutUsModel
import com.prinevo.tablet.common.viewmodel.BaseVM

class AboutUsVM : BaseVM() {
    val aboutUsModel = MutableLiveData<AboutUsModel>()

    fun getAboutUs(token: String) {
        fire({ aboutUsModel.postValue(client.getAboutUs(token).also { process(it) }) })
    }
}
