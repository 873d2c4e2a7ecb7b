/*
 * Binds each QuestionBankModel.Answer option to an item_do_exercise_option row, showing its answer
 * text only when there is some and passing its image to ExerciseCommonUtil. Font scale is applied
 * on every bind. Once the adapter is attached, the scale is also reapplied to the whole
 * RecyclerView whenever FontScaleManager reports a change, observed through the given
 * LifecycleOwner.
 */
package com.prinevo.tablet.question.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.ExerciseCommonUtil
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.databinding.ItemDoExerciseOptionBinding
import com.prinevo.tablet.question.manager.FontScaleManager
import com.zjy.xbase.utils.StringUtils

class NewOptionAdapter(
    private val lifecycleOwner: LifecycleOwner,
    datas: MutableList<QuestionBankModel.Answer>,
) : BaseQuickAdapter<QuestionBankModel.Answer, DataBindingHolder<ItemDoExerciseOptionBinding>>(datas) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 通过 Lifecycle 监听字体大小变化
        FontScaleManager.observeFontScale(lifecycleOwner, Observer {
            FontScaleManager.applyFontScaleToAllViews(recyclerView)
        })
    }


    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemDoExerciseOptionBinding>, position: Int, item: QuestionBankModel.Answer?
    ) {
        item?.apply {
            val bind = holder.binding
            bind.bean = this
            // An empty answers string hides the text view and skips text processing. Otherwise the
            // text is set with an empty prefix and the true flag before the view is made visible,
            // so each bind sets visibility afresh on a reused row.
            bind.tvOptionTitle.visibility = if (StringUtils.isEmpty(answers)) View.GONE
            else {
                CommonUtil.processSpannableText(bind.tvOptionTitle, "", answers, true)
                View.VISIBLE
            }
            // The image is processed for every option, including options with no text.
            ExerciseCommonUtil.processIv(bind.ivOptionImg, titleImg)
        }
        FontScaleManager.applyFontScaleToAllViews(holder.itemView)
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): DataBindingHolder<ItemDoExerciseOptionBinding> {
        return DataBindingHolder(R.layout.item_do_exercise_option, parent)
    }


}
