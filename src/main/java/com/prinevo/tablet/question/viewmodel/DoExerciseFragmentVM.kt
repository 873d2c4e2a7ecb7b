/*
 * Backs the exercise screen: holds the question list and its backup, the difficulty and type
 * selection, and video playback state, and sends save, like, delete, video-flow and flow-record
 * requests through client inside fire. saveUpdate and addFlow give fire an empty second lambda and
 * ignore the response. userLike and deleteBank return results through caller callbacks, and
 * singleVideoFlow publishes its response through singleVideoFlowModel.
 */
package com.prinevo.tablet.question.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prinevo.tablet.common.bean.AddFlowBean
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.bean.QuestionTypeInfoBean
import com.prinevo.tablet.common.bean.SaveUpdateBean
import com.prinevo.tablet.common.bean.SaveUserLikeBean
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.SaveUserLikeModel
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ThreadUtils

class DoExerciseFragmentVM : BaseVM() {
    /**
     * Stays -1 until something assigns a level.
     */
    var level = -1                     //难度级别
    var curType: String = ""                     //当前一级题型
    var questionTypeInfoMap = mutableMapOf<String, QuestionTypeInfoBean>()
    var isIntelligentPaper: Int = 0
    var dataBeans = mutableListOf<QuestionBankModel.DoExerciseBeanModel>()
    var dataBeansBackup = mutableListOf<QuestionBankModel.DoExerciseBeanModel>()
    /**
     * -1 means no position has been recorded yet.
     */
    var lastPos = -1


    var exerciseChanged = MutableLiveData<Boolean>()
    var deleteChanged = MutableLiveData<Boolean>()
    fun saveUpdate(saveUpdateBean: SaveUpdateBean) {
        fire({
            client.saveupdate(saveUpdateBean)
        }) { }
    }

    fun userLike(
        saveUserLikeBean: SaveUserLikeBean,
        successCallBack: (SaveUserLikeModel) -> Unit,
        failedCallBack: () -> Unit
    ) {
        fire({
            // successCallBack runs inside the request block after process(), on fire's thread, not
            // posted to the UI thread as in deleteBank; failedCallBack is fire's second lambda.
            val model = client.userlike(saveUserLikeBean)
            model.process()
            successCallBack(model)
        }) { failedCallBack() }
    }

    fun deleteBank(uid: String, types: Int, successCallBack: () -> Unit) {
        fire {
            val model = client.deleteBank(uid, types)
            model.process()
            // Posted to the UI thread and reached only if deleteBank and process() both return
            // normally; fire gets no failure lambda here.
            ThreadUtils.runOnUiThread { successCallBack() }
        }
    }

    var singleVideoFlowModel = SingleEventMutableLiveData<BaseModel>()
    /**
     * Read from SPUtils once, when the ViewModel is created, so later changes to the stored value
     * are not picked up.
     */
    var courseTypeName = SPUtils.getInstance().getString("BIG_SPECIALTY_NAME_KEY")
    var courseTypeSubclassName = SPUtils.getInstance().getString("SMALL_SPECIALTY_NAME_KEY")
    var questionID = ""

    /**
     * These parameters shadow the fields of the same names, so the request uses the caller's
     * values rather than the stored ones.
     */
    fun singleVideoFlow(
        token: String,
        companyId: String,
        isyixue: String,
        courseTypeName: String,
        courseTypeSubclassName: String
    ) {
        fire({
            // postValue lets the result be set from a background thread; client.singleVideoFlow
            // takes isyixue before companyId.
            singleVideoFlowModel.postValue(
                client.singleVideoFlow(
                    token,
                    isyixue,
                    companyId,
                    courseTypeName,
                    courseTypeSubclassName
                )
            )
        }) { }
    }
    var videoInfoRecordBean: QuestionBankModel.VideoInfo? = null
    //微课播放位置
    var videoViewCurPos = 0L
    //真实播放时长
    var reallyWatchTime = 0L
    var isPlaying = false
    var isSubmit = false

    //视频播放添加流水
    fun addFlow(addFlowBean: AddFlowBean) {
        fire({
            client.addFlow(addFlowBean)
        }) { }
    }

    var useFirstToFiveId = false
    var useFirstToFiveIdIsExprss = false
    var isPortrait = false
}
