/*
 * Binds each QuestionBankModel.Unit of a multi-question exercise to one
 * item_exercise_qa_multi_item row. Each row has a numbered title with its score, optional audio
 * and a title image, an answer input, the reference answer, the analysis text and image, and an
 * analysis video. The constructor callbacks are forwarded through ExerciseCommonUtil, so the host
 * screen hears of answer edits and of video state, progress, playback and full-screen changes.
 * Font scale reaches rows in two ways: each bind applies it to that row, and once the adapter is
 * attached it observes FontScaleManager through the given LifecycleOwner and reapplies the scale
 * to the whole list.
 */
package com.prinevo.tablet.question.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.ExerciseCommonUtil
import com.prinevo.tablet.common.widget.video.SimpleCoverVideoView
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.databinding.ItemExerciseQaMultiItemBinding
import com.prinevo.tablet.question.manager.FontScaleManager

class ExerciseQaMultiAdapter(
    private val myLifecycleOwner: LifecycleOwner,
    datas: MutableList<QuestionBankModel.Unit>,
    val onInputChangedListener: () -> Unit,
    private val onStateChanged: (Boolean) -> Unit,
    private val progressListener: (Long, Long) -> Unit,
    private val playingCallBack: (QuestionBankModel.VideoInfo) -> Unit,
    private val videoAnalysisViewOnEnterFullScreen: (playView: SimpleCoverVideoView) -> Unit,
    private val videoAnalysisViewOnQuitFullScreen: (playView: SimpleCoverVideoView) -> Unit,
) : BaseQuickAdapter<QuestionBankModel.Unit, DataBindingHolder<ItemExerciseQaMultiItemBinding>>(datas) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 通过 Lifecycle 监听字体大小变化
        FontScaleManager.observeFontScale(myLifecycleOwner, Observer {
            FontScaleManager.applyFontScaleToAllViews(recyclerView)
        })
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemExerciseQaMultiItemBinding>, position: Int, item: QuestionBankModel.Unit?
    ) {
        item?.apply {
            val bind = holder.binding
            bind.bean = this
            // The prefix numbers questions from 1, so position 0 with scores formatted as 5 gives
            // "1.(5分)" ahead of the title text.
            CommonUtil.processSpannableText(
                bind.tvTitle,
                "${position + 1}.(${CommonUtil.formatScoresNumber(scores)}分)",
                title,
            )
            ExerciseCommonUtil.addAudioViewWhenUrlIsNotEmpty(bind.llAudioViewParent, context, audioUrl)
            ExerciseCommonUtil.processIv(bind.ivTitleImg, titleImg)
            // Both arguments from the input helper are dropped; any edit only signals the host
            // through onInputChangedListener.
            ExerciseCommonUtil.processQaEt(bind.etAnswer, position) { _, _ ->
                this@ExerciseQaMultiAdapter.onInputChangedListener.invoke()
            }
            ExerciseCommonUtil.processQaTv(bind.tvCorrect, "参考答案", qaCorrect)
            ExerciseCommonUtil.processQaTv(bind.tvAnalysis, "答案解析", analysis)
            ExerciseCommonUtil.processIv(bind.ivAnalysisImg, analysisimg)
            ExerciseCommonUtil.addVideoViewWhenUrlIsNotEmpty(
                bind.llAnalysisViewParent,
                context,
                videoInfo,
                onStateChanged,
                progressListener,
                playingCallBack,
                videoAnalysisViewOnEnterFullScreen,
                videoAnalysisViewOnQuitFullScreen
            )
        }
        // Runs even when item is null, and after the helpers above, so views they add to the row
        // are covered too.
        FontScaleManager.applyFontScaleToAllViews(holder.itemView)
    }


    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): DataBindingHolder<ItemExerciseQaMultiItemBinding> {
        return DataBindingHolder(R.layout.item_exercise_qa_multi_item, parent)
    }


}
