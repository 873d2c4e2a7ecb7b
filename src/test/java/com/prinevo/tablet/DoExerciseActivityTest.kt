package com.prinevo.tablet

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.bean.LoginReqBean
import com.prinevo.tablet.common.bean.QuestionBankModel
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.R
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
import org.robolectric.shadows.ShadowToast

/**
 * Answering as a signed-in user: the chapter f1 / f1a of the seed holds a single choice (q1, B), a
 * multiple choice (q2, AC), a question answered in words (q3), a shared stem (q4) and a stem of
 * typed units (q5).
 */
@RunWith(RobolectricTestRunner::class)
class DoExerciseActivityTest : AppTestSupport() {
    private val chapter = mapOf("firstId" to "f1", "secondId" to "f1a")

    @Before
    fun signIn() {
        start(PreActivity::class.java)
        val login = runBlocking { BaseVM.client.login(LoginReqBean("13800000001", "123456", null)) }
        SPUtils.getInstance().put("TOKEN_KEY", login.data.token)
        SPUtils.getInstance().put("USER_ID_KEY", login.data.userId)
    }

    private fun open(type: String, count: Int): DoExerciseActivity {
        val activity = start(DoExerciseActivity::class.java,
            DoExerciseActivity.createIntent(app, type, true, "f1a", chapter, "章节练习", true, false, 2)).get()
        waitFor("$count questions") { activity.pager()?.adapter?.itemCount == count }
        return activity
    }

    private fun DoExerciseActivity.pager(): ViewPager2? = window.decorView.findViewById(R.id.pager)

    private val DoExerciseActivity.questions get() = getViewModelOf().dataBeans

    private fun DoExerciseActivity.getViewModelOf() =
        androidx.lifecycle.ViewModelProvider(this)[DoExerciseFragmentVM::class.java]

    /** The view of the page shown now. */
    private fun DoExerciseActivity.page(): View {
        val pages = pager()!!.getChildAt(0) as RecyclerView
        waitFor("the page") { pages.findViewHolderForAdapterPosition(pager()!!.currentItem) != null }
        return pages.findViewHolderForAdapterPosition(pager()!!.currentItem)!!.itemView
    }

    private fun DoExerciseActivity.choose(vararg options: Int) {
        val list = page().findViewById<RecyclerView>(R.id.rvQuestion)
        options.forEach { list.getChildAt(it).performClick() }
    }

    private fun DoExerciseActivity.next() {
        view(R.id.mbNextQuestion).performClick()
        waitFor("the next page") { true }
    }

    private fun saved() = server.requests().count { it.contains("saveupdate") }

    @Test
    fun aWrongSingleChoiceIsMarkedAndEntersTheWrongBook() {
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
        waitFor("the answer saved") { saved() == 1 }
        val wrongBook = open("TYPE_7", 1)
        assertEquals("q1", wrongBook.questions[0].id)
    }

    @Test
    fun aRightSingleChoiceStaysOutOfTheWrongBook() {
        val exercise = open("TYPE_6", 5)
        exercise.choose(1)
        exercise.next()
        waitFor("the answer saved") { saved() == 1 }
        open("TYPE_7", 0)
    }
}
