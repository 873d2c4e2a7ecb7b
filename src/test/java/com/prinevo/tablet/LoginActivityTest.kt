/*
 * Drives the sign-in and password-retrieval screens through their views against the test server.
 * Each test checks which screen opens next, what ends up in SPUtils and which requests the server
 * logged. openSignIn starts PreActivity and then LoginActivity before every test, so login always
 * holds a live sign-in screen. signIn fills both fields and presses login. The retrieval tests go
 * through retrieveWithCode, which opens ModifyPwdActivity from the forgot link and has a code
 * sent, and then through submit. Results that arrive after a response are awaited with waitFor
 * before asserting.
 */
package com.prinevo.tablet

import android.widget.EditText
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.LoginActivity
import com.prinevo.tablet.common.activity.MainActivity
import com.prinevo.tablet.common.activity.ModifyPwdActivity
import com.prinevo.tablet.common.activity.PreActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** On the tablet in landscape, the device the app is made for. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class LoginActivityTest : AppTestSupport() {
    /**
     * Set anew in openSignIn for every test and read by signIn and by the checks on whether the
     * sign-in screen finishes.
     */
    private lateinit var login: LoginActivity

    @Before
    fun openSignIn() {
        start(PreActivity::class.java)
        login = start(LoginActivity::class.java).get()
    }

    private fun signIn(phone: String, password: String) {
        (login.view(R.id.etPhone) as EditText).setText(phone)
        (login.view(R.id.etPassWord) as EditText).setText(password)
        // Only the click sends anything, so both fields are filled first and hold their values
        // when the activity handles it.
        login.view(R.id.mbLogin).performClick()
    }

    @Test
    fun theRightPasswordSignsInAndOpensTheMainScreen() {
        signIn("13800000001", "123456")
        // The sign-in screen finishing marks a handled success, so the intent and storage checks
        // below run only after it.
        waitFor("the main screen") { login.isFinishing }
        // nextStartedActivity takes the intent off the queue, so this reads the one the successful
        // sign-in started.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The user id the server returns for this phone is stored under USER_ID_KEY, and a
        // non-empty token under TOKEN_KEY.
        assertEquals("u1001", SPUtils.getInstance().getString("USER_ID_KEY"))
        assertTrue(SPUtils.getInstance().getString("TOKEN_KEY").isNotEmpty())
    }

    @Test
    fun aWrongPasswordStaysWithTheServersMessage() {
        signIn("13800000001", "000000")
        // The toast comes only after the server answers, so the test waits for the server's
        // message instead of asserting at once.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertFalse(login.isFinishing)
        // The queue is empty, so a refusal starts no screen.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("", SPUtils.getInstance().getString("TOKEN_KEY"))
    }

    @Test
    fun emptyFieldsAreNotSent() {
        // Each empty field is refused on the device with its own toast, read straight after the
        // click with no wait.
        signIn("", "123456")
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast())
        signIn("13800000001", "")
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast())
        // The server log has no login request, so neither refused click reached the network.
        assertTrue(server.requests().none { it.contains("login") })
    }

    /** The retrieval page with a code sent to the second user's phone. */
    private fun retrieveWithCode(): ModifyPwdActivity {
        // The forgot link starts ModifyPwdActivity, and next takes it from the started-activity
        // queue.
        login.view(R.id.tvForgetPwd).performClick()
        val retrieve = next(ModifyPwdActivity::class.java).get()
        (retrieve.view(R.id.etPhone) as EditText).setText("13800000002")
        val send = retrieve.view(R.id.mbSendSms)
        // The send button starts enabled, and it turns disabled after a send, which the wait below
        // relies on.
        assertTrue(send.isEnabled)
        send.performClick()
        // Both conditions must hold: the server has issued a code for this phone and the button
        // has been disabled.
        waitFor("the code") { server.smsCode("13800000002") != null && !send.isEnabled }
        return retrieve
    }

    /**
     * Fills the code, the new password and its repeat, then presses change; setText with a null
     * code leaves the code field empty.
     */
    private fun ModifyPwdActivity.submit(code: String?, password: String, again: String) {
        (view(R.id.etCode) as EditText).setText(code)
        (view(R.id.etPassWord) as EditText).setText(password)
        (view(R.id.etNewPassword) as EditText).setText(again)
        view(R.id.mbChange).performClick()
    }

    @Test
    fun aWrongCodeOrUnequalPasswordsChangeNothing() {
        val retrieve = retrieveWithCode()
        // The right code with two different passwords is refused on the device, with no request
        // sent.
        retrieve.submit(server.smsCode("13800000002"), "abc123", "abc124")
        assertEquals("输入的密码和确认密码不一致", ShadowToast.getTextOfLatestToast())
        // Equal passwords with a wrong code do reach the server, which refuses with its own
        // message.
        retrieve.submit("000000", "abc123", "abc123")
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(retrieve.isFinishing)
        // After both attempts the second user's password is still its seeded value.
        assertEquals("654321", server.password("13800000002"))
        // There is exactly one update request, because only the wrong-code attempt left the
        // device.
        assertEquals(1, server.requests().count { it.contains("api/user/update") })
    }

    @Test
    fun aForgottenPasswordIsSetAgainWithAnSmsCode() {
        val retrieve = retrieveWithCode()
        retrieve.submit(server.smsCode("13800000002"), "abc123", "abc123")
        // The retrieval page finishing marks success, and the server then holds the new password.
        waitFor("the new password") { retrieve.isFinishing }
        assertEquals("abc123", server.password("13800000002"))
        // back on the sign-in page the phone is filled in
        waitFor("the phone number") { (login.view(R.id.etPhone) as EditText).text.toString() == "13800000002" }
        // The new password now signs in and closes the sign-in screen.
        signIn("13800000002", "abc123")
        waitFor("the main screen") { login.isFinishing }
    }

    /**
     * These method-level qualifiers replace the class's landscape ones for this test only.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    fun theTabletInPortraitHasItsOwnRetrievalLayout() {
        val retrieve = retrieveWithCode()
        // The portrait layout has no logo view, so findViewById returns null, and the heading view
        // holds the reset title.
        assertEquals(null, retrieve.window.decorView.findViewById<android.view.View>(R.id.ivLogo))
        assertEquals("重置密码", (retrieve.view(R.id.tv1) as android.widget.TextView).text.toString())
    }
}
