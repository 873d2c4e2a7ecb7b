/*
 * Exercises the my-courses tab of MainActivity. A @Before step signs in over HTTP, stores the
 * session keys, starts PreActivity, waits for the company settings, sets ARouter's context and
 * clears started activities. Each test then seeds purchases or watch records on the server,
 * selects the course tab through myCourses and searches only inside the MyCourseFragment's view.
 * Results are checked through started intents, list item counts, the server's request log and view
 * alpha.
 */
package com.prinevo.tablet.mine

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinevo.tablet.mine.fragment.MyCourseFragment
import com.prinevo.tablet.AppTestSupport
import com.prinevo.tablet.common.activity.MainActivity
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.activity.ShowFragmentActivity
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.widget.video.CourseVideoView
import com.prinevo.tablet.mine.activity.ClassCourseActivity
import com.prinevo.tablet.mine.activity.CourseActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.zjy.xbase.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** My courses, tab 3 of the main screen, signed in as the first seeded user. */
@RunWith(RobolectricTestRunner::class)
class MyCourseFragmentTest : AppTestSupport() {
    /**
     * Kept from sign-in for the direct saveWatchTimeHw post in the continue-watching test.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        token = Regex("\"token\":\"(\\w+)\"").find(post("api/user/login", """{"mobile":"13800000001","password":"123456"}"""))!!.groupValues[1]
        SPUtils.getInstance().put("TOKEN_KEY", token)
        // USER_ID_KEY matches u1001, the user id the tests record purchases for.
        SPUtils.getInstance().put("USER_ID_KEY", "u1001")
        SPUtils.getInstance().put("LAST_LOGIN_PHONE_KEY", "13800000001")
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        // phone is cleared so that the wait below can only pass once PreActivity has loaded the
        // settings again.
        AppUtil.initDataBean.phone = ""
        start(PreActivity::class.java)
        waitFor("the company's settings") { AppUtil.initDataBean.phone.isNotEmpty() }
        // The private static context of ARouter's internal class is set to the test application by
        // reflection, and activities started so far are dropped.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * POSTs a JSON string under the debug base URL and returns the reply text without checking the
     * HTTP code.
     */
    private fun post(path: String, json: String): String {
        val conn = URL(AppUtil.debugModeBean.replaceBaseUrl + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(json.toByteArray()) }
        return conn.inputStream.reader().readText()
    }

    private fun myCourses(): MainActivity {
        // The course menu item is selected on the bottom navigation to switch to the my-courses
        // tab.
        val main = start(MainActivity::class.java).get()
        (main.view(com.prinevo.tablet.common.R.id.bnvMain) as BottomNavigationView).selectedItemId = com.prinevo.tablet.common.R.id.menu_course
        return main
    }

    /** The my-courses tab's own view: the home shares ids and texts with it. */
    private fun MainActivity.page(): View = supportFragmentManager.fragments.first { it is MyCourseFragment }.requireView()

    /**
     * The walk starts inside the fragment's view. first() throws if no ancestor has a click
     * listener, where the other tests fall back to the text itself.
     */
    private fun MainActivity.row(text: String): View {
        waitFor("\"$text\"") { page().findText(text) != null }
        return generateSequence(page().findText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }
    }

