package com.prinevo.tablet.question.fragment

import com.prinevo.tablet.common.model.BaseModel

/**
 * Shows the change-style button only when the model count is 2, the count that allows switching.
 */
internal class ChangeStyleBtnStatusObserver(private val fragment: QuestionFragment) :
    (BaseModel) -> Unit {
    override fun invoke(model: BaseModel) {
        fragment.updateChangeStyleBtnStatus(model.count == 2)
    }
}
