package com.prinevo.tablet

import android.view.View
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinevo.tablet.common.activity.MainActivity
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.bean.LoginReqBean
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.activity.DoExerciseActivity
import com.prinevo.tablet.question.fragment.QuestionPlaceHolderFragment
import com.zjy.xbase.utils.SPUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The question tab of the main screen, signed in as the first seeded user with the specialty
 * 临床医学 (101): under 医学 (1) either home may be chosen, under 护理学 (2) only the new one.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionTabTest : AppTestSupport() {
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun signIn() {
        start(PreActivity::class.java)
        val login = runBlocking { BaseVM.client.login(LoginReqBean("13800000001", "123456", null)) }
        SPUtils.getInstance().put("TOKEN_KEY", login.data.token)
        SPUtils.getInstance().put("USER_ID_KEY", login.data.userId)
        SPUtils.getInstance().put("BIG_SPECIALTY_KEY", "1")
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        SPUtils.getInstance().put("SMALL_SPECIALTY_NAME_KEY", "临床医学")
        // the home and my-courses tabs join in their own issues
        mapOf("home" to listOf("/home/fragment/NewHomeFragment", "/home/fragment/AllLiveFragment"), "mine" to listOf("/mine/fragment/MyCourseFragment"),
            "question" to listOf("/question/fragment/QuestionPlaceHolderFragment")).forEach { (group, paths) ->
            ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                paths.forEach {
                    // an earlier test of this process may have left an empty page on the question path
                    val page = if (group == "question") QuestionPlaceHolderFragment::class.java else TabDouble::class.java
                    atlas[it] = RouteMeta.build(RouteType.FRAGMENT, page, it, group, null, -1, Int.MIN_VALUE)
                }
            })
        }
    }

    private fun openTheTab() {
        controller = start(MainActivity::class.java)
        (main.view(com.prinevo.tablet.common.R.id.bnvMain) as BottomNavigationView).selectedItemId = com.prinevo.tablet.common.R.id.menu_question
    }

    private fun click(text: String) = main.window.decorView.findText(text)!!.performClick()

    private fun waitForText(text: String) = waitFor(text) { main.window.decorView.findText(text) != null }

    @Test
    fun theOldHomeSwitchesToTheNewOneAndBack() {
        openTheTab()
        waitFor("the old home") { main.shown(R.id.tvChapterPracticeDes) }
        waitFor("the switch") { main.shown(R.id.tvChangeQuestionStyle) }
        main.view(R.id.tvChangeQuestionStyle).performClick()
        waitFor("the new home") { main.shown(R.id.llSetCount) && !main.shown(R.id.tvChapterPracticeDes) }
        main.view(R.id.tvChangeQuestionStyle).performClick()
        waitFor("the old home again") { main.shown(R.id.tvChapterPracticeDes) }
    }

    @Test
    fun aSpecialtyWithOnlyTheNewTemplateHasNoSwitch() {
        SPUtils.getInstance().put("BIG_SPECIALTY_KEY", "2")
        openTheTab()
        waitFor("the new home") { main.shown(R.id.llSetCount) }
        assertFalse(main.shown(R.id.tvChangeQuestionStyle))
    }

    @Test
    fun aSubjectNotBoughtRefusesPracticeUntilBought() {
        openTheTab()
        waitForText("基础护理")
        waitForText("展开")
        main.window.decorView.findText("展开")!!.performClick()
        waitForText("生命体征  已做0/共5题")
        click("生命体征  已做0/共5题")
        waitForText("您暂无当前专业的做题权限，是否联系客服？")
        assertEquals(null, shadowOf(app).nextStartedActivity)
        server.questionHome.buy("13800000001", "101")
        controller.pause().resume()
        waitFor("practice allowed once the permission is asked again") {
            click("生命体征  已做0/共5题")
            shadowOf(app).peekNextStartedActivity() != null
        }
        val exercise = next(DoExerciseActivity::class.java)
        assertEquals("TYPE_1", exercise.get().intent.getStringExtra("TYPE_KEY"))
    }

    @Test
    fun theQuestionCountIsSetFromTheChoices() {
        SPUtils.getInstance().put("BIG_SPECIALTY_KEY", "2")
        openTheTab()
        waitFor("the new home") { main.shown(R.id.llSetCount) }
        main.view(R.id.llSetCount).performClick()
        waitForText("15")
        (main.window.decorView.findText("15")!!.parent as View).performClick()
        click("确定")
        waitFor("the count set") { ShadowToast.getTextOfLatestToast() == "数量设置成功" }
        assertTrue(server.requests().any { it.contains("setCountByUserId") && it.contains("count=15") })
    }
}
