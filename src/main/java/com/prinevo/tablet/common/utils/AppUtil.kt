package com.prinevo.tablet.common.utils

import android.app.Application
import com.google.gson.Gson
import com.prinevo.tablet.BuildConfig
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.DebugModeBean
import com.prinevo.tablet.common.bean.InitDataBean
import com.prinevo.tablet.common.viewmodel.GlobalVM
import org.greenrobot.eventbus.EventBus

object AppUtil {
    /**
     * getApplication throws while this is still null.
     */
    @JvmField
    var application: Application? = null

    /**
     * The flavour's company and app settings, from BuildConfig.InitData until the server's company
     * info is merged in.
     */
    @JvmField
    var initDataBean: InitDataBean = Gson().fromJson(BuildConfig.InitData, InitDataBean::class.java)

    @JvmField
    var debugModeBean = DebugModeBean()

    /**
     * One GlobalVM serves the whole process and is made on first use.
     */
    private val vm by lazy { GlobalVM() }

    fun getApplication(): Application = application!!

    fun getInitDataBean(): InitDataBean = initDataBean

    fun getGlobalVM(): GlobalVM = vm

    /**
     * Takes the merged settings and tells the splash that the init data is ready.
     */
    fun updateInitDataBean(bean: InitDataBean) {
        // Stored before the event so a subscriber that reads getInitDataBean sees the merged
        // settings.
        initDataBean = bean
        EventBus.getDefault().post(BaseEventBean(PreActivity.INIT_DATA_SUCCESS_EVENT))
    }
}
