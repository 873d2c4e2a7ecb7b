package com.prinevo.tablet.common.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.prinevo.tablet.common.R
import com.zjy.xbase.utils.ColorUtils

object CommonUtil {
    /**
     * The app's popups share one look: the navigation bar in the page colour, and no closing by
     * a touch outside.
     */
    @JvmStatic
    fun processXPopupBuilder(builder: XPopup.Builder): XPopup.Builder =
        builder.navigationBarColor(ColorUtils.getColor(R.color.bg_color)).dismissOnTouchOutside(false)

    /** The same, as the call on the builder that some pages make. */
    @JvmName("processXPopupBuilderExt")
    fun XPopup.Builder.processXPopupBuilder(): XPopup.Builder = processXPopupBuilder(this)

    /**
     * Runs onGranted once the app may install packages: at once, or when the user comes back from the
     * system page that grants it having granted it.
     */
    fun requestInstallPackagesPermission(activity: FragmentActivity, onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.packageManager.canRequestPackageInstalls()) {
            onGranted()
        } else {
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher = activity.activityResultRegistry.register(
                "requestInstallPackagesPermission", ActivityResultContracts.StartActivityForResult()
            ) {
                launcher.unregister()
                if (activity.packageManager.canRequestPackageInstalls()) onGranted()
            }
            launcher.launch(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.packageName)))
        }
    }
}
