package com.prinevo.tablet.common.utils

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * Keeps the popups a page shows, so it can take them all down at once.
 */
class DialogUtil(private val context: Context) {
    private val popups = mutableListOf<BasePopupView>()

    /** The popups this builder makes are kept too, also when the caller shows them itself. */
    val builder: XPopup.Builder
        get() = object : XPopup.Builder(context) {
            // The popup is kept as soon as it is built, so removeAll reaches it even if it has not
            // been shown yet.
            override fun asCustom(popupView: BasePopupView): BasePopupView = super.asCustom(popupView).also(::keep)
        }

    fun showPopup(popup: BasePopupView) {
        keep(popup)
        popup.show()
    }

    private fun keep(popup: BasePopupView) {
        // A popup that goes through both asCustom and showPopup is kept once, so removeAll
        // dismisses it once.
        if (popup !in popups) popups.add(popup)
    }

    fun removeAll() {
        popups.forEach { it.dismiss() }
        // Emptied after dismissing, so the next removeAll only reaches popups kept since this one.
        popups.clear()
    }
}
