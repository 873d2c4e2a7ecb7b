/*
 * Sends a user's correction of one question as a feedback record. createIntent carries the
 * question id and the level id map, copied into a HashMap so it fits a Serializable extra. The
 * submit tap checks the text, reads the map back, and saves inside vm.fire, then shows the server
 * message and closes.
 */
package com.prinevo.tablet.question.activity

import android.content.Context
import android.content.Intent
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.activity.XActivity
import com.prinevo.tablet.common.bean.SaveOrUpdateFeedbackReqBean
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.databinding.ActivityExerciseErrorCorrectionBinding
import com.zjy.xbase.utils.ThreadUtils

/**
 * The user tells what is wrong with one question; the text goes to the feedback record with the
 * question's level ids.
 */
class ExerciseErrorCorrectionActivity : XActivity<ActivityExerciseErrorCorrectionBinding>() {
    companion object {
        private const val QUESTION_ID_KEY = "QUESTION_ID_KEY"
        private const val LEVEL_IDS_KEY = "LEVEL_IDS_KEY"

        fun createIntent(context: Context, questionId: String, levelIds: MutableMap<String, String>): Intent =
            Intent(context, ExerciseErrorCorrectionActivity::class.java)
                .putExtra(QUESTION_ID_KEY, questionId).putExtra(LEVEL_IDS_KEY, HashMap(levelIds))
    }

    /**
     * BaseVM is used directly, for fire and for the process extension.
     */
    private val vm by lazy { getViewModel(this, BaseVM::class.java) }

    override fun initData() {
        binding.titleBar.title = "纠错"
    }

    override fun initObserver() {}

    /**
     * Covers the unchecked Map cast in the submit handler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setListener() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
        binding.tvSubmit.setOnClickListener {
            // Trimmed, so text made only of spaces counts as empty and nothing is sent.
            val content = binding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.show("请输入纠错内容")
                return@setOnClickListener
            }
            // A missing or mistyped extra gives an empty map; the feedback is still sent.
            val levelIds = (intent.getSerializableExtra(LEVEL_IDS_KEY) as? Map<String, String>).orEmpty()
            showLoadingDialog()
            vm.fire({
                val model = BaseVM.client.saveOrUpdateFeedback(
                    SaveOrUpdateFeedbackReqBean(token, intent.getStringExtra(QUESTION_ID_KEY).orEmpty(), content, levelIds)
                )
                // process is a member extension of BaseVM, so it needs vm in scope.
                with(vm) { model.process() }
                // Posted to the UI thread, so the toast and finish run there wherever the fire
                // block runs.
                ThreadUtils.runOnUiThread {
                    ToastUtils.show(model.message)
                    finish()
                }
            })
        }
    }

    override fun initFinished() {}
}
