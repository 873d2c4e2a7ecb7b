/*
 * Runs the question-bank screen's network calls and publishes each outcome into observable
 * holders. Most calls go through request or requestWithResult. Each passes a request block built
 * elsewhere plus lambdas that write RequestState values (Loading, Success, Error, Complete) into
 * MutableResult fields that the UI observes. isShowLayout and goMiniProgram use fire instead and
 * hand results to caller callbacks through ThreadUtils.runOnUiThread. Plain mutable fields hold
 * screen state, such as the banner and question lists, shared between this view model and whoever
 * reads it.
 */
package com.prinevo.tablet.question.viewmodel

import com.kunminx.architecture.domain.message.MutableResult
import com.prinevo.tablet.common.bean.GetMiniProGramInfoBean
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.ext.requestWithResult
import com.prinevo.tablet.common.model.GoMiniProgramInfo
import com.prinevo.tablet.common.model.ListBankBannerModel
import com.prinevo.tablet.common.model.ListSystemInstallModel
import com.prinevo.tablet.common.model.SetCountModel
import com.prinevo.tablet.common.net.RequestState
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.bean.ChapterBean
import com.prinevo.tablet.question.bean.QuestionsItemRankStateBean
import com.prinevo.tablet.question.bean.QuestionsItemRankUpdateBean
import com.prinevo.tablet.question.bean.TreeItemBean
import com.zjy.xbase.utils.ThreadUtils
import kotlinx.coroutines.Job

/**
 * client, fire and process are not declared or imported here, so they resolve through BaseVM or
 * elsewhere in this package; request and requestWithResult come from the imported extensions.
 */
class NewQuestionVM : BaseVM() {

    var recordIdsMap: Map<String, String>? = null

    /**
     * 是否弹窗
     */
    var popupIsShow = false

    /**
     * Starts as an empty string rather than null, so readers of it and lastSmallSpecialtyName need
     * no null check.
     */
    var lastSmallSpecialty: String = ""

    var lastSmallSpecialtyName: String = ""

    /*广告图实体数据*/
    var bannerState = MutableResult<RequestState<ListBankBannerModel>>()

    /*广告图集合*/
    var bannerData: MutableList<ListBankBannerModel.Info> = mutableListOf()

    /**
     * requestWithResult routes the whole request lifecycle into bannerState; this method leaves
     * bannerData untouched.
     */
    fun listBankBanner(userId: String, type: String, companyId: String): Job =
        requestWithResult(bannerState, listBankBannerBlock(userId, type, companyId))


    /**
     * Shared by questionsItemRankFirst and questionsItemRankSecondToFive, so an Error or Complete
     * here does not say which of the two requests produced it.
     */
    var questionsItemRankState = MutableResult<RequestState<QuestionsItemRankStateBean>>()

    /*题库集合*/
    var questionDatas: MutableList<TreeItemBean<ChapterBean>> = mutableListOf()

    /**
     * Unlike questionsItemRankSecondToFive, this does not set Loading first; success handling is
     * built by questionsItemRankFirstSuccess from bean and this view model.
     */
    fun questionsItemRankFirst(
        bean: QuestionsItemRankStateBean, courseTypeName: String, courseTypeId: String,
        courseTypeSubclassName: String, courseTypeSubclassId: String, token: String
    ) = request(
        questionsItemRankFirstBlock(courseTypeName, courseTypeId, courseTypeSubclassName, courseTypeSubclassId, token),
        questionsItemRankFirstSuccess(bean, this),
        failBlock = { questionsItemRankState.value = RequestState.Error(it) },
        completeBlock = { questionsItemRankState.value = RequestState.Complete }
    )

