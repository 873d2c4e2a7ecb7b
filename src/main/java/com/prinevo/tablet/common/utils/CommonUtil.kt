package com.prinevo.tablet.common.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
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

    /**
     * Runs onGranted once the app may install packages; otherwise opens the system page that grants it.
     */
    fun requestInstallPackagesPermission(activity: FragmentActivity, onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.packageManager.canRequestPackageInstalls()) {
            onGranted()
        } else {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.packageName))
            )
        }
    }

    /**
     * Offers the file at fileUri to the apps that take this type, under the chooser's title.
     */
    fun share(type: String, fileUri: Uri, title: String) {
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
}
