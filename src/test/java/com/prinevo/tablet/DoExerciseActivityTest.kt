/*
 * Robolectric tests of the exercise page, run against the server's seeded questions. Each test
 * signs in through the real login call, opens DoExerciseActivity with a type code and the
 * chapter's ids, and drives the ViewPager2 pages by clicks, typing, touch events and pager moves.
 * It then checks the view model's question beans, the requests the server received, toasts, and
 * lists opened afterwards with other type codes such as TYPE_7. Answers are saved as a page is
 * left, so tests wait for the count of saveupdate requests before opening another list. Every
 * check that depends on a request goes through waitFor.
 */
package com.prinevo.tablet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.prinevo.tablet.common.utils.PreferencesUtils
import com.prinevo.tablet.common.widget.PaintView
import com.prinevo.tablet.common.widget.video.SimpleCoverVideoView
import com.prinevo.tablet.common.widget.bean.StepRecordBean
import com.prinevo.tablet.question.activity.ExerciseErrorCorrectionActivity
import com.prinevo.tablet.question.manager.FontScaleManager
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.bean.LoginReqBean
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.activity.AnswerReportActivity
import com.prinevo.tablet.question.activity.DailyClockActivity
import com.prinevo.tablet.question.activity.DoExerciseActivity
import com.prinevo.tablet.question.viewmodel.DoExerciseFragmentVM
import com.zjy.xbase.utils.SPUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * Answering as a signed-in user: the chapter f1 / f1a of the seed holds a single choice (q1, B), a
 * multiple choice (q2, AC), a question answered in words (q3), a shared stem (q4) and a stem of
 * typed units (q5).
 */
@RunWith(RobolectricTestRunner::class)
class DoExerciseActivityTest : AppTestSupport() {
    /**
     * The idMap handed to createIntent: the first two level ids of the seeded chapter, under the
     * same keys the question-tree requests use.
     */
    private val chapter = mapOf("firstId" to "f1", "secondId" to "f1a")

    @Before
    fun signIn() = signIn("13800000001", "123456")

    private fun signIn(mobile: String, password: String) {
        start(PreActivity::class.java)
        // Logs in directly on the Retrofit client, blocking the test thread, and stores the token
        // and user id in preferences under the keys read for later requests.
        val login = runBlocking { BaseVM.client.login(LoginReqBean(mobile, password, null)) }
        SPUtils.getInstance().put("TOKEN_KEY", login.data.token)
        SPUtils.getInstance().put("USER_ID_KEY", login.data.userId)
    }

    /**
     * Waits until the pager exists and its adapter holds count items; with count 0 this is how a
     * test asserts that a list opened empty.
     */
    private fun open(type: String, count: Int, ids: String = "f1a"): DoExerciseActivity {
        val activity = start(DoExerciseActivity::class.java,
            DoExerciseActivity.createIntent(app, type, true, ids, chapter, "章节练习", true, false, 2)).get()
        waitFor("$count questions") { activity.pager()?.adapter?.itemCount == count }
        return activity
    }

    private fun DoExerciseActivity.pager(): ViewPager2? = window.decorView.findViewById(R.id.pager)

    private val DoExerciseActivity.questions get() = getViewModelOf().dataBeans

    /**
     * ViewModelProvider(this) returns the instance kept in the activity's ViewModelStore, creating
     * it on first request.
     */
    private fun DoExerciseActivity.getViewModelOf() =
        androidx.lifecycle.ViewModelProvider(this)[DoExerciseFragmentVM::class.java]

    /** The view of the page shown now. */
    private fun DoExerciseActivity.page(): View {
        // ViewPager2's first child is its internal RecyclerView. The holder for the current item
        // may not be bound right after a page change, hence the wait.
        val pages = pager()!!.getChildAt(0) as RecyclerView
        waitFor("the page") { pages.findViewHolderForAdapterPosition(pager()!!.currentItem) != null }
        return pages.findViewHolderForAdapterPosition(pager()!!.currentItem)!!.itemView
    }

