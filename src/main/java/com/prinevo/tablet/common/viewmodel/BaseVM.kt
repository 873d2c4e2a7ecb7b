package com.prinevo.tablet.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.net.Api
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.model.BaseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

open class BaseVM : ViewModel() {

    /**
     * Set when a request ends either way; the page hides its loading dialog on it.
     */
    val requestFinished = MutableLiveData<Boolean>()

    /**
     * A failure still shows its message. Nothing else follows it.
     */
    fun fire(block: suspend CoroutineScope.() -> Unit): Job = fire(block) {}

    /**
     * Runs block off the main thread. A failure, including a model that process() rejects, goes to
     * error after its message is shown.
     */
    fun fire(block: suspend CoroutineScope.() -> Unit, error: (Throwable) -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Throwable) {
                // block runs on IO, so the toast and error are moved to the main thread.
                launch(Dispatchers.Main) {
                    ToastUtils.show(e.message ?: "网络异常")
                    error(e)
                }
            } finally {
                // Runs on success and on failure. postValue is used because this is not the main
                // thread.
                requestFinished.postValue(true)
            }
        }

    /**
     * Throws with the server's message unless the status is success.
     */
    fun BaseModel.process() {
        // "0" is the only status taken as success. The server's message becomes the exception's,
        // and fire shows it.
        if (status != "0") throw IllegalStateException(message)
    }

    /**
     * On the JVM the extension and this member would both be process(BaseModel). The other name
     * keeps them apart for Java callers.
     */
    @JvmName("processModel")
    fun process(model: BaseModel) = model.process()

    companion object {
        private var baseUrl = ""
        private lateinit var api: Api

        /**
         * Built again whenever the replacement base URL changes.
         */
        val client: Api
            get() = synchronized(this) {
                // The replacement URL counts only in debug mode.
                val url = AppUtil.debugModeBean.run { if (debugMode) replaceBaseUrl else Api.BASE_URL }
                // baseUrl starts empty, so the first call always builds. After that, Retrofit is
                // rebuilt only when the URL differs.
                if (url != baseUrl) {
                    api = Retrofit.Builder().baseUrl(url)
                        .client(OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build().create(Api::class.java)
                    baseUrl = url
                }
                api
            }
    }
}
