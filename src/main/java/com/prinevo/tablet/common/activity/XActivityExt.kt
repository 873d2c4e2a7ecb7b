package com.prinevo.tablet.common.activity

import com.google.gson.Gson
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.DownLoadFileBean
import com.prinevo.tablet.common.net.RequestState
import com.zjy.xbase.utils.EncryptUtils
import org.greenrobot.eventbus.EventBus

/**
 * Shows the loading dialog while the request runs (unless showLoading is false) and hands a
 * success on to successAction.
 */
fun <T> XActivity<*>.processRequestState(state: RequestState<T>, successAction: (T) -> Unit, showLoading: Boolean = true) {
    when (state) {
        is RequestState.Loading -> if (showLoading) showLoadingDialog()
        is RequestState.Success -> successAction(state.data)
        is RequestState.Error, is RequestState.Complete -> hideLoadingDialog()
    }
}

/**
 * Asks the app to download url into dir. The file is saved as MD5(url) + name, which is also where
 * the finished file is looked for; isForceDownload asks for it even if a copy is there.
 */
fun XActivity<*>.download(url: String, dir: String, isForceDownload: Boolean, name: String) {
    val fileName = EncryptUtils.encryptMD5ToString(url) + name
    if (isForceDownload) java.io.File(dir, fileName).delete()
    EventBus.getDefault().post(BaseEventBean("CREATE_DOWNLOAD_FILE_TASK_EVENT", Gson().toJson(DownLoadFileBean(url, dir, fileName))))
}
