/*
 * Drives ClassCourseActivity through Robolectric: routing, contracts, playback and watch time, the
 * flow check, payment, handouts on the new and old tabs, the landscape layout and the player's
 * countdown and quality switch. Most tests first call signIn. It posts to the login endpoint,
 * saves the session in SPUtils and waits for PreActivity to reload the company's settings. The
 * page is then opened with open or by route. Purchases recorded on `server` before sign-in decide
 * whether a class counts as bought. Results are read from started intents, toasts, the player's
 * state and the records the server keeps.
 */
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
import com.google.gson.Gson
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.DownHandoutBean
import com.prinevo.tablet.common.bean.DownNewHandoutBean
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.DaoUtil
import com.prinevo.tablet.common.utils.PathUtil
import com.zjy.xbase.utils.EncryptUtils
import org.greenrobot.eventbus.EventBus
import com.prinevo.tablet.common.widget.video.CourseVideoView
import com.prinevo.tablet.mine.activity.ClassCourseActivity
import com.prinevo.tablet.mine.fragment.ClassCourseListFragment
import com.prinevo.tablet.mine.fragment.CourseHandoutsFragment
import com.prinevo.tablet.mine.fragment.NewClassCourseListFragment
import com.prinevo.tablet.mine.fragment.NewClassHandoutsListFragment
import com.prinevo.tablet.mine.viewmodel.ClassCourseVM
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
class ClassCourseActivityTest : AppTestSupport() {

