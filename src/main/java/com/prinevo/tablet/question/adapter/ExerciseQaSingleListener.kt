/*
 * Binds a question answered in words. The bean goes to the data-binding layout, the stem is
 * prefixed by number and score, and audio, the stem image, the reference answer, the analysis text
 * and image, and the analysis video are each added through ExerciseCommonUtil. Video uses the
 * parent ExerciseAdapter's callbacks.
 */
package com.prinevo.tablet.question.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.ExerciseCommonUtil
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.databinding.ItemExerciseQaSingleBinding
import com.zjy.xbase.utils.ClickUtils
import com.zjy.xbase.utils.ConvertUtils

/**
 * A question answered in words: the typed answer is bound to the bean, and the reference answer
 * shows with the analysis.
 */
class ExerciseQaSingleListener(private val context: Context, private val adapter: ExerciseAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<DoExerciseBeanModel, DataBindingHolder<ItemExerciseQaSingleBinding>> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
        DataBindingHolder<ItemExerciseQaSingleBinding>(R.layout.item_exercise_qa_single, parent)

    override fun onBind(holder: DataBindingHolder<ItemExerciseQaSingleBinding>, position: Int, item: DoExerciseBeanModel?) {
        // A null item binds nothing, and the holder keeps its previous content.
        item ?: return
        holder.binding.run {
            // Exposes the item to the layout's own bindings, which work on this bean.
            bean = item
            // Number starts at 1; the score is shown as formatScoresNumber returns it.
            CommonUtil.processSpannableText(tvTitle, "${position + 1}.(${CommonUtil.formatScoresNumber(item.scores)}分)", item.title)
            ExerciseCommonUtil.addAudioViewWhenUrlIsNotEmpty(llAudioViewParent, context, item.audioUrl)
            ExerciseCommonUtil.processIv(ivTitleImg, item.titleImg)
            // Each text block is handed its label and the item's text, for the answer and then for
            // the analysis.
            ExerciseCommonUtil.processQaTv(tvCorrect, "参考答案", item.qaCorrect)
            ExerciseCommonUtil.processQaTv(tvAnalysis, "答案解析", item.analysis)
            ExerciseCommonUtil.processIv(ivAnalysisImg, item.analysisimg)
            // The same full-screen and playback callbacks as every other row in the parent
            // adapter.
            ExerciseCommonUtil.addVideoViewWhenUrlIsNotEmpty(
                llAnalysisViewParent, context, item.videoInfo, adapter.onStateChanged, adapter.progressListener,
                adapter.playingCallBack, adapter.videoAnalysisViewOnEnterFullScreen, adapter.videoAnalysisViewOnQuitFullScreen
            )
            // Enlarges the touch area around the correction label by 25dp.
            ClickUtils.expandClickArea(tvErrorCorrection, ConvertUtils.dp2px(25f))
        }
    }
}
