/*
 * Lists the sections that hold the user's wrong, collected or answered questions. initData fetches
 * those questions, then the chapter list, and keeps chapters whose id matches some question's
 * categoryId. It then requests each kept chapter's sections and keeps those whose id matches some
 * question's subId. Each section response appends to the shared sections list and resets the
 * adapter, so rows arrive chapter by chapter in response order. A tap opens DoExerciseActivity
 * with the exercise type mapped from this page's type.
 */
package com.prinevo.tablet.question.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.model.QuestionSubCategorySelectModel
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.adapter.TextRowAdapter
import com.prinevo.tablet.question.databinding.ActivityShowQuestionBinding
import com.prinevo.tablet.question.viewmodel.QuestionVM

/**
 * 错题本、试题收藏、答题记录（旧版）：错题、收藏或答过的题所在的小节，点小节查看其中的错题、收藏或重做
 */
class ShowQuestionActivity : XActivity<ActivityShowQuestionBinding>() {

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"

        fun createIntent(context: Context, type: String): Intent =
            Intent(context, ShowQuestionActivity::class.java).putExtra(TYPE_KEY, type)

        /** The user's wrong, collected or answered questions, from the by-type calls the new lists use. */
        suspend fun questionsOf(type: String, token: String) = when (type) {
            "TYPE_WRONG_TOPIC" -> BaseVM.client.questionsRankListByType(mapOf("userId" to token, "types" to "0"))
            "TYPE_QUESTION_COLLECTION" -> BaseVM.client.questionsRankListByType(mapOf("userId" to token, "types" to "1"))
            else -> BaseVM.client.recordListBankByItemType(mapOf("userId" to token))
        }.data
    }

    private val questionVM by lazy { getViewModel(QuestionVM::class.java) }

    private val type by lazy { intent.getStringExtra(TYPE_KEY).orEmpty() }

    /**
     * A missing or unknown type gives the record title, matching questionsOf and openSection.
     */
    private val title by lazy {
        when (type) {
            "TYPE_WRONG_TOPIC" -> "错题本"
            "TYPE_QUESTION_COLLECTION" -> "试题收藏"
            else -> "答题记录"
        }
    }

    /**
     * Filled across several section responses, one per kept chapter.
     */
    private val sections = mutableListOf<QuestionSubCategorySelectModel.Data>()

    override fun initData() {
        binding.titleBar.title = title
        binding.rvList.layoutManager = LinearLayoutManager(this)
        request({ questionsOf(type, token) }, { mine ->
            questionVM.questionCategorySelect(
                "章节", sp.getString("SMALL_SPECIALTY_NAME_KEY"), sp.getString("SMALL_SPECIALTY_KEY"), token, false
            ) { model ->
                model.data.filter { chapter -> mine.any { it.categoryId == chapter.id } }.forEach { chapter ->
                    questionVM.questionSubCategorySelect(chapter.id, token, { id ->
                        sections.addAll(questionVM.questionSubCategoryMap[id].orEmpty().filter { section -> mine.any { it.subId == section.id } })
                        // The adapter gets a toList snapshot, so later appends do not change a
                        // list it already holds.
                        binding.rvList.adapter = TextRowAdapter(sections.toList(), { it.name }, ::openSection)
                    }, {})
                }
            }
        })
    }

    /** The wrong book and the collection show the section's own; a record practises the section again. */
    private fun openSection(section: QuestionSubCategorySelectModel.Data) {
        // The wrong book maps to TYPE_3_1, the collection to TYPE_3_2, and a record to a plain
        // TYPE_1 practice.
        val exerciseType = when (type) {
            "TYPE_WRONG_TOPIC" -> "TYPE_3_1"
            "TYPE_QUESTION_COLLECTION" -> "TYPE_3_2"
            else -> "TYPE_1"
        }
        // Unlike PracticeActivity, this asks for a JSON request, and the page title repeats this
        // list's title.
        startActivity(DoExerciseActivity.createIntent(this, exerciseType, false, section.id, LinkedHashMap(), title, true, false, -1))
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
