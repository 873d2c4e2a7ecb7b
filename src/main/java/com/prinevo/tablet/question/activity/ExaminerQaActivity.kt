/*
 * Shows the examiner question-and-answer list for the specialty name kept in sp. One request is
 * made with that name and the company id from AppUtil.initDataBean, and each returned item becomes
 * one text row joining its title and content.
 */
package com.prinevo.tablet.question.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.adapter.TextRowAdapter
import com.prinevo.tablet.question.databinding.ActivityExaminerQaBinding

/**
 * 考官答疑：所选专业的考官问答
 */
class ExaminerQaActivity : XActivity<ActivityExaminerQaBinding>() {

    override fun initData() {
        binding.titleBar.title = "考官答疑"
        binding.rvExaminerQa.layoutManager = LinearLayoutManager(this)
        // The adapter is set only when the response arrives, so the list stays empty until then
        // and on failure.
        request({ BaseVM.client.questionBankAskList(1, sp.getString("SMALL_SPECIALTY_NAME_KEY"), AppUtil.initDataBean.companyId) }, { model ->
            binding.rvExaminerQa.adapter = TextRowAdapter(model.data, { "问：${it.title}\n答：${it.content}" })
        })
    }

    override fun initObserver() {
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
