/*
 * Runs MainActivity signed in and checks the update popup, download and install, the double back
 * press, the first-run specialty choice and route registration. signedInWithASpecialty puts a
 * token, user id and specialty into SPUtils before each test. ShadowExitApp replaces exitApp in
 * the blankj AppUtils class, which Robolectric instruments through instrumentedPackages, so a call
 * sets a flag instead of ending the process. checksOfUpdate counts update checks in the server's
 * request log. updateComingBack carries the shared update path for the granted and refused install
 * tests and returns the activity with the expected APK file.
 */
package com.prinevo.tablet

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.KeyEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.LoginActivity
import com.prinevo.tablet.common.activity.MainActivity
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.activity.SelectMajorActivity
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.PathUtil
import com.zjy.xbase.utils.EncryptUtils
import com.zjy.xbase.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Leaving the app ends the process; here it only records that it was asked. */
@Implements(className = "com.blankj.utilcode.util.AppUtils")
class ShadowExitApp {
    companion object {
        var exited = false

        @JvmStatic
        @Implementation
        fun exitApp() {
            exited = true
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowExitApp::class], instrumentedPackages = ["com.blankj.utilcode.util"])
class MainActivityTest : AppTestSupport() {

    @Before
    fun signedInWithASpecialty() {
        ShadowExitApp.exited = false
        SPUtils.getInstance().put("TOKEN_KEY", "t")
        SPUtils.getInstance().put("USER_ID_KEY", "u1001")
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "101")
        start(PreActivity::class.java)
    }

    /**
     * Counts the logged requests whose text contains getVersionConfig, the update check.
     */
    private fun checksOfUpdate() = server.requests().count { it.contains("getVersionConfig") }

    @Test
    fun anUpdateIsOfferedOnceAndCanBeIgnored() {
        val controller = start(MainActivity::class.java)
        val main = controller.get()
        // A user with a specialty and no audit state gets five tabs; the audit test below expects
        // four.
        assertEquals(5, (main.view(R.id.bnvMain) as BottomNavigationView).menu.size())
        waitFor("the update popup") { main.shown(R.id.mbIgnore) }
        main.view(R.id.mbIgnore).performClick()
        assertFalse(main.shown(R.id.mbIgnore))
        // Pausing and resuming must not trigger a second update check.
        controller.pause().resume()
        // The condition holds at once; the call is made for its effect on the main looper before
        // counting.
        waitFor("the main looper") { true }
        // There is one check in all, the one made on creation.
        assertEquals(1, checksOfUpdate())
    }

    /** Downloads the update, comes back from the permission page with or without it, returns the APK file. */
    private fun updateComingBack(granted: Boolean): Pair<MainActivity, File> {
        val main = start(MainActivity::class.java).get()
        waitFor("the update popup") { main.shown(R.id.mbUpdate) }
        main.view(R.id.mbUpdate).performClick()
        // Builds the expected file as the directory PathUtil returns for (3, false), then the MD5
        // hex of the full URL, then the file name, so changing the URL moves the file.
        val url = AppUtil.debugModeBean.replaceBaseUrl + "files/app-release.apk"
        val apk = File(PathUtil.getAbsolutePath(3, false) + EncryptUtils.encryptMD5ToString(url) + "app-release.apk")
        // The download ends with the unknown-sources settings page being started; peek leaves that
        // intent on the queue.
        waitFor("the install permission page") { shadowOf(app).peekNextStartedActivity()?.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES }
        assertFalse(main.shown(R.id.mbUpdate))
        // The permission is set before the result is delivered, so the activity sees the granted
        // or refused state when it comes back.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(granted)
        shadowOf(main).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_CANCELED, null)
        return main to apk
    }

    @Test
    fun updatingDownloadsThePackageThenInstallsItOnceAllowed() {
        val (_, apk) = updateComingBack(granted = true)
        // The downloaded file holds the body the server serves at the APK URL.
        assertEquals("stand-in apk 3.9.8.3", apk.readText())
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The install intent points at the downloaded file by its name.
        assertEquals(apk.name, install.data!!.lastPathSegment)
        // Installing also asks the app to exit, which the shadow records.
        assertTrue(ShadowExitApp.exited)
    }

    @Test
    fun anUpdateRefusedTheInstallPermissionInstallsNothing() {
        val (main, _) = updateComingBack(granted = false)
        // With the permission refused there is no install intent, no exit, and the main screen
        // stays open.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(ShadowExitApp.exited)
        assertFalse(main.isFinishing)
    }

    @Test
    fun backTwiceLeaves() {
        val main = start(MainActivity::class.java).get()
        // The first back press only shows the press-again toast, and the second one finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(main.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"))
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun noSpecialtyYetOpensTheChoiceAndTheAuditVersionHasNoLiveTab() {
        // An empty specialty starts SelectMajorActivity, and audit state 1 leaves four tabs, no
        // live tab and no update check.
        SPUtils.getInstance().put("SMALL_SPECIALTY_KEY", "")
        SPUtils.getInstance().put("AUDIT_STATE_KEY", 1)
        val main = start(MainActivity::class.java).get()
        assertEquals(SelectMajorActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val menu = (main.view(R.id.bnvMain) as BottomNavigationView).menu
        assertEquals(4, menu.size())
        assertNull(menu.findItem(R.id.menu_live))
        assertEquals(0, checksOfUpdate())
    }

    @Test
    fun routesRegisterWithoutADexScan() {
        // A route path resolves to LoginActivity, so the route table is filled in this test setup.
        ARouter.getInstance().build("/common/activity/LoginActivity").navigation(app)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}