    private fun DoExerciseActivity.choose(vararg options: Int) {
        val list = page().findViewById<RecyclerView>(R.id.rvQuestion)
        // Options are child indexes of the laid-out list, 0 for A and 1 for B.
        options.forEach { list.getChildAt(it).performClick() }
    }

    private fun DoExerciseActivity.next() {
        view(R.id.mbNextQuestion).performClick()
        // A condition that is already true makes waitFor idle the main looper for one 50 ms step
        // and return, enough for the page change and its posted work to run.
        waitFor("the next page") { true }
    }

    private fun saved() = server.requests().count { it.contains("saveupdate") }

    @Test
    fun aWrongSingleChoiceIsMarkedAndEntersTheWrongBook() {
        // q1's right answer is B, so choosing option 0 records A, a wrong answer.
        val exercise = open("TYPE_6", 5)
        exercise.choose(0)
        val q1 = exercise.questions[0]
        assertEquals("A", q1.newMyAnswer.get())
        exercise.view(R.id.mbSeeAnalysis).performClick()
        assertEquals(QuestionBankModel.OPTION_WRONG, q1.answer[0].optionState.get())
        assertEquals(QuestionBankModel.OPTION_RIGHT, q1.answer[1].optionState.get())
        // with the analysis shown the answer no longer changes
        exercise.choose(1)
        assertEquals("A", q1.newMyAnswer.get())
        exercise.next()
        // The save is sent on leaving q1; the wrong book then holds exactly q1.
        waitFor("the answer saved") { saved() == 1 }
        val wrongBook = open("TYPE_7", 1)
        assertEquals("q1", wrongBook.questions[0].id)
    }

