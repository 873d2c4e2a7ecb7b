/*
 * Runs the launch screen: it installs the splash screen, asks PreVM for a background image and
 * company settings, and waits for an INIT_DATA_SUCCESS_EVENT before it hides the loading layout
 * and shows the privacy popup. After consent, a one-second Timer lowers vm.countDownTime, and the
 * observer of that value updates the skip button and navigates once it reaches zero. The
 * SHOW_PROTOCOL_DIALOG_KEY preference decides whether the popup shows at all. The timer field is
 * shared by initTimer, jumpToMainOrLogin and onDestroy.
 */
package com.prinevo.tablet.common.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.splashscreen.SplashScreen

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.databinding.ActivityPreBinding
import com.prinevo.tablet.common.popup.PrivacyPolicyPopup
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.viewmodel.PreVM
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.AppUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PreActivity : XActivity<ActivityPreBinding>() {

    /**
     * DATA
     */
    private val vm by lazy { getViewModel(this, PreVM::class.java) }
    /**
     * Created in initTimer and cancelled both on navigation and in onDestroy, so no tick outlives
     * the screen.
     */
    private var timer: Timer? = null

    /**
     * UI
     */
    private val privacyPolicyPopup by lazy {
        PrivacyPolicyPopup(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires.
        SplashScreen.run { installSplashScreen() }
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initDataSuccess(bean: BaseEventBean) {
        // Events of any other type are ignored here.
        if (INIT_DATA_SUCCESS_EVENT == bean.type) {
            binding.llPreParent.visibility = View.GONE
            showPrivacyPolicyDialog()
        }
    }

    override fun initData() {
        // The constant company id is preferred, and companyId is used only when it is empty.
        vm.getData(if (!StringUtils.isEmpty(AppUtil.initDataBean.constCompanyId)) AppUtil.initDataBean.constCompanyId else AppUtil.initDataBean.companyId)
    }

    override fun initObserver() {
        // Landscape screens load padImgUrl, and portrait screens load imgUrl.
        vm.imageModel.observe(this) { model ->
            Glide.with(this).load(if (ScreenUtils.isLandscape()) model.data.padImgUrl else model.data.imgUrl)
                .into(binding.ivBg)
        }

        vm.gongZhongHaoModel.observe(this) { model ->
            AppUtil.updateInitDataBean(AppUtil.initDataBean.apply {
                // Empty server values for address, phone and email keep the current ones, while
                // the WeChat, merchant, Alipay and registration fields are always overwritten.
                address = if (StringUtils.isEmpty(model.data.address)) address else model.data.address
                phone = if (StringUtils.isEmpty(model.data.companyPhone)) phone else model.data.companyPhone
                email = if (StringUtils.isEmpty(model.data.emails)) email else model.data.emails
                wxAppId = model.data.xweixinInformation.appappId
                wxAppSecret = model.data.xweixinInformation.appappsecret
                merchantKey = model.data.merchantKey
                isAliPayInstall = model.data.isAliPayInstall
                appRegistrationNumber = model.data.internetContentProvider
            })
        }

        vm.countDownTime.observe(this) {
            binding.btnSkip.text = "跳过${vm.countDownTime.value}"
            // Each tick re-renders the label, so a start of 3 shows 跳过2, 跳过1, 跳过0, and the value 0
            // triggers the jump.
            if (vm.countDownTime.value!! <= 0) jumpToMainOrLogin("")
        }

        vm.checkAuditRequestState.observe(this) {
            processRequestState(
                it, successAction = { data ->
                    sp.put("AUDIT_STATE_KEY", data.count, true)
                }, showLoading = false)
        }
    }

    override fun setListener() {
        binding.btnSkip.setOnClickListener {
            // Disabled at once so repeated taps cannot start navigation twice.
            it.isEnabled = false
            jumpToMainOrLogin("")
        }

        privacyPolicyPopup.setOnClickListener(object : PrivacyPolicyPopup.OnClickListener {
            override fun onAgree() {
                privacyPolicyPopup.dismiss()
                binding.btnSkip.visibility = View.VISIBLE
                initTimer()
            }

            override fun onRefuse() {
                privacyPolicyPopup.dismiss()
                // Confirm (查看) reopens the privacy popup, and cancel (退出APP) finishes the
                // activity.
                dialogUtil.showPopup(CommonUtil.processXPopupBuilder(dialogUtil.builder)
                    .hasNavigationBar(false)
                    .asConfirm("", "若您不同意用户协议和隐私政策，我们将无法继续为您提供服务。", "退出APP", "查看", {
                        showPrivacyPolicyDialog()
                    }, { finish() }, false, R.layout.popup_center_confirm)
                )
            }
        })
    }

    override fun initFinished() {
        // The result arrives through checkAuditRequestState, whose observer stores data.count
        // under AUDIT_STATE_KEY.
        vm.checkAuditState(AppUtil.initDataBean.constCompanyId, AppUtils.getAppVersionCode().toString(), 2)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkMode().not()) // 根据背景是否是深色，决定图标颜色是否为深色
            .transparentStatusBar()
            .transparentNavigationBar()
            .titleBarMarginTop(binding.btnSkip) // 使用View作为参考点来决定是否移位和移动多少
            .autoDarkModeEnable(true) // 深色模式自动适应
            .init()
    }

    override fun onDestroy() {
        cancelTimer()
        super.onDestroy()
    }

    private fun showPrivacyPolicyDialog() {
        // The flag is written only in jumpToMainOrLogin, so the popup keeps appearing until one
        // launch gets past this screen.
        if (!sp.getBoolean("SHOW_PROTOCOL_DIALOG_KEY", false)) {
            // Popup height is capped at 80% of the screen in landscape and 50% in portrait, so a
            // 2000px portrait screen gives 1000px.
            dialogUtil.showPopup(CommonUtil.processXPopupBuilder(dialogUtil.builder).hasNavigationBar(false)
                .maxHeight((ScreenUtils.getScreenHeight() * if (ScreenUtils.isLandscape()) 0.8 else 0.5).toInt()).asCustom(privacyPolicyPopup)
            )
        } else {
            binding.btnSkip.visibility = View.VISIBLE
            initTimer()
        }
    }

    private fun initTimer() {
        // The background becomes clickable only if the image model holding a non-empty link has
        // loaded by the time the countdown starts.
        vm.imageModel.value?.data?.link?.apply {
            if (!StringUtils.isEmpty(this)) {
                binding.ivBg.setOnClickListener { jumpToMainOrLogin(this) }
            }
        }
        // Any earlier timer is stopped first, so two countdowns never tick at once.
        cancelTimer()
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so postValue hands the new value to
                // the main thread.
                vm.countDownTime.postValue(vm.countDownTime.value?.minus(1))
            }
        }, 1000, 1000)
    }

    private fun cancelTimer() {
        if (timer != null) timer!!.cancel()
    }

    private fun jumpToMainOrLogin(outLink: String) {
        // Records consent, so later launches skip the privacy popup and go straight to the
        // countdown.
        sp.put("SHOW_PROTOCOL_DIALOG_KEY", true)
        cancelTimer()
        // INIT_SDK_EVENT is posted before the next screen starts.
        EventBus.getDefault().post(BaseEventBean("INIT_SDK_EVENT"))
        // MainActivity is chosen only when token and userId_2 are both non-empty, otherwise
        // LoginActivity. The flags clear the task, so this screen is not kept.
        ActivityUtils.startActivity(
            Intent(
                this@PreActivity, if (!StringUtils.isEmpty(token) && !StringUtils.isEmpty(userId_2)) MainActivity::class.java else LoginActivity::class.java
            ).apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        // The ad link opens in a web view on top of the screen just started.
        if (!StringUtils.isEmpty(outLink)) ActivityUtils.startActivity(WebViewActivity.createIntent(this, outLink))
    }

    companion object {
        //初始化数据
        const val INIT_DATA_SUCCESS_EVENT = "INIT_DATA_SUCCESS_EVENT"
    }
}
