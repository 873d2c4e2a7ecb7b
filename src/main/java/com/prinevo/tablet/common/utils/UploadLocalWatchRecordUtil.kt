package com.prinevo.tablet.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.zjy.xbase.utils.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Watch records of videos played offline wait under LOCAL_WATCH_RECORD_KEY (a JSON list of
 * saveWatchTimeHw bodies) until they can be sent; start() sends them and keeps those that fail.
 */
object UploadLocalWatchRecordUtil {
    private const val LOCAL_WATCH_RECORD_KEY = "LOCAL_WATCH_RECORD_KEY"

    fun start() {
        val json = SPUtils.getInstance().getString(LOCAL_WATCH_RECORD_KEY)
        if (json.isNullOrEmpty()) return
        // With Map<String, Any>, Gson reads every JSON number as a Double. A record stored with 5
        // is kept as 5.0 if it is written back.
        val records: List<Map<String, Any>> = Gson().fromJson(json, object : TypeToken<List<Map<String, Any>>>() {}.type)
        GlobalScope.launch(Dispatchers.IO) {
            // A record is dropped only on status "0". A thrown error counts as a failure, so that
            // record is kept.
            val left = records.filterNot { runCatching { BaseVM.client.saveWatchTimeHw(it).status == "0" }.getOrDefault(false) }
            // An empty string means nothing is waiting, which start() returns early on.
            SPUtils.getInstance().put(LOCAL_WATCH_RECORD_KEY, if (left.isEmpty()) "" else Gson().toJson(left))
        }
    }
}
