/*
 * For each user record, passes its mobile number, the stored last login nickname and a
 * MiniProgramLaunchCallback to the view model's goMiniProgram.
 */
package com.prinevo.tablet.question.fragment

import com.prinevo.tablet.common.model.UserSingleModel

internal class UserSingleObserver(private val fragment: QuestionFragment) :
    (UserSingleModel) -> Unit {
    override fun invoke(model: UserSingleModel) {
        fragment.questionVM.goMiniProgram(
            model.data.mobile,
            fragment.sp.getString("LAST_LOGIN_NICK_NAME"),
            MiniProgramLaunchCallback(fragment)
        )
    }
}
