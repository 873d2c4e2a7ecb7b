package com.prinevo.tablet.common.utils

import android.content.Context
import android.media.MediaPlayer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.widget.video.SimpleCoverVideoView

/**
 * What the answering pages share: the question's media, its analysis, and the look of its options.
 */
object ExerciseCommonUtil {

    /** A play control for the question's audio, only when it has one. */
    fun addAudioViewWhenUrlIsNotEmpty(parent: ViewGroup, context: Context, url: String?) {
        // The parent is emptied first, so a question without audio leaves no control from the
        // question bound before it.
        parent.removeAllViews()
        if (url.isNullOrEmpty()) return
        parent.addView(TextView(context).apply {
            text = "播放音频"
            // Each tap makes a new player. prepareAsync returns before the source is ready, so
            // playback starts from the prepared callback.
            setOnClickListener { MediaPlayer().apply { setDataSource(url); setOnPreparedListener { it.start() }; prepareAsync() } }
        })
    }

    fun processIv(iv: ImageView, url: String?) {
        // A missing url hides the view, so no earlier image stays behind. Glide loads only when
        // there is a url.
        iv.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!url.isNullOrEmpty()) Glide.with(iv).load(url).into(iv)
    }

    fun processTvAnalysis(tv: TextView, text: String?) {
        tv.text = "答案解析：${text.orEmpty()}"
    }

    fun processQaTv(tv: TextView, label: String, text: String?) {
        tv.text = "$label：${text.orEmpty()}"
    }

    /** textChanged hears each change of the typed answer, with the page it belongs to. */
    fun processQaEt(et: EditText, pos: Int, textChanged: (EditText, Int) -> Unit) {
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Hears every edit, typed or set in code. et and pos are passed, so one callback can
            // serve every page's answer field.
            override fun afterTextChanged(s: Editable?) = textChanged(et, pos)
        })
    }

    /**
     * The analysis video of a question, only when it has one; its playing state, position and
     * video go to the callbacks.
     */
    fun addVideoViewWhenUrlIsNotEmpty(
        parent: ViewGroup,
        context: Context,
        videoInfo: QuestionBankModel.VideoInfo?,
        videoOnPlayRunning: (Boolean) -> Unit,
        videoOnProgressChanged: (Long, Long) -> Unit,
        currentVideoInfoRecordBean: (QuestionBankModel.VideoInfo) -> Unit,
        setLandscape: (SimpleCoverVideoView) -> Unit,
        switchScreenOrientation: (SimpleCoverVideoView) -> Unit,
    ) {
        parent.removeAllViews()
        // A blank hwassetId counts as no video, like a null videoInfo.
        if (videoInfo == null || videoInfo.hwassetId.isEmpty()) return
        parent.addView(SimpleCoverVideoView(context).apply {
            url = videoInfo.hwassetId
            // A hwDuration that is not a whole number gives 0 rather than an error.
            duration = videoInfo.hwDuration.toLongOrNull() ?: 0L
            // The position goes out on both play and pause. The record bean is only reported when
            // playing starts.
            onStateChanged = { playing ->
                if (playing) currentVideoInfoRecordBean(videoInfo)
                videoOnProgressChanged(currentPosition, duration)
                videoOnPlayRunning(playing)
            }
        })
    }

    /** While answering: a chosen option shows as chosen. */
    fun processOptionUI(bean: QuestionBankModel.DoExerciseBeanModel, answers: List<QuestionBankModel.Answer>) =
        processOptionUI(answers, bean.correct, bean.isShowAnalysis.get() == true)

    /** With the analysis: the correct options show right and the other chosen ones wrong. */
    fun processOptionUI(answers: List<QuestionBankModel.Answer>, correct: String, show: Boolean) {
        answers.forEachIndexed { index, answer ->
            val isCorrect = ('A' + index) in correct.uppercase()
            answer.optionState.set(
                when {
                    // The order matters. With the analysis shown, a correct option is RIGHT
                    // whether or not it was chosen, and only chosen wrong ones are WRONG.
                    show && isCorrect -> QuestionBankModel.OPTION_RIGHT
                    show && answer.isSelected -> QuestionBankModel.OPTION_WRONG
                    answer.isSelected -> QuestionBankModel.OPTION_SELECTED
                    else -> QuestionBankModel.OPTION_NORMAL
                }
            )
        }
    }

    /** Before every analysis shows, each question's chosen letters are taken again from its options. */
    fun updateAllDoState(list: List<QuestionBankModel.DoExerciseBeanModel>) {
        list.forEach { bean ->
            bean.newMyAnswer.set(CommonUtil.getMyAnswer(bean.answer))
            // The sub-questions' answers are rebuilt too, each from its own unitAnswer.
            bean.unitList.forEach { it.newMyAnswer.set(CommonUtil.getMyAnswer(it.unitAnswer)) }
        }
    }
}
