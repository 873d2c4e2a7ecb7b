/*
 * Lists the papers that hold the user's questions of the type given in TYPE_KEY. It first loads
 * the user's questions. Then, for each of two paper kinds, it loads the papers of the stored small
 * specialty and keeps those that own at least one of the user's questions. Tapping a paper opens
 * its first section in the exercise screen, in a mode chosen from the type.
 */
package com.prinevo.tablet.question.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.model.QuestionCategorySelectModel
import com.prinevo.tablet.question.activity.DoExerciseActivity
import com.prinevo.tablet.question.activity.ShowQuestionActivity
import com.prinevo.tablet.question.adapter.TextRowAdapter
import com.prinevo.tablet.question.databinding.FragmentShowQuestionBinding
import com.prinevo.tablet.question.viewmodel.QuestionVM

/**
 * 试卷：错题、收藏或答题记录所在的试卷（历年真题与模拟试题），点试卷查看其中的题
 */
class ShowQuestionFragment : XFragment<FragmentShowQuestionBinding>() {

    private val questionVM by lazy { ViewModelProvider(this)[QuestionVM::class.java] }

    private val papers = mutableListOf<QuestionCategorySelectModel.Data>()

    override fun initData() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // A missing TYPE_KEY becomes an empty string, which is passed on to questionsOf.
        viewLifecycleOwner.request({ ShowQuestionActivity.questionsOf(arguments?.getString("TYPE_KEY").orEmpty(), token) }, { mine ->
            listOf("历年真题", "模拟试题").forEach { kind ->
                questionVM.questionCategorySelect(kind, sp.getString("SMALL_SPECIALTY_NAME_KEY"), sp.getString("SMALL_SPECIALTY_KEY"), token, false) {
                    // Both kinds append to the same list as their answers arrive, so the order of
                    // the papers follows the order in which the replies come back.
                    papers.addAll(it.data.filter { paper -> mine.any { q -> q.categoryId == paper.id } })
                    // A new adapter is set on a snapshot of the list, so the first reply shows at
                    // once and the second replaces it.
                    binding.rvList.adapter = TextRowAdapter(papers.toList(), { paper -> paper.name }, ::openPaper)
                }
            }
        })
    }

    private fun openPaper(paper: QuestionCategorySelectModel.Data) {
        // Wrong topics map to TYPE_3_1 and collections to TYPE_3_2; any other type, including a
        // missing one, opens as TYPE_1.
        val type = when (arguments?.getString("TYPE_KEY")) {
            "TYPE_WRONG_TOPIC" -> "TYPE_3_1"
            "TYPE_QUESTION_COLLECTION" -> "TYPE_3_2"
            else -> "TYPE_1"
        }
        // The failure callback does nothing, so a paper without sections gives no response to the
        // tap.
        questionVM.questionSubCategorySelect(paper.id, token, { id ->
            questionVM.questionSubCategoryMap[id]?.firstOrNull()?.let {
                startActivity(DoExerciseActivity.createIntent(requireContext(), type, false, it.id, LinkedHashMap(), paper.name, false, false, -1))
            }
        }, {})
    }

    override fun initObserver() {
    }

    override fun setListener() {
    }

    override fun initFinished() {
    }
}
