/*
 * Drives the course page under Robolectric against the backend reached through
 * AppUtil.debugModeBean.replaceBaseUrl, which the tests read back through server. Each test first
 * signs a seeded user in over HTTP, stores the session keys in SPUtils and starts PreActivity, and
 * only then opens CourseActivity for course c1 (c2 in one test) and acts on its views. The helpers
 * build on one another: open makes the intent, clickText waits for a text and clicks it or its
 * clickable parent, playSection clicks a chapter and then a section until the active player plays,
 * and handoutRow reaches the first chapter handout on the second tab. Assertions read the player's
 * state, toasts, started intents, the local cache database and what the server recorded.
 */
package com.prinevo.tablet.mine

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.prinevo.tablet.AppTestSupport
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.DaoUtil
import com.prinevo.tablet.common.widget.video.CourseVideoView
import com.prinevo.tablet.mine.activity.CourseActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.zjy.xbase.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CourseActivityTest : AppTestSupport() {

    /** Signs in through the stand-in server, as the sign-in page would, and starts the app. */
    private fun signIn(mobile: String, password: String) {
        // Posts the credentials as JSON to the login endpoint. The token is taken from the reply
        // text with a regex, not a JSON parser, so it must be a run of word characters. A refused
        // login leaves find with null, and the !! then throws.
        val conn = URL(AppUtil.debugModeBean.replaceBaseUrl + "api/user/login").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"mobile":"$mobile","password":"$password"}""".toByteArray()) }
        val token = Regex("\"token\":\"(\\w+)\"").find(conn.inputStream.reader().readText())!!.groupValues[1]
        // These keys are written before PreActivity is started, so the session is already stored
        // when the app launches.
        SPUtils.getInstance().put("TOKEN_KEY", token)
        SPUtils.getInstance().put("LAST_LOGIN_PHONE_KEY", mobile)
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        start(PreActivity::class.java)
    }

    /**
     * With the ids left at their defaults, the course opens with no section named. The first test
     * later passes ch1 and s1 to reopen the section it watched. The controller is returned so that
     * pause and destroy can be driven.
     */
    private fun open(chapterId: String = "", sectionId: String = "") =
        start(CourseActivity::class.java, CourseActivity.createIntent(app, "临床医学基础", "c1", chapterId, sectionId))

    /**
     * The layout's video view hands playback to currentPlayer, which is a different view in full
     * screen, so this reads whichever player is active.
     */
    private fun CourseActivity.player() = (view(R.id.videoView) as CourseVideoView).currentPlayer as CourseVideoView

    private fun CourseActivity.clickText(text: String) {
        // The text is looked for again after the wait, because lists fill only after network
        // replies. Only the direct parent is tried: if it has a click listener, that row is
        // clicked, otherwise the text view itself.
        waitFor("\"$text\"") { window.decorView.findText(text) != null }
        window.decorView.findText(text)!!.let { (it.parent as View).takeIf { p -> p.hasOnClickListeners() } ?: it }.performClick()
    }

    /**
     * The section title is looked for only after the chapter click. The step ends once the active
     * player reports CURRENT_STATE_PLAYING.
     */
    private fun playSection(activity: CourseActivity, chapter: String, section: String) {
        activity.clickText(chapter)
        activity.clickText(section)
        waitFor("playing") { activity.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
    }

    /** The row of the first chapter handout, on the page's handouts tab. */
    private fun handoutRow(activity: CourseActivity): View {
        // Two tabs means the page has loaded; index 1 is the handouts tab. Clicking the handout
        // category lists its files. The returned row is the parent of the file-name text, which is
        // how tests reach its share and preview buttons.
        waitFor("the handouts tab") { activity.findViewById<TabLayout>(com.prinevo.tablet.mine.R.id.tabLayout).tabCount == 2 }
        activity.findViewById<TabLayout>(com.prinevo.tablet.mine.R.id.tabLayout).getTabAt(1)!!.select()
        activity.clickText("章节讲义")
        waitFor("the handouts") { activity.window.decorView.findText("绪论讲义.pdf") != null }
        return activity.window.decorView.findText("绪论讲义.pdf")!!.parent as View
    }

    @Test
    fun aSectionPlaysItsFirstQualityAndItsWatchTimeIsReportedAndResumed() {
        signIn("13800000001", "123456")
        val controller = open()
        val activity = controller.get()
        // Waiting for both tabs first means the chapter list is loaded before playSection searches
        // it.
        waitFor("the handouts tab") { (activity.findViewById<TabLayout>(com.prinevo.tablet.mine.R.id.tabLayout)).tabCount == 2 }
        playSection(activity, "第一章 绪论", "1.1 医学概述")
        // The player starts from the first quality, s1's SD playlist, and the quality label names
        // it.
        assertTrue(activity.player().url.endsWith("files/video/s1/SD.m3u8"))
        assertEquals("标清", activity.player().typeText)
        // the player runs on the looper's clock; the watch-second counter on the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        // The real sleep lets the wall-clock counter tick at least once, which the watchedSeconds
        // >= 1 check needs.
        Thread.sleep(1600)
        // The test expects pausing the page to send the watch report, so the server's stored
        // position is awaited after this call.
        controller.pause()
        waitFor("the watch time") { server.courses.position("13800000001", "s1") == 8L }
        assertTrue(server.courses.watchedSeconds("13800000001") >= 1)
        // The first page is destroyed before reopening, so only the new page's player is running
        // when its position is read.
        controller.destroy()

        val again = open("ch1", "s1").get()
        waitFor("the saved section playing again") { again.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // currentPositionWhenPlaying is in milliseconds, so a resume at the stored 8 s gives 8000
        // / 1000 = 8.
        assertEquals(8L, again.player().currentPositionWhenPlaying / 1000)
    }

    @Test
    fun aUserWithoutFlowIsPausedAndMayNotCache() {
        // This second seeded user is the one expected to have no viewing flow left.
        signIn("13800000002", "654321")
        val activity = open().get()
        playSection(activity, "第一章 绪论", "1.1 医学概述")
        // the first check runs 2 s after the start, once the course type is known
        waitFor("the flow refusal") { ShadowToast.getTextOfLatestToast() == "您的观看流量已用完，请联系客服" }
        // The player is held paused after the refusal. getBoolean defaults to true here, so a
        // missing FLOW_STATUS_KEY would fail this check just as a true value would.
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, activity.player().currentState)
        assertFalse(SPUtils.getInstance().getBoolean("FLOW_STATUS_KEY", true))
        // With the flow used up, the cache button refuses at once and toasts instead of queuing a
        // download.
        activity.player().findViewById<View>(R.id.ivDownLoadVideo).performClick()
        assertEquals("流量不足，您暂时无法缓存", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cachingASectionDownloadsItsPlaylistThroughTheApp() {
        signIn("13800000001", "123456")
        val activity = open().get()
        // Section 1.2's cache click is expected to be refused. Switching to 1.1 afterwards shows
        // the accepted path on the same page.
        playSection(activity, "第一章 绪论", "1.2 学习方法")
        activity.player().findViewById<View>(R.id.ivDownLoadVideo).performClick()
        assertEquals("当前视频暂不支持缓存", ShadowToast.getTextOfLatestToast())

        activity.clickText("1.1 医学概述")
        waitFor("the other section") { activity.player().url.endsWith("files/video/s1/SD.m3u8") }
        activity.player().findViewById<View>(R.id.ivDownLoadVideo).performClick()
        assertEquals("已添加到缓存队列", ShadowToast.getTextOfLatestToast())
        // The cache is done only when a record for course c1, chapter ch1 and section s1 has
        // cacheSuccess == 1.
        waitFor("the cached record") {
            DaoUtil.getCacheCourseRecordDao().getExists("", "c1", "ch1", "s1").any { it.cacheSuccess == 1 }
        }
        // The server must also have seen saveDownloadRecord for s1, checked by substring on its
        // logged requests.
        assertTrue(server.requests().any { it.contains("saveDownloadRecord") && it.contains("sectionId=s1") })
    }

    @Test
    fun aHandoutIsDownloadedOnceThenShared() {
        signIn("13800000001", "123456")
        val activity = open().get()
        val row = handoutRow(activity)
        // Share is expected to fetch the file, then start a chooser that wraps an ACTION_SEND
        // intent and report a view of handout h1.
        row.findViewById<View>(R.id.ivShare).performClick()
        waitFor("the share chooser") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        waitFor("the view recorded") { server.courses.handoutViews.any { it["handoutsId"] == "h1" } }

        // the second time the cached file is opened without a download; no viewer app is installed here
        val fetches = server.requests().count { it.contains("files/handouts/h1.pdf") }
        // The fetch count was taken just before this click, so an unchanged count proves the
        // preview reused the file downloaded for sharing. The install offer appears because
        // nothing can view the file.
        row.findViewById<View>(R.id.tvPreview).performClick()
        waitFor("the offer of an office app") { activity.window.decorView.findText("去安装WPS") != null }
        assertEquals(fetches, server.requests().count { it.contains("files/handouts/h1.pdf") })
    }

    @Test
    fun aViewerThatDeclaresOnlyTheDefaultCategoryOpensAHandout() {
        // an office app whose viewer declares the default category, as viewers of files do
        val viewer = ComponentName("cn.wps.moffice_eng", "cn.wps.moffice_eng.Viewer")
        // Two filters are added, one with no MIME type and one for application/pdf. Each has the
        // default category and both the content and file schemes, so either form of the view
        // intent resolves to this activity.
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        for (type in listOf(null, "application/pdf")) {
            shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("content")
                addDataScheme("file")
                type?.let { addDataType(it) }
            })
        }
        signIn("13800000001", "123456")
        handoutRow(open().get()).findViewById<View>(R.id.tvPreview).performClick()
        // With a viewer present, the preview starts an ACTION_VIEW chooser instead of the install
        // offer seen in the previous test.
        waitFor("the open chooser") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun aCourseWithoutChaptersShowsTheEmptyPage() {
        signIn("13800000001", "123456")
        // Course c2 has no chapters, so the empty page shows. The tab layout exists but is not
        // shown; isShown is also false when a parent is hidden.
        val activity = start(CourseActivity::class.java, CourseActivity.createIntent(app, "护理学导论", "c2")).get()
        waitFor("the empty page") { activity.window.decorView.findText("暂无数据") != null }
        assertFalse(activity.findViewById<View>(com.prinevo.tablet.mine.R.id.tabLayout).isShown)
    }

    @Test
    fun thePlayerSwitchesQualityAndSpeedReplaysAndMovesOnToTheNextSection() {
        signIn("13800000001", "123456")
        // The company phone is set before the page opens, and the player's contact text is
        // expected to show it.
        SPUtils.getInstance().put("COMPANY_MOBILE_KEY", "400-000-0000")
        val activity = open().get()
        playSection(activity, "第一章 绪论", "1.1 医学概述")
        val player = activity.player()
        assertEquals("400-000-0000", player.findViewById<TextView>(R.id.ivMobile).text.toString())

        // Choosing the HD entry swaps both the label and the playlist to s1's HD.m3u8.
        player.findViewById<View>(R.id.tvSwitchVideoSource).performClick()
        activity.clickText("高清")
        waitFor("the HD source") { player.typeText == "高清" && player.url.endsWith("files/video/s1/HD.m3u8") }
        // The quality switch leaves the player playing, not stopped.
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)

        player.findViewById<View>(R.id.tvChangeSpeed).performClick()
        activity.clickText("1.5x")
        // The speed menu sets the player speed to 1.5 and puts the same text on the speed button.
        assertEquals(1.5f, player.speed)
        assertEquals("1.5x", player.findViewById<TextView>(R.id.tvChangeSpeed).text.toString())

        // the engine reports the end of the video
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        GSYVideoManager.instance().listener().onAutoCompletion()
        // The completion panel with the replay button appears as soon as the end is reported.
        assertTrue(player.findViewById<View>(R.id.llCompletionParent).isShown)
        player.findViewById<View>(R.id.tvReplay).performClick()
        waitFor("the replay") { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // Replay restarts from the beginning. Dividing by 1000 truncates, so any position under
        // 1000 ms counts as 0.
        assertEquals(0L, player.currentPositionWhenPlaying / 1000)

        // A second end without a replay lets the page move on by itself.
        GSYVideoManager.instance().listener().onAutoCompletion()
        // after a three-second countdown the next section of the chapter plays
        waitFor("the next section") { player.url.endsWith("files/video/s2/SD.m3u8") && player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
    }

    @Test
    fun fullScreenOpensOverThePageAndBackClosesItFirst() {
        signIn("13800000001", "123456")
        val activity = open().get()
        playSection(activity, "第一章 绪论", "1.1 医学概述")
        val small = activity.view(R.id.videoView) as CourseVideoView
        // Full screen puts a separate player view in front of the page while the small one stays
        // in the layout.
        small.fullscreenButton.performClick()
        assertTrue(small.currentPlayer !== small && small.currentPlayer.isShown)
        // Back goes through the activity's own onBackPressed. It must close full screen first,
        // leave the activity running and keep the small player playing.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(small.currentPlayer === small)
        assertFalse(activity.isFinishing)
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, small.currentState)
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun onATabletInLandscapeTheHandoutsStandBesideTheChapters() {
        signIn("13800000001", "123456")
        val activity = open().get()
        // In this large landscape configuration the handouts and the chapter list show together.
        // The layout then has no tabLayout at all, so findViewById gives null.
        waitFor("the handouts") { activity.window.decorView.findText("章节讲义") != null }
        assertTrue(activity.window.decorView.findText("第一章 绪论") != null)
        assertTrue(activity.findViewById<View>(com.prinevo.tablet.mine.R.id.tabLayout) == null)
    }
}
