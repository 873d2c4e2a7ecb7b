/*
 * Starts the app in Robolectric on a landscape tablet configuration, using the package's own
 * launch intent. It waits until the first activity shows its agree button, then prints the visible
 * view tree with ids and texts. Finally it renders the window into a PNG whose path comes from the
 * launch.screenshot system property, or target/launch.png by default.
 */
package com.prinevo.tablet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.PreActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: the stand-in server, then the launcher activity as a user opens it. Prints the
 * views on the screen and writes a screenshot. Surefire's default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class AppLauncher : AppTestSupport() {
    @Test
    fun launch() {
        // Resolved from the manifest's launcher entry; the !! fails the run if the package
        // declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("launching ${intent.component!!.flattenToShortString()}")
        // Started with the launcher's own intent so the activity sees what a real launch sends;
        // start also records the controller, so teardown pauses and destroys it.
        val pre = start(PreActivity::class.java, intent).get()
        waitFor("the privacy popup") { pre.shown(R.id.mbAgree) }
        val root = pre.window.decorView
        dump(root, 0)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path resolves against the working directory; absoluteFile makes the printed
        // location unambiguous.
        val out = File(System.getProperty("launch.screenshot") ?: "target/launch.png").absoluteFile
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("server answered: ${server.requests()}")
        println("screenshot written: $out (${bitmap.width}x${bitmap.height})")
    }

    private fun dump(v: View, depth: Int) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.visibility != View.VISIBLE) return
        // Only ids whose top byte is 0x7f, the package id Android gives the app's own resources,
        // are looked up by name. runCatching turns an id with no entry name into null, which
        // prints no #name.
        val id = if (v.id != View.NO_ID && (v.id ushr 24) == 0x7f) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
