/*
 * Drives a screen for resetting or changing an account password, chosen by the TYPE_KEY extra and,
 * in part, by whether AppUtil.initDataBean.companyId is "qtjy". initData sets the labels and which
 * controls show for that mode. setListener checks the form and sends either an SMS request or a
 * ChangePwdBean through ModifyPwdVM. initObserver reacts to the ViewModel's results. A Timer
 * counts the ViewModel's count field down from 60 to lock the send button. updateSendSmsBtnStatus
 * reads the same field and treats 60 as meaning no countdown is running.
 */
package com.prinevo.tablet.common.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.ChangePwdBean
import com.prinevo.tablet.common.databinding.ActivityModifyPwdBinding
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.GlideUtils
import com.prinevo.tablet.common.utils.MD5
import com.prinevo.tablet.common.viewmodel.ModifyPwdVM
import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.KeyboardUtils
import com.zjy.xbase.utils.RegexUtils
import com.zjy.xbase.utils.ResourceUtils
import com.zjy.xbase.utils.StringUtils
import com.zjy.xbase.utils.TimeUtils
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class ModifyPwdActivity : XActivity<ActivityModifyPwdBinding>() {

    companion object{
        const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"
        const val TYPE_KEY = "TYPE_KEY"
        const val TYPE_RETRIEVE = "TYPE_RETRIEVE"
        const val TYPE_CHANGE = "TYPE_CHANGE"
    }

    private val modifyPwdVM: ModifyPwdVM by lazy {
        getViewModel(this, ModifyPwdVM::class.java)
    }

    /**
     * Only one countdown runs at a time: initCountDownTimer cancels the old Timer before it makes
     * a new one, and onDestroy cancels the one that is left.
     */
    private var timer: Timer? = null

    /**
     * Computed once, on first use. It decides whether companyId goes into the SMS request and into
     * the ChangePwdBean.
     */
    private val loginAndRegIsUseCompanyId by lazy {
        loginAndRegIsUseCompanyIdInit()
    }

    override fun initData() {
        binding.vm = modifyPwdVM

        binding.ivBg?.let { GlideUtils.loadImage(this, R.mipmap.bg_login, it) }
        binding.ivLogo?.let { imageView ->
            val logo: Any = ResourceUtils.getDrawableIdByName("logo")
            Glide.with(this)
                .load(logo)
                .apply(bitmapTransform(RoundedCorners(10)))
                .into(imageView)
        }


        val type = intent.getStringExtra(TYPE_KEY)
        // A missing or unknown type gives an empty title and leaves the mbChange text as it is.
        val pageTitle = when (type) {
            TYPE_RETRIEVE -> {
                binding.tv2?.text = "RETRIEVE PASSWORD"
                "重置密码".also { binding.mbChange.text = it }
            }

            TYPE_CHANGE -> {
                binding.tv2?.text = "CHANGE PASSWORD"

                val phoneNumber = intent.getStringExtra(PHONE_NUMBER_KEY)
                // finish() does not end this method, so the title, timer and control setup below
                // still run.
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("缺失参数")
                    finish()
                }else{
                    modifyPwdVM.phone.set(phoneNumber)
                    binding.etPhone.isEnabled = false
                }
                "修改密码".also { binding.mbChange.text = it }
            }

            else -> ""
        }
        binding.tv1.text = pageTitle

        //初始化倒计时
        if (!(modifyPwdVM.count.get() != null && modifyPwdVM.count.get() == 60)) {
            initCountDownTimer()
        }

        // For "qtjy" in change mode, the etCode field is reused to hold the original password: the
        // SMS button is hidden and the eye toggle is shown. Every other case uses etCode for the
        // SMS code.
        if (AppUtil.initDataBean.companyId == "qtjy" ){

            if (intent.getStringExtra(TYPE_KEY) == TYPE_RETRIEVE ){
                if (binding.tvPswTip?.text == "验证码"){

                }
                binding.etCode.hint = "请输入验证码"
                binding.mbSendSms.visibility = View.VISIBLE
                binding.ivEye?.visibility = View.GONE
            }else{
                //修改密码 qtjy
                binding.tvPswTip?.text = "原密码"
                binding.etCode.hint = "请输入原密码"
                binding.mbSendSms.visibility = View.GONE
                binding.ivEye?.visibility = View.VISIBLE
            }
        }else{
            if (binding.tvPswTip?.text == "验证码"){

            }
            binding.etCode.hint = "请输入验证码"
            binding.mbSendSms.visibility = View.VISIBLE
            binding.ivEye?.visibility = View.GONE

        }

    }

    override fun initObserver() {
        modifyPwdVM.sendSmsModel.observe(this) {
            // A status of "0" counts as success. The number that received the code is stored so
            // that mbChange can reject a number edited afterwards.
            if (it.status == "0") {
                ToastUtils.show("发送验证码成功")

                modifyPwdVM.sendSmsStatus = true
                modifyPwdVM.lastSendSmsMobile = modifyPwdVM.phone.get().toString()

                initCountDownTimer()
            }
        }

        modifyPwdVM.updateModel.observe(this) {
            // Posts the phone number on the event bus before closing the screen.
            if (it.status == "0") {
                ToastUtils.show("操作成功，请进行登录")
                EventBus.getDefault()
                    .post(BaseEventBean("PADDING_PHONE_NUMBER_EVENT", modifyPwdVM.phone.get().toString()))
                finish()
            }
        }

        modifyPwdVM.passwordVisibleStateChangedEvent.observe(this) {
            // Each visibility toggle moves the cursor back to the end of its field's text.
            binding.etPassWord.setSelection(binding.etPassWord.text.toString().length)
        }
        modifyPwdVM.confirmPasswordVisibleStateChangedEvent.observe(this) {
            binding.etNewPassword.setSelection(binding.etNewPassword.text.toString().length)
        }
        modifyPwdVM.originPasswordVisibleStateChangedEvent.observe(this) {
            binding.etCode.setSelection(binding.etCode.text.toString().length)
        }


    }

    override fun setListener() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every edit re-checks whether the send button may be enabled.
                updateSendSmsBtnStatus(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.mbSendSms.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)


            showLoadingDialog()
            val timeNow = TimeUtils.getNowMills()
            val map = mutableMapOf<String, Any>()
            map["mobile"] = modifyPwdVM.phone.get().toString()
            map["types"] = "2"
            // token comes from the base class. A non-empty token adds companyId even when the lazy
            // flag is false.
            if (loginAndRegIsUseCompanyId || !StringUtils.isEmpty(token)) {
                map["companyId"] = AppUtil.initDataBean.companyId
            }
            map["timestamp"] = timeNow
            // The sign is the MD5 of the phone followed by the same timestamp that is sent as its
            // own field.
            map["sign"] = MD5.Md5(modifyPwdVM.phone.get() + timeNow)
            modifyPwdVM.sendMobile(map)
        }

        binding.mbChange.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The checks run in order: empty phone, phone format, SMS sent to this number, code or
            // original password, password, confirmation, then a match between the two. The first
            // check that fails shows a toast and stops the click. For "qtjy", the format and SMS
            // checks are skipped.
            if (StringUtils.isEmpty(modifyPwdVM.phone.get())) {
                ToastUtils.show("请先输入手机号")
                return@setOnClickListener
            }
            if (AppUtil.initDataBean.companyId != "qtjy" && !RegexUtils.isMobileExact(modifyPwdVM.phone.get())) {
                ToastUtils.show("当前手机号码格式有误，请检查")
                return@setOnClickListener
            }

            if (AppUtil.initDataBean.companyId != "qtjy") {
                if (!modifyPwdVM.sendSmsStatus || modifyPwdVM.lastSendSmsMobile != modifyPwdVM.phone.get().toString()) {
                    ToastUtils.show("请先发送验证码")
                    return@setOnClickListener
                }
            }

            if (StringUtils.isEmpty(modifyPwdVM.code.get())) {
                if (AppUtil.initDataBean.companyId == "qtjy") {
                    ToastUtils.show("原密码不能为空")
                } else {
                    ToastUtils.show("验证码不能为空")
                }
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(modifyPwdVM.password.get())) {
                ToastUtils.show("密码不能为空")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(modifyPwdVM.newPassword.get())) {
                ToastUtils.show("确认密码不能为空")
                return@setOnClickListener
            }

            if (modifyPwdVM.password.get().toString() != modifyPwdVM.newPassword.get().toString()) {
                ToastUtils.show("输入的密码和确认密码不一致")
                return@setOnClickListener
            }

            showLoadingDialog()
            var code: String? = null
            var originPassword: String? = null
            // Only one of code and originPassword is filled. For "qtjy" the mode decides which one
            // gets the etCode text; for other companies it is always code.
            if (AppUtil.initDataBean.companyId == "qtjy") {
                if (intent.getStringExtra(TYPE_KEY) == TYPE_RETRIEVE) {
                    code = modifyPwdVM.code.get().toString()
                } else {
                    originPassword = modifyPwdVM.code.get().toString()
                }
            } else {
                code = modifyPwdVM.code.get().toString()
            }

            val changePwdBean = ChangePwdBean(
                modifyPwdVM.phone.get().toString(),
                modifyPwdVM.password.get().toString(),
                code, originPassword,
                if (loginAndRegIsUseCompanyId) AppUtil.initDataBean.companyId else null
            )

            modifyPwdVM.update(changePwdBean)
        }


    }

    /**
     * The first tick runs at once and the next ones every 1000 ms, on the UI thread. Each tick
     * shows the current value and then decrements it. From 60, the button shows "60秒" down to
     * "0秒"; at v = 0 the count reaches -1 and is then reset to 60, the label is restored and the
     * button is re-evaluated.
     */
    private fun initCountDownTimer() {
        timer?.cancel() // 移除之前的任务计划
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    val v = modifyPwdVM.count.get()
                    if (v != null) {
                        modifyPwdVM.count.set(v - 1)
                        binding.mbSendSms.text = "${v}秒"
                        binding.mbSendSms.isEnabled = false
                        if (v <= 0) {
                            binding.mbSendSms.text = "发送验证码"
                            timer?.cancel()
                            modifyPwdVM.count.set(60)

                            updateSendSmsBtnStatus(binding.etPhone.text.toString())

                        }
                    }

                }
            }
        }, 0L, 1000L)
    }

    private fun updateSendSmsBtnStatus(content: String) {

        // The button is enabled only for an exact mobile number while no countdown is running.
        // Because `and` evaluates both sides, count is read even for an invalid number, and a null
        // count throws here.
        binding.mbSendSms.isEnabled = (RegexUtils.isMobileExact(content) and (modifyPwdVM.count.get()!! == 60))

    }

    override fun initFinished() {
    }

    override fun initImmersionBar() {
        // Dark status-bar icons are used only outside dark mode. Tablets get a transparent
        // navigation bar, and other devices get the status bar colour.
        var immersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(!isDarkMode)
            .transparentStatusBar()
            .autoDarkModeEnable(true)

        if (DeviceUtils.isTablet()) {
            immersionBar
                .transparentNavigationBar()
        } else {
            immersionBar.navigationBarColor(R.color.status_bar_color)
        }

        immersionBar.init()
    }

    override fun onDestroy() {
        // Cancelling first stops later ticks from touching the binding after the activity is gone.
        timer?.cancel()
        super.onDestroy()
    }


}
