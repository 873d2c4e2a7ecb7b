/*
 * Tests the live tab of MainActivity and the all-lives page under Robolectric. Before each test,
 * the user signs in over HTTP and the token, user id, specialty, audit state and an empty settings
 * store go into SPUtils. MainActivity is then switched to the live item, and setup ends once three
 * rows of today's lives are bound. Helpers find the tab's own rows by title and collect the
 * calendar days marked active. Tests tap rows or their buttons, then check toasts, queued intents,
 * dialogs, and the requests and records held by `server`.
 */
package com.prinevo.tablet.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easefun.polyv.livecloudclass.SimpleJumpActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.haibin.calendarview.CalendarView
import com.prinevo.tablet.home.fragment.AllLiveFragment
import com.prinevo.tablet.AppTestSupport
import com.prinevo.tablet.common.activity.MainActivity
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.activity.ShowFragmentActivity
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.utils.AppUtil
import com.zjy.xbase.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/** The live tab, tab 2 of the main screen, signed in as the first seeded user with 医学 / 临床医学 chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp")
class AllLiveFragmentTest : AppTestSupport() {
    private lateinit var main: MainActivity

    @Before
    fun openTheLiveTab() {
        val conn = URL(AppUtil.debugModeBean.replaceBaseUrl + "api/user/login").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"mobile":"13800000001","password":"123456"}""".toByteArray()) }
        // The token is the word characters of the reply's "token" field; `!!` fails setup if the
        // reply has none.
        SPUtils.getInstance().put("TOKEN_KEY", Regex("\"token\":\"(\\w+)\"").find(conn.inputStream.reader().readText())!!.groupValues[1])
        SPUtils.getInstance().put("USER_ID_KEY", "u1001")
        SPUtils.getInstance().put("BIG_SPECIALTY_KEY", "1")
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        SPUtils.getInstance().put("AUDIT_STATE_KEY", 0)
        // An empty settings store, as on a first launch.
        SPUtils.getInstance().put("listSystemInstallModel", "")
        start(PreActivity::class.java)
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        main = start(MainActivity::class.java).get()
        (main.view(com.prinevo.tablet.common.R.id.bnvMain) as BottomNavigationView).selectedItemId = com.prinevo.tablet.common.R.id.menu_live
        // Waits for all three of today's rows before anything is cleared.
        waitFor("today's lives") { rows().size == 3 }
        // Drops the starts made during setup, so each test sees only its own.
        shadowOf(app).clearNextStartedActivities()
    }

    /** The live tab's own list: the home has one under the same id. */
    private fun list() = main.supportFragmentManager.fragments.first { it is AllLiveFragment }.requireView().findViewById<RecyclerView>(R.id.rvLive)

    /**
     * Keeps only positions that have a bound holder, so the result can be shorter than itemCount;
     * it is empty while there is no adapter.
     */
    private fun rows() = (0 until (list().adapter?.itemCount ?: 0)).mapNotNull { list().findViewHolderForAdapterPosition(it)?.itemView }

    /**
     * Throws when no bound row holds the title.
     */
    private fun row(title: String) = rows().first { it.findText(title) != null }

    private fun clickText(text: String) {
        // Searches the whole window, so texts inside popups are found too.
        waitFor("\"$text\"") { main.window.decorView.findText(text) != null }
        main.window.decorView.findText(text)!!.performClick()
    }

    /** The days of the shown month the calendar marks as having lives. */
    private fun markedDays(): List<String> {
        val days = mutableListOf<String>()
        fun walk(v: View) {
            // An activated TextView marks a day with lives. The walk is depth-first, so days come
            // out in view-tree order.
            if (v is TextView && v.isActivated) days += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.view(R.id.calendarView))
        return days
    }

    @Test
    fun aSpecialtyShowsItsLivesOfTheDayAndItsMarkedDaysAndAnotherHasNone() {
        val today = LocalDate.now()
        assertTrue(row("临床医学公开课").findText("直播中") != null)
        // Today is always marked, and tomorrow only within the same month; on the 31st, for
        // example, only "31" is expected.
        val expected = listOfNotNull(today.dayOfMonth.toString(), today.plusDays(1).takeIf { it.month == today.month }?.dayOfMonth?.toString())
        waitFor("the marked days") { markedDays() == expected }
        clickText("中医学")
        // 中医学 has neither lives nor marked days.
        waitFor("no lives for 中医学") { list().adapter!!.itemCount == 0 && markedDays().isEmpty() }
        clickText("护理学")
        clickText("护士资格")
        waitFor("the lives of 护士资格") { rows().size == 1 }
        row("护士资格直播").performClick()
        // A live that has not started only shows a toast and starts nothing.
        waitFor("the not-started notice") { ShadowToast.getTextOfLatestToast() == "暂未开播" }
        assertNull(shadowOf(app).nextStartedActivity)
        // another month, then the tab again: back to today
        main.view(R.id.tvMonthNext).performClick()
        val calendar = main.view(R.id.calendarView) as CalendarView
        assertEquals(today.plusMonths(1).monthValue, calendar.selectedCalendar.month)
        (main.view(com.prinevo.tablet.common.R.id.bnvMain) as BottomNavigationView).selectedItemId = com.prinevo.tablet.common.R.id.menu_live
        assertEquals(today.dayOfMonth, calendar.selectedCalendar.day)
        assertEquals(today.monthValue, calendar.selectedCalendar.month)
    }

    @Test
    fun theAllLivesPageListsItsLivesBeforeTheSettingsHaveCome() {
        // as on a first launch: no function settings stored yet
        SPUtils.getInstance().put("listSystemInstallModel", "")
        // Opens the same fragment alone through ShowFragmentActivity, outside the main screen.
        val page = start(ShowFragmentActivity::class.java, ShowFragmentActivity.createIntent(app, "TYPE_ALL_LIVE_FRAGMENT")).get()
        val lives = page.supportFragmentManager.fragments.first { it is AllLiveFragment }.requireView().findViewById<RecyclerView>(R.id.rvLive)
        // Checks that positions 0 to 2 have bound holders.
        waitFor("today's lives") { (0 until 3).all { lives.findViewHolderForAdapterPosition(it) != null } }
    }

    @Test
    fun aLiveOfAUserWithNoPurchaseOpensTheRoomStraightAway() {
        // another user's unsigned purchase asks nothing of this one
        server.mine.recordPurchase("u1002", "c1", "临床医学精品班")
        // This user has no purchase, so the room opens without a contract.
        row("临床医学串讲").performClick()
        waitFor("the room") { shadowOf(app).peekNextStartedActivity() != null }
        val room = shadowOf(app).nextStartedActivity
        assertEquals(SimpleJumpActivity::class.java.name, room.component!!.className)
        // The intent carries the live's channel id.
        assertEquals("3200002", room.getStringExtra("channelId"))
    }

    @Test
    fun aLiveWithAnUnsignedContractOpensTheContractFirstAndTheRoomOnceSigned() {
        // the class holds the live's course under a classify
        server.mine.recordPurchase("u1001", "c5", "护理学全程班")
        row("临床医学串讲").performClick()
        waitFor("the contract page") { shadowOf(app).peekNextStartedActivity() != null }
        val contract = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, contract.component!!.className)
        // The contract URL carries an id of b plus digits, the company id and the token.
        assertTrue(contract.getStringExtra("URL_KEY")!!.contains(Regex("^https://contract\\.example/contract/contractnew\\.html\\?id=b\\d+&companyId=qtjy&token=")))
        // Returning RESULT_OK with RESULT_DATA_KEY true counts as signed, and the room starts at
        // once.
        shadowOf(main).receiveResult(contract, Activity.RESULT_OK, Intent().putExtra("RESULT_DATA_KEY", true))
        val room = shadowOf(app).nextStartedActivity
        assertEquals(SimpleJumpActivity::class.java.name, room.component!!.className)
        assertEquals("3200002", room.getStringExtra("channelId"))
        // Leaving the room with a cancel result records the watched seconds of lv2.
        shadowOf(main).receiveResult(room, Activity.RESULT_CANCELED, null)
        waitFor("the watch record") { server.classes.liveSeconds.any { it["liveStreamingId"] == "lv2" } }
    }

    @Test
    fun aPlaybackUnderFilingMarksItsRowAndOthersOpenTheirPlaybackRoom() {
        row("临床医学复盘").findViewById<View>(R.id.tvPlayBackList).performClick()
        // Tapping a playback that is still being filed shows this toast and does not open a room.
        waitFor("the filing notice") { ShadowToast.getTextOfLatestToast()?.startsWith("该视频正在备案中") == true }
        waitFor("the marked row") { row("临床医学复盘").findText("备案中") != null }
        row("临床医学串讲").findViewById<View>(R.id.tvPlayBackList).performClick()
        // The playback list is found by its dialog tag.
        waitFor("the playback list") { main.supportFragmentManager.findFragmentByTag("PlayBackVideoDialog")?.view?.findText("查看") != null }
        main.supportFragmentManager.findFragmentByTag("PlayBackVideoDialog")!!.view!!.findText("查看")!!.performClick()
        val room = shadowOf(app).nextStartedActivity
        // The room opens on playback pb1 of the same channel.
        assertEquals("pb1", room.getStringExtra("vid"))
        assertEquals("3200002", room.getStringExtra("channelId"))
    }

    @Test
    fun aLivesHandoutDownloadsOnceThenOpensFromItsCopy() {
        row("临床医学公开课").findViewById<View>(R.id.tvHandoutsList).performClick()
        waitFor("the categories") { main.window.decorView.findText("章节讲义") != null }
        // The category text is not clickable itself, so the tap goes to its nearest clickable
        // ancestor.
        generateSequence(main.window.decorView.findText("章节讲义")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor("the handouts") { main.window.decorView.findText("绪论讲义.pdf") != null }
        // The handout's buttons sit in the parent of its title.
        val handout = main.window.decorView.findText("绪论讲义.pdf")!!.parent as View
        // no viewer app is installed here: opening offers an office app
        handout.findViewById<View>(com.prinevo.tablet.common.R.id.tvPreview).performClick()
        waitFor("the offer of an office app") { main.window.decorView.findText("去安装WPS") != null }
        waitFor("the view recorded") { server.courses.handoutViews.any { it["handoutsId"] == "h1" } }
        // Counts fetches of the file after the first open.
        val fetches = server.requests().count { it.contains("h1.pdf") }
        clickText("取消")
        handout.findViewById<View>(com.prinevo.tablet.common.R.id.ivShare).performClick()
        waitFor("the offer again") { main.window.decorView.findText("去安装WPS") != null }
        // An unchanged count means sharing reused the downloaded copy instead of fetching again.
        assertEquals(fetches, server.requests().count { it.contains("h1.pdf") })
    }
}
