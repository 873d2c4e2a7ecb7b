package com.prinevo.tablet.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.easefun.polyv.livecloudclass.SimpleJumpActivity
import com.google.android.material.tabs.TabLayout
import com.prinevo.tablet.AppTestSupport
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.widget.video.CourseVideoView
import com.prinevo.tablet.mine.activity.ClassCourseActivity
import com.prinevo.tablet.mine.fragment.NewClassHandoutsListFragment
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.zjy.xbase.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClassCourseActivityTest : AppTestSupport() {

    /** Signs in through the stand-in server, as the sign-in page would, and starts the app. */
    private fun signIn() {
        val conn = URL(AppUtil.debugModeBean.replaceBaseUrl + "api/user/login").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"mobile":"13800000001","password":"123456"}""".toByteArray()) }
        val token = Regex("\"token\":\"(\\w+)\"").find(conn.inputStream.reader().readText())!!.groupValues[1]
        SPUtils.getInstance().put("TOKEN_KEY", token)
        SPUtils.getInstance().put("USER_ID_KEY", "u1001")
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        AppUtil.initDataBean.phone = ""
        start(PreActivity::class.java)
        waitFor("the company's settings") { AppUtil.initDataBean.phone.isNotEmpty() }
        shadowOf(app).clearNextStartedActivities()
    }

    private fun open(classId: String = "c1") =
        start(ClassCourseActivity::class.java, ClassCourseActivity.createIntent(app, "临床医学精品班", classId))

    private fun Activity.player() = (view(com.prinevo.tablet.common.R.id.videoView) as CourseVideoView).currentPlayer as CourseVideoView

    private fun Activity.clickText(text: String) {
        waitFor("\"$text\"") { window.decorView.findText(text) != null }
        val view = window.decorView.findText(text)!!
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
    }

    private fun openSection(activity: Activity, section: String) {
        activity.clickText("临床医学基础")
        activity.clickText("第一章 绪论")
        activity.clickText(section)
    }

    @Test
    fun theRouteOpensAClassWhoseAuditionPlaysAndWhoseOtherSectionsOfferTheService() {
        signIn()
        ARouter.getInstance().build("/mine/activity/ClassCourseActivity")
            .withString("TITLE_KEY", "临床医学精品班").withString("CLASS_ID_KEY", "c1").navigation(app)
        val activity = next(ClassCourseActivity::class.java).get()
        waitFor("the tabs") { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 2 }
        assertFalse(activity.shown(R.id.btnBuy))
        openSection(activity, "1.2 学习方法")
        activity.clickText("是")
        assertEquals("tel:400-000-0000", shadowOf(app).nextStartedActivity.data.toString())

        activity.clickText("1.1 医学概述")
        waitFor("the audition playing") { activity.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        assertTrue(activity.player().url.endsWith("files/video/s1/SD.m3u8"))

        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitFor("the teachers") { activity.window.decorView.findText("王老师:主任医师\n赵老师:副主任医师") != null }
    }

    @Test
    fun aBoughtClassAsksForItsContractThenPlaysAndReportsItsWatchTime() {
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        signIn()
        val controller = open()
        val activity = controller.get()
        activity.clickText("去签约")
        val sign = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, sign.component!!.className)
        shadowOf(activity).receiveResult(sign, Activity.RESULT_OK, Intent().putExtra("RESULT_DATA_KEY", true))
        waitFor("the handouts tab") { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 }

        openSection(activity, "1.2 学习方法")
        waitFor("the bought section playing") { activity.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        Thread.sleep(1600)
        controller.pause()
        waitFor("the watch time") { server.courses.position("13800000001", "s2") == 6L }
    }

    @Test
    fun theBuyButtonOrdersThroughAlipayWhichAnswersUnpaidAndBuysNothing() {
        signIn()
        AppUtil.initDataBean.isAliPayInstall = 1
        val activity = open().get()
        waitFor("the buy button") { activity.shown(R.id.btnBuy) }
        openSection(activity, "1.2 学习方法")
        assertEquals("您暂无看课权限，请先进行购买", ShadowToast.getTextOfLatestToast())

        activity.view(R.id.btnBuy).performClick()
        waitFor("the order") { server.classes.orders.any { it["classId"] == "c1" && it["payType"] == "ALIPAY" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(ShadowToast.getTextOfLatestToast() == "支付完成，请重新进入该班级以刷新权限")
        assertTrue(server.mine.purchases.none { it["classId"] == "c1" })
    }

    @Test
    fun withBothPayMethodsWeChatIsChosenAndRefusedWithoutItsApp() {
        signIn()
        AppUtil.initDataBean.isAliPayInstall = 1
        AppUtil.initDataBean.wxAppId = "wx-stand-in"
        AppUtil.initDataBean.wxAppSecret = "secret"
        AppUtil.initDataBean.merchantKey = "key"
        val activity = open().get()
        waitFor("the buy button") { activity.shown(R.id.btnBuy) }
        activity.view(R.id.btnBuy).performClick()
        activity.clickText("微信支付")
        waitFor("the order") { server.classes.orders.any { it["payType"] == "WXPAY" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(server.mine.purchases.none { it["classId"] == "c1" })
    }

    @Test
    fun aClassWithClassifiesLoadsItsCoursesUnderTheClassify() {
        signIn()
        val activity = open("c5").get()
        activity.clickText("基础阶段")
        activity.clickText("临床医学基础")
        activity.clickText("第一章 绪论")
        activity.clickText("1.1 医学概述")
        waitFor("the audition playing") { activity.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
    }

    @Test
    fun aBoughtLiveCourseOpensTheLiveRoomAndSavesTheTimeSpentThere() {
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        signIn()
        val activity = open().get()
        activity.clickText("取消")
        activity.clickText("护理学导论")
        waitFor("the live room") { shadowOf(app).peekNextStartedActivity()?.component?.className == SimpleJumpActivity::class.java.name }
        val room = shadowOf(app).nextStartedActivity
        assertEquals("3100001", room.getStringExtra("channelId"))
        shadowOf(activity).receiveResult(room, Activity.RESULT_OK, null)
        waitFor("the see record") { server.classes.liveSeconds.any { it["liveStreamingId"] == "live1" } }
    }

    @Test
    fun theHandoutsTabOfABoughtClassDownloadsAHandoutAndSharesIt() {
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        signIn()
        val activity = open().get() as androidx.fragment.app.FragmentActivity
        activity.clickText("取消")
        waitFor("the handouts tab") { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 }
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        val tab = { activity.supportFragmentManager.fragments.filterIsInstance<NewClassHandoutsListFragment>().first().requireView() }
        fun click(text: String) {
            waitFor("\"$text\"") { tab().findText(text) != null }
            val view = tab().findText(text)!!
            (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
        }
        click("临床医学基础")
        click("章节讲义")
        waitFor("the handouts") { tab().findText("绪论讲义.pdf") != null }
        (tab().findText("绪论讲义.pdf")!!.parent as View).findViewById<View>(com.prinevo.tablet.common.R.id.ivShare).performClick()
        waitFor("the share chooser") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        waitFor("the view recorded") { server.courses.handoutViews.any { it["handoutsId"] == "h1" } }
    }
}