    @Test
    fun aSignInTheServerNoLongerKnowsGetsNoQuestions() {
        // A token the server does not know: the question request is refused with a toast, and no
        // view with the pager id ever appears in the window.
        SPUtils.getInstance().put("TOKEN_KEY", "expired")
        val exercise = start(DoExerciseActivity::class.java,
            DoExerciseActivity.createIntent(app, "TYPE_6", true, "f1a", chapter, "章节练习", true, false, 2)).get()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "登录失效" }
        assertEquals(null, exercise.pager())
    }

    @Test
    fun aRightSingleChoiceStaysOutOfTheWrongBook() {
        val exercise = open("TYPE_6", 5)
        // Option 1 (B) is right, so after the save the wrong book opens empty.
        exercise.choose(1)
        exercise.next()
        waitFor("the answer saved") { saved() == 1 }
        open("TYPE_7", 0)
    }

    @Test
    fun theQuestionCardMarksAnsweredQuestionsAndJumps() {
        val exercise = open("TYPE_6", 5)
        exercise.choose(1)
        exercise.view(R.id.mbQuestionCard).performClick()
        val card = exercise.view(R.id.rvQuestionCard) as RecyclerView
        waitFor("the numbers") { card.childCount == 5 }
        // Drawables are compared by constantState because two getDrawable calls return different
        // instances sharing one state.
        assertEquals(app.getDrawable(com.prinevo.tablet.common.R.drawable.bg_exercise_is_do)!!.constantState,
            card.getChildAt(0).background.constantState)
        // Tapping the fourth number jumps to index 3 and hides the card; leaving q1 this way also
        // saves its answer.
        card.getChildAt(3).performClick()
        waitFor("the fourth question") { exercise.pager()!!.currentItem == 3 }
        assertFalse(card.isShown)
        waitFor("the first answer saved") { saved() == 1 }
    }

    @Test
    fun submittingLocksTheAnswersAndShowsEveryAnalysis() {
        val exercise = open("TYPE_6", 5)
        exercise.choose(1)
        exercise.view(R.id.mbSubmit).performClick()
        waitFor("the hand-in") { server.requests().any { it.contains("submit/banks") } }
        // the right answer on the page handed in from counts
        val clock = start(DailyClockActivity::class.java).get()
        // The expected line is built with LocalDate.now(), so it matches only a clock-in dated
        // today.
        waitFor("the clock-in") { clock.window.decorView.findText("${LocalDate.now()}  已打卡  做题5道，答对1道") != null }
        val report = start(AnswerReportActivity::class.java).get()
        waitFor("the accuracy") { (report.view(R.id.tvAccuracy) as TextView).text.toString() == "正确率100%" }
        assertFalse(exercise.shown(R.id.mbSubmit))
        assertTrue(exercise.questions.all { it.isShowAnalysis.get()!! })
        // After hand-in, a click on option 0 leaves q1's answer at B, with B still marked right.
        exercise.choose(0)
        assertEquals("B", exercise.questions[0].newMyAnswer.get())
        assertEquals(QuestionBankModel.OPTION_RIGHT, exercise.questions[0].answer[1].optionState.get())
    }

    @Test
    fun aMultipleChoiceKeepsEveryChosenOption() {
        val exercise = open("TYPE_6", 5)
        // q2 is the multiple choice with answer AC; options 0 and 2 join in order as "AC", which
        // is right, so the wrong book stays empty.
        exercise.next()
        exercise.choose(0)
        exercise.choose(2)
        assertEquals("AC", exercise.questions[1].newMyAnswer.get())
        exercise.next()
        waitFor("the answer saved") { saved() == 1 }
        open("TYPE_7", 0)
    }

    @Test
    fun aWrongUnitOfASharedStemEntersTheWrongBook() {
        val exercise = open("TYPE_6", 5)
        // Jumps without animation to q4. Its list holds units, each with its own option list under
        // the same id, so child 0's inner child 1 is option B of the first unit.
        exercise.pager()!!.setCurrentItem(3, false)
        val units = exercise.page().findViewById<RecyclerView>(R.id.rvQuestion)
        waitFor("the first unit") { units.childCount > 0 }
        units.getChildAt(0).findViewById<RecyclerView>(R.id.rvQuestion).getChildAt(1).performClick()
        assertEquals("B", exercise.questions[3].unitList[0].newMyAnswer.get())
        exercise.next()
        waitFor("the unit saved") { saved() == 1 }
        // The wrong unit puts its parent question q4 into the wrong book.
        assertEquals("q4", open("TYPE_7", 1).questions[0].id)
    }

    @Test
    fun aTypedAnswerIsKeptInTheRecordAndShownWithItsAnalysis() {
        val exercise = open("TYPE_6", 5)
        exercise.pager()!!.setCurrentItem(2, false)
        exercise.page().findViewById<EditText>(R.id.etAnswer).setText("环境清洁")
        // Read straight after setText, so the typed text reaches the bean without any further
        // action.
        assertEquals("环境清洁", exercise.questions[2].newMyQaAnswer.get())
        exercise.next()
        waitFor("the answer saved") { saved() == 1 }
        // The record list (TYPE_10) shows q3 with its analysis, a disabled answer field and no
        // submit button.
        val record = open("TYPE_10", 1)
        assertEquals("q3", record.questions[0].id)
        assertTrue(record.questions[0].isShowAnalysis.get()!!)
        assertFalse(record.page().findViewById<EditText>(R.id.etAnswer).isEnabled)
        assertFalse(record.shown(R.id.mbSubmit))
    }

    @Test
    fun collectingTwiceTakesTheQuestionOutOfTheCollection() {
        val exercise = open("TYPE_6", 5)
        exercise.view(R.id.ivCollect).performClick()
        // isLike turns to 1 at the click, before the request is answered.
        assertEquals(1, exercise.questions[0].isLike)
        waitFor("the collection") { server.requests().count { it.contains("userlike") } == 1 }
        // in the old collection list, uncollecting the last question closes the page
        val collection = open("TYPE_3_2", 1, ids = "s1")
        collection.view(R.id.ivCollect).performClick()
        waitFor("the page closed") { collection.isFinishing }
        waitFor("the collection") { server.requests().count { it.contains("userlike") } == 2 }
        open("TYPE_8", 0)
    }

    @Test
    fun removingWrongQuestionsUntilTheLastClosesTheWrongBook() {
        val exercise = open("TYPE_6", 5)
        // A on q1 and B on q2 are both wrong, giving two saves and a wrong book of two.
        exercise.choose(0)
        exercise.next()
        exercise.choose(1)
        exercise.next()
        waitFor("the answers saved") { saved() == 2 }
        val wrongBook = open("TYPE_7", 2)
        assertTrue(wrongBook.shown(R.id.mbDelQuestion))
        wrongBook.view(R.id.mbDelQuestion).performClick()
        waitFor("q1 removed") { wrongBook.questions.size == 1 }
        // the question that moved up answers for itself
        wrongBook.choose(2)
        assertEquals("C", wrongBook.questions[0].newMyAnswer.get())
        wrongBook.view(R.id.mbDelQuestion).performClick()
        waitFor("the wrong book closed") { wrongBook.isFinishing }
        open("TYPE_7", 0)
    }

    @Test
    fun anEmptyCorrectionIsRefusedAndAWrittenOneIsSent() {
        val exercise = open("TYPE_6", 5)
        exercise.page().findViewById<View>(R.id.tvErrorCorrection).performClick()
        // next asserts that the click asked for the correction activity, then starts it with that
        // intent.
        val correction = next(ExerciseErrorCorrectionActivity::class.java).get()
        correction.view(R.id.tvSubmit).performClick()
        assertEquals("请输入纠错内容", ShadowToast.getTextOfLatestToast())
        // An empty correction shows a toast and sends no feedback request; the written one is sent
        // and closes the page.
        assertTrue(server.requests().none { it.contains("saveOrUpdateFeedback") })
        (correction.view(R.id.etContent) as EditText).setText("答案有误")
        correction.view(R.id.tvSubmit).performClick()
        waitFor("the correction sent") { correction.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLargerFontIsAppliedAndStoredForTheNextStart() {
        val exercise = open("TYPE_6", 5)
        val before = FontScaleManager.getMyStandardTextSize()
        val title = exercise.page().findViewById<TextView>(R.id.tvTitle)
        val size = title.textSize
        exercise.view(com.prinevo.tablet.common.R.id.iv_font_scale).performClick()
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.findViewById<View>(R.id.include_increase).performClick()
        waitFor("the larger text") { title.textSize > size }
        // The increase adds 1 to the stored size. If before is 16, the label shows 17,
        // font_scale_size stores 17 and font_scale stores 17/14, about 1.214.
        assertEquals((before + 1).toInt().toString(),
            popup.findViewById<View>(R.id.include_current_font_scale).findViewById<TextView>(R.id.tv_font_scale).text)
        // what the next start reads
        assertEquals(before + 1, SPUtils.getInstance().getFloat("font_scale_size"), 0f)
        assertEquals((before + 1) / 14, SPUtils.getInstance().getFloat("font_scale"), 0.001f)
    }

    /**
     * Renders the pad into a fresh bitmap; tests render once before drawing and keep a second
     * render as the blank baseline.
     */
    private fun PaintView.drawn() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    private fun PaintView.stroke() {
        val t = SystemClock.uptimeMillis()
        // All four events share down time t, and each offset serves as the event time, x and y,
        // from (10,10) to an up at (130,130).
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 130f)
            .forEach { (action, at) -> dispatchTouchEvent(MotionEvent.obtain(t, t + at.toLong(), action, at, at, 0)) }
    }

    /** The first question's scratch pad, opened with the pen and laid out. */
    private fun openPad(): Pair<DoExerciseActivity, PaintView> {
        val exercise = open("TYPE_6", 5)
        exercise.view(com.prinevo.tablet.common.R.id.iv_pen).performClick()
        val pad = exercise.view(R.id.paintView) as PaintView
        waitFor("the pad") { pad.width > 0 }
        return exercise to pad
    }

    /**
     * Counts the StepRecordBeans stored for the question under the package name, "step", "u1001"
     * and the question id.
     */
    private fun strokes(question: String) =
        PreferencesUtils.getList(app.packageName + "step" + "u1001" + question, StepRecordBean::class.java).size

    @Test
    fun aStrokeIsKeptForItsQuestionAndShownWhenItComesBack() {
        val (exercise, pad) = openPad()
        pad.drawn()
        pad.stroke()
        exercise.view(R.id.iv_close).performClick()
        // Closing the pad stores one record for q1.
        assertEquals(1, strokes("q1"))
        exercise.next()
        exercise.view(com.prinevo.tablet.common.R.id.iv_pen).performClick()
        waitFor("the pad") { pad.isShown }
        pad.drawn()
        // q2's pad has nothing to undo; back on q1, undoStep returns true because its stroke was
        // restored.
        assertFalse(pad.undoStep())
        exercise.view(R.id.iv_close).performClick()
        exercise.view(R.id.mbPreQuestion).performClick()
        exercise.view(com.prinevo.tablet.common.R.id.iv_pen).performClick()
        waitFor("the pad") { pad.isShown }
        pad.drawn()
        assertTrue(pad.undoStep())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1080dp-h1920dp")
    fun aStrokeShowsOnAPadOfTheFullHdScreen() {
        val (exercise, pad) = openPad()
        // The qualifiers give 1080 by 1920 dp at the default mdpi density, which is 1080 by 1920
        // px, and the pad fills that screen.
        assertEquals(1080 to 1920, pad.width to pad.height)
        pad.drawn()
        val blank = pad.drawn()
        pad.stroke()
        assertFalse(pad.drawn().sameAs(blank))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun clearingThePadWipesAlsoTheStrokesBeyondTheUndoHistory() {
        val (exercise, pad) = openPad()
        pad.drawn()
        val blank = pad.drawn()
        // Twenty-one strokes, after which the delete must leave the render identical to the blank
        // baseline.
        repeat(21) { pad.stroke() }
        exercise.view(R.id.iv_delete).performClick()
        assertTrue(pad.drawn().sameAs(blank))
    }

    /** A finger's tap where the view shows on the screen. */
    private fun DoExerciseActivity.tap(view: View) {
        // The tap is dispatched to the decor view at the view's centre in window coordinates, so
        // it passes through normal touch dispatch rather than performClick.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    @Test
    fun anAnalysisVideoReportsItsWatchTimeAndPausesOnceTheTrafficIsUsedUp() {
        // Signs in a second account before the page opens; the two specialty names are stored for
        // the analysis video's requests.
        signIn("13800000003", "333333") // one second of viewing flow
        SPUtils.getInstance().put("BIG_SPECIALTY_NAME_KEY", "护理学")
        SPUtils.getInstance().put("SMALL_SPECIALTY_NAME_KEY", "主管护师")
        val controller = start(DoExerciseActivity::class.java, DoExerciseActivity.createIntent(
            app, "TYPE_6", true, "f2a", mapOf("firstId" to "f2", "secondId" to "f2a"), "章节练习", true, false, 2))
        val exercise = controller.get()
        waitFor("the question") { exercise.pager()?.adapter?.itemCount == 1 }
        exercise.view(R.id.mbSeeAnalysis).performClick()
        val video = exercise.page().findViewById<ViewGroup>(R.id.llAnalysisViewParent).getChildAt(0) as SimpleCoverVideoView
        val play = video.findText("播放")!!
        waitFor("the play control laid out") { play.width > 0 && play.height > 0 }
        exercise.tap(play)
        // Watch time counts up while the video plays; pausing the controller then sends the
        // addFlow report.
        waitFor("a watched second") { exercise.getViewModelOf().reallyWatchTime > 0 }
        controller.pause()
        waitFor("the watch time reported") { server.requests().any { it.contains("addFlow") } }
        controller.resume()
        // Playing again after resume lets the next traffic check pause the video and show a toast.
        exercise.tap(play)
        // the next traffic check, two seconds after the page shows again, finds the traffic used up
        waitFor("the video paused") { !video.isPlaying }
        assertEquals("您的观看流量已用完，请联系客服", ShadowToast.getTextOfLatestToast())
    }
}
