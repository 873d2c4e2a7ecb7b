package com.prinevo.tablet.common.utils

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.prinevo.tablet.common.R
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.ColorUtils

object CommonUtil {
    /**
     * The app's popups share one look: the navigation bar in the page colour, and no closing by
     * a touch outside.
     */
    @JvmStatic
    fun processXPopupBuilder(builder: XPopup.Builder): XPopup.Builder =
        builder.navigationBarColor(ColorUtils.getColor(R.color.bg_color)).dismissOnTouchOutside(false)

    /** The drawable of resId in color, leaving the resource's own drawable untouched. */
    @JvmStatic
    fun setDrawableTint(resId: Int, color: Int): Drawable =
        DrawableCompat.wrap(ContextCompat.getDrawable(AppUtil.getApplication(), resId)!!.mutate()).apply {
            DrawableCompat.setTint(this, color)
            // TextView.setCompoundDrawables draws nothing without bounds, so they are set to the
            // drawable's own size.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

    /** The same, as the call on the builder that some pages make. */
    @JvmName("processXPopupBuilderExt")
    fun XPopup.Builder.processXPopupBuilder(): XPopup.Builder = processXPopupBuilder(this)

    /**
     * Runs onGranted once the app may install packages: at once, or when the user comes back from the
     * system page that grants it having granted it.
     */
    fun requestInstallPackagesPermission(activity: FragmentActivity, onGranted: () -> Unit) {
        // Before Android O there is no per-app install permission to ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.packageManager.canRequestPackageInstalls()) {
            onGranted()
        } else {
            // lateinit so the callback can unregister the launcher it belongs to.
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher = activity.activityResultRegistry.register(
                "requestInstallPackagesPermission", ActivityResultContracts.StartActivityForResult()
            ) {
                // Unregistered after each result so the fixed key can be registered again next
                // time.
                launcher.unregister()
                // The settings page's result code is not used. The grant is checked again, and
                // onGranted never runs if it was refused.
                if (activity.packageManager.canRequestPackageInstalls()) onGranted()
            }
            // The package: URI opens this app's own entry.
            launcher.launch(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.packageName)))
        }
    }

    /**
     * The letters of the chosen options, in option order: A for the first, B for the second.
     */
    fun getMyAnswer(answers: List<com.prinevo.tablet.common.bean.QuestionBankModel.Answer>): String =
        answers.withIndex().filter { it.value.isSelected }.joinToString("") { ('A' + it.index).toString() }

    /**
     * Whether the chosen letters are the correct ones; with ignoreOrder "BA" matches "A,B".
     */
    fun checkMyAnswerStatus(myAnswer: String, correct: String, ignoreOrder: Boolean): Boolean {
        // Upper-cased with non-letters dropped, so "a, c" gives "AC". With ignoreOrder the letters
        // are also sorted, so "CA" gives "AC".
        val letters = { s: String -> s.uppercase().filter { it in 'A'..'Z' }.let { if (ignoreOrder) it.toList().sorted().joinToString("") else it } }
        // An empty answer never counts as right, even against an empty correct answer.
        return letters(myAnswer).isNotEmpty() && letters(myAnswer) == letters(correct)
    }

    /**
     * The prefix before the text, which may carry simple HTML.
     */
    fun processSpannableText(tv: TextView, prefix: String, text: String?, fromHtml: Boolean = false) {
        // A null text gives the prefix alone. With fromHtml the prefix is parsed as HTML too.
        tv.text = if (fromHtml) Html.fromHtml(prefix + text.orEmpty(), Html.FROM_HTML_MODE_COMPACT) else prefix + text.orEmpty()
    }

    /** Whole scores without a decimal part: "2.0" gives "2", "1.5" stays. */
    fun formatScoresNumber(scores: String?): String =
        scores?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: "0"

    /**
     * Offers the file at fileUri to the apps that take this type, under the chooser's title.
     */
    fun share(type: String, fileUri: Uri, title: String) {
        // The read grant lets the receiving app open a content URI.
        val intent = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, fileUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ActivityUtils.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * Opens the app market's page of the package.
     */
    fun goToMarket(packageName: String) {
        ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    /**
     * Whether the live room shows its viewer count; the live SDK's default is shown.
     */
    fun showViewerCount(): Boolean = true

    /** Seconds as h:mm:ss, or m:ss under an hour. */
    @JvmStatic
    fun formatSeconds(seconds: Long): String =
        if (seconds >= 3600) "%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
        else "%d:%02d".format(seconds / 60, seconds % 60)

    /** The same for the live tab's rooms. */
    fun showViewerCount2(): Boolean = true
}
