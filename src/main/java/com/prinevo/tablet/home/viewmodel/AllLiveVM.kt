/*
 * Holds the live tab's request state and wraps its server calls in fire blocks that hand results
 * back on the UI thread. The calendar and list calls also keep their last answer in
 * torlevoCalendarModel and liveStreamingListModel. The jumpToLiveActivity fields carry a live and
 * its access info from the identification answer to the room start. The two record calls discard
 * the response.
 */
package com.prinevo.tablet.home.viewmodel

import com.prinevo.tablet.common.model.IdentificationModel
import com.prinevo.tablet.common.model.LivePlayBackListModel
import com.prinevo.tablet.common.model.LiveStreamingListModel
import com.prinevo.tablet.common.model.TorlevoCalendarModel
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.home.bean.ChangeMajorBean
import com.zjy.xbase.utils.ThreadUtils

/**
 * The live tab's state and calls: the month's marked days, the chosen day's lives, the access
 * check before a live room or its playbacks, and the watch records.
 */
class AllLiveVM : BaseVM() {
    var liveStreamingListModel = LiveStreamingListModel()
    var torlevoCalendarModel = TorlevoCalendarModel()
    var changeMajorBean = ChangeMajorBean()
    var lastCourseTypeSubclassId = ""
    var lastCompanyId = ""
    var isFirst = true
    var watchTime = 0L
    var saveSeeRecordReqData = mutableMapOf<String, Any>()
    var savePlayBackVideoWatchRecordReqMap = mutableMapOf<String, Any>()
    var playBackVideoListReqMap = mutableMapOf<String, Any>()
    /**
     * These are lateinit, so reading either before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jumpToLiveActivityData: LiveStreamingListModel.Data
    lateinit var jumpToLiveActivityAccessModel: IdentificationModel.TorlevoAccessInfo
    var jumpToLiveActivityChannelId = ""
    var filingLiveStreamingId = ""
    var filingPlayBackVideoChannelId = ""
    var courseTypeName = ""
    var courseTypeSubclassName = ""

    fun identification(token: String, id: String, startTimeId: String, onSuccess: (IdentificationModel) -> Unit) {
        fire({
            // Both identification calls pass the model through process() before onSuccess sees it;
            // only the endpoint differs between them.
            val model = client.identification(token, id, startTimeId).apply { process() }
            ThreadUtils.runOnUiThread { onSuccess(model) }
        })
    }

    fun playBackIdentification(token: String, id: String, startTimeId: String, onSuccess: (IdentificationModel) -> Unit) {
        fire({
            val model = client.playBackIdentification(token, id, startTimeId).apply { process() }
            ThreadUtils.runOnUiThread { onSuccess(model) }
        })
    }

    /**
     * The playbacks of the live in the map; a refusal gives no list and the server's message.
     */
    fun playBackVideoList(reqMap: Map<String, Any>, onResult: (List<LivePlayBackListModel.Data>?, String) -> Unit) {
        fire({
            // A missing key becomes the text "null", since toString() on a null Any? gives that
            // string.
            val model = client.livePlayBackList(reqMap["token"].toString(), reqMap["liveStreamingId"].toString())
            // Status "0" is the only accepted answer. Any other status gives a null list, and the
            // message is passed either way.
            ThreadUtils.runOnUiThread { onResult(if (model.status == "0") model.data else null, model.message) }
        })
    }

    /**
     * The Api has no call for the filing state of a playback, so the notice follows at once.
     */
    fun getFilingInfo(onSuccess: () -> Unit) {
        // Runs at once on the caller's thread, with no request.
        onSuccess()
    }

    fun torlevoCalendar(token: String, typeId: String, subclassId: String, yearMonth: String, onSuccess: (TorlevoCalendarModel) -> Unit) {
        fire({
            // The stored model is replaced before onSuccess, so it is already current inside the
            // callback.
            torlevoCalendarModel = client.torlevoCalendar(token, typeId, subclassId, yearMonth, 1).apply { process() }
            ThreadUtils.runOnUiThread { onSuccess(torlevoCalendarModel) }
        })
    }

    fun liveStreamingList(
        token: String, typeId: String, subclassId: String, day: String,
        onSuccess: (LiveStreamingListModel) -> Unit, onError: () -> Unit, onComplete: () -> Unit
    ) {
        fire({
            val model = client.liveStreamingList(token, typeId, subclassId, day)
            // Only a status "0" answer replaces the stored list, but onSuccess gets every answer
            // and is always followed by onComplete.
            if (model.status == "0") liveStreamingListModel = model
            ThreadUtils.runOnUiThread {
                onSuccess(model)
                onComplete()
            }
        }, {
            // The second block calls onError and then onComplete, so onComplete ends both paths.
            onError()
            onComplete()
        })
    }

    fun saveSeeRecord(reqData: Map<String, Any>) {
        fire({ client.saveSeeRecord(reqData) })
    }

    fun savePlayBackVideoWatchRecord(reqMap: Map<String, Any>) {
        fire({ client.savePlayBackVideoWatchRecord(reqMap) })
    }
}