    @Test
    fun nothingBoughtShowsTheEmptyPageThenAPurchaseOpensItsCourse() {
        val main = myCourses()
        waitFor("the empty page") { main.page().findText("暂无数据") != null }
        // The continue button stays hidden while nothing has been watched.
        assertTrue(!main.shown(R.id.clContinueToSee))

        // The purchase (course c1, no class id) is added after the first load, so only the pull
        // down, a positive drag, brings it into the list.
        server.mine.recordPurchase("u1001", "", "临床医学基础", courseId = "c1")
        main.page().findViewById<View>(R.id.refresh).drag(2000f)
        main.row("临床医学基础").performClick()
        val course = shadowOf(app).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, course.component!!.className)
        // Extras are compared by their string forms, because Bundle does not override equals.
        assertEquals(CourseActivity.createIntent(app, "临床医学基础", "c1").extras.toString(), course.extras.toString())
    }

    @Test
    fun moreCoursesThanAPageLoadAsTheListIsDrawnUpAndAPullDownLoadsTheFirstPageAgain() {
        // Thirteen purchases give 10 rows on the first page and 3 on the second, at the ten per
        // page the test expects.
        repeat(13) { server.mine.recordPurchase("u1001", "", "课程$it", courseId = "c1") }
        val main = myCourses()
        val list = main.page().findViewById<RecyclerView>(R.id.rvCourse)
        val refresh = main.page().findViewById<SmartRefreshLayout>(R.id.refresh)
        // Page numbers are read from the server's request log, taking the text after page= in
        // request order.
        fun pages() = server.requests().filter { "userbuycourse/select" in it }.map { it.substringAfter("page=") }
        waitFor("the first page") { list.adapter?.itemCount == 10 }
        // A negative drag pulls the list up, which loads the next page.
        refresh.drag(-3000f)
        waitFor("the second page") { list.adapter?.itemCount == 13 && refresh.state == RefreshState.None }
        // A third load is still requested and comes back empty, so the footer shows the library's
        // no-more text. That is why the log reads 1, 2, 3.
        refresh.drag(-3000f)
        val nothing = app.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)
        waitFor("the end of the list") { refresh.findText(nothing) != null && refresh.state == RefreshState.None }
        assertEquals(listOf("1", "2", "3"), pages())

        // A pull down reloads page 1, so the list drops back to 10 rows and the log gains a fourth
        // entry, 1.
        refresh.drag(6000f)
        waitFor("the first page again") { list.adapter?.itemCount == 10 && refresh.state == RefreshState.None }
        assertEquals(listOf("1", "2", "3", "1"), pages())
    }

    @Test
    fun aClassWithItsContractUnsignedOpensOnlyOnceSigned() {
        // A purchase with class id c1 appears as a class whose contract is not yet signed.
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        val main = myCourses()
        waitFor("the unsigned mark") { main.window.decorView.findText("待签署合同") != null }

        /** The signing page the row's prompt opens, started as the system would, and its return to the list. */
        fun sign(page: (WebViewActivity) -> Unit) {
            // The prompt is expected right after the row click, so findText is used without a
            // wait.
            main.row("临床医学精品班").performClick()
            main.window.decorView.findText("去签约")!!.performClick()
            val intent = shadowOf(app).nextStartedActivity
            // Robolectric only records started activities, so the captured intent is started by
            // hand.
            val web = start(WebViewActivity::class.java, intent).get()
            page(web)
            web.finish()
            // The web page's result is passed back to the list as an activity result, and the list
            // decides from it whether the class opens.
            shadowOf(main).receiveResult(intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        }
        // left without signing: the class stays shut
        sign {}
        // Closing the signing page without signing starts nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // the signing page goes on to the signed contract
        sign { web ->
            val view = (web.view(com.prinevo.tablet.common.R.id.flParent) as android.view.ViewGroup).getChildAt(0) as WebView
            // The page first loads the contract form. Reporting a page start at the
            // signed-contract address is what the list then treats as signed.
            assertTrue(shadowOf(view).lastLoadedUrl.startsWith("https://portal.example/contract/contractnew.html?id=b"))
            shadowOf(view).webViewClient.onPageStarted(view, "https://portal.example/contract/indexnew.html?id=b1", null)
        }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ClassCourseActivity::class.java.name, opened.component!!.className)
        // The class page receives c1 under CLASS_ID_KEY.
        assertEquals("c1", opened.getStringExtra("CLASS_ID_KEY"))
    }

    @Test
    fun continueWatchingShowsTheLastSectionOpensItAndHidesWhileTheListScrolls() {
        server.mine.recordPurchase("u1001", "c5", "护理学全程班")
        // Records 75 s watched of the 720 s section s3 in class c5. On the button, 75 s shows as
        // 1:15 after the chapter title.
        post("api/course/saveWatchTimeHw", """{"token":"$token","classId":"c5","sectionId":"s3","seekLogDuration":75,"reallyWatchTime":5,"duration":720}""")
        val main = myCourses()
        waitFor("the continue button") { main.shown(R.id.clContinueToSee) }
        assertEquals("第二章 人体结构 1:15", main.view(R.id.clContinueToSee).findViewById<TextView>(R.id.tvCourseName).text.toString())

        val list = main.view(R.id.rvCourse) as RecyclerView
        // setScrollState is private, so it is called by reflection to fake a drag and an idle
        // state without moving the list.
        val setScrollState = RecyclerView::class.java.getDeclaredMethod("setScrollState", Int::class.java).apply { isAccessible = true }
        val button = main.view(R.id.clContinueToSee)
        setScrollState(list, RecyclerView.SCROLL_STATE_DRAGGING)
        // Two seconds of looper time let the button's change finish, so it is fully transparent
        // while dragging.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0f, button.alpha)
        setScrollState(list, RecyclerView.SCROLL_STATE_IDLE)
        // Once idle, the button returns to full opacity.
        waitFor("the button back") { button.alpha == 1f }

        main.view(R.id.llContinueToSee).performClick()
        val opened = shadowOf(app).nextStartedActivity
        // The opened intent must carry the title, class c5, course c1, chapter ch2, section s3 and
        // cf1 in createIntent's argument order.
        assertEquals(ClassCourseActivity.createIntent(app, "我的课程", "c5", "c1", "ch2", "s3", "cf1").extras.toString(), opened.extras.toString())
    }

    @Test
    fun aSectionPlayedToItsEndCountsInTheLearningCenter() {
        // Opened straight at ch1 and s1, so playback starts without any clicks.
        val player = start(CourseActivity::class.java, CourseActivity.createIntent(app, "临床医学基础", "c1", "ch1", "s1"))
        val video = (player.get().view(R.id.videoView) as CourseVideoView).currentPlayer as CourseVideoView
        waitFor("playing") { video.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // the player runs on the looper's clock to the section's end (480 s); the watch-second counter on the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600))
        // The real sleep lets the wall-clock counter tick, and the pause is expected to send the
        // report.
        Thread.sleep(1600)
        player.pause()
        // the player may have started a few looper ticks before it reported playing
        waitFor("the watch time") { (server.courses.position("13800000001", "s1") ?: 0) >= 600L }
        player.destroy()

        // 600 s of looper time runs past the 480 s end, so the learning center counts one finished
        // section.
        val center = start(ShowFragmentActivity::class.java, ShowFragmentActivity.createIntent(app, "TYPE_LEARN_CENTER_FRAGMENT")).get()
        waitFor("the finished section") { (center.view(R.id.tvToSee) as TextView).text == "1" }
    }
}
