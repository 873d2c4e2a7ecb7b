/*
 * Drives the splash PreActivity from the launcher intent through its privacy popup: agreeing,
 * refusing, skipping, and the flags on the screen it starts next. startSplash starts it with the
 * package's launch intent and waits for the agree button, so every test begins with the popup
 * shown. After agreeing, the countdown or the skip button starts LoginActivity. With a token and
 * user id stored, it starts MainActivity instead.
 */
package com.prinevo.tablet

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.LoginActivity
import com.prinevo.tablet.common.activity.MainActivity
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.net.RequestState
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.PreVM
import com.zjy.xbase.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreActivityTest : AppTestSupport() {

    private fun startSplash(): PreActivity {
        // The launch intent comes from the package manager, so the activity starts as it does from
        // the launcher.
        val pre = start(PreActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()
        waitFor("the privacy popup") { pre.shown(R.id.mbAgree) }
        return pre
    }

    @Test
    fun agreeingCountsDownToSignInAndTheAdOpensItsLink() {
        val pre = startSplash()
        // the company info from the server is merged in, the audit state stored
        val vm = ViewModelProvider(pre)[PreVM::class.java]
        waitFor("the company info and the audit state to be handled") {
            vm.gongZhongHaoModel.value != null && vm.checkAuditRequestState.value == RequestState.Complete
        }
        assertEquals("400-000-0000", AppUtil.initDataBean.phone)
        // The default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0, SPUtils.getInstance().getInt("AUDIT_STATE_KEY", -1))
        assertEquals("示例ICP备00000000号", AppUtil.initDataBean.appRegistrationNumber)

        pre.view(R.id.mbAgree).performClick()
        // Agreeing shows the skip button for the countdown.
        assertEquals(View.VISIBLE, pre.view(R.id.btnSkip).visibility)
        // The wait ends when the splash finishes or when a screen has been started.
        waitFor("the countdown to end") { pre.isFinishing || shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The agreement is remembered under SHOW_PROTOCOL_DIALOG_KEY.
        assertTrue(SPUtils.getInstance().getBoolean("SHOW_PROTOCOL_DIALOG_KEY", false))

        // the ad image opens its link over the next screen
        pre.view(R.id.ivBg).performClick()
        // The ad click queues WebViewActivity with the ad page, then LoginActivity again, in that
        // order.
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("URL_KEY")!!.endsWith("files/ad.html"))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingAsksAgainAndCanLeaveTheApp() {
        val pre = startSplash()
        // Refusing hides the popup and shows a second prompt offering to view the policy or leave.
        pre.view(R.id.mbRefuse).performClick()
        assertFalse(pre.shown(R.id.mbAgree))
        // "查看" shows the policy again
        pre.window.decorView.findText("查看")!!.performClick()
        waitFor("the privacy popup again") { pre.shown(R.id.mbAgree) }
        pre.view(R.id.mbRefuse).performClick()
        pre.window.decorView.findText("退出APP")!!.performClick()
        // Leaving finishes the splash without starting any screen.
        assertTrue(pre.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aSignedInUserSkipsToTheMainScreen() {
        // A stored token and user id send the skip to MainActivity instead of LoginActivity.
        SPUtils.getInstance().put("TOKEN_KEY", "t")
        SPUtils.getInstance().put("USER_ID_KEY", "u1001")
        val pre = startSplash()
        pre.view(R.id.mbAgree).performClick()
        pre.view(R.id.btnSkip).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNextScreenReplacesTheSplashSoBackDoesNotReturnToIt() {
        val pre = startSplash()
        pre.view(R.id.mbAgree).performClick()
        pre.view(R.id.btnSkip).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // the splash's task is cleared only for a screen started as a new task
        val clear = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with both flags checks that each one is set, whatever other flags the intent
        // carries.
        assertEquals(clear, next.flags and clear)
    }
}
