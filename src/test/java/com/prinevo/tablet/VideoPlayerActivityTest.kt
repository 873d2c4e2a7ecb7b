/*
 * Tests the short-video player opened from the home's free trials under Robolectric.
 * HomeTrialsDouble subscribes to the default EventBus in place of the home tab. It answers the
 * player's data request with three trial videos as JSON and records every list the player posts
 * back. `open` signs in over HTTP against the debug base URL, stores the token and specialty,
 * replaces the default bus, then starts the player on index 1. `leaveTheHome` pauses, destroys,
 * unregisters and releases players after each test. Tests follow GSYVideoManager's current player,
 * the likes on `server` and the recorded requests.
 */
package com.prinevo.tablet

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hjq.gson.factory.GsonFactory
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.activity.VideoPlayerActivity
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.VideoPlayerFragmentVM
import com.prinevo.tablet.common.widget.video.CoverVideoView
import com.prinevo.tablet.mine.activity.ClassCourseActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.zjy.xbase.utils.SPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Answers the player's requests for the home's free trials, as the home tab does, and keeps what it sends back. */
class HomeTrialsDouble(private val videos: List<BaseVideoBean>) {
    /**
     * One list is appended per update event, so the last entry holds the player's latest state.
     */
    val updates = mutableListOf<List<BaseVideoBean>>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: BaseEventBean) {
        // Any other event type is ignored.
        when (bean.type) {
            "REQUEST_LISTENING_DATA_EVENT" -> EventBus.getDefault().post(BaseEventBean("SEND_VIDEO_DATA_SUCCESS_EVENT", GsonFactory.getSingletonGson().toJson(videos)))
            "REQUEST_UPDATE_LISTENING_DATA_EVENT" -> updates += GsonFactory.getSingletonGson().fromJson(bean.data.toString(), Array<BaseVideoBean>::class.java).toList()
        }
    }
}

/** The short-video player opened on the second of the home's free trials. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp")
class VideoPlayerActivityTest : AppTestSupport() {
    /**
     * The URLs end in each video's id, which the tests compare with the URL being played.
     */
    private val home = HomeTrialsDouble(listOf("v1" to "生命体征", "v2" to "静脉输液", "v3" to "心电图").map { (id, title) ->
        BaseVideoBean(id, title, "", "", "60", "1024", "http://localhost/$id.m3u8", "hw-$id", 0, 0, 5, "临床医学精品班", "c1", "医学", "临床医学")
    })

    private fun open(mobile: String, password: String): ActivityController<VideoPlayerActivity> {
        // A plain POST to the login endpoint, made before any activity exists.
        val conn = URL(AppUtil.debugModeBean.replaceBaseUrl + "api/user/login").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"mobile":"$mobile","password":"$password"}""".toByteArray()) }
        // The regex takes the word characters of the "token" field from the reply; `!!` fails the
        // test when none is present.
        SPUtils.getInstance().put("TOKEN_KEY", Regex("\"token\":\"(\\w+)\"").find(conn.inputStream.reader().readText())!!.groupValues[1])
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        start(PreActivity::class.java)
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        // Drops activities queued so far, so later checks see only what the player starts.
        shadowOf(app).clearNextStartedActivities()
        // the main screens of earlier tests stay subscribed to the default bus, and their homes would answer too
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        EventBus.getDefault().register(home)
        // Index 1 is the second trial, v2.
        controller = start(VideoPlayerActivity::class.java, VideoPlayerActivity.createIntent(app, "TYPE_LISTENING", 1, 1, null, null))
        return controller
    }

    /**
     * Assigned only in `open`, and read by leaveTheHome, so every test must call `open`.
     */
    private lateinit var controller: ActivityController<VideoPlayerActivity>

    /** Pausing stops the player's timers, which would otherwise call on after the test; destroying lets go of the home's events. */
    @After
    fun leaveTheHome() {
        // The first test has already paused the player, so pause is only called while it is still
        // resumed.
        if (controller.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
        controller.stop().destroy()
        EventBus.getDefault().unregister(home)
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Null when no player is current or the current listener is not a CoverVideoView.
     */
    private fun playing() = GSYVideoManager.instance().listener() as? CoverVideoView

    private fun VideoPlayerActivity.page(): View {
        val pager = view(R.id.videoPlayerFragment).findViewById<ViewPager2>(R.id.pager)
        // ViewPager2 keeps its pages in an inner RecyclerView, so the current page is the holder
        // at currentItem.
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    }

    @Test
    fun theTappedTrialPlaysAndIsLikedTwiceItsClassAndCategoriesOpenAndTheViewIsCounted() {
        val player = open("13800000001", "123456").get()
        waitFor("the second trial playing") { playing()?.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // The URL confirms that index 1 picked v2.
        assertEquals("http://localhost/v2.m3u8", playing()!!.url)
        repeat(2) { n ->
            player.page().findViewById<View>(R.id.ivLikeStatus).performClick()
            // For n = 0, v2 must be among the user's likes with the count showing 1. For n = 1, v2
            // is gone again and the count shows 0.
            waitFor("like ${n + 1}") { ("v2" in server.lives.likes["13800000001"].orEmpty()) == (n == 0) && player.page().findText(if (n == 0) "1" else "0") != null }
        }
        player.page().findViewById<View>(R.id.llBuyClass).performClick()
        // The class link queues ClassCourseActivity carrying the video's class id c1.
        val klass = shadowOf(app).nextStartedActivity
        assertEquals(ClassCourseActivity::class.java.name, klass.component!!.className)
        assertEquals("c1", klass.getStringExtra("CLASS_ID_KEY"))
        player.page().findViewById<View>(R.id.llShowCategoryPopup).performClick()
        waitFor("the categories") { player.window.decorView.findText("▶ 考点精讲") != null }
        player.window.decorView.findText("▶ 考点精讲")!!.performClick()
        // The leading spaces are part of the item's text as the popup lists it.
        player.window.decorView.findText("    心电图")!!.performClick()
        waitFor("the third trial playing") { playing()?.url == "http://localhost/v3.m3u8" && playing()?.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        val vm = ViewModelProvider(player)[VideoPlayerFragmentVM::class.java]
        // Waits until at least a second has counted as watched, so the pause below has watch time
        // to report.
        waitFor("a second watched") { vm.reallyWatchTime >= 1 }
        // Pausing reports the flow and posts the updated list back to `home`.
        controller.pause()
        waitFor("the flow reported") { server.requests().any { it.startsWith("POST /api/course/extra/addFlow") } }
        // v3's watchNumber in the last posted list must be above 5.
        assertTrue(home.updates.last().first { it.id == "v3" }.watchNumber > 5)
    }

    @Test
    fun withNoViewingFlowLeftTheFlowCheckPausesWithTheServersMessage() {
        // The second seeded user has no viewing flow left.
        open("13800000002", "654321")
        waitFor("the trial playing") { playing()?.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        waitFor("the flow check") { ShadowToast.getTextOfLatestToast() == "您的观看流量已用完，请联系客服" }
        // The flow check pauses a player that was playing.
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, playing()!!.currentState)
    }
}
