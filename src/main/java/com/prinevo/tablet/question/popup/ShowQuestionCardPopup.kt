/*
 * Draws a grid of question numbers over the same list the exercise screen uses. Each cell's
 * background shows whether that question is undone, done, right or wrong. The popup registers on
 * EventBus only while it is shown: a tap posts the position as a change-question event, and a
 * close event dismisses the card. Every show redraws the cells, because answers may have changed
 * while the card was hidden.
 */
package com.prinevo.tablet.question.popup

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.question.fragment.DoExerciseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The question card: one number per question, marked done, or right and wrong once its analysis
 * shows. A number jumps to its question, and the card closes when the pager has moved.
 */
class ShowQuestionCardPopup(context: Context, private val questions: List<DoExerciseBeanModel>) : CenterPopupView(context) {
    override fun getImplLayoutId() = com.prinevo.tablet.question.R.layout.popup_show_question_card

    /**
     * The adapter reads the caller's list directly, so the answers are current whenever the cells
     * are redrawn.
     */
    private val cardAdapter = object : BaseQuickAdapter<DoExerciseBeanModel, QuickViewHolder>(questions) {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(TextView(context).apply {
                gravity = Gravity.CENTER
                // A fixed height of 120 px and 8 px margins per cell; the width comes from the
                // grid column.
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120).apply { setMargins(8, 8, 8, 8) }
            })

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DoExerciseBeanModel?) {
            // A null item leaves the recycled view as it was.
            item ?: return
            (holder.itemView as TextView).text = (position + 1).toString()
            holder.itemView.setBackgroundResource(background(item))
        }
    }

    /**
     * Picks a background drawable from the answer state held on the item.
     */
    private fun background(item: DoExerciseBeanModel): Int {
        val myAnswer = item.newMyAnswer.get().orEmpty()
        // A question counts as done if it has its own choice answer or free-text answer, or if any
        // of its sub-questions has either.
        val done = myAnswer.isNotEmpty() || !item.newMyQaAnswer.get().isNullOrEmpty() ||
            item.unitList.any { !it.newMyAnswer.get().isNullOrEmpty() || !it.newMyQaAnswer.get().isNullOrEmpty() }
        return when {
            !done -> R.drawable.bg_exercise_not_do
            // Right or wrong is shown only once the analysis is visible and a correct answer
            // exists. A done question with an empty correct answer stays marked only as done.
            item.isShowAnalysis.get() == true && item.correct.isNotEmpty() ->
                if (CommonUtil.checkMyAnswerStatus(myAnswer, item.correct, true)) R.drawable.bg_exercise_is_right else R.drawable.bg_exercise_is_wrong
            else -> R.drawable.bg_exercise_is_do
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(com.prinevo.tablet.question.R.id.rvQuestionCard).run {
            // Five numbers per row, so question 7 sits in row 2, column 2.
            layoutManager = GridLayoutManager(context, 5)
            adapter = cardAdapter
        }
        cardAdapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(BaseEventBean(DoExerciseFragment.CHANGE_QUESTION_POSITION_EVENT, position))
        }
    }

    override fun onShow() {
        super.onShow()
        // The guard lets the popup be shown again without registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Redraws every cell, since the answer marks may have changed since the last show.
        cardAdapter.notifyDataSetChanged()
    }

    override fun onDismiss() {
        // Unregistering on dismiss means a hidden card no longer reacts to close events.
        EventBus.getDefault().unregister(this)
        super.onDismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEventBean) {
        // Other event types on the bus are ignored.
        if (event.type == "CLOSE_QUESTION_CARD_POPUP_EVENT") dismiss()
    }
}
