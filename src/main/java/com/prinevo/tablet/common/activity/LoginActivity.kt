/*
 * Phone-and-password sign-in page. The click listener checks both fields, shows the loading dialog
 * and calls loginVM.login. The loginModel observer then stores the session, opens MainActivity
 * with the task-clearing flags and finishes. The phone field is prefilled from the last successful
 * login or from a retrieval event.
 */
package com.prinevo.tablet.common.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.LoginReqBean
import com.prinevo.tablet.common.databinding.ActivityLoginBinding
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.GlideUtils
import com.prinevo.tablet.common.viewmodel.LoginVM
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.KeyboardUtils
import com.zjy.xbase.utils.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/common/activity/LoginActivity")
class LoginActivity : XActivity<ActivityLoginBinding>() {
    /**
     * Obtained through XActivity.getViewModel, which hides the loading dialog when a BaseVM
     * reports that its request has finished.
     */
    private val loginVM by lazy { getViewModel(this, LoginVM::class.java) }

    override fun initData() {
        GlideUtils.loadImage(this, R.mipmap.bg_login, binding.ivBg)
        binding.etPhone.setText(sp.getString("LAST_LOGIN_PHONE_KEY"))
    }

    override fun initObserver() {
        loginVM.loginModel.observe(this) {
            // The session is kept where every page reads its token and user id.
            sp.put("TOKEN_KEY", it.data.token)
            sp.put("USER_ID_KEY", it.data.userId)
            // Saved so that the next opening of this page prefills the same phone in initData.
            sp.put("LAST_LOGIN_PHONE_KEY", it.data.mobile)
            ActivityUtils.startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            // Finishing removes this page, so going back from MainActivity does not return to
            // sign-in.
            finish()
        }
    }

    override fun setListener() {
        binding.mbLogin.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            val phone = binding.etPhone.text.toString()
            val password = binding.etPassWord.text.toString()
            // The phone is checked before the password, so with both fields empty only the phone
            // toast shows and no request is sent.
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.show("请先输入手机号")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(password)) {
                ToastUtils.show("密码不能为空")
                return@setOnClickListener
            }
            showLoadingDialog()
            // The company id is sent only when the init data asks for it; otherwise the request
            // carries null.
            loginVM.login(LoginReqBean(phone, password, if (loginAndRegIsUseCompanyIdInit()) AppUtil.initDataBean.companyId else null))
        }
        binding.tvForgetPwd.setOnClickListener {
            ActivityUtils.startActivity(Intent(this, ModifyPwdActivity::class.java).apply {
                putExtra(ModifyPwdActivity.TYPE_KEY, ModifyPwdActivity.TYPE_RETRIEVE)
            })
        }
    }

    override fun initFinished() {
    }

    /**
     * A password set on the retrieval page comes back with its phone number filled in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: BaseEventBean) {
        // Delivered because XActivity registers pages that declare a @Subscribe method. The phone
        // arrives as the event data, and the password field is cleared so a new password must be
        // typed.
        if ("PADDING_PHONE_NUMBER_EVENT" == bean.type) {
            binding.etPhone.setText(bean.data.toString())
            binding.etPassWord.setText("")
        }
    }
}
