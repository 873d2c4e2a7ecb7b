/*
 * Holds the question page's display style and the events that announce style or speciality
 * changes. It fetches whether a new template exists, delivering the RequestState through
 * haveNewStyleState, and fetches the user's single data for a callback.
 */
package com.prinevo.tablet.question.viewmodel

import com.kunminx.architecture.domain.message.MutableResult
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.ext.requestWithResult
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.UserSingleModel
import com.prinevo.tablet.common.net.RequestState
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ThreadUtils
import kotlinx.coroutines.Job

class QuestionPlaceHolderVM : BaseVM() {
    var questionCount=0
    var curQuestionStyle: Int = STYLE_1
    var changeQuestionStyleEvent = MutableResult<Int>()
    var changeSpecialityEvent = MutableResult(false)
    var haveNewStyleState = MutableResult<RequestState<BaseModel>>()

    companion object {
        const val STYLE_1 = 1
        const val STYLE_2 = 2
    }

    /**
     * Reads BIG_SPECIALTY_KEY afresh on each call; the returned Job lets the caller cancel the
     * request.
     */
    fun getIsNewTemplate(): Job = requestWithResult(haveNewStyleState) {
        client.getIsNewTemplate(SPUtils.getInstance().getString("BIG_SPECIALTY_KEY"))
    }
    var userSingleModel = SingleEventMutableLiveData<UserSingleModel>()

    fun getUserSingleData(
        token: String, companyId: String,
        successCallBack: (UserSingleModel) -> Unit = {}
    ) {
        fire {
            val model = client.userSingle(token, companyId)
            // The model goes through process before the callback is posted to the UI thread; the
            // default callback does nothing.
            process(model)
            ThreadUtils.runOnUiThread {
                successCallBack(model)
            }
        }
    }

    var canChangeStyle: Boolean = false
}
