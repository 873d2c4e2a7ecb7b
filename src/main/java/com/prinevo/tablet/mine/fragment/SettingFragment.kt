/*
 * Shows the account nickname and offers nickname and password changes. initFinished asks SettingVM
 * for the user record, whose nickname fills the text. The nickname dialog passes the typed text to
 * updateNickname, which posts the updated user record to the same live data and then signals
 * nicknameChanged. That signal shows a success toast and posts the user-info event. The password
 * button opens ModifyPwdActivity in change mode.
 */
package com.prinevo.tablet.mine.fragment

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.activity.ModifyPwdActivity
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.mine.databinding.FragmentSettingBinding
import com.prinevo.tablet.mine.viewmodel.SettingVM
import com.zjy.xbase.utils.ActivityUtils
import org.greenrobot.eventbus.EventBus

/**
 * @desc 帐号设置：修改昵称与密码
 */
@Route(path = ARouterConst.SETTING_FRAGMENT_URL)
class SettingFragment : XFragment<FragmentSettingBinding>() {

    /**
     * Scoped to this fragment, so its live data lives and ends with it.
     */
    private val settingVM by lazy { getViewModel(this, SettingVM::class.java) }

    override fun initData() {
    }

    override fun initObserver() {
        // The nickname text follows every user record posted, both from the first load and from an
        // update.
        settingVM.userSingleModel.observe(this) { binding.tvNickName.text = it.data.nickname }
        // The Me tab shows the new nickname once it hears of the change.
        settingVM.nicknameChanged.observe(this) {
            ToastUtils.show("修改成功")
            EventBus.getDefault().post(BaseEventBean(MineFragment.UPDATE_USER_INFO_EVENT))
        }
    }

    override fun setListener() {
        binding.mbChangeNickName.setOnClickListener {
            // The input dialog is prefilled with the nickname shown; its confirm callback sends
            // the entered text as it is.
            CommonUtil.processXPopupBuilder(dialogUtil.builder)
                .asInputConfirm("修改昵称", "", binding.tvNickName.text, "请输入新的昵称",
                    { settingVM.updateNickname(token, it) }, null, com.prinevo.tablet.common.R.layout.popup_center_input)
                .show()
        }
        // The password is changed for the phone number the account signed in with.
        binding.mbChangePwd.setOnClickListener {
            ActivityUtils.startActivity(
                Intent(requireContext(), ModifyPwdActivity::class.java)
                    .putExtra(ModifyPwdActivity.TYPE_KEY, ModifyPwdActivity.TYPE_CHANGE)
                    .putExtra(ModifyPwdActivity.PHONE_NUMBER_KEY, sp.getString("LAST_LOGIN_PHONE_KEY"))
            )
        }
    }

    override fun initFinished() {
        // This is the first load of the user record; its answer reaches the observer set in
        // initObserver.
        settingVM.userSingle(token, AppUtil.initDataBean.companyId)
    }
}
