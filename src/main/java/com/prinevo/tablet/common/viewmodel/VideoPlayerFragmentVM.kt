package com.prinevo.tablet.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prinevo.tablet.common.bean.AddFlowBean
import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.bean.ListKnowledgeCategoryBean
import com.prinevo.tablet.common.model.BaseModel
import com.zjy.xbase.utils.ThreadUtils

/**
 * The short-video pager's state, shared by its activity and fragment: the videos, their knowledge
 * categories, the latest flow check and the seconds really watched.
 */
class VideoPlayerFragmentVM : BaseVM() {
    val videoBeans = mutableListOf<BaseVideoBean>()
    val listKnowledgeCategoryBean = mutableListOf<ListKnowledgeCategoryBean>()
    val singleVideoFlowModel = MutableLiveData<BaseModel>()
    var isOnResume = false
    var isShowWarning = false
    // Counted on the player's timer thread and reset on the main thread, under this model's lock.
    @get:Synchronized @set:Synchronized
    var reallyWatchTime = 0L

    /** Likes a video, or takes the like back; the video's like state and count follow. */
    fun easyLike(token: String, id: String, onSuccess: () -> Unit) {
        fire({
            client.easyLike(token, id).process()
            // videoBeans is read by the UI, so it changes only on the main thread, and onSuccess
            // runs there after it.
            ThreadUtils.runOnUiThread {
                videoBeans.firstOrNull { it.id == id }?.apply {
                    // isLike holds 0 or 1. For example, 1 becomes 0 and the count drops by one. A
                    // video no longer in the list is left alone, but onSuccess still runs.
                    isLike = 1 - isLike
                    likeCount += if (isLike == 1) 1 else -1
                }
                onSuccess()
            }
        })
    }

    fun singleVideoFlow(token: String, companyId: String, isyixue: String, courseTypeName: String, courseTypeSubclassName: String) {
        // No process() here. The model is posted whatever its status, so the observer has to check
        // it.
        fire({ singleVideoFlowModel.postValue(client.singleVideoFlow(token, isyixue, companyId, courseTypeName, courseTypeSubclassName)) })
    }

    fun addFlow(addFlowBean: AddFlowBean) {
        // The answer is not checked. Only a thrown error is shown.
        fire({ client.addFlow(addFlowBean) })
    }

    fun listKnowledgeCategory(courseTypeSubclassId: String, onSuccess: (List<ListKnowledgeCategoryBean>) -> Unit) {
        fire({
            val model = client.listKnowledgeCategory(courseTypeSubclassId).apply { process() }
            // The data is handed over on the main thread, since onSuccess may touch views.
            ThreadUtils.runOnUiThread { onSuccess(model.data) }
        })
    }
}
