package com.prinevo.tablet.common.utils

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * Keeps the popups a page shows, so it can take them all down at once.
 */
class DialogUtil(private val context: Context) {
    private val popups = mutableListOf<BasePopupView>()

    val builder: XPopup.Builder
        get() = XPopup.Builder(context)

    fun showPopup(popup: BasePopupView) {
        popups.add(popup)
        popup.show()
    }

    fun removeAll() {
        popups.forEach { it.dismiss() }
        popups.clear()
    }
}
