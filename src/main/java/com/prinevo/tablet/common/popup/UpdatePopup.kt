/*
 * Shows the version name and change text from a CheckVersionModel. Ignore runs onIgnore and then
 * closes the popup. Update disables its button, shows a downloading label and runs onUpdate,
 * leaving the popup open.
 */
package com.prinevo.tablet.common.popup

import android.content.Context
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.core.CenterPopupView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.model.CheckVersionModel

/**
 * Offers a newer version: ignore closes it, update starts the download and waits for it.
 */
class UpdatePopup(
    context: Context,
    private val model: CheckVersionModel,
    private val onIgnore: () -> Unit,
    private val onUpdate: () -> Any?
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_update

    override fun onCreate() {
        super.onCreate()
        // The title is a fixed prefix followed by the version name.
        findViewById<TextView>(R.id.tvVersionDes).text = "发现新版本 ${model.data.versionName}"
        findViewById<TextView>(R.id.tvUpdateDes).text = model.data.content
        findViewById<MaterialButton>(R.id.mbIgnore).setOnClickListener {
            onIgnore()
            dismiss()
        }
        findViewById<MaterialButton>(R.id.mbUpdate).setOnClickListener {
            // Disabling the button stops a second tap from starting another download. onUpdate's
            // return value is discarded.
            it.isEnabled = false
            (it as MaterialButton).text = "正在下载…"
            onUpdate()
        }
    }
}
