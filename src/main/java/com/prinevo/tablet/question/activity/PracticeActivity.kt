/*
 * Lists one kind of paper, past exam or practice test, for the specialty kept in sp. The title
 * also serves as the category name sent to questionCategorySelect, so the two kinds differ only in
 * that string. Tapping a paper fetches its sections and opens the first one in DoExerciseActivity
 * as a TYPE_1 practice.
 */
package com.prinevo.tablet.question.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.common.model.QuestionCategorySelectModel
import com.prinevo.tablet.question.adapter.TextRowAdapter
import com.prinevo.tablet.question.databinding.ActivityPracticeBinding
import com.prinevo.tablet.question.viewmodel.QuestionVM

/**
 * 历年真题、模拟试题：该专业此类试卷的列表，点试卷开始做题
 */
@Route(path = "/question/activity/PracticeActivity")
class PracticeActivity : XActivity<ActivityPracticeBinding>() {

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"
        /**
         * Values for the type extra that callers pass to createIntent.
         */
        const val TYPE_PREVIOUS_EXAM_PAPERS = "TYPE_PREVIOUS_EXAM_PAPERS"
        const val TYPE_PRACTICE_TEST = "TYPE_PRACTICE_TEST"

        fun createIntent(context: Context, type: String): Intent =
            Intent(context, PracticeActivity::class.java).putExtra(TYPE_KEY, type)

        /** The new home's form; the papers are the same. */
        fun createIntent(context: Context, type: String, isNewStyle: Boolean): Intent = createIntent(context, type)
    }

    private val questionVM by lazy { getViewModel(QuestionVM::class.java) }

    /**
     * Any other value, including a missing extra, gives the past-exam title and list.
     */
    private val title by lazy { if (intent.getStringExtra(TYPE_KEY) == TYPE_PRACTICE_TEST) "模拟试题" else "历年真题" }

    override fun initData() {
        binding.titleBar.title = title
        binding.rvPractice.layoutManager = LinearLayoutManager(this)
        questionVM.questionCategorySelect(
            title, sp.getString("SMALL_SPECIALTY_NAME_KEY"), sp.getString("SMALL_SPECIALTY_KEY"), token, false
        ) { model ->
            binding.rvPractice.adapter = TextRowAdapter(model.data, { "${it.name}  共${it.totalBank}题" }, ::openPaper)
        }
    }

    /** A paper is one section of questions, answered as a whole. */
    private fun openPaper(paper: QuestionCategorySelectModel.Data) {
        // On success, only the first section of the paper opens. If the map has no entry or the
        // entry is empty, nothing opens and no toast shows; the toast is only for the failure
        // callback.
        questionVM.questionSubCategorySelect(paper.id, token, { id ->
            questionVM.questionSubCategoryMap[id]?.firstOrNull()?.let {
                // Section id as ids, empty target map, paper name as page title, form request
                // rather than JSON, not AI, and level -1.
                startActivity(DoExerciseActivity.createIntent(this, "TYPE_1", false, it.id, LinkedHashMap(), paper.name, false, false, -1))
            }
        }, { ToastUtils.show("该试卷暂无试题") })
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
