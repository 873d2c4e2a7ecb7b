/*
 * Feeds the feedback screen through two LiveData: the list of the user's feedback, and the replies
 * to one of them. Each is posted from inside a fire block after process() has seen the response.
 */
package com.prinevo.tablet.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prinevo.tablet.common.bean.SaveOrUpdateOpinionReqBean
import com.prinevo.tablet.common.model.ListUserOpinionModel
import com.prinevo.tablet.common.model.ReplyListModel
import com.prinevo.tablet.common.viewmodel.BaseVM

class MyFeedBackVM : BaseVM() {
    val listUserOpinionModel = MutableLiveData<ListUserOpinionModel>()

    /** The replies last read, with the id of their feedback. */
    val replyList = MutableLiveData<Pair<String, ReplyListModel>>()

    fun listUserOpinion(token: String) {
        fire({ listUserOpinionModel.postValue(client.listUserOpinion(token, 1).also { process(it) }) })
    }

    /** Sends a new feedback, then lists them again. */
    fun saveOpinion(token: String, content: String, successCallBack: () -> Unit) {
        fire({
            process(client.saveOrUpdateOpinion(SaveOrUpdateOpinionReqBean(token, content)))
            // The list is read again after saving. successCallBack runs only after that post,
            // inside the same block.
            listUserOpinionModel.postValue(client.listUserOpinion(token, 1).also { process(it) })
            successCallBack()
        })
    }

    fun replyList(userOpinionId: String) {
        fire({ replyList.postValue(userOpinionId to client.replylist(userOpinionId).also { process(it) }) })
    }
}
