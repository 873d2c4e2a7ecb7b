package com.prinevo.tablet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.time.Duration
import com.liulishuo.okdownload.OkDownloadProvider
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.BaseVM
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/**
 * Each test talks to its own stand-in server, reached through the app's replacement base URL, and
 * starts the way a user does: with the launcher activity.
 */
abstract class AppTestSupport {
    /**
     * JUnit builds a new instance per test, so each test gets its own server and request log.
     */
    protected val server = StandInServer()
    /**
     * A getter, because Robolectric gives each test a new application.
     */
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Android creates the manifest's providers as the process starts; Robolectric only on first use.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "${app.packageName}.com.liulishuo.okdownload")
        // a device with free storage, so downloads can be written
        ShadowStatFs.registerStats("/", 1000, 1000, 1000)
        // Debug mode makes requests use replaceBaseUrl, so they reach this test's server. It must
        // be set before the first request.
        AppUtil.debugModeBean.debugMode = true
        AppUtil.debugModeBean.replaceBaseUrl = server.start()
    }

    /** Each test's App chains its crash handler onto the default one; a real process starts App once. */
    @After
    fun stopServer() {
        // a user leaves the app: the pages' timers stop on pause instead of running into later tests
        started.forEach { runCatching { if (!it.get().isFinishing) it.pause() } }
        // Settles between pausing and destroying, so answers to running requests land on live
        // pages.
        settle()
        // and closes its pages, so what a late background answer still posts lays out no window of theirs
        started.forEach { c ->
            val life = (c.get() as LifecycleOwner).lifecycle
            // One page failing to move, such as one that already closed itself, must not keep the
            // rest from closing.
            runCatching {
                // Each page steps down only from states it reached, in pause, stop, destroy order.
                if (life.currentState.isAtLeast(Lifecycle.State.RESUMED)) c.pause()
                if (life.currentState.isAtLeast(Lifecycle.State.STARTED)) c.stop()
                if (life.currentState.isAtLeast(Lifecycle.State.CREATED)) c.destroy()
            }
        }
        // Stopped only after the requests settled and the pages closed.
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Lets the requests still running answer while this test's app is alive; failing against the
     * stopped server, they would post their toasts into the next test's set-up.
     */
    private fun settle() {
        // Reaches the OkHttpClient behind BaseVM.client. The Retrofit proxy's handler is an inner
        // class holding its Retrofit in this$0, so this depends on Retrofit's internals and on the
        // call factory being an OkHttpClient.
        val handler = java.lang.reflect.Proxy.getInvocationHandler(BaseVM.client)
        val retrofit = handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler) as retrofit2.Retrofit
        val calls = (retrofit.callFactory() as okhttp3.OkHttpClient).dispatcher
        val end = System.currentTimeMillis() + 5_000
        var quiet = 0
        // Ends after five quiet polls in a row, about 100 ms, or after 5 s.
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // One quiet poll is not enough, because a callback the looper just ran may start the
            // next request.
            quiet = if (calls.runningCallsCount() == 0) quiet + 1 else 0
            Thread.sleep(20)
        }
    }

    /** Lets the background requests answer and the main thread run what they posted. */
    protected fun waitFor(what: String, seconds: Long = 30, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // Advances the paused main looper 50 ms per round so delayed posts run. The real sleep
            // lets background threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            // The failure shows the last toast and every request the server saw.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; toast ${ShadowToast.getTextOfLatestToast()}, requests ${server.requests()}" }
            Thread.sleep(20)
        }
    }

    /**
     * Every page started, so stopServer can close them all.
     */
    private val started = mutableListOf<ActivityController<*>>()

    protected fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { started += it }

    /** Starts the activity that the last one asked for, as the system would. */
    protected fun <T : Activity> next(cls: Class<T>): ActivityController<T> {
        // nextStartedActivity removes the intent from the queue; each call checks the next one.
        val intent = shadowOf(app).nextStartedActivity
        check(intent?.component?.className == cls.name) { "expected ${cls.name}, got ${intent?.component}" }
        return start(cls, intent)
    }

    /** A finger drawn across the view, down for a positive [dy], as a user scrolls or pulls. */
    protected fun View.drag(dy: Float) {
        val x = width / 2f
        // Starts a quarter from the top when dragging down and three quarters when dragging up, so
        // a dy up to half the height stays inside the view.
        val y = if (dy > 0) height / 4f else height * 3 / 4f
        val t = android.os.SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // 20 moves 16 ms apart, about 320 ms, with the looper advanced each frame as the display
        // would.
        for (i in 1..20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0))
        }
        dispatchTouchEvent(MotionEvent.obtain(t, t + 21 * 16, MotionEvent.ACTION_UP, x, y + dy, 0))
    }

    protected fun Activity.view(id: Int): View = window.decorView.findViewById<View>(id)!!

    protected fun Activity.shown(id: Int) = window.decorView.findViewById<View>(id)?.isShown == true

    /** The visible views of the tree with this text (or, partly, that hold it). */
    protected fun View.findText(text: String, partly: Boolean = false): View? {
        // Only shown views match; a hidden TextView with the text gives null.
        if (this is android.widget.TextView && isShown && this.text.toString().let { it == text || partly && text in it }) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text, partly)?.let { return it }
        return null
    }
}
