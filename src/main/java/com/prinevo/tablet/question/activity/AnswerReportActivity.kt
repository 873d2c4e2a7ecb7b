/*
 * Hosts the answer report page. It sets the title, places a new AnswerReportFragment in the
 * container, and closes when the title bar's left button is pressed.
 */
package com.prinevo.tablet.question.activity

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.databinding.ActivityAnswerReportBinding
import com.prinevo.tablet.question.fragment.AnswerReportFragment

/**
 * 答题报告页
 */
class AnswerReportActivity : XActivity<ActivityAnswerReportBinding>() {

    override fun initData() {
        binding.titleBar.title = "答题报告"
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainerView, AnswerReportFragment()).commit()
    }

    override fun initObserver() {
    }

    override fun setListener() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // Only the left button is handled, and it simply finishes the activity.
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
    }

    override fun initFinished() {
    }
}
