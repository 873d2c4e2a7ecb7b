/*
 * Binds each QuestionBankModel.Unit into one exercise item: a numbered title, optional audio and
 * image, a nested option list, and then the analysis text, image and video. Option clicks and
 * video events go straight to the callbacks given to the constructor. Font scaling is applied on
 * every bind, and to the whole list whenever the observed scale changes.
 */
package com.prinevo.tablet.question.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.ExerciseCommonUtil
import com.prinevo.tablet.common.widget.video.SimpleCoverVideoView
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.databinding.ItemExerciseMultiItemBinding
import com.prinevo.tablet.question.manager.FontScaleManager

/**
 * 练习题列表适配器
 */
class ExerciseMultiAdapter(private val myLifecycleOwner: LifecycleOwner,
                           datas: List<QuestionBankModel.Unit>,
                           private val onOptionClickListener: (Int, Int) -> Unit,
                           private val onStateChanged: (Boolean) -> Unit,
                           private val progressListener: (
                               progressMs: Long,
                               positionMs: Long
                           ) -> Unit,
                           private val playingCallBack: (videoInfo: QuestionBankModel.VideoInfo) -> Unit,
                           private val videoAnalysisViewOnEnterFullScreen: (view:SimpleCoverVideoView) -> Unit,
                           private val videoAnalysisViewOnQuitFullScreen: (view:SimpleCoverVideoView) -> Unit,
    ) :
    BaseQuickAdapter<QuestionBankModel.Unit, DataBindingHolder<ItemExerciseMultiItemBinding>>(datas) {

    /**
     * Registers a font-scale observer bound to myLifecycleOwner. Each change reapplies the scale
     * to the views currently in the list, while onBindViewHolder covers items bound later.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        FontScaleManager.observeFontScale(myLifecycleOwner) {
            FontScaleManager.applyFontScaleToAllViews(recyclerView)
        }
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemExerciseMultiItemBinding>,
        position: Int,
        item: QuestionBankModel.Unit?
    ) {
        val binding = holder.binding
        item?.let { unit ->
            binding.bean = unit
            // The title prefix uses the 1-based position, so position 0 gives "1.【types】(score分)"
            // in front of the title text.
            CommonUtil.processSpannableText(binding.tvTitle,"${position + 1}.【${unit.types}】(${CommonUtil.formatScoresNumber(unit.scores)}分)",unit.title)
            ExerciseCommonUtil.addAudioViewWhenUrlIsNotEmpty(binding.llAudioViewParent, context , unit.audioUrl)
            ExerciseCommonUtil.processIv(binding.ivTitleImg,unit.titleImg)

            // A new option adapter is built on every bind. Its click reports the question position
            // captured here together with the tapped option index.
            val adapter = NewOptionAdapter(myLifecycleOwner,unit.unitAnswer)
            adapter.animationEnable = false
            adapter.setOnItemClickListener(listener = { _, _, optionPos ->
                onOptionClickListener.invoke(position, optionPos)
            })
            binding.rvQuestion.adapter = adapter
            //调用 setItemAnimator(null) 可以禁用默认的动画效果。这意味着当你更新 RecyclerView 的数据时，更新过程将不会有淡入淡出或移动等动画效果，而是会直接更新数据。
            binding.rvQuestion.itemAnimator = null
            ExerciseCommonUtil.processTvAnalysis(binding.tvAnalysis,unit.analysis)
            ExerciseCommonUtil.processIv(binding.ivAnalysisImg,unit.analysisimg)
            // The video callbacks are passed through unchanged, so the host gets play state,
            // progress and full-screen enter and exit events for the analysis video.
            ExerciseCommonUtil.addVideoViewWhenUrlIsNotEmpty(binding.llAnalysisViewParent,context,unit.videoInfo,onStateChanged, progressListener, playingCallBack, videoAnalysisViewOnEnterFullScreen, videoAnalysisViewOnQuitFullScreen)
        }

        // This runs even for a null item, after all views are filled, so views added just above
        // also take the current scale.
        FontScaleManager.applyFontScaleToAllViews(holder.itemView)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemExerciseMultiItemBinding> {
        return DataBindingHolder<ItemExerciseMultiItemBinding>(R.layout.item_exercise_multi_item, parent)
    }
}
