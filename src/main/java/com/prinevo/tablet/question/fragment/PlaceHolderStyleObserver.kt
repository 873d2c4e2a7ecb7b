package com.prinevo.tablet.question.fragment

import com.prinevo.tablet.common.model.BaseModel

internal class PlaceHolderStyleObserver(private val fragment: QuestionPlaceHolderFragment) :
    (BaseModel) -> Unit {
    override fun invoke(model: BaseModel) {
        // Counts 0 and 1 lock the style to 1 or 2. Only count 2 allows switching and restores the
        // chosen style. Other counts change nothing.
        when (model.count) {
            0 -> {
                fragment.questionPlaceHolderVM.canChangeStyle = false
                fragment.changeStyle(1)
            }
            1 -> {
                fragment.questionPlaceHolderVM.canChangeStyle = false
                fragment.changeStyle(2)
            }
            2 -> {
                fragment.questionPlaceHolderVM.canChangeStyle = true
                fragment.changeStyle(fragment.questionPlaceHolderVM.curQuestionStyle)
            }
        }
    }
}
