/*
 * Wraps the question bank network calls of the exercise screen, each run inside BaseVM's fire with
 * a request block and a failure block. Every request block calls client, then process() on the
 * response, and only then posts the success callback through ThreadUtils.runOnUiThread. Callers
 * get their data through that posted callback rather than from a return value. Failures reach the
 * caller only through the posted failedCallBack, which carries no error detail.
 */
package com.prinevo.tablet.question.viewmodel

import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.bean.SubmitBanksReqBean
import com.prinevo.tablet.common.model.QuestionBankUserFinishListModel
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.zjy.xbase.utils.ThreadUtils

class DoExerciseActivityVM : BaseVM() {
    var isContinue = false
    var jumpToPos = 0
    var doQuestionTime:Long = 0
    var questionBankUserFinishListModel = QuestionBankUserFinishListModel()

    /**
     * Unlike the list methods below, this hands the caller the whole response model rather than
     * its data field.
     */
    fun questionBankUserFinishList(token:String,categorySubId:String,successCallBack:(QuestionBankUserFinishListModel)->Unit,failedCallBack:()->Unit){
        // The trailing lambda is fire's failure block; it only posts failedCallBack.
        fire({
            val model = client.questionBankUserFinishList(token, categorySubId)
            // process() runs before the callback is posted, so the success path is reached only
            // once it returns.
            model.process()
            ThreadUtils.runOnUiThread { successCallBack(model)}
        }){
            ThreadUtils.runOnUiThread { failedCallBack()}
        }
    }

    fun questionBankSelect(data: Map<String, Any>,successCallBack: (MutableList<QuestionBankModel.DoExerciseBeanModel>) -> Unit,failedCallBack:()->Unit) {
        fire({
            val model = client.questionBankSelect(data)
            model.process()
            // Only the data list reaches the caller; other fields of the response are not passed
            // on.
            ThreadUtils.runOnUiThread { successCallBack(model.data)}
        }){
            ThreadUtils.runOnUiThread { failedCallBack()}
        }
    }

    fun questionBankList(
        reqData: Map<String, Any>,
        successCallBack: (MutableList<QuestionBankModel.DoExerciseBeanModel>) -> Unit,
        failedCallBack: () -> Unit
    ) {
        fire({
            val model = client.questionBankList(reqData)
            model.process()
            ThreadUtils.runOnUiThread { successCallBack(model.data)}
        }){
            ThreadUtils.runOnUiThread { failedCallBack()}
        }
    }

    fun questionBankUserFinishListBank(
        token: String,
        categorySubId: String,
        types: Int,
        successCallBack: (MutableList<QuestionBankModel.DoExerciseBeanModel>) -> Unit,
        failedCallBack: () -> Unit
    ) {
        fire({
            val model = client.questionBankUserFinishListBank(token, categorySubId, types)
            model.process()
            ThreadUtils.runOnUiThread { successCallBack(model.data)}
        }){
            ThreadUtils.runOnUiThread { failedCallBack()}
        }
    }

    /**
     * The callback accepts null because model.data is handed over without a check.
     */
    fun listMiniappsQuestionAll(
        token: String,
        isNewBank: Boolean,
        companyId: String,
        courseTypeSubclassName: String,
        successCallBack: (MutableList<QuestionBankModel.DoExerciseBeanModel>?) -> Unit,
        failedCallBack: () -> Unit
    ) {
        fire({
            // The flag goes out as an integer: true sends 1, false sends 0.
            val model = client.listMiniappsQuestionAll(token, if (isNewBank) 1 else 0, companyId, courseTypeSubclassName)
            model.process()
            ThreadUtils.runOnUiThread { successCallBack(model.data)}
        }){
            ThreadUtils.runOnUiThread { failedCallBack()}
        }
    }

    /**
     * Same flow as questionsRankListByType below; only the client endpoint differs.
     */
    fun questionsRankListByRankId(
        reqData: Map<String, String>,
        successCallBack: (MutableList<QuestionBankModel.DoExerciseBeanModel>?) -> Unit,
        failedCallBack: () -> Unit
    ) {
        fire({
            val model = client.questionsRankListByRankId(reqData)
            model.process()
            ThreadUtils.runOnUiThread { successCallBack(model.data)}
        }){
            ThreadUtils.runOnUiThread { failedCallBack()}
        }
    }

    fun questionsRankListByType(
        reqData: Map<String, String>,
        successCallBack: (MutableList<QuestionBankModel.DoExerciseBeanModel>?) -> Unit,
        failedCallBack: () -> Unit
    ) {
        fire({
            val model = client.questionsRankListByType(reqData)
            model.process()
            ThreadUtils.runOnUiThread { successCallBack(model.data)}
        }){
            ThreadUtils.runOnUiThread { failedCallBack()}
        }
    }

    /**
     * Here the callback takes a read-only List that is not nullable.
     */
    fun recordListBankByItemType(reqData: Map<String, String>, successCallBack: (List<QuestionBankModel.DoExerciseBeanModel>) -> Unit,failedCallBack:()->Unit) {
        fire({
            val model = client.recordListBankByItemType(reqData)
            model.process()
            ThreadUtils.runOnUiThread { successCallBack(model.data)}
        }){
            ThreadUtils.runOnUiThread { failedCallBack()}
        }
    }

    // Fire-and-forget: the result is neither processed nor reported back. An empty map hands the
    // answers in as a JSON body.
    fun submit(map: Map<String, Any>, bean: SubmitBanksReqBean) {
        // No failure block is passed, so an error is left to fire's own handling and the caller is
        // not told.
        fire({
            // A non-empty map goes to submit as is and bean is ignored; with an empty map only
            // bean is sent, through newSubmit.
            if (map.isEmpty()) client.newSubmit(bean) else client.submit(map)
        })
    }

}
