/*
 * Checks the handouts page that ShowFragmentActivity shows. handoutsPage signs in over HTTP,
 * starts PreActivity, waits for the company settings and then opens the page. click climbs from a
 * text to its nearest clickable ancestor. The single test shares a bought class's handout, then
 * opens it and an older record from the downloads tab.
 */
package com.prinevo.tablet.mine

import android.content.Intent
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.prinevo.tablet.AppTestSupport
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.activity.ShowFragmentActivity
import com.prinevo.tablet.common.room.NewHandoutsRecord
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.DaoUtil
import com.zjy.xbase.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** The Me tab's handouts page: the bought classes' handouts, and the downloaded ones. */
@RunWith(RobolectricTestRunner::class)
class HandoutsFragmentTest : AppTestSupport() {

    /**
     * The same login call as the other tests, but always for the first seeded user, since the
     * purchase below is recorded for that user's id u1001.
     */
    private fun handoutsPage(): ShowFragmentActivity {
        val conn = URL(AppUtil.debugModeBean.replaceBaseUrl + "api/user/login").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"mobile":"13800000001","password":"123456"}""".toByteArray()) }
        SPUtils.getInstance().put("TOKEN_KEY", Regex("\"token\":\"(\\w+)\"").find(conn.inputStream.reader().readText())!!.groupValues[1])
        SPUtils.getInstance().put("LAST_LOGIN_PHONE_KEY", "13800000001")
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        // phone is cleared first, so the wait below shows that PreActivity loaded the settings
        // again rather than keeping a value from an earlier test.
        AppUtil.initDataBean.phone = ""
        start(PreActivity::class.java)
        waitFor("the company's settings") { AppUtil.initDataBean.phone.isNotEmpty() }
        // The private static mContext of ARouter's internal class is set to the test application
        // by reflection before the page, which may navigate through it, starts.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        // Activities started during sign-in are dropped, so later nextStartedActivity calls see
        // only the page's own.
        shadowOf(app).clearNextStartedActivities()
        return start(ShowFragmentActivity::class.java, ShowFragmentActivity.createIntent(app, "TYPE_HANDOUTS_FRAGMENT")).get()
    }

    /**
     * Climbs parents until one has a click listener and falls back to the text itself, so deeper
     * rows work where a single parent step would not.
     */
    private fun ShowFragmentActivity.click(text: String) {
        waitFor("\"$text\"") { window.decorView.findText(text) != null }
        val view = window.decorView.findText(text)!!
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
    }

    @Test
    fun aBoughtClassesHandoutIsDownloadedSharedThenOpenedFromTheDownloads() {
        // The purchase is recorded before the page loads, so the class is in the first list.
        server.mine.recordPurchase("u1001", "c1", "临床医学精品班")
        val page = handoutsPage()
        page.click("临床医学精品班")
        page.click("临床医学基础")
        page.click("章节讲义")
        waitFor("the handouts") { page.window.decorView.findText("绪论讲义.pdf") != null }
        (page.window.decorView.findText("绪论讲义.pdf")!!.parent as View).findViewById<View>(com.prinevo.tablet.common.R.id.ivShare).performClick()
        waitFor("the share chooser") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        assertEquals(Intent.ACTION_SEND, shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        waitFor("the view recorded") { server.courses.handoutViews.any { it["handoutsId"] == "h1" } }

        // downloaded before, and one whose file is gone
        DaoUtil.getNewHandoutsRecordDao().insert(NewHandoutsRecord(0, "13800000001", "qtjy", "", "c1", "临床医学精品班", "c1",
            "临床医学基础", "hc1", "章节讲义", "旧讲义.pdf", AppUtil.debugModeBean.replaceBaseUrl + "files/handouts/gone.pdf"))
        // The second tab lists downloaded records. Each row reads as the file name followed by the
        // course and category in brackets.
        page.view(R.id.tabLayout).let { it as TabLayout }.getTabAt(1)!!.select()
        page.click("绪论讲义.pdf（临床医学基础 章节讲义）")
        // The handout shared above was saved, so opening it from the downloads starts an
        // ACTION_VIEW chooser.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, open.action)
        assertEquals(Intent.ACTION_VIEW, open.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The inserted record points at a file never fetched to the device, so opening it only
        // toasts that the file is missing.
        page.click("旧讲义.pdf（临床医学基础 章节讲义）")
        assertEquals("讲义文件不存在，请重新下载", ShadowToast.getTextOfLatestToast())
    }
}
