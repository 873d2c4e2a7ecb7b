/*
 * Drives the main screen's home tab through Robolectric against `server`, checking what it lists
 * for a chosen specialty and where each tap leads. Each test starts from openTheHome. It signs in
 * over plain HTTP, writes the token and specialty into SPUtils, starts PreActivity and then
 * MainActivity, and waits until the home's lists have loaded. A tap's outcome is read from the
 * next intent queued on the application's shadow, and EventBus carries the list exchange with the
 * player. The helpers text, clickText and rows find views by their shown text or read a list's
 * size.
 */
package com.prinevo.tablet.home

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easefun.polyv.livecloudclass.SimpleJumpActivity
import com.prinevo.tablet.AppTestSupport
import com.prinevo.tablet.common.activity.MainActivity
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.activity.VideoPlayerActivity
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.home.activity.AllExaminationCalendarActivity
import com.prinevo.tablet.home.activity.AllHotCourseActivity
import com.prinevo.tablet.home.activity.AllInformationActivity
import com.prinevo.tablet.home.activity.AllListeningActivity
import com.prinevo.tablet.home.activity.ComplaintActivity
import com.prinevo.tablet.mine.activity.ClassCourseActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zjy.xbase.utils.SPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** The home tab, tab 0 of the main screen, signed in as the first seeded user with 临床医学 chosen. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTestSupport() {
    /**
     * Kept so a test can pause and resume the main screen to make the home reload, as the
     * other-specialty test does.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * The contract URL checked in the live test must end with this exact token.
     */
    private lateinit var token: String

    @Before
    fun openTheHome() {
        // Signs in by posting straight to the login endpoint under the debug base URL, so no
        // sign-in screen has to be driven.
        val conn = URL(AppUtil.debugModeBean.replaceBaseUrl + "api/user/login").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"mobile":"13800000001","password":"123456"}""".toByteArray()) }
        // If the reply holds no token made of word characters, find returns null and the !! fails
        // setup at once.
        token = Regex("\"token\":\"(\\w+)\"").find(conn.inputStream.reader().readText())!!.groupValues[1]
        // Seeds the session and the chosen specialty (big 1, small 101) before any screen starts;
        // the titles asserted below are those listed for 101.
        mapOf("TOKEN_KEY" to token, "USER_ID_KEY" to "u1001", "BIG_SPECIALTY_KEY" to "1", "BIG_SPECIALTY_NAME_KEY" to "医学",
            "SMALL_SPECIALTY_KEY" to "101", "SMALL_SPECIALTY_NAME_KEY" to "临床医学").forEach { (k, v) -> SPUtils.getInstance().put(k, v) }
        start(PreActivity::class.java)
        // Puts the application into the static mContext field of ARouter's internal launcher class
        // by reflection, before MainActivity starts.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        controller = start(MainActivity::class.java)
        main = controller.get()
        // Setup blocks until a trial title appears, so each test can read the home's lists without
        // waiting for them first.
        waitFor("the home's lists") { main.window.decorView.findText("临床医学绪论试听") != null }
        // Drops the intents started during setup, so nextStartedActivity in a test returns only
        // what that test's tap launched.
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * Matches partly, so a view whose text only contains the given words still counts; null when
     * nothing shows it.
     */
    private fun Activity.text(text: String) = window.decorView.findText(text, partly = true)

    /**
     * Waits for the text, then clicks the nearest view up the parent chain that has a click
     * listener, falling back to the text view itself, since the listener may sit on an enclosing
     * row.
     */
    private fun Activity.clickText(text: String) {
        waitFor("\"$text\"") { this.text(text) != null }
        val view = this.text(text)!!
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
    }

    /**
     * Counts the adapter's items, not the rows laid out, so rows scrolled out of view count too;
     * fails if no adapter is set.
     */
    private fun rows(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).adapter!!.itemCount

    @Test
    fun theHomeShowsTheChosenSpecialtysSectionsTheCountdownAndTheUnreadBadge() {
        assertEquals("临床医学", (main.view(R.id.tvCurrentSpecialty) as TextView).text)
        // Specialty 101 has two news items, and the second check below expects one title to be
        // left out.
        assertEquals(2, rows(main, R.id.rvInformation))
        assertTrue(main.text("临床医学考试大纲发布") != null && main.text("护士资格考试成绩查询") == null)
        assertTrue(main.text("临床医学直播答疑") != null && main.text("直播中") != null)
        // These sections fill in after the first wait ends, so they are waited for rather than
        // read at once.
        waitFor("the function list") { main.shown(R.id.llHotCourse) && main.shown(R.id.llListening) }
        assertTrue(main.text("临床医学精品班") != null)
        waitFor("the countdown") { main.shown(R.id.llExamsCountdownParent) }
        assertEquals("距考试", (main.view(R.id.tvExamsCountdownDes) as TextView).text)
        assertEquals("158天", (main.view(R.id.tvExamsCountdown) as TextView).text)
        // While the countdown shows, the link to the full calendar stays hidden; the
        // other-specialty test checks the reverse.
        assertFalse(main.shown(R.id.llToAllExaminationCalendarParent))
        waitFor("the unread feedback badge") { main.shown(R.id.tvUnReadMsg) }
        // The banner's pages live in ViewPager2's inner RecyclerView, its first child, so the
        // first page is clicked through it.
        val banner = main.view(R.id.banner) as com.youth.banner.Banner<*, *>
        (banner.viewPager2.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        // nextStartedActivity removes the intent from the queue, so a later call returns the one
        // started after it.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("URL_KEY")!!.endsWith("files/ad.html"))
    }

    @Test
    fun anotherSpecialtyReloadsWithItsOwnDataAndHidesWhatItLacks() {
        // Changes the small specialty to 102 in SPUtils, then pauses and resumes the screen so the
        // home reloads under it.
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "102")
        SPUtils.getInstance().put("SMALL_SPECIALTY_NAME_KEY", "中医学")
        controller.pause().resume()
        // For 102 the news shows its empty label, and the hot-course and trial sections are
        // hidden.
        waitFor("the other specialty's home") { main.shown(R.id.tvNoInformation) && !main.shown(R.id.llHotCourse) && !main.shown(R.id.llListening) }
        assertEquals("中医学", (main.view(R.id.tvCurrentSpecialty) as TextView).text)
        assertTrue(main.shown(R.id.tvNoLive))
        // no exam for this subject: the way to the whole calendar instead of a countdown
        waitFor("the calendar link") { main.shown(R.id.llToAllExaminationCalendarParent) && !main.shown(R.id.llExamsCountdownParent) }
    }

    @Test
    fun aNewsItemLoadsAndShows() {
        main.clickText("临床医学考试大纲发布")
        waitFor("the news text") { main.text("新版考试大纲已发布") != null }
    }

    @Test
    fun aLiveWithAnUnsignedContractOpensTheContractFirstThenTheRoomAndSavesTheWatchTime() {
        // Records a purchase of c1 for u1001, so the contract step comes before the live room.
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        main.clickText("临床医学直播答疑")
        // The contract page starts only after a request returns, so the test waits for an intent
        // to be queued before taking it.
        waitFor("the contract page") { shadowOf(app).peekNextStartedActivity() != null }
        val contract = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, contract.component!!.className)
        // The URL must be HTTPS and carry an id of b plus digits, the company and this test's
        // token.
        assertTrue(contract.getStringExtra("URL_KEY")!!.matches(Regex("https://contract\\.example/contract/contractnew\\.html\\?id=b\\d+&companyId=qtjy&token=$token")))
        // Returns RESULT_OK with RESULT_DATA_KEY true, as a signed contract does; the home then
        // starts the live room.
        shadowOf(main).receiveResult(contract, Activity.RESULT_OK, Intent().putExtra("RESULT_DATA_KEY", true))
        val room = shadowOf(app).nextStartedActivity
        assertEquals(SimpleJumpActivity::class.java.name, room.component!!.className)
        assertEquals("3100001", room.getStringExtra("channelId"))
        // After the room returns, the server is polled until it holds a watch record for live l1
        // and user u1001.
        shadowOf(main).receiveResult(room, Activity.RESULT_CANCELED, null)
        waitFor("the watch time saved") { server.classes.liveSeconds.any { it["liveStreamingId"] == "l1" && it["userId"] == "u1001" } }
    }

    @Test
    fun aLiveNotStartedOnlySaysSo() {
        // The live that has not started is the second row; scrolling brings it into the view tree
        // so its title can be found.
        main.findViewById<RecyclerView>(R.id.rvLive).scrollToPosition(1)
        main.clickText("临床医学冲刺直播")
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "暂未开播" }
        // Only the toast: no screen was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aHotClassOpensItsPageByRoute() {
        main.clickText("临床医学精品班")
        val page = shadowOf(app).nextStartedActivity
        assertEquals(ClassCourseActivity::class.java.name, page.component!!.className)
        assertEquals("c1", page.getStringExtra("CLASS_ID_KEY"))
        assertEquals("临床医学精品班", page.getStringExtra("TITLE_KEY"))
    }

    /**
     * Takes the player's place on EventBus and keeps the data of the last
     * SEND_VIDEO_DATA_SUCCESS_EVENT as a string.
     */
    class PlayerDouble {
        var list: String? = null

        @Subscribe
        fun onEvent(bean: BaseEventBean) {
            if (bean.type == "SEND_VIDEO_DATA_SUCCESS_EVENT") list = bean.data.toString()
        }
    }

    @Test
    fun aTrialVideoOpensThePlayerWhichGetsTheHomesList() {
        // Makes the player's intent resolve in Robolectric's package manager so the home can start
        // it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, VideoPlayerActivity::class.java))
        main.clickText("临床医学方法试听")
        val player = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("TYPE_LISTENING", player.getStringExtra("TYPE_KEY"))
        // Position 1 is the second trial in the home's list, the one clicked.
        assertEquals(1, player.getIntExtra("POSITION_KEY", -1))
        // The double is unregistered right after the post, so the home's reply must arrive while
        // post runs.
        val double = PlayerDouble().also { EventBus.getDefault().register(it) }
        EventBus.getDefault().post(BaseEventBean("REQUEST_LISTENING_DATA_EVENT"))
        EventBus.getDefault().unregister(double)
        assertTrue(double.list!!.contains("\"buyClassId\":\"c1\"") && double.list!!.contains("临床医学方法试听"))
        // the trial's own playlist, which the stand-in serves
        val url = AppUtil.debugModeBean.replaceBaseUrl + "files/video/v12/SD.m3u8"
        // Also fetches that playlist to check it is served as an HLS playlist.
        assertTrue(double.list!!.contains("\"hwUrl\":\"$url\"") && URL(url).readText().startsWith("#EXTM3U"))
        // the player sends back the list it paged on to
        EventBus.getDefault().post(BaseEventBean("REQUEST_UPDATE_LISTENING_DATA_EVENT", double.list!!.replace("临床医学方法试听", "临床医学第三讲试听")))
        waitFor("the updated trials") { main.text("临床医学第三讲试听") != null && main.text("临床医学方法试听") == null }
    }

    @Test
    fun aTrialsShareIsSentToWeChatWithItsCover() {
        val trial = main.text("临床医学绪论试听")!!
        // Walks up from the title to the first ancestor holding a share button, so this row's
        // share is clicked and not another row's.
        generateSequence(trial) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.tvShare) }.performClick()
        // no WeChat app here: the request goes to WeChat's own page, which nothing answers
        waitFor("the request to WeChat") { shadowOf(app).peekNextStartedActivity()?.component?.packageName == "com.tencent.mm" }
    }

    @Test
    fun aFailedLoadShowsTheErrorPageWhoseRetryLoadsAgain() {
        // With the server stopped, the pulled refresh fails and the error page appears.
        server.stop()
        main.findViewById<SmartRefreshLayout>(R.id.refresh).drag(2000f)
        waitFor("the error page") { main.text("网络异常，请检查网络后重试") != null }
        assertFalse(main.shown(R.id.llInformation))
        // The restarted server's address replaces the base URL before the retry.
        AppUtil.debugModeBean.replaceBaseUrl = server.start()
        // Exact match here, since the error page's own text is longer.
        main.window.decorView.findText("重试")!!.performClick()
        waitFor("the home again") { main.shown(R.id.llInformation) && main.text("临床医学考试大纲发布") != null }
    }

    @Test
    fun theHomesOwnPagesListTheSpecialtysItems() {
        main.clickText("全部资讯")
        // next takes the activity the click started and drives it.
        val news = next(AllInformationActivity::class.java).get()
        waitFor("all news") { rows(news, R.id.rvList) == 3 }
        // the one page is all there is: drawing the list up asks the next, which comes back empty and ends the list
        news.view(R.id.refresh).drag(-2000f)
        waitFor("the end of the news") { news.text(news.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)) != null }
        // The server keeps its requests; a page-2 request shows that pulling up asked for the next
        // page.
        assertTrue(server.requests().any { "newLists?page=2" in it })
        main.clickText("全部试听")
        val trials = next(AllListeningActivity::class.java).get()
        waitFor("all trials") { rows(trials, R.id.rvList) == 2 }
        main.view(R.id.tvAllHotCourse).performClick()
        val classes = next(AllHotCourseActivity::class.java).get()
        classes.clickText("临床医学精品班")
        // The all-classes page opens class c1 by its id, just as the home does.
        assertEquals("c1", shadowOf(app).nextStartedActivity.getStringExtra("CLASS_ID_KEY"))
        main.view(R.id.llExamsCountdownParent).performClick()
        val calendar = next(AllExaminationCalendarActivity::class.java).get()
        // The calendar lists two subjects and must not list the third.
        waitFor("the exam dates") { calendar.text("口腔医学") != null && calendar.text("临床医学") != null && calendar.text("护士资格") == null }
        main.clickText("咨询客服")
        val service = next(ComplaintActivity::class.java).get()
        assertTrue(service.text("客服电话：" + AppUtil.initDataBean.phone) != null)
        service.clickText("拨打客服电话")
        // Dialing starts an intent whose data is a tel: URI built from the company phone.
        assertEquals("tel:" + AppUtil.initDataBean.phone, shadowOf(app).nextStartedActivity.data.toString())
    }
}