    /**
     * level and id are passed to questionsItemRankSecondToFiveBlock in that order, after token,
     * unlike the parameter order of this method.
     */
    fun questionsItemRankSecondToFive(
        token: String,
        level: Int,
        bean: QuestionsItemRankStateBean,
        id: String
    ): Job {
        // Set synchronously before the request launches, so observers see Loading before any Error
        // or Complete the request later writes.
        questionsItemRankState.value = RequestState.Loading
        // The returned Job lets the caller cancel the level request.
        return request(questionsItemRankSecondToFiveBlock(level, token, id),
            questionsItemRankSecondToFiveSuccess(bean, this),
            failBlock = { questionsItemRankState.value = RequestState.Error(it) },
            completeBlock = { questionsItemRankState.value = RequestState.Complete }
        )
    }

    /*倒计时*/
    var getCountByUserIdStatus: MutableResult<RequestState<SetCountModel>> =
        MutableResult<RequestState<SetCountModel>>()

    /*设置倒计时开始*/
    var setCountByUserId: MutableResult<RequestState<SetCountModel>> =
        MutableResult<RequestState<SetCountModel>>()


    /**
     * 获取倒计时
     * @param token String
     * @return Job
     */
    fun getCountByUserId(token: String) = request(
        { client.getCountByUserId(token) },
        { getCountByUserIdStatus.value = RequestState.Success(it) },
        { getCountByUserIdStatus.value = RequestState.Error(it) },
        { getCountByUserIdStatus.value = RequestState.Complete })

    /**
     * 设置倒计时
     * @param token String
     * @return Job
     */
    fun setCountByUserId(token: String, count: Int) = request(
        { client.setCountByUserId(token, count) },
        { setCountByUserId.value = RequestState.Success(it) },
        { setCountByUserId.value = RequestState.Error(it) },
        { setCountByUserId.value = RequestState.Complete })


    /*题库状态更新*/
    var questionsItemRankUpdateState = MutableResult<RequestState<QuestionsItemRankUpdateBean>>()

    /**
     * 状态更新
     * @param courseTypeName String
     * @param courseTypeId String
     * @param courseTypeSubclassName String
     * @param courseTypeSubclassId String
     * @param token String
     * @param idMap Map<String, String>
     * @return Job
     */
    fun getUpdateData(
        courseTypeName: String,
        courseTypeId: String,
        courseTypeSubclassName: String,
        courseTypeSubclassId: String,
        token: String,
        idMap: Map<String, String>
    ) = request(
        getUpdateDataBlock(
            idMap,
            courseTypeName,
            courseTypeId,
            courseTypeSubclassName,
            courseTypeSubclassId,
            token
        ),
        resultBlock = {
            questionsItemRankUpdateState.value =
                RequestState.Success(it)
        })

    /**
     * 系统安装查询，决定是否显示布局
     */
    var listSystemInstallModel = SingleEventMutableLiveData<ListSystemInstallModel>()
    /**
     * Results go through postValue and callbacks through runOnUiThread, so delivery does not
     * depend on which thread fire runs the block on.
     */
    fun isShowLayout(
        companyId: String,
        types: Int,
        successCallBack: () -> Unit = {},
        failedCallBack: () -> Unit = {}
    ) {
        fire({
            // also runs process on the response and still yields the same object, so the posted
            // value is the response itself and successCallBack is reached only after posting.
            listSystemInstallModel.postValue(client.listSystemInstall(companyId, types).also { process(it) })
            ThreadUtils.runOnUiThread {
                // successCallBack carries no data; callers read the result from
                // listSystemInstallModel.
                successCallBack()
            }

        }, { e ->
            ThreadUtils.runOnUiThread {
                // The exception e is not passed on, so failedCallBack gets no error details.
                failedCallBack()
            }
        })
    }
    /**
     * Only a success lambda is given to fire, so the caller gets no callback when the request
     * fails.
     */
    fun goMiniProgram(mobile: String, nickname: String, successCallBack: (GoMiniProgramInfo) -> Unit) {
        fire({
            // GetMiniProGramInfoBean takes mobile first and nickname second, matching this
            // method's parameter order.
            val info = client.getMiniProGramInfo(GetMiniProGramInfoBean(mobile,nickname)).also { process(it) }
            ThreadUtils.runOnUiThread {
                // info is the response returned after process ran on it, handed over on the UI
                // thread.
                successCallBack(info)
            }
        })
    }
}
