/*
 * Renders a question as a fixed layout without reading any of its fields. onCreate inflates
 * item_exercise_un_know for every viewType, and onBind leaves the holder untouched, so all such
 * rows look alike whatever the item holds.
 */
package com.prinevo.tablet.question.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.databinding.ItemExerciseUnKnowBinding

/**
 * A question of a type this app does not show: only a notice.
 */
class ExerciseUnknownListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<DoExerciseBeanModel, DataBindingHolder<ItemExerciseUnKnowBinding>> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
        DataBindingHolder<ItemExerciseUnKnowBinding>(R.layout.item_exercise_un_know, parent)

    override fun onBind(holder: DataBindingHolder<ItemExerciseUnKnowBinding>, position: Int, item: DoExerciseBeanModel?) {}
}
