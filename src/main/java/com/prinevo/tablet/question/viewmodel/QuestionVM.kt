/*
 * Holds the question-bank screen's data and sends its network requests through the inherited
 * client inside fire blocks. Most requests pass the response through process(). The result then
 * goes one of two ways, or both: it is posted to a SingleEventMutableLiveData field for observers,
 * or it is handed to a caller's callback on the UI thread through ThreadUtils.runOnUiThread.
 * Subcategory lists are cached in questionSubCategoryMap by category id. A few plain fields keep
 * view state between calls.
 */
package com.prinevo.tablet.question.viewmodel

import com.prinevo.tablet.common.bean.GetMiniProGramInfoBean
import com.prinevo.tablet.common.bean.SubmitSingleReqBean
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.model.GetSubTypePermissionModel
import com.prinevo.tablet.common.model.GoMiniProgramInfo
import com.prinevo.tablet.common.model.HomePageModel
import com.prinevo.tablet.common.model.ListBankBannerModel
import com.prinevo.tablet.common.model.ListSystemInstallModel
import com.prinevo.tablet.common.model.QuestionBankUserFinishModel
import com.prinevo.tablet.common.model.QuestionCategorySelectModel
import com.prinevo.tablet.common.model.QuestionSubCategorySelectModel
import com.prinevo.tablet.common.model.SubmitSingleModel
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.zjy.xbase.utils.ThreadUtils

class QuestionVM : BaseVM() {

    /**
     * This field and the two below are not read or written by any method of this class; callers
     * keep them here between uses.
     */
    var popupIsShow: Boolean = false
    var lastSmallSpecialty = "";
    var lastSmallSpecialtyName = ""
    var bannerModel = SingleEventMutableLiveData<ListBankBannerModel>()

    var homePageModel = SingleEventMutableLiveData<HomePageModel>()

    var questionBankUserFinishModel = SingleEventMutableLiveData<QuestionBankUserFinishModel>()

    var questionCategorySelectModel = SingleEventMutableLiveData<QuestionCategorySelectModel>()

    /**
     * Filled only by questionSubCategorySelect, one entry per category id; a later non-empty
     * response for the same id replaces the earlier list.
     */
    var questionSubCategoryMap =
        mutableMapOf<String, MutableList<QuestionSubCategorySelectModel.Data>>()

    var getSubTypePermissionModel = SingleEventMutableLiveData<GetSubTypePermissionModel>()
    var listSystemInstallModel = SingleEventMutableLiveData<ListSystemInstallModel>()

    fun listBankBanner(userId: String, type: String, companyId: String) {
        fire {
            // apply runs process() and then returns the same model, so observers receive the
            // processed response.
            bannerModel.postValue(client.listBankBanner(userId, type, companyId).apply { process() })
        }
    }

    fun getHomePage(token: String) {
        fire {
            homePageModel.postValue(client.getHomePage(token).apply { process() })
        }
    }

    fun questionBankUserFinish(token: String, courseTypeSubclassName: String) {
        fire {
            questionBankUserFinishModel.postValue(
                client.questionBankUserFinish(token, courseTypeSubclassName).apply { process() }
            )
        }
    }

    fun questionCategorySelect(
        types: String,
        courseTypeSubclassName: String,
        courseTypeSubclassId: String,
        token: String,
        postValue: Boolean = true,
        successCallBack: (QuestionCategorySelectModel) -> Unit = {}
    ) {
        // The token is sent under the "userId" key of the request map.
        fire {
            client.questionCategorySelect(
                mapOf("types" to types, "courseTypeSubclassName" to courseTypeSubclassName,
                    "courseTypeSubclassId" to courseTypeSubclassId, "userId" to token)
            )
                .run {
                    process()
                    // With postValue set to false, the result reaches only successCallBack and not
                    // the LiveData observers.
                    if (postValue) {
                        questionCategorySelectModel.postValue(this)
                    }
                    // This runs after postValue has been queued, so the callback and observers
                    // both see the same model instance.
                    ThreadUtils.runOnUiThread { successCallBack(this) }
                }
        }
    }

    fun questionSubCategorySelect(
        categoryId: String, token: String,
        successCallBack: (String) -> Unit,
        onEmptyCallBack: () -> Unit
    ) {
        fire {
            client.questionSubCategorySelect(categoryId, token).run {
                process()
                val list = data
                // On null or empty data the map is left as it was, so an earlier list stored for
                // this id stays in place.
                if (list.isNullOrEmpty()) {
                    ThreadUtils.runOnUiThread { onEmptyCallBack() }
                } else {
                    questionSubCategoryMap[categoryId] = list.toMutableList()
                    // Only the id is passed back; the callback reads the list from
                    // questionSubCategoryMap, which was written just before this call.
                    ThreadUtils.runOnUiThread { successCallBack(categoryId) }
                }
            }
        }
    }

    fun getSubTypePermission(token: String, courseTypeId: String, courseTypeSubclassId: String) {
        // Unlike the other requests, this one posts the raw response without calling process(),
        // and the second block given to fire is empty.
        fire(
            {
                getSubTypePermissionModel.postValue(
                    client.getSubTypePermission(
                        token,
                        courseTypeId,
                        courseTypeSubclassId
                    )
                )
            },
            { }
        )
    }

    fun submitSingle(
        reqBean: SubmitSingleReqBean,
        successCallBack: (SubmitSingleModel) -> Unit
    ) {
        fire {
            // The result goes only to the callback; no LiveData field is updated.
            client.submitSingle(reqBean)
                .run {
                    process()
                    ThreadUtils.runOnUiThread { successCallBack(this) }
                }
        }
    }

    //是否显示某个页面
    fun isShowLayout(
        companyId: String,
        types: Int,
        successCallBack: () -> Unit = {},
        failedCallBack: () -> Unit = {}
    ) {
        fire({
            // postValue returns Unit, so run here just calls successCallBack after posting,
            // whatever the content of the response.
            listSystemInstallModel.postValue(
                client.listSystemInstall(companyId, types).apply { process() }
            ).run { ThreadUtils.runOnUiThread { successCallBack() } }
        }, { e ->
            ThreadUtils.runOnUiThread { failedCallBack() }
        })
    }

    fun goMiniProgram(
        mobile: String, nickname: String,
        successCallBack: (GoMiniProgramInfo) -> Unit
    ) {
        fire {
            // The request body is built from just the mobile number and the nickname.
            client.getMiniProGramInfo(GetMiniProGramInfoBean(mobile, nickname))
                .run {
                    process()
                    ThreadUtils.runOnUiThread { successCallBack(this) }
                }
        }
    }

}
