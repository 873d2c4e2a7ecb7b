/*
 * Builds the daily check-in page from three loads started in initData. The home page summary comes
 * through QuestionVM and is observed in initObserver. Two direct requests fetch the user's
 * check-in list and the ranking, and each sets a TextRowAdapter when its answer arrives. The lists
 * get their layout managers first, so an adapter can be attached whenever its answer lands.
 */
package com.prinevo.tablet.question.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.adapter.TextRowAdapter
import com.prinevo.tablet.question.databinding.ActivityDailyClockBinding
import com.prinevo.tablet.question.viewmodel.QuestionVM

/**
 * 每日打卡：今日是否打卡、累计打卡天数与打卡人数，每天的打卡记录，以及打卡排行
 */
@Route(path = "/question/activity/DailyClockActivity")
class DailyClockActivity : XActivity<ActivityDailyClockBinding>() {

    companion object {
        /** The new home's form; the page is the same. */
        fun createIntent(context: Context, isNewStyle: Boolean): Intent = Intent(context, DailyClockActivity::class.java)
    }

    private val questionVM by lazy { getViewModel(QuestionVM::class.java) }

    override fun initData() {
        binding.titleBar.title = "每日打卡"
        binding.rvSignIn.layoutManager = LinearLayoutManager(this)
        questionVM.getHomePage(token)
        // Each row reads as the date, then how many questions were done and how many were right.
        request({ BaseVM.client.listSignIn(1, token, AppUtil.initDataBean.companyId) }, { model ->
            binding.rvSignIn.adapter = TextRowAdapter(model.data, { "${it.signDate}  已打卡  做题${it.doCount}道，答对${it.rightCount}道" })
        })
        binding.rvRankList.layoutManager = LinearLayoutManager(this)
        // The rank shown is index + 1, so the first item returned reads as first place; rows keep
        // the order the server returns.
        request({ BaseVM.client.listRank(1, AppUtil.initDataBean.companyId) }, { model ->
            binding.rvRankList.adapter = TextRowAdapter(model.data.withIndex().toList(), { "第${it.index + 1}名  ${it.value.nickName}  累计打卡${it.value.signInCount}天" })
        })
    }

    override fun initObserver() {
        questionVM.homePageModel.observe(this) {
            // Only status "0" updates the header; any other answer leaves the texts as they were.
            if (it.status == "0") {
                // todaySignIn 1 reads as checked in today; any other value reads as not checked
                // in.
                binding.tvDayCount.text = "${if (it.data.todaySignIn == 1) "今日已打卡" else "今日未打卡"}，累计打卡${it.data.signInCount}天"
                binding.tvSignInTotalDes.text = "${it.data.userCount}人已成功打卡"
            }
        }
    }

    override fun setListener() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
    }

    override fun initFinished() {
    }
}
