/*
 * Exercises the Me tab of MainActivity and the pages its buttons open, against the test server's
 * seeded data and its mine helper. openTheMeTab stores a token, the last phone and a specialty,
 * starts PreActivity and points ARouter at this test's App. It then opens MainActivity on the Me
 * tab and waits for the profile before clearing the started-activity queue, so each test sees only
 * the intents its own clicks start. In portrait a button starts ShowFragmentActivity with a
 * TYPE_KEY naming the page, which page then picks up. In landscape the same buttons move a
 * NavHostFragment inside the tab instead.
 */
package com.prinevo.tablet

import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinevo.tablet.common.activity.MainActivity
import com.prinevo.tablet.common.activity.ModifyPwdActivity
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.activity.ProtocolActivity
import com.prinevo.tablet.common.activity.ShowFragmentActivity
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.PlayListBean
import com.prinevo.tablet.common.room.CacheCourseRecord
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.DaoUtil
import com.prinevo.tablet.common.utils.PathUtil
import com.prinevo.tablet.home.activity.MyFeedBackActivity
import com.prinevo.tablet.mine.R
import com.prinevo.tablet.mine.fragment.MineFragment
import com.zjy.xbase.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The Me tab, tab 4 of the main screen, signed in as the first seeded user. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : AppTestSupport() {
    private lateinit var main: MainActivity

    @Before
    fun openTheMeTab() {
        // TOKEN_KEY holds the user id here, and the contract test later expects it as the token in
        // the signing link.
        SPUtils.getInstance().put("TOKEN_KEY", "u1001")
        SPUtils.getInstance().put("LAST_LOGIN_PHONE_KEY", "13800000001")
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        start(PreActivity::class.java)
        // ARouter starts pages from the App it was first initialised with; a real process has one App, each test a new one
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        // the home and my-courses tabs join in their own issues
        main = start(MainActivity::class.java).get()
        (main.view(com.prinevo.tablet.common.R.id.bnvMain) as BottomNavigationView).selectedItemId = com.prinevo.tablet.common.R.id.menu_mine
        // The nickname arrives with the profile request, so its text marks the tab as loaded.
        waitFor("the profile") { (main.view(R.id.tvNickName) as TextView).text == "学员一" }
        // Drops the intents started during setup, so the first nextStartedActivity in a test
        // belongs to that test's own click.
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * Reads views of the main screen only; ShowFragmentActivity has its own text extension below.
     */
    private fun text(id: Int) = (main.view(id) as TextView).text.toString()

    private fun click(id: Int) = main.view(id).performClick()

    @Test
    fun theProfileStudyTimeAndEachButtonsPageInPortrait() {
        // The seeded study time, before any new watching.
        assertEquals("90分钟", text(R.id.tvLearningTime))
        // Adds 1200 of watch time to section s1, so after a refresh 90 minutes become 110, which
        // means 1200 counts as 20 minutes.
        server.mine.addWatchTime("u1001", "s1", 1200, finished = false)
        // the home, question and my courses tabs have refresh layouts of the same id
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        // A pull gesture on the tab's refresh layout reloads the profile and the study time.
        mine.findViewById<android.view.View>(R.id.refresh).drag(2000f)
        waitFor("the pulled study time") { text(R.id.tvLearningTime) == "110分钟" }
        // The refresh also stores the real name under USER_REAL_NAME_KEY.
        assertEquals("张学员", SPUtils.getInstance().getString("USER_REAL_NAME_KEY"))
        // The contract button stays hidden until the server's data turns it on, so the map below
        // needs this wait first.
        waitFor("the contract entry the server turns on") { main.shown(R.id.mbContract) }
        // Each portrait button starts ShowFragmentActivity with its page's TYPE_KEY; the head
        // image and the settings button open the same page.
        mapOf(
            R.id.mbSetting to "TYPE_SETTING_FRAGMENT", R.id.ivHeadImg to "TYPE_SETTING_FRAGMENT",
            R.id.mbDownLoadList to "TYPE_DOWNLOAD_LIST_FRAGMENT", R.id.mbLocalVideo to "TYPE_LOCAL_VIDEO_FRAGMENT",
            R.id.clLearnCenter to "TYPE_LEARN_CENTER_FRAGMENT", R.id.mbCourse to "TYPE_MY_COURSE_FRAGMENT",
            R.id.mbHandouts to "TYPE_HANDOUTS_FRAGMENT", R.id.mbAboutUs to "TYPE_ABOUT_US_FRAGMENT",
            R.id.mbContract to "TYPE_CONTRACT_FRAGMENT"
        ).forEach { (button, type) ->
            click(button)
            // Taking the intent off the queue leaves the queue empty for the next button's click.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(ShowFragmentActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getStringExtra("TYPE_KEY"))
        }
        // The my-likes button stays hidden.
        assertTrue(!main.shown(R.id.mbMyLike))
        // The user-agreement button starts ProtocolActivity rather than ShowFragmentActivity, and
        // that page's text opens with the agreement heading.
        click(R.id.mbYhxy)
        val protocol = next(ProtocolActivity::class.java).get()
        assertTrue((protocol.view(com.prinevo.tablet.common.R.id.tvDes) as TextView).text.startsWith("用户协议"))
    }

    /**
     * In landscape the tab lays out a fragment container beside the buttons.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun landscapeShowsEachPageBesideTheButtons() {
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }
        // The tab's navigation host sits in its child fragment manager under fragmentContainer.
        val nav = (mine.childFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        // Each button moves the host to its destination; the privacy-policy button comes last, so
        // the checks after the loop see its page.
        mapOf(
            R.id.mbSetting to R.id.settingFragment, R.id.mbAboutUs to R.id.aboutUsFragment, R.id.clLearnCenter to R.id.learnCenterFragment,
            R.id.mbDownLoadList to R.id.downLoadListFragment, R.id.mbLocalVideo to R.id.localVideoFragment, R.id.mbContract to R.id.contractFragment,
            R.id.mbCourse to R.id.myCourseFragment, R.id.mbHandouts to R.id.handoutsFragment, R.id.mbYszc to R.id.protocolFragment
        ).forEach { (button, page) ->
            click(button)
            waitFor("the page") { nav.currentDestination?.id == page }
        }
        // The tab's function title follows the destination on show.
        assertEquals("隐私政策", text(R.id.tvFunTitle))
        assertTrue((main.view(com.prinevo.tablet.common.R.id.tvDes) as TextView).text.startsWith("隐私政策"))
        // None of the nine clicks started an activity, so every page stayed inside the tab.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** The page a Me button opens in portrait, as the system starts it. */
    private fun page(button: Int): ShowFragmentActivity {
        click(button)
        return next(ShowFragmentActivity::class.java).get()
    }

    private fun ShowFragmentActivity.text(id: Int) = (view(id) as TextView).text.toString()

    @Test
    fun aNicknameChangedInTheSettingsShowsOnTheMeTab() {
        val setting = page(R.id.mbSetting)
        waitFor("the nickname") { setting.text(R.id.tvNickName) == "学员一" }
        setting.view(R.id.mbChangeNickName).performClick()
        (setting.view(R.id.et_input) as EditText).setText(" 小张 ")
        setting.view(R.id.tv_confirm).performClick()
        // The spaces typed around the nickname are trimmed, and the Me tab updates while the
        // settings page is in front.
        waitFor("the new nickname on the Me tab") { text(R.id.tvNickName) == "小张" }
        assertEquals("小张", setting.text(R.id.tvNickName))

        setting.view(R.id.mbChangeNickName).performClick()
        (setting.view(R.id.et_input) as EditText).setText("")
        setting.view(R.id.tv_confirm).performClick()
        // An empty nickname is refused, and the Me tab keeps the previous one.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "昵称不能为空" }
        assertEquals("小张", text(R.id.tvNickName))

        // Change password starts ModifyPwdActivity in change mode, carrying the last-login phone
        // stored in openTheMeTab.
        setting.view(R.id.mbChangePwd).performClick()
        val change = shadowOf(app).nextStartedActivity
        assertEquals(ModifyPwdActivity::class.java.name, change.component!!.className)
        assertEquals(ModifyPwdActivity.TYPE_CHANGE, change.getStringExtra(ModifyPwdActivity.TYPE_KEY))
        assertEquals("13800000001", change.getStringExtra(ModifyPwdActivity.PHONE_NUMBER_KEY))
    }

    @Test
    fun aboutUsShowsTheCompanysData() {
        val about = page(R.id.mbAboutUs)
        // The about page fills in from the server's company data.
        waitFor("the company") { about.text(R.id.tvCompanyName) == "示例教育" }
        assertEquals("联系电话：400-000-0000", about.text(R.id.tvPhone))
        // The title bar shows the about heading as its title.
        assertEquals("关于我们", (about.view(com.prinevo.tablet.common.R.id.titleBar) as com.hjq.bar.TitleBar).title)
    }

    @Test
    fun aBoughtClassesContractOpensItsSigningPage() {
        // The button appears only once the server's data turns it on, so the wait comes before the
        // click.
        waitFor("the contract entry") { main.shown(R.id.mbContract) }
        val none = page(R.id.mbContract)
        // With no purchases the contract list shows its empty note.
        waitFor("the empty note") { none.shown(R.id.tvEmpty) }

        // A purchased class yields a contract awaiting signature, listed by class name and status.
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        // A fresh page is opened so the list is fetched after the purchase.
        val contracts = page(R.id.mbContract)
        waitFor("the contract") { contracts.window.decorView.findText("临床医学精品班（待签署）") != null }
        assertTrue(!contracts.shown(R.id.tvEmpty))
        contracts.window.decorView.findText("临床医学精品班（待签署）")!!.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The signing link carries the record id as b followed by digits, then the company id and
        // the stored token.
        assertTrue(web.getStringExtra("URL_KEY")!!.matches(Regex("https://sp\\.example/contract/contractnew\\.html\\?id=b\\d+&companyId=qtjy&token=u1001")))
    }

    @Test
    fun theLearningCenterShowsStudyTimeAndItsButtonsSwitchTheCoursesLearned() {
        // Two purchases, a class and a single course with no class id, plus 600 of finished watch
        // time for s1.
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        server.mine.recordPurchase("u1001", "", "内科学精讲")
        server.mine.addWatchTime("u1001", "s1", 600, finished = true)
        val center = page(R.id.clLearnCenter)
        // This page has no title bar; a text arrow closes it instead, clicked at the end.
        assertTrue(!center.shown(com.prinevo.tablet.common.R.id.titleBar))
        // The total is the seeded 90 minutes plus the 10 just watched, and those 10 are also
        // today's figure.
        waitFor("the study record") { center.text(R.id.tvTotal) == "100分钟" }
        assertEquals("10分钟", center.text(R.id.tvToday))
        assertEquals("1", center.text(R.id.tvToSee))
        waitFor("the classes learned") { center.window.decorView.findText("临床医学精品班") != null }
        // The single-course button moves the pager to page 1 and takes the primary colour.
        center.view(R.id.mbSingle).performClick()
        waitFor("the single courses") { center.window.decorView.findText("内科学精讲") != null }
        assertEquals(1, (center.view(R.id.pager) as androidx.viewpager2.widget.ViewPager2).currentItem)
        assertEquals(center.getColor(com.prinevo.tablet.common.R.color.colorPrimary), (center.view(R.id.mbSingle) as TextView).currentTextColor)
        center.window.decorView.findText("<")!!.performClick()
        assertTrue(center.isFinishing)
    }

    @Test
    fun feedbackListsTheRepliesAndTakesANewOne() {
        click(R.id.mbFeedBack)
        // ARouter starts the page after its interceptors, off this call
        waitFor("the feedback page") { shadowOf(app).peekNextStartedActivity() != null }
        // next takes the intent the router started off the queue.
        val feedback = next(MyFeedBackActivity::class.java).get()
        // The seeded feedback entry, titled with its count of new replies; partly matches any text
        // that contains it.
        val seeded = "希望增加夜间模式（1条新回复）"
        waitFor("the user's feedback") { feedback.window.decorView.findText(seeded, partly = true) != null }
        // Opening the entry shows the reply and marks it read, so the title with the reply count
        // disappears.
        feedback.window.decorView.findText(seeded, partly = true)!!.performClick()
        waitFor("the reply") { feedback.window.decorView.findText("回复：感谢反馈，夜间模式已在计划中", partly = true) != null }
        assertEquals(null, feedback.window.decorView.findText(seeded, partly = true))

        (feedback.view(com.prinevo.tablet.home.R.id.etContent) as EditText).setText("希望讲义可以下载")
        // Accepted feedback clears the input and adds the new entry to the list.
        feedback.view(com.prinevo.tablet.home.R.id.mbSend).performClick()
        waitFor("the input taken") { (feedback.view(com.prinevo.tablet.home.R.id.etContent) as EditText).text.isEmpty() }
        assertTrue(feedback.window.decorView.findText("希望讲义可以下载", partly = true) != null)
        // Sending with the now empty field is refused with a toast.
        feedback.view(com.prinevo.tablet.home.R.id.mbSend).performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "反馈内容不能为空" }
    }

    @Test
    fun aVideoBeingCachedShowsItsStateAndCachedOnesPlayFromTheirFiles() {
        val list = page(R.id.mbDownLoadList)
        // The cache list starts empty.
        waitFor("the empty note") { list.shown(R.id.tvEmpty) }
        // the course player asks App to cache a section this server has no video for
        val url = AppUtil.debugModeBean.replaceBaseUrl + "files/video/s0/hd.m3u8"
        // The bean is serialised with Gson because the event carries it as a JSON string.
        val bean = PlayListBean(true, "c1", "精品班", "k1", "内科学", "ch1", "第一章", "s1", "第一节", mutableListOf(PlayListBean.SourceInfoBean(url, "高清")))
        EventBus.getDefault().post(BaseEventBean("CREATE_DOWNLOAD_M3U8_TASK_EVENT", com.google.gson.Gson().toJson(bean)))
        // The failed task shows in the cache list as subject and section with its failed state.
        waitFor("the failure") { list.window.decorView.findText("内科学 第一节  缓存失败") != null }

        // a section cached before, with its files, and one whose files are gone
        fun cached(section: String) = CacheCourseRecord(0, "13800000001", "qtjy", url, "高清", 1, 100, "", "", "k1", "内科学", "ch1", "第一章", section, "第${section}节", 0, 0)
        // Records for sections 2 and 3 share the URL; only section 2 gets a playlist file below.
        DaoUtil.getCacheCourseRecordDao().insert(listOf(cached("2"), cached("3")))
        // The path is the directory PathUtil gives for (0, true) followed by subject, chapter and
        // section ids; creating the file there lets section 2 play.
        val playlist = java.io.File(PathUtil.getAbsolutePath(0, true) + "k1/ch1/2/local.m3u8").apply { parentFile!!.mkdirs(); writeText("#EXTM3U\n") }
        val local = page(R.id.mbLocalVideo)
        waitFor("the cached videos") { local.window.decorView.findText("内科学 第2节") != null }
        local.window.decorView.findText("内科学 第2节")!!.performClick()
        // A present file opens with an ACTION_VIEW intent on its playlist.
        val play = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, play.action)
        assertEquals(playlist.name, play.data!!.lastPathSegment)
        local.window.decorView.findText("内科学 第3节")!!.performClick()
        // A missing file gives a toast asking to cache again and starts nothing.
        assertEquals("视频文件不存在，请重新缓存", ShadowToast.getTextOfLatestToast())
        // The cached records show only on the local-video page, not in the cache list.
        assertTrue(list.window.decorView.findText("内科学 第2节", partly = true) == null)
    }

    @Test
    fun checkForUpdateAsksTheServerAgain() {
        // Counts update-check requests in the server log.
        val checks = { server.requests().count { it.contains("getVersionConfig") } }
        // The main screen's resume makes exactly one check.
        waitFor("the check on resume") { checks() == 1 }
        click(R.id.mbCheckUpdate)
        // At least two checks, because the manual button asks once more.
        waitFor("the manual check") { checks() >= 2 }
    }

    /** Debug builds: a long press on the version offers the listed addresses or a typed one. */
    @Test
    fun theDebugAddressChoiceTakesATypedAddress() {
        // The current base URL is a working address, so it serves as the typed one.
        val typed = AppUtil.debugModeBean.replaceBaseUrl
        // Debug mode is switched off first so the check below shows that confirming turns it on.
        AppUtil.debugModeBean.debugMode = false
        main.view(R.id.tvVersion).performLongClick()
        main.window.decorView.findText("其他")!!.performClick()
        val input = main.view(R.id.et_input) as EditText
        // The input starts with a prefilled address.
        assertEquals("http://api.example/", input.text.toString())
        // The address is typed in upper case: the live base URL is kept lower-cased, while SPUtils
        // stores the text as typed.
        input.setText(typed.uppercase())
        main.view(R.id.tv_confirm).performClick()
        assertEquals("操作完成(仅本次运行生效)", ShadowToast.getTextOfLatestToast())
        assertTrue(AppUtil.debugModeBean.debugMode)
        assertEquals(typed.lowercase(), AppUtil.debugModeBean.replaceBaseUrl)
        assertEquals(typed.uppercase(), SPUtils.getInstance().getString("REPLACE_API_BASE_URL_KEY"))

        main.view(R.id.tvVersion).performLongClick()
        main.window.decorView.findText("其他")!!.performClick()
        (main.view(R.id.et_input) as EditText).setText("api.example")
        // An address with no scheme is refused as a bad route format.
        main.view(R.id.tv_confirm).performClick()
        assertEquals("错误的路由格式", ShadowToast.getTextOfLatestToast())
        // No request went to the typed host or to a 192.168 address.
        assertTrue(server.requests().none { it.contains("api.example") || it.contains("192.168") })
    }
}
