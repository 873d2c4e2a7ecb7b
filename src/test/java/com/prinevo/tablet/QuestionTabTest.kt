/*
 * Drives the question tab of the main screen under Robolectric against the recording `server`.
 * Before each test, `signIn` clears the stored preferences and company settings, logs in through
 * the client, and stores the token and specialty. `openTheTab` then starts MainActivity and
 * selects the question item of the bottom navigation. The helpers look for a text in the tab's
 * fragment view or in the topmost child of the content view, where popups sit, and tap it or its
 * nearest clickable ancestor. Tests check what the tab shows, which activity it queues with which
 * TYPE_KEY, and which requests `server` recorded. Several tests pause and resume the controller so
 * the tab asks the server again.
 */
package com.prinevo.tablet

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinevo.tablet.common.activity.MainActivity
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.bean.LoginReqBean
import com.prinevo.tablet.common.bean.SaveUpdateBean
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.activity.DoExerciseActivity
import com.prinevo.tablet.question.activity.ShowQuestionActivity
import com.prinevo.tablet.question.fragment.QuestionPlaceHolderFragment
import com.prinevo.tablet.question.viewmodel.QuestionVM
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The question tab of the main screen, signed in as the first seeded user with the specialty
 * 临床医学 (101): under 医学 (1) either home may be chosen, under 护理学 (2) only the new one.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionTabTest : AppTestSupport() {
    /**
     * Set only by openTheTab, so a test must open the tab before anything reads `main` or `tab`.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Reads the activity through the controller on each access, so it throws until openTheTab has
     * run.
     */
    private val main get() = controller.get()

    /**
     * Runs before every test, so every test starts signed in with specialty 1/101; nursing tests
     * overwrite BIG_SPECIALTY_KEY afterwards, always before openTheTab.
     */
    @Before
    fun signIn() {
        // SP and the company settings outlive a test in this process
        SPUtils.getInstance().clear()
        // Empties the app ids and payment keys and sets isAliPayInstall to 0; only the
        // mini-program and payment tests put values back.
        AppUtil.initDataBean.apply { appId = ""; wxAppId = ""; wxAppSecret = ""; merchantKey = ""; isAliPayInstall = 0 }
        start(PreActivity::class.java)
        // runBlocking waits for the suspend login, so the token and user id exist before any
        // activity reads them.
        val login = runBlocking { BaseVM.client.login(LoginReqBean("13800000001", "123456", null)) }
        SPUtils.getInstance().put("TOKEN_KEY", login.data.token)
        SPUtils.getInstance().put("USER_ID_KEY", login.data.userId)
        // Specialty 1 offers both homes; tests that need only the new home set 2 here before
        // opening the tab.
        SPUtils.getInstance().put("BIG_SPECIALTY_KEY", "1")
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        SPUtils.getInstance().put("SMALL_SPECIALTY_NAME_KEY", "临床医学")
        // the home and my-courses tabs join in their own issues
    }

    private fun openTheTab(beforeTheTab: () -> Unit = {}) {
        // The activity starts on its default tab; the question tab is only selected after the hook
        // below has run.
        controller = start(MainActivity::class.java)
        // Runs after MainActivity has started but before the question tab is selected, so a test
        // can change state the tab reads when first shown.
        beforeTheTab()
        (main.view(com.prinevo.tablet.common.R.id.bnvMain) as BottomNavigationView).selectedItemId = com.prinevo.tablet.common.R.id.menu_question
    }

    /**
     * Picks the fragment by type rather than by position. It throws if no such fragment is added
     * yet or its view is not created.
     */
    private val tab get() = main.supportFragmentManager.fragments.first { it is QuestionPlaceHolderFragment }.requireView()

    /** The question tab, or the popup over the screen; the other tabs, kept alive beside it, show texts of their own. */
    private fun find(text: String): View? {
        // Popups added over the screen become the last child of this content view.
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        // The tab is searched first, then the topmost content child; null when neither holds the
        // text.
        return tab.findText(text) ?: content.getChildAt(content.childCount - 1).findText(text)
    }

    /**
     * `!!` turns a missing text into an exception. The returned performClick Boolean lets waits
     * write `click(...) && false`, which taps once and yields false.
     */
    private fun click(text: String) = find(text)!!.performClick()

    /** Taps the row or cell that holds this text. */
    private fun clickRow(text: String) =
        generateSequence(find(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /**
     * The text doubles as the label of the wait.
     */
    private fun waitForText(text: String) = waitFor(text) { find(text) != null }

    @Test
    fun theOldHomeSwitchesToTheNewOneAndBack() {
        openTheTab()
        // tvChapterPracticeDes marks the old home and llSetCount the new one.
        waitFor("the old home") { main.shown(R.id.tvChapterPracticeDes) }
        waitFor("the switch") { main.shown(R.id.tvChangeQuestionStyle) }
        main.view(R.id.tvChangeQuestionStyle).performClick()
        // Both conditions are required so the wait cannot pass while the old home is still on
        // screen.
        waitFor("the new home") { main.shown(R.id.llSetCount) && !main.shown(R.id.tvChapterPracticeDes) }
        // The same view switches back the other way.
        main.view(R.id.tvChangeQuestionStyle).performClick()
        waitFor("the old home again") { main.shown(R.id.tvChapterPracticeDes) }
    }

    @Test
    fun aSpecialtyWithOnlyTheNewTemplateHasNoSwitch() {
        // Written after signIn and before MainActivity starts, so the screen reads specialty 2
        // from the start.
        SPUtils.getInstance().put("BIG_SPECIALTY_KEY", "2")
        openTheTab()
        // The new home must have appeared first; otherwise the missing switch could only mean the
        // tab had not loaded yet.
        waitFor("the new home") { main.shown(R.id.llSetCount) }
        assertFalse(main.shown(R.id.tvChangeQuestionStyle))
    }

    @Test
    fun theNewHomeShowsItsAnswerReportBeforeTheSettingsHaveCome() {
        SPUtils.getInstance().put("BIG_SPECIALTY_KEY", "2")
        // The wait runs inside the hook, so the store is blanked after MainActivity's start has
        // written it and before the question tab is selected.
        openTheTab {
            // the settings the home stored are gone, as before they first come
            waitFor("the home's settings") { SPUtils.getInstance().getString("listSystemInstallModel").isNotEmpty() }
            SPUtils.getInstance().put("listSystemInstallModel", "")
        }
        waitForText("答题报告")
    }

    @Test
    fun aSubjectNotBoughtRefusesPracticeUntilBought() {
        openTheTab()
        waitForText("基础护理")
        // 展开 expands the subject so its sections and their counts show.
        waitForText("展开")
        find("展开")!!.performClick()
        waitForText("生命体征  已做0/共5题")
        // When the refusal is absent, the predicate taps the section and still yields false, so
        // each retry taps again until the permission answer has arrived and the refusal shows.
        waitFor("the refusal once the permission is known") {
            find("您暂无当前专业的做题权限，是否联系客服？") != null || click("生命体征  已做0/共5题") && false
        }
        // Nothing was queued by the taps, so practice did not open.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Grants this user the specialty 101 on the server; the tab only learns of it once it asks
        // again.
        server.questionHome.buy("13800000001", "101")
        // Pausing and resuming makes the tab request the permission again.
        controller.pause().resume()
        waitFor("practice allowed once the permission is asked again") {
            click("生命体征  已做0/共5题")
            // peek leaves the intent queued, so `next` below still receives it.
            shadowOf(app).peekNextStartedActivity() != null
        }
        val exercise = next(DoExerciseActivity::class.java)
        // A section of the old home opens as TYPE_1, while the new tree's nodes open as TYPE_6.
        assertEquals("TYPE_1", exercise.get().intent.getStringExtra("TYPE_KEY"))
    }

    @Test
    fun theQuestionCountIsSetFromTheChoices() {
        SPUtils.getInstance().put("BIG_SPECIALTY_KEY", "2")
        openTheTab()
        waitFor("the new home") { main.shown(R.id.llSetCount) }
        main.view(R.id.llSetCount).performClick()
        // 15 is one of the offered counts. Its parent row is what takes the tap.
        waitForText("15")
        (find("15")!!.parent as View).performClick()
        click("确定")
        waitFor("the count set") { ShadowToast.getTextOfLatestToast() == "数量设置成功" }
        // The chosen value travels as count=15 on the setCountByUserId request.
        assertTrue(server.requests().any { it.contains("setCountByUserId") && it.contains("count=15") })
    }

    @Test
    fun noCountChosenSetsNone() {
        SPUtils.getInstance().put("BIG_SPECIALTY_KEY", "2")
        openTheTab()
        waitFor("the new home") { main.shown(R.id.llSetCount) }
        main.view(R.id.llSetCount).performClick()
        waitForText("15")
        // Confirms without tapping any count.
        click("确定")
        // Waiting for the popup to close ensures the confirm was handled before the requests are
        // checked.
        waitFor("the choices closed") { find("确定") == null }
        assertFalse(server.requests().any { it.contains("setCountByUserId") })
    }

    @Test
    fun aNodeOfTheNewTreeOpensOnDemandAndItsCountsFollowThePractice() {
        SPUtils.getInstance().put("BIG_SPECIALTY_KEY", "2")
        openTheTab()
        waitForText("第一章 基础护理")
        val tree = main.view(R.id.rvChapterPractice) as RecyclerView
        // Position 0 is the first chapter. Its llOpenAndClose toggle loads and shows its sections.
        tree.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llOpenAndClose).performClick()
        waitForText("第一节 生命体征")
        // The title text is not clickable itself, so the tap goes to its nearest clickable
        // ancestor row.
        clickRow("第一节 生命体征")
        val exercise = next(DoExerciseActivity::class.java)
        assertEquals("TYPE_6", exercise.get().intent.getStringExtra("TYPE_KEY"))
        // Safe calls are needed because the pager, its inner RecyclerView and its first page are
        // absent until laid out.
        waitFor("the node's questions") {
            (exercise.get().findViewById<ViewPager2>(R.id.pager)?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(0) != null
        }
        val pages = exercise.get().view(R.id.pager) as ViewPager2
        // The section holds five questions.
        assertEquals(5, pages.adapter!!.itemCount)
        (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvQuestion).getChildAt(1).performClick()
        // Moving to the next question submits the option just tapped (the second child of
        // rvQuestion), which the wait sees as a saveupdate request.
        exercise.get().view(R.id.mbNextQuestion).performClick()
        waitFor("the answer saved") { server.requests().any { it.contains("saveupdate") } }
        // The exercise is torn down and the main screen resumed, so the tab reloads the node's
        // counts.
        exercise.pause().stop().destroy()
        controller.pause().resume()
        waitFor("the counts of the practised path") {
            // One answered of five, and that one right: 1/1 gives 100%. The node stays open, since
            // its section title still shows.
            find("已做1/总题数5/正确率100%") != null && find("第一节 生命体征") != null
        }
    }

    @Test
    fun theMiniProgramSignsInThenWithoutWeChatItsLaunchIsRefused() {
        // A non-empty appId, which signIn had cleared, lets the entry go past the id check.
        AppUtil.initDataBean.appId = "wx-stand-in"
        openTheTab()
        waitForText("小程序")
        clickRow("小程序")
        // The failed launch shows only as a log line starting with "sendReq fail".
        waitFor("the refusal") { ShadowLog.getLogs().any { it.msg.startsWith("sendReq fail") } }
        // The sign-in request to the hkyf login endpoint has gone out before the launch attempt.
        assertTrue(server.requests().any { it.startsWith("POST /api/user/hkyf/login") })
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /**
     * Saves `letters` as the answer to questionId through the client before any screen opens. The
     * stored token fills both string arguments after the id.
     */
    private fun answer(questionId: String, letters: String) = runBlocking {
        val token = SPUtils.getInstance().getString("TOKEN_KEY")
        BaseVM.client.saveupdate(SaveUpdateBean(questionId, 0, token, token).apply { myAnswer = letters })
    }

    /**
     * Null while the pager or its adapter does not exist yet, so callers wait for a count instead
     * of asserting at once.
     */
    private fun questionsOf(exercise: DoExerciseActivity) = exercise.findViewById<ViewPager2>(R.id.pager)?.adapter?.itemCount

    @Test
    fun theWrongBookListsTheSectionsOfWrongQuestionsAndASectionOpensThem() {
        // Per the assertions below, q1 is in 生命体征 and B is its right answer, while q6 is in 静脉输液
        // and B is wrong there.
        answer("q1", "B")
        answer("q6", "B")
        openTheTab()
        waitForText("错题本")
        clickRow("错题本")
        val book = next(ShowQuestionActivity::class.java).get()
        waitFor("the sections") { book.window.decorView.findText("静脉输液") != null }
        book.window.decorView.findText("静脉输液")!!.performClick()
        val exercise = next(DoExerciseActivity::class.java).get()
        // A section of the wrong book opens as TYPE_3_1.
        assertEquals("TYPE_3_1", exercise.intent.getStringExtra("TYPE_KEY"))
        // Only the one wrong question of the section is loaded, not its whole question list.
        waitFor("the one wrong question") { questionsOf(exercise) == 1 }
        // 生命体征 was answered right only
        assertEquals(null, book.window.decorView.findText("生命体征"))
    }

    @Test
    fun randomExtractionOpensTheChaptersQuestions() {
        openTheTab()
        waitForText("随机抽题")
        click("随机抽题")
        val exercise = next(DoExerciseActivity::class.java).get()
        // Random extraction opens as TYPE_5 with all five questions of the chapter.
        assertEquals("TYPE_5", exercise.intent.getStringExtra("TYPE_KEY"))
        waitFor("the chapter's questions") { questionsOf(exercise) == 5 }
    }

    @Test
    fun theLastPracticeContinuesAndItsButtonHidesWhileScrolling() {
        // The answer to q1 makes its section the last practice, and buying the specialty lets it
        // continue.
        answer("q1", "B")
        server.questionHome.buy("13800000001", "101")
        openTheTab()
        waitForText("生命体征")
        val button = tab.findViewById<View>(R.id.clContinueToDoTopic)
        val scroll = tab.findViewById<View>(R.id.scrollView)
        // The button is shown when its alpha is 1, and hidden at 0.
        waitFor("the button shown") { button.alpha == 1f }
        // The arguments are downTime, eventTime, action, x, y and metaState. Pressing on the
        // scroll view hides the button.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        waitFor("the button hidden") { button.alpha == 0f }
        // Releasing starts the delay after which the button returns.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitFor("the button back a second after") { button.alpha == 1f }
        // Repeats the tap until the permission has come back and an activity is queued.
        waitFor("practice allowed once the permission is known") {
            tab.findViewById<View>(R.id.llContinueToDoTopic).performClick()
            shadowOf(app).peekNextStartedActivity() != null
        }
        val exercise = next(DoExerciseActivity::class.java).get()
        // IDS_KEY carries s1, the section q1 belongs to.
        assertEquals("s1", exercise.intent.getStringExtra("IDS_KEY"))
        waitFor("the section's questions") { questionsOf(exercise) == 5 }
    }

    @Test
    fun aRefusedSubjectOffersWeChatPayOrAlipayAndNeitherBuysIt() {
        openTheTab()
        waitForText("展开")
        find("展开")!!.performClick()
        waitForText("生命体征  已做0/共5题")
        // Set after the sections are shown and before any tap. With payment configured, the
        // refusal awaited below offers to unlock for 99.0 rather than to contact support.
        AppUtil.initDataBean.apply { wxAppId = "wx-stand-in"; wxAppSecret = "secret"; merchantKey = "key"; isAliPayInstall = 1 }
        // Each pass reopens the offer by tapping the section, then tries one pay type.
        for (payType in listOf("微信支付", "支付宝支付")) {
            waitFor("the offer") { find("您暂无当前专业的做题权限，支付99.0元可解锁，是否立即解锁？") != null || click("生命体征  已做0/共5题") && false }
            click("立即解锁")
            waitForText(payType)
            click(payType)
            // WeChat's launch fails in the log, and Alipay ends with the 支付未完成 toast.
            if (payType == "微信支付") waitFor("WeChat's refusal") { ShadowLog.getLogs().any { it.msg.startsWith("sendReq fail") } }
            else waitFor("Alipay unpaid") { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        }
        // An order was submitted even though neither payment completed.
        assertTrue(server.requests().any { it.startsWith("POST /api/orders/submitSingle") })
        // The section is still refused afterwards.
        waitFor("practice still refused") { find("您暂无当前专业的做题权限，支付99.0元可解锁，是否立即解锁？") != null || click("生命体征  已做0/共5题") && false }
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theAnswerReportPopupUpWhenTheOldHomeWasLeftComesBackWithIt() {
        // One submitted paper holding q1 gives the report its single submission, ranked first.
        runBlocking { BaseVM.client.submit(mapOf("userId" to SPUtils.getInstance().getString("TOKEN_KEY"), "questionIds" to "q1")) }
        // The flag is set on the activity-scoped QuestionVM before the tab shows, as if the popup
        // had been up when the old home was left.
        openTheTab { ViewModelProvider(main)[QuestionVM::class.java].popupIsShow = true }
        waitForText("交卷1次，排名第1")
        // The topmost child of the content view is the popup, and tapping it closes it.
        main.findViewById<ViewGroup>(android.R.id.content).run { getChildAt(childCount - 1).performClick() }
        waitFor("the popup gone") { find("交卷1次，排名第1") == null }
        // Closing the popup clears the flag, so it would not come back again.
        assertFalse(ViewModelProvider(main)[QuestionVM::class.java].popupIsShow)
    }
}
