package com.prinevo.tablet.question.fragment

import com.prinevo.tablet.common.model.BaseModel

/**
 * Enables the change-style button only when the model count is exactly 1.
 */
internal class ChangeStyleBtnStatusObserver(private val fragment: QuestionFragment) :
    (BaseModel) -> Unit {
    override fun invoke(model: BaseModel) {
        fragment.updateChangeStyleBtnStatus(model.count == 1)
    }
}
