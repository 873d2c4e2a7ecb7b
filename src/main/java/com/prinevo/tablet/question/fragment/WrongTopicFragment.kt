/*
 * Shows how many questions are in the user's wrong-question book and starts a practice session
 * over all of them. The count is fetched again on every resume.
 */
package com.prinevo.tablet.question.fragment

import androidx.fragment.app.Fragment
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.activity.DoExerciseActivity
import com.prinevo.tablet.question.databinding.FragmentWrongTopicBinding

/**
 * 所有错题：错题本的题数，一键练习全部错题
 */
class WrongTopicFragment : XFragment<FragmentWrongTopicBinding>() {

    companion object {
        /** The new lists' form; the page is the same. */
        fun getInstance(isNewStyle: Boolean): Fragment = WrongTopicFragment()
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun setListener() {
        binding.tvSubmit.setOnClickListener {
            // TYPE_7 is started with an empty category id and an empty map, so the exercise screen
            // chooses the questions by the type alone.
            startActivity(DoExerciseActivity.createIntent(requireContext(), "TYPE_7", true, "", LinkedHashMap(), "错题本", true, false, -1))
        }
    }

    override fun initFinished() {
    }

    override fun onResume() {
        super.onResume()
        // The count is fetched in onResume rather than initData, so it is updated after coming
        // back from a practice session.
        viewLifecycleOwner.request({ BaseVM.client.questionsRankListByType(mapOf("userId" to token, "types" to "0")) }, {
            // The count is the number of entries returned with types "0".
            binding.tvCount.text = "共${it.data.size}道错题"
        })
    }
}
