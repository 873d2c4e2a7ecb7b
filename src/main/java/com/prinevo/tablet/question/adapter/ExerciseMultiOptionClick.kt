package com.prinevo.tablet.question.adapter

import com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.ExerciseCommonUtil

/**
 * Click handler for options inside a composite question: pos1 selects the sub-question and pos2
 * the option within it.
 */
class ExerciseMultiOptionClick(
    private val item: DoExerciseBeanModel,
    private val adapter: ExerciseAdapter,
    private val position: Int//最外层的脚标
) :  (Int, Int) -> Unit {
    override fun invoke(pos1: Int, pos2: Int) {
            val isShowAnalysis = item.isShowAnalysis.get() ?: false
        // The lock is read from the outer item, so showing the parent's analysis locks all of its
        // sub-questions.
        if(!isShowAnalysis && !adapter.doExerciseVM.isSubmit){

            adapter.items[position].unitList[pos1].unitAnswer[pos2].isSelected =
                !adapter.items[position].unitList[pos1].unitAnswer[pos2].isSelected

            // Single-choice sub-questions keep at most one selected option, just as single-choice
            // top-level questions do.
            if(adapter.items[position].unitList[pos1].types == "单选题"){
                adapter.items[position].unitList[pos1].unitAnswer.forEachIndexed { index, bean ->
                    if(bean.isSelected && index != pos2){
                        bean.isSelected = false
                    }
                }
            }
            adapter.items[position].unitList[pos1].newMyAnswer.set(
                CommonUtil.getMyAnswer(
                    adapter.items[position].unitList[pos1].unitAnswer
                )
            )
            // The option UI is refreshed against the outer item together with the sub-question's
            // options.
            ExerciseCommonUtil.processOptionUI(
                item,
                adapter.items[position].unitList[pos1].unitAnswer
            )
        }

    }
}
