/*
 * Binds a shared-stem question row for ExerciseAdapter. The number and type label lead the stem,
 * audio and a stem image are added when present, and the units go to a nested
 * ExerciseMultiAdapter. The lifecycle owner and every media callback come from the parent adapter,
 * so video inside units reports to the same handlers as the rest of the list.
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
import com.prinevo.tablet.question.databinding.ItemExerciseMultiBinding
import com.zjy.xbase.utils.ClickUtils
import com.zjy.xbase.utils.ConvertUtils

/**
 * Shared-stem and shared-option questions: the stem above the list of its choice units, each
 * answered through ExerciseMultiOptionClick.
 */
class ExerciseMultiListener(private val context: Context, private val adapter: ExerciseAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<DoExerciseBeanModel, DataBindingHolder<ItemExerciseMultiBinding>> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
        DataBindingHolder<ItemExerciseMultiBinding>(R.layout.item_exercise_multi, parent)

    override fun onBind(holder: DataBindingHolder<ItemExerciseMultiBinding>, position: Int, item: DoExerciseBeanModel?) {
        // A null item binds nothing, and the holder keeps its previous content.
        item ?: return
        holder.binding.run {
            // Numbering starts at 1: position 0 with type X gives the prefix "1.【X】".
            CommonUtil.processSpannableText(tvTitle, "${position + 1}.【${item.types}】", item.title)
            ExerciseCommonUtil.addAudioViewWhenUrlIsNotEmpty(llAudioViewParent, context, item.audioUrl)
            ExerciseCommonUtil.processIv(ivTitleImg, item.titleImg)
            // A fresh click handler per bind captures this item and its row position.
            rvQuestion.adapter = ExerciseMultiAdapter(
                adapter.myLifecycleOwner, item.unitList, ExerciseMultiOptionClick(item, adapter, position),
                adapter.onStateChanged, adapter.progressListener, adapter.playingCallBack,
                adapter.videoAnalysisViewOnEnterFullScreen, adapter.videoAnalysisViewOnQuitFullScreen
            )
            // Enlarges the touch area around the correction label by 25dp.
            ClickUtils.expandClickArea(tvErrorCorrection, ConvertUtils.dp2px(25f))
        }
    }
}
