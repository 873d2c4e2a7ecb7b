/*
 * Opens the question-tab screens by ARouter path or by class after a real sign-in through
 * BaseVM.client, then checks what each shows from the server's data. signIn runs before each test:
 * it starts PreActivity, signs in the first user with runBlocking to get a token, and stores the
 * token and specialty in SPUtils for the screens to read. Some tests first write data through the
 * same client, a hand-in or a saved answer, and then open the screen that reports it.
 */
package com.prinevo.tablet

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.bean.LoginReqBean
import com.prinevo.tablet.common.bean.SaveUpdateBean
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.activity.AnswerReportActivity
import com.prinevo.tablet.question.activity.DailyClockActivity
import com.prinevo.tablet.question.activity.DoExerciseActivity
import com.prinevo.tablet.question.activity.ExaminerQaActivity
import com.prinevo.tablet.question.activity.NewShowQuestionActivity
import com.prinevo.tablet.question.activity.PracticeActivity
import com.zjy.xbase.utils.SPUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The question tab's screens opened by route or by class, signed in with the specialty 临床医学 (101). */
@RunWith(RobolectricTestRunner::class)
class QuestionScreensTest : AppTestSupport() {
    /**
     * Holds the token from the real sign-in; it is also passed as the user id in the submit and
     * save calls below.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        start(PreActivity::class.java)
        // runBlocking waits for the suspend login, so the token is stored before any screen
        // starts.
        token = runBlocking { BaseVM.client.login(LoginReqBean("13800000001", "123456", null)) }.data.token
        SPUtils.getInstance().put("TOKEN_KEY", token)
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        SPUtils.getInstance().put("SMALL_SPECIALTY_NAME_KEY", "临床医学")
    }

    /**
     * Finds a view anywhere in the window by its whole text.
     */
    private fun Activity.text(text: String) = window.decorView.findText(text)

    private fun <T : Activity> route(path: String, cls: Class<T>): T {
        // Every route opened here gets TYPE_KEY set to the past-papers type.
        ARouter.getInstance().build(path).withString("TYPE_KEY", "TYPE_PREVIOUS_EXAM_PAPERS").navigation(app)
        return next(cls).get()
    }

    @Test
    fun thePastPapersOpenAPaperAsOneSection() {
        val papers = route("/question/activity/PracticeActivity", PracticeActivity::class.java)
        // A paper is listed with its year and its question count.
        waitFor("the papers") { papers.text("2024年真题  共1题") != null }
        papers.text("2024年真题  共1题")!!.performClick()
        // The paper screen starts after this click returns, so the queue is waited on before next
        // takes it.
        waitFor("the paper") { shadowOf(app).peekNextStartedActivity() != null }
        val paper = next(DoExerciseActivity::class.java).get()
        // The paper opens as one section whose pager holds its single question.
        waitFor("its one question") { paper.findViewById<ViewPager2>(R.id.pager)?.adapter?.itemCount == 1 }
    }

    @Test
    fun aHandInIsTodaysClockInRanksAndCountsInTheReport() {
        // Handing in question q7 counts as today's clock-in.
        runBlocking { BaseVM.client.submit(mapOf("userId" to token, "questionIds" to "q7")) }
        val clock = route("/question/activity/DailyClockActivity", DailyClockActivity::class.java)
        waitFor("the clock-in") { clock.text("今日已打卡，累计打卡1天") != null }
        // The record line uses LocalDate.now, so it matches on whatever day the test runs: one
        // question done, none right.
        waitFor("the record") { clock.text("${LocalDate.now()}  已打卡  做题1道，答对0道") != null }
        waitFor("the ranking") { clock.text("第1名  学员一  累计打卡1天") != null }
        // The report counts the same hand-in as one submission ranked first, with 0% accuracy.
        val report = start(AnswerReportActivity::class.java).get()
        waitFor("the figures") { report.text("交卷1次，排名第1") != null }
        assertEquals("正确率0%", (report.view(R.id.tvAccuracy) as android.widget.TextView).text.toString())
    }

    @Test
    fun theExaminersAnswerTheSpecialtysQuestions() {
        val qa = start(ExaminerQaActivity::class.java).get()
        waitFor("the answers") { qa.text("问：病例分析题如何作答？\n答：先写诊断，再写依据与处理。") != null }
    }

    @Test
    fun aRecordAsksWhetherToRedoOrToView() {
        // Saves answer B to q1 so the record list has a chapter to show.
        runBlocking { BaseVM.client.saveupdate(SaveUpdateBean("q1", 0, token, token).apply { myAnswer = "B" }) }
        val records = start(NewShowQuestionActivity::class.java, NewShowQuestionActivity.createIntent(app, "TYPE_NEW_ANSWER_QUESTION_RECORD")).get()
        // Each choice in turn: redo opens DoExerciseActivity with TYPE_9, and view opens it with
        // TYPE_10.
        for ((choice, type) in listOf("重新做题" to "TYPE_9", "查看记录" to "TYPE_10")) {
            waitFor("the record's chapter") { records.text("第一章 基础护理") != null }
            // The chapter text itself may not be clickable, so the walk climbs the parents to the
            // first view with a click listener.
            generateSequence(records.text("第一章 基础护理")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            waitFor("the choice") { records.text(choice) != null }
            records.text(choice)!!.performClick()
            // next takes the exercise screen off the queue, and the second round starts again from
            // the record list.
            assertEquals(type, next(DoExerciseActivity::class.java).get().intent.getStringExtra("TYPE_KEY"))
        }
    }
}
