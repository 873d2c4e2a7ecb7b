package com.prinevo.tablet.common.activity

import com.google.gson.Gson
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.DownLoadFileBean
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.net.RequestState
import com.hjq.toast.ToastUtils
import com.zjy.xbase.utils.EncryptUtils
import org.greenrobot.eventbus.EventBus

/**
 * Shows the loading dialog while the request runs (unless showLoading is false) and hands a
 * success on to successAction.
 */
fun <T> XActivity<*>.processRequestState(state: RequestState<T>, successAction: (T) -> Unit, showLoading: Boolean = true) {
    // Success does not hide the dialog; that waits for Error or Complete.
    when (state) {
        is RequestState.Loading -> if (showLoading) showLoadingDialog()
        is RequestState.Success -> successAction(state.data)
        is RequestState.Error, is RequestState.Complete -> hideLoadingDialog()
    }
}

/**
 * The form with a start and an error step: a success whose model the server refused (status not
 * "0") goes to onError with the server's message, as does a failure with its own.
 */
fun <T> XActivity<*>.processRequestState(state: RequestState<T>, onStart: () -> Unit = {}, onSuccess: (T) -> Unit, onError: (Any?) -> Unit = {}) =
    dispatchRequestState(state, onStart, onSuccess, onError)

internal fun <T> dispatchRequestState(state: RequestState<T>, onStart: () -> Unit, onSuccess: (T) -> Unit, onError: (Any?) -> Unit) {
    when (state) {
        is RequestState.Loading -> onStart()
        is RequestState.Success -> {
            val model = state.data
            // Only a BaseModel is checked; any other data goes straight to onSuccess. For example,
            // status "1" shows the message and passes it to onError.
            if (model is BaseModel && model.status != "0") {
                ToastUtils.show(model.message)
                onError(model.message)
            } else {
                onSuccess(model)
            }
        }
        is RequestState.Error -> onError(state.e.message)
        is RequestState.Complete -> {}
    }
}

/**
 * Asks the app to download url into dir. The file is saved as MD5(url) + name, which is also where
 * the finished file is looked for; isForceDownload asks for it even if a copy is there.
 */
fun XActivity<*>.download(url: String, dir: String, isForceDownload: Boolean, name: String) {
    // The name is the MD5 string of url with name appended. The same url and name always give the
    // same file.
    val fileName = EncryptUtils.encryptMD5ToString(url) + name
    // A missing file simply makes delete return false.
    if (isForceDownload) java.io.File(dir, fileName).delete()
    // Only the event is posted, and the download runs wherever it is handled. This returns at
    // once.
    EventBus.getDefault().post(BaseEventBean("CREATE_DOWNLOAD_FILE_TASK_EVENT", Gson().toJson(DownLoadFileBean(url, dir, fileName))))
}
