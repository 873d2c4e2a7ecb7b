/*
 * Binds the exercise list held in DoExerciseFragmentVM.dataBeans to a multi-type RecyclerView and
 * picks each row's layout from the question's types string. Choice rows ("单选题" and "多选题") are
 * bound inline. Their title, audio, image, option list and analysis text, image and video are
 * filled in. Option taps change the selection and newMyAnswer until the analysis is shown or the
 * exercise is submitted. Composite and question-answer rows go to separate listeners, which are
 * given this adapter. seeAnalysis and seeAllAnalysis set the analysis flags on rows and their
 * sub-questions and then set exerciseChanged to true. Font scaling is applied again on every bind
 * and whenever FontScaleManager reports a change.
 */
package com.prinevo.tablet.question.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.ExerciseCommonUtil
import com.prinevo.tablet.common.widget.video.SimpleCoverVideoView
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.databinding.ItemExerciseSingleBinding
import com.prinevo.tablet.question.manager.FontScaleManager
import com.prinevo.tablet.question.viewmodel.DoExerciseFragmentVM
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zjy.xbase.utils.ClickUtils
import com.zjy.xbase.utils.ConvertUtils

class ExerciseAdapter(
    val myLifecycleOwner: LifecycleOwner,
    context: Context,
    val doExerciseVM: DoExerciseFragmentVM,
    val onStateChanged: (isPlaying: Boolean) -> Unit,
    val progressListener: (position: Long, duration: Long) -> Unit,
    val playingCallBack: (currentPosition: QuestionBankModel.VideoInfo) -> Unit,
    val videoAnalysisViewOnEnterFullScreen: (view: SimpleCoverVideoView?) -> Unit,
    val videoAnalysisViewOnQuitFullScreen: (view: SimpleCoverVideoView?) -> Unit,
) : BaseMultiItemAdapter<DoExerciseBeanModel>(doExerciseVM.dataBeans) {

    init {
        // 字体缩放变化时刷新列表中所有视图
        FontScaleManager.observeFontScale(myLifecycleOwner) {
            FontScaleManager.applyFontScaleToAllViews(recyclerView)
        }
        // Each view-type id from the companion object is registered with one listener, and
        // onItemViewType maps rows to those ids. Any types value that itemViewType does not list
        // falls to TYPE_UN_KNOW, so every row still gets a holder.
        addItemType(TYPE_SINGLE,object : OnMultiItemAdapterListener<DoExerciseBeanModel,DataBindingHolder<ItemExerciseSingleBinding>>{
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): DataBindingHolder<ItemExerciseSingleBinding> {
                return DataBindingHolder(R.layout.item_exercise_single,parent)
            }

            @SuppressLint("SetTextI18n")
            override fun onBind(
                holder: DataBindingHolder<ItemExerciseSingleBinding>,
                position: Int,
                item: DoExerciseBeanModel?
            ) {
                item?.let {
                    holder.binding.let { binding ->

                            binding.bean = it
                        Log.e("请求", "问题: ${it.title}")
                        Log.e("请求", "答案: ${it.answer}")
                        Log.e("请求", "解析: ${it.analysis}")
                        // 解析题目
                        CommonUtil.processSpannableText(binding.tvTitle,
                            "${position + 1}.(${CommonUtil.formatScoresNumber(it.scores)}分)",
                            it.title)
                        // 添加音频
                        ExerciseCommonUtil.addAudioViewWhenUrlIsNotEmpty(binding.llAudioViewParent, context,it.audioUrl)

                        // 加载题目图片
                        ExerciseCommonUtil.processIv(binding.ivTitleImg, it.titleImg)

                        // 添加选项
                        binding.rvQuestion.let {rv->
                            rv.itemAnimator = null
                            rv.setHasFixedSize(true)
                            // A new option adapter is built on each bind from this row's answer
                            // list. Its click listener captures item and the bound position, so a
                            // tap edits the row that was bound at that position.
                            val adapterQuestion = NewOptionAdapter(myLifecycleOwner,it.answer)
                            adapterQuestion.animationEnable = false
                            adapterQuestion.setOnItemClickListener { _, _, optionPos ->
                                val option = adapterQuestion.getItem(optionPos)
                                if (option != null) {

                                    // The flag is read at tap time, not at bind time. Once
                                    // seeAnalysis shows the analysis, or isSubmit is true, taps no
                                    // longer change the selection.
                                    val isShowAnalysis = item.isShowAnalysis.get() ?: false
                                    if (!isShowAnalysis && !doExerciseVM.isSubmit){

                                        // A tap toggles the option, so tapping a selected option
                                        // clears it. For "单选题" the loop below clears every other
                                        // selected option. Example: A is selected and C is tapped,
                                        // so C becomes selected and A is cleared. For "多选题"
                                        // nothing is cleared, and selections add up.
                                        option.isSelected = !option.isSelected
                                        if(item.types == "单选题"){
                                            this@ExerciseAdapter.items[position].answer.forEachIndexed { index, optionBean ->
                                                if(optionBean.isSelected && index != optionPos){
                                                    optionBean.isSelected = false
                                                }
                                            }
                                        }
                                        // newMyAnswer is worked out from the whole answer list
                                        // after the toggle and any clearing, so it shows the final
                                        // selection.
                                        item.newMyAnswer.set(
                                            CommonUtil.getMyAnswer(
                                                this@ExerciseAdapter.items[position].answer
                                            )
                                        )
                                        ExerciseCommonUtil.processOptionUI(item,
                                            this@ExerciseAdapter.items[position].answer)
                                    }
                                }
                            }
                            rv.adapter = adapterQuestion
                            rv.itemAnimator = null
                        }



                        ExerciseCommonUtil.processTvAnalysis(binding.tvAnalysis,it.analysis)//处理文本
                        ExerciseCommonUtil.processIv(binding.ivAnalysisImg,it.analysisimg)//加载解析图
                        // 添加解析视频
                        ExerciseCommonUtil.addVideoViewWhenUrlIsNotEmpty(
                            binding.llAnalysisViewParent,
                            context,
                            it.videoInfo,
                            onStateChanged,
                            progressListener,
                            playingCallBack,
                            videoAnalysisViewOnEnterFullScreen,
                            videoAnalysisViewOnQuitFullScreen
                        )

                        // This widens the touch target of the error-correction view by 25dp,
                        // converted to pixels, without changing its layout.
                        ClickUtils.expandClickArea(
                            holder.binding.tvErrorCorrection,
                            ConvertUtils.dp2px(25f)
                        )
                    }
                }
            }
        })
            .addItemType(TYPE_MULTI, ExerciseMultiListener(context,this))
            .addItemType(TYPE_QA_SINGLE, ExerciseQaSingleListener(context,this))
            .addItemType(TYPE_QA_MULTI, ExerciseQaMultiListener(context,this))
            .addItemType(TYPE_UN_KNOW, ExerciseUnknownListener())
            .onItemViewType(::itemViewType)
    }

    /**
     * Both "单选题" and "多选题" map to TYPE_SINGLE. The single-choice rule is applied later, in the
     * click handler, from the same types value.
     */
    private fun itemViewType(position: Int, list: List<DoExerciseBeanModel>): Int {
        return when (list[position].types) {
            "单选题" -> TYPE_SINGLE
            "多选题" -> TYPE_SINGLE
            "共用选项","共用题干" -> TYPE_MULTI
            "问答题型" -> TYPE_QA_SINGLE
            "问答题干" -> TYPE_QA_MULTI
            else -> TYPE_UN_KNOW
        }
    }

    /**
     * Scaling is applied after super has run the matching listener's onBind. Views that are newly
     * bound or recycled therefore get the current scale. The observer in init covers rows that are
     * already on screen when the scale changes.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: DoExerciseBeanModel?
    ) {
        super.onBindViewHolder(holder, position, item)
        FontScaleManager.applyFontScaleToAllViews(holder.itemView)
    }

    /**
     * This toggles the analysis for one row. A pos outside 0 until itemCount is ignored.
     */
    fun seeAnalysis(pos: Int) {
        if(pos in 0 until itemCount){
            val isShowAnalysis = items[pos].isShowAnalysis.get() ?: false
            items[pos].isShowAnalysis.set(!isShowAnalysis)
            ExerciseCommonUtil.processOptionUI(
                items[pos].answer,
                items[pos].correct,
                !isShowAnalysis
            )
            // Each sub-question is set to the parent's new value, not its own previous one, so
            // parent and sub-questions stay in step. For example, if the parent was hidden, all of
            // them become shown.
            items[pos].unitList.forEach { model ->
                model.isShowAnalysis.set(!isShowAnalysis)
                ExerciseCommonUtil.processOptionUI(
                    model.unitAnswer,
                    model.correct,
                    !isShowAnalysis
                )
            }

            // Video playback is paused whenever the analysis is toggled, whether it is being shown
            // or hidden.
            GSYVideoManager.onPause()
            this.doExerciseVM.exerciseChanged.value = true
        }
    }


    /**
     * Unlike seeAnalysis, this always sets the flags to true, so calling it twice still leaves
     * every analysis shown. It first passes doExerciseVM.dataBeans, the list given to the
     * constructor, to updateAllDoState.
     */
    fun seeAllAnalysis() {
        ExerciseCommonUtil.updateAllDoState(doExerciseVM.dataBeans)
        items.forEach {
            it.isShowAnalysis.set(true)
            ExerciseCommonUtil.processOptionUI(it.answer, it.correct, true)
            it.unitList.forEach { unitBean ->
                unitBean.isShowAnalysis.set(true)
                ExerciseCommonUtil.processOptionUI(unitBean.unitAnswer, unitBean.correct, true)
            }
        }
        this.doExerciseVM.exerciseChanged.value = true

    }

    /**
     * These values are the view-type ids passed to addItemType and returned by itemViewType. They
     * must stay distinct.
     */
    companion object {
        private const val TYPE_SINGLE = 0 //单选,多选
        private const val TYPE_MULTI = 1 //共用选项,共用题干
        private const val TYPE_QA_SINGLE = 2 //问答题

        private const val TYPE_QA_MULTI = 3 //问答题
        private const val TYPE_UN_KNOW = 4
    }
}