    /** Signs in through the stand-in server, as the sign-in page would, and starts the app. */
    private fun signIn(mobile: String = "13800000001", password: String = "123456", userId: String = "u1001") {
        // Posts the credentials to the login endpoint; the defaults sign in as u1001, and the flow
        // test passes a second user.
        val conn = URL(AppUtil.debugModeBean.replaceBaseUrl + "api/user/login").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"mobile":"$mobile","password":"$password"}""".toByteArray()) }
        // If the reply has no token of word characters, find returns null and the !! fails at
        // once.
        val token = Regex("\"token\":\"(\\w+)\"").find(conn.inputStream.reader().readText())!!.groupValues[1]
        SPUtils.getInstance().put("TOKEN_KEY", token)
        SPUtils.getInstance().put("USER_ID_KEY", userId)
        SPUtils.getInstance().put("LAST_LOGIN_PHONE_KEY", mobile)
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        // Empties the phone so the wait below ends only after PreActivity has loaded the settings
        // again, not on a value left by an earlier test.
        AppUtil.initDataBean.phone = ""
        start(PreActivity::class.java)
        waitFor("the company's settings") { AppUtil.initDataBean.phone.isNotEmpty() }
        // Drops the intents started so far, so each test reads only what its own taps launched.
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * Starts the page from the intent createIntent builds with the title and class id, without the
     * route.
     */
    private fun open(classId: String = "c1") =
        start(ClassCourseActivity::class.java, ClassCourseActivity.createIntent(app, "临床医学精品班", classId))

    /**
     * currentPlayer is the view actually playing, which differs from the page's view while full
     * screen is on; the cast fails if it is not a CourseVideoView.
     */
    private fun Activity.player() = (view(com.prinevo.tablet.common.R.id.videoView) as CourseVideoView).currentPlayer as CourseVideoView

    private fun Activity.clickText(text: String) {
        waitFor("\"$text\"") { window.decorView.findText(text) != null }
        val view = window.decorView.findText(text)!!
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
    }

    /**
     * Opens a section by clicking down the tree: subject, then chapter, then section, each click
     * waiting for its text.
     */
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
        // A class not bought has two tabs; the bought tests wait for a third, the handouts.
        waitFor("the tabs") { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 2 }
        // The buy tests set isAliPayInstall before opening and then wait for this button.
        assertFalse(activity.shown(R.id.btnBuy))
        openSection(activity, "1.2 学习方法")
        // A section outside the audition offers to call the service, and answering yes dials the
        // number.
        activity.clickText("是")
        assertEquals("tel:400-000-0000", shadowOf(app).nextStartedActivity.data.toString())

        activity.clickText("1.1 医学概述")
        waitFor("the audition playing") { activity.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // The audition plays the standard-quality stream of section s1.
        assertTrue(activity.player().url.endsWith("files/video/s1/SD.m3u8"))

        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The second tab lists the teachers as one text, one per line.
        waitFor("the teachers") { activity.window.decorView.findText("王老师:主任医师\n赵老师:副主任医师") != null }
    }

    @Test
    fun aBoughtClassAsksForItsContractThenPlaysAndReportsItsWatchTime() {
        // The purchase is recorded before signIn.
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        signIn()
        val controller = open()
        val activity = controller.get()
        // A bought class asks for its contract first.
        activity.clickText("去签约")
        val sign = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, sign.component!!.className)
        shadowOf(activity).receiveResult(sign, Activity.RESULT_OK, Intent().putExtra("RESULT_DATA_KEY", true))
        // Once the signed contract is reported, the handouts tab is added as a third tab.
        waitFor("the handouts tab") { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 }

        openSection(activity, "1.2 学习方法")
        waitFor("the bought section playing") { activity.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // Moves the main looper's clock six seconds and then lets real time pass as well; the
        // server must end up with at least 6 seconds for s2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        Thread.sleep(1600)
        // After the pause, the server is polled for the position of s2 under the signed-in phone
        // number.
        controller.pause()
        waitFor("the watch time") { (server.courses.position("13800000001", "s2") ?: 0L) >= 6L }
    }

    @Test
    fun theContractPageTakesTheSignInTokenOverHttps() {
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        signIn()
        val activity = open().get()
        activity.clickText("去签约")
        // The contract URL must carry the token saved at sign-in.
        val token = SPUtils.getInstance().getString("TOKEN_KEY")
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("URL_KEY")!!
            .matches(Regex("https://contract\\.example/contract/contractnew\\.html\\?id=b\\d+&companyId=qtjy&token=$token")))
    }

    @Test
    fun anAuditionForAUserWithoutFlowIsPausedWithTheServersMessage() {
        signIn("13800000002", "654321", "u1002")
        // Starts the flag at true, so the refusal can be seen setting it to false.
        SPUtils.getInstance().put("FLOW_STATUS_KEY", true)
        val activity = open().get()
        openSection(activity, "1.1 医学概述")
        waitFor("the audition playing") { activity.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // the checks run 2 s after the start and every 30 s, once the player has reported the course type
        waitFor("the flow refusal", 65) { ShadowToast.getTextOfLatestToast() == "您的观看流量已用完，请联系客服" }
        // The refused audition is left paused.
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, activity.player().currentState)
        assertFalse(SPUtils.getInstance().getBoolean("FLOW_STATUS_KEY", true))
    }

    @Test
    fun theBuyButtonOrdersThroughAlipayWhichAnswersUnpaidAndBuysNothing() {
        signIn()
        // Sets isAliPayInstall to 1 before the page opens.
        AppUtil.initDataBean.isAliPayInstall = 1
        val activity = open().get()
        waitFor("the buy button") { activity.shown(R.id.btnBuy) }
        openSection(activity, "1.2 学习方法")
        // Without a purchase, the section is refused with a toast rather than played.
        assertEquals("您暂无看课权限，请先进行购买", ShadowToast.getTextOfLatestToast())

        activity.view(R.id.btnBuy).performClick()
        waitFor("the order") { server.classes.orders.any { it["classId"] == "c1" && it["payType"] == "ALIPAY" } }
        // Lets the main looper run a second of callbacks; the order ends unpaid, so the success
        // toast must not show and no purchase is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(ShadowToast.getTextOfLatestToast() == "支付完成，请重新进入该班级以刷新权限")
        assertTrue(server.mine.purchases.none { it["classId"] == "c1" })
    }

    @Test
    fun withBothPayMethodsWeChatIsChosenAndRefusedWithoutItsApp() {
        signIn()
        AppUtil.initDataBean.isAliPayInstall = 1
        // With the WeChat app id, secret and merchant key set as well, the buy button offers a
        // choice of method.
        AppUtil.initDataBean.wxAppId = "wx-stand-in"
        AppUtil.initDataBean.wxAppSecret = "secret"
        AppUtil.initDataBean.merchantKey = "key"
        val activity = open().get()
        waitFor("the buy button") { activity.shown(R.id.btnBuy) }
        activity.view(R.id.btnBuy).performClick()
        activity.clickText("微信支付")
        // The WeChat order is still created on the server, though nothing is bought.
        waitFor("the order") { server.classes.orders.any { it["payType"] == "WXPAY" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(server.mine.purchases.none { it["classId"] == "c1" })
    }

    @Test
    fun aClassWithClassifiesLoadsItsCoursesUnderTheClassify() {
        signIn()
        // Class c5 puts a classify level above the subjects, so the tree has one more click.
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
        // Cancels the contract prompt, then opens a live course straight from the tree.
        activity.clickText("取消")
        activity.clickText("护理学导论")
        waitFor("the live room") { shadowOf(app).peekNextStartedActivity()?.component?.className == SimpleJumpActivity::class.java.name }
        val room = shadowOf(app).nextStartedActivity
        assertEquals("3100001", room.getStringExtra("channelId"))
        shadowOf(activity).receiveResult(room, Activity.RESULT_OK, null)
        // The server must then hold a time record for live1.
        waitFor("the see record") { server.classes.liveSeconds.any { it["liveStreamingId"] == "live1" } }
    }

    @Test
    fun theHandoutsTabOfABoughtClassDownloadsAHandoutAndSharesIt() {
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        signIn()
        // Cast to FragmentActivity to reach supportFragmentManager.
        val activity = open().get() as androidx.fragment.app.FragmentActivity
        activity.clickText("取消")
        waitFor("the handouts tab") { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 }
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        // A lambda, so the tab's view is looked up again on each call rather than held once.
        val tab = { activity.supportFragmentManager.fragments.filterIsInstance<NewClassHandoutsListFragment>().first().requireView() }
        // Searches only the handouts tab, so the same text elsewhere on the page is never matched.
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
        // Viewing the handout records a view of h1 on the server.
        waitFor("the view recorded") { server.courses.handoutViews.any { it["handoutsId"] == "h1" } }
    }

    @Test
    fun aCoursesHandoutsPopupFromTheTreeDownloadsAHandoutThroughTheAppToOpenAndShareIt() {
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        signIn()
        val activity = open().get()
        activity.clickText("取消")
        activity.clickText("讲义")
        activity.clickText("章节讲义")
        waitFor("the handouts") { activity.window.decorView.findText("绪论讲义.pdf") != null }
        val row = activity.window.decorView.findText("绪论讲义.pdf")!!.parent as View
        // no viewer app is installed here: opening offers an office app
        row.findViewById<View>(com.prinevo.tablet.common.R.id.tvPreview).performClick()
        waitFor("the offer of an office app") { activity.window.decorView.findText("去安装WPS") != null }
        waitFor("the view recorded") { server.courses.handoutViews.any { it["handoutsId"] == "h1" } }
        // Closes the offer before the share button of the same row is clicked.
        activity.clickText("取消")
        row.findViewById<View>(com.prinevo.tablet.common.R.id.ivShare).performClick()
        waitFor("the share chooser") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
    }

    @Test
    fun aCoursesHandoutsListIsThatCoursesHandouts() {
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        signIn()
        val activity = open().get() as androidx.fragment.app.FragmentActivity
        activity.clickText("取消")
        waitFor("the course tree") { activity.window.decorView.findText("临床医学基础") != null }
        // no row of this version asks for it: the page's model is asked as a course row would
        androidx.lifecycle.ViewModelProvider(activity)[ClassCourseVM::class.java].listCourseByHandouts("c1", SPUtils.getInstance().getString("TOKEN_KEY"), 1)
        waitFor("the course's handouts") { activity.window.decorView.findText("人体结构讲义.pdf") != null }
    }

    @Test
    fun theOldHandoutsTabDownloadsThroughAppsOldPipelineAndSharesTheHandout() {
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        signIn()
        val activity = open().get() as androidx.fragment.app.FragmentActivity
        activity.clickText("取消")
        // no screen of this version hosts the old tab: it is put over the class page as its host would
        val old = CourseHandoutsFragment.newInstance("医学", "临床医学")
        // commitNow attaches the fragment synchronously, so requireView works straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, old).commitNow()
        fun click(text: String) {
            waitFor("\"$text\"") { old.requireView().findText(text) != null }
            val view = old.requireView().findText(text)!!
            (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
        }
        click("临床医学基础")
        waitFor("the handouts") { old.requireView().findText("绪论讲义.pdf") != null }
        (old.requireView().findText("绪论讲义.pdf")!!.parent as View).findViewById<View>(com.prinevo.tablet.common.R.id.ivShare).performClick()
        waitFor("the share chooser") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val handoutsUrl = AppUtil.debugModeBean.replaceBaseUrl + "files/handouts/h1.pdf"
        // The file is saved in the handouts folder under the MD5 of its URL, with .pdf added.
        assertTrue(java.io.File(PathUtil.getAbsolutePath(2, true) + EncryptUtils.encryptMD5ToString(handoutsUrl) + ".pdf").exists())
        // single() also checks there is exactly one record for this user, company, class and URL.
        assertEquals(1, DaoUtil.getHandoutsRecordDao().get("13800000001", AppUtil.initDataBean.companyId, "c1", handoutsUrl).single().downloadSuccess)
        waitFor("the view recorded") { server.courses.handoutViews.any { it["mobile"] == "13800000001" } }
    }

    @Test
    fun theOldHandoutsTabPutOverThePageBeforeItsDataShowsTheHandoutsOnceTheyLoad() {
        signIn()
        val activity = open().get() as androidx.fragment.app.FragmentActivity
        // put over the page as soon as it opens, while the page's data is still on its way
        val old = CourseHandoutsFragment.newInstance("医学", "临床医学")
        // Added right after the page starts; the wait shows the old tab's list still fills in once
        // the data arrives.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, old).commitNow()
        waitFor("the courses of the handouts") { old.requireView().findText("临床医学基础") != null }
    }

    @Test
    fun appTakesOnlyHttpHandoutsAndTellsADownloadedOneFromANewOne() {
        signIn()
        // Posts the given URL as JSON, as DownHandoutBean for the old task event and as
        // DownNewHandoutBean for the new one.
        fun post(type: String, url: String) = EventBus.getDefault().post(BaseEventBean(type, Gson().toJson(
            if (type == "CREATE_DOWNLOAD_HANDOUT_TASK_EVENT") DownHandoutBean(PathUtil.getAbsolutePath(2, true), url, "讲义", "c1", "班", "课", "",
                true, "医学", "临床医学", "") else DownNewHandoutBean(PathUtil.getAbsolutePath(2, true), "", "c1", "班", "c1", "课", "hc1", "章节讲义",
                "讲义", url, true, "医学", "临床医学", "h1"))))
        // A non-HTTP scheme is refused with a toast, whichever event asked.
        post("CREATE_DOWNLOAD_NEW_HANDOUT_TASK_EVENT", "ftp://example.com/h1.pdf")
        assertEquals("链接错误，非HTTP/HTTPS链接", ShadowToast.getTextOfLatestToast())
        post("CREATE_DOWNLOAD_HANDOUT_TASK_EVENT", "file:///sdcard/h1.pdf")
        assertEquals("链接错误，非HTTP/HTTPS链接", ShadowToast.getTextOfLatestToast())

        val url = AppUtil.debugModeBean.replaceBaseUrl + "files/handouts/h2.pdf"
        post("CREATE_DOWNLOAD_HANDOUT_TASK_EVENT", url)
        assertEquals("已添加到下载队列", ShadowToast.getTextOfLatestToast())
        // Polls the record store until the download of this URL is marked done.
        waitFor("the download") { DaoUtil.getHandoutsRecordDao().get("13800000001", AppUtil.initDataBean.companyId, "c1", url).any { it.downloadSuccess == 1 } }
        post("CREATE_DOWNLOAD_HANDOUT_TASK_EVENT", url)
        // Asking again for a finished URL is answered as already downloaded.
        assertEquals("当前文件已下载完毕", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    fun onATabletInLandscapeTheNavHostShowsTheTreeOfEachKindOfClassBesideThePlayer() {
        signIn()
        val flat = open().get() as androidx.fragment.app.FragmentActivity
        // Here the tree is a child fragment of the fragment in fragmentContainerView, and the tab
        // bar is hidden.
        waitFor("the flat tree") { flat.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.fragments.any { it is ClassCourseListFragment } }
        assertTrue(flat.findViewById<View>(R.id.tabLayout).visibility == View.GONE)
        openSection(flat, "1.1 医学概述")
        waitFor("the audition playing") { flat.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // Finishes the first page before the classified class is opened.
        flat.finish()

        val classified = open("c5").get() as androidx.fragment.app.FragmentActivity
        // A class with classifies gets NewClassCourseListFragment instead.
        waitFor("the tree under classifies") { classified.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.fragments.any { it is NewClassCourseListFragment } }
        classified.clickText("基础阶段")
        classified.clickText("临床医学基础")
        waitFor("its chapters") { classified.window.decorView.findText("第一章 绪论") != null }
    }

    // the player's own work: the next-section countdown and the quality switch

    @Test
    fun enteringFullScreenDuringTheNextSectionCountdownStopsIt() {
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        signIn()
        val activity = open().get()
        activity.clickText("去签约")
        // Reports a signed contract so the section is bought and plays.
        shadowOf(activity).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("RESULT_DATA_KEY", true))
        openSection(activity, "1.1 医学概述")
        waitFor("the section playing") { activity.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        val small = activity.view(com.prinevo.tablet.common.R.id.videoView) as CourseVideoView
        // the engine reports the end of the video, then the user opens full screen within the three seconds
        GSYVideoManager.instance().listener().onAutoCompletion()
        small.fullscreenButton.performClick()
        // Waits past the three seconds in real time, then runs what is queued on the main looper;
        // the full-screen player must still be playing s1.
        Thread.sleep(4500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(small.currentPlayer !== small)
        assertTrue(activity.player().url.endsWith("files/video/s1/SD.m3u8"))
    }

    /** An audition playing in standard quality, while the switch to high quality prepares. */
    private fun switchingToHd(): Pair<Activity, CourseVideoView> {
        signIn()
        val activity = open().get()
        openSection(activity, "1.1 医学概述")
        waitFor("the audition playing") { activity.player().currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        val player = activity.player()
        // Opens the quality options and chooses high quality, leaving the switch preparing.
        player.findViewById<View>(com.prinevo.tablet.common.R.id.tvSwitchVideoSource).performClick()
        activity.clickText("高清")
        return activity to player
    }

    @Test
    fun aVideoEndingWhileTheQualitySwitchPreparesKeepsTheOldQualityAndFreesTheButton() {
        val (activity, player) = switchingToHd()
        // the engine reports the end of the video before the new source is prepared
        GSYVideoManager.instance().listener().onAutoCompletion()
        // The end arrived before the new source was ready, so the label stays at standard quality.
        assertEquals("标清", player.typeText)
        assertTrue(player.url.endsWith("files/video/s1/SD.m3u8"))
        player.findViewById<View>(com.prinevo.tablet.common.R.id.tvSwitchVideoSource).performClick()
        // The options list opens again, so the button took taps once more.
        assertTrue(activity.shown(com.prinevo.tablet.common.R.id.rvOption))
    }

    @Test
    fun aFailedQualitySwitchKeepsTheOldSource() {
        val player = switchingToHd().second
        // the engine preparing the new source reports that it cannot play it
        val switching = CourseVideoView::class.java.getDeclaredField("mTmpManager").apply { isAccessible = true }.get(player) as GSYVideoManager
        switching.listener().onError(-1, 0)
        // The label returns to standard quality and the old URL stays.
        waitFor("the switch undone") { player.typeText == "标清" }
        assertTrue(player.url.endsWith("files/video/s1/SD.m3u8"))
    }
}
