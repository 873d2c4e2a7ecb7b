/*
 * Fetches the signed-in user's ranking with the token and writes three text lines into the report.
 * The lines are the number of questions done, the accuracy as a whole percentage, and the submit
 * count with the rank. The request is tied to the view's lifecycle.
 */
package com.prinevo.tablet.question.fragment

import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.databinding.FragmentAnswerReportBinding

/**
 * 答题报告：已做题数、正确率、交卷次数与排名
 */
class AnswerReportFragment : XFragment<FragmentAnswerReportBinding>() {

    override fun initData() {
        viewLifecycleOwner.request({ BaseVM.client.singlerank(token) }, { model ->
            if (model.status == "0") model.data.run {
                binding.tvDoQuestionsCount.text = "已做题${doCount}道"
                // Integer percent, truncated: 5 right out of 8 gives 500 / 8 = 62%. When doCount
                // is 0, 0% is shown instead of dividing by zero.
                binding.tvAccuracy.text = "正确率${if (doCount == 0) 0 else rightCount * 100 / doCount}%"
                binding.tvScoreDes.text = "交卷${submitCount}次，排名第${rank}"
            }
        })
    }

    override fun initObserver() {
    }

    override fun setListener() {
    }

    override fun initFinished() {
    }
}
