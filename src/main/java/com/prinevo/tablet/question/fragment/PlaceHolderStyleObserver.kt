/*
 * Maps the model count to the placeholder fragment's question style: counts 0 and 1 lock switching
 * and force STYLE_1 or STYLE_2, while count 2 unlocks switching and reapplies the current style.
 */
package com.prinevo.tablet.question.fragment

import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.question.viewmodel.QuestionPlaceHolderVM

internal class PlaceHolderStyleObserver(private val fragment: QuestionPlaceHolderFragment) :
    (BaseModel) -> Unit {
    override fun invoke(model: BaseModel) {
        // Any other count matches no branch and leaves both the flag and the style unchanged.
        when (model.count) {
            0 -> {
                fragment.questionPlaceHolderVM.canChangeStyle = false
                fragment.changeStyle(QuestionPlaceHolderVM.STYLE_1)
            }
            1 -> {
                fragment.questionPlaceHolderVM.canChangeStyle = false
                fragment.changeStyle(QuestionPlaceHolderVM.STYLE_2)
            }
            2 -> {
                fragment.questionPlaceHolderVM.canChangeStyle = true
                fragment.changeStyle(fragment.questionPlaceHolderVM.curQuestionStyle)
            }
        }
    }
}
