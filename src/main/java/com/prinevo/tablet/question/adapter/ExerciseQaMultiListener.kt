/*
 * Binds a stem whose units are answered in words. The stem is numbered with its type label, audio
 * and stem image are added when present, and the units go to a nested ExerciseQaMultiAdapter. That
 * adapter shares the parent ExerciseAdapter's lifecycle owner and media callbacks, so unit video
 * reports to the same handlers.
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
import com.prinevo.tablet.question.databinding.ItemExerciseQaMultiBinding
import com.zjy.xbase.utils.ClickUtils
import com.zjy.xbase.utils.ConvertUtils

/**
 * A stem with several units answered in words; each unit's answer is bound to the unit.
 */
class ExerciseQaMultiListener(private val context: Context, private val adapter: ExerciseAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<DoExerciseBeanModel, DataBindingHolder<ItemExerciseQaMultiBinding>> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
        DataBindingHolder<ItemExerciseQaMultiBinding>(R.layout.item_exercise_qa_multi, parent)

    override fun onBind(holder: DataBindingHolder<ItemExerciseQaMultiBinding>, position: Int, item: DoExerciseBeanModel?) {
        // A null item binds nothing, and the holder keeps its previous content.
        item ?: return
        holder.binding.run {
            // Numbering starts at 1: position 4 gives a prefix starting "5.".
            CommonUtil.processSpannableText(tvTitle, "${position + 1}.【${item.types}】", item.title)
            ExerciseCommonUtil.addAudioViewWhenUrlIsNotEmpty(llAudioViewParent, context, item.audioUrl)
            ExerciseCommonUtil.processIv(ivTitleImg, item.titleImg)
            // The unit callback is a no-op, so nothing at this level reacts to unit events.
            rvQuestion.adapter = ExerciseQaMultiAdapter(
                adapter.myLifecycleOwner, item.unitList, {},
                adapter.onStateChanged, adapter.progressListener, adapter.playingCallBack,
                adapter.videoAnalysisViewOnEnterFullScreen, adapter.videoAnalysisViewOnQuitFullScreen
            )
            // Enlarges the touch area around the correction label by 25dp.
            ClickUtils.expandClickArea(tvErrorCorrection, ConvertUtils.dp2px(25f))
        }
    }
}
