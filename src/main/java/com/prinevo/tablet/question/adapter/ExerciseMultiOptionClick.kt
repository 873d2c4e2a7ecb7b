/*
 * Applies option taps inside a composite question's sub-questions. It uses the same
 * toggle-and-clear rule as ExerciseAdapter's inline choice handler, but works on the unitList
 * entry of the outer row at position.
 */
package com.prinevo.tablet.question.adapter

import com.prinevo.tablet.common.bean.QuestionBankModel.DoExerciseBeanModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.ExerciseCommonUtil

/**
 * Click handler for options inside a composite question: unitPos selects the sub-question and
 * optionPos the option within it.
 */
class ExerciseMultiOptionClick(
    private val item: DoExerciseBeanModel,
    private val adapter: ExerciseAdapter,
    private val position: Int//最外层的脚标
) :  (Int, Int) -> Unit {
    override fun invoke(unitPos: Int, optionPos: Int) {
            val isShowAnalysis = item.isShowAnalysis.get() ?: false
        // The gate uses the outer item's analysis flag, not the sub-question's own flag. Once the
        // outer row shows its analysis, or the exercise is submitted, taps on every sub-question
        // are ignored.
        if(!isShowAnalysis && !adapter.doExerciseVM.isSubmit){

            adapter.items[position].unitList[unitPos].unitAnswer[optionPos].isSelected =
                !adapter.items[position].unitList[unitPos].unitAnswer[optionPos].isSelected

            // Only a sub-question whose own types is "单选题" clears other selections. Example:
            // option 0 is selected and option 2 is tapped, so 2 becomes selected and 0 is cleared.
            if(adapter.items[position].unitList[unitPos].types == "单选题"){
                adapter.items[position].unitList[unitPos].unitAnswer.forEachIndexed { index, bean ->
                    if(bean.isSelected && index != optionPos){
                        bean.isSelected = false
                    }
                }
            }
            // This is worked out after the toggle and clearing, so the sub-question's newMyAnswer
            // matches its final selection.
            adapter.items[position].unitList[unitPos].newMyAnswer.set(
                CommonUtil.getMyAnswer(
                    adapter.items[position].unitList[unitPos].unitAnswer
                )
            )
            ExerciseCommonUtil.processOptionUI(
                item,
                adapter.items[position].unitList[unitPos].unitAnswer
            )
        }

    }
}
