/*
 * A popup with agree and refuse buttons that pass the tap to the listener. It neither closes
 * itself nor stores the answer; the listener decides both.
 */
package com.prinevo.tablet.common.popup

import android.content.Context
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.core.CenterPopupView
import com.prinevo.tablet.common.R

/**
 * Asks the user to accept the user agreement and privacy policy before the app goes on.
 */
class PrivacyPolicyPopup(context: Context) : CenterPopupView(context) {
    /**
     * The caller sets this listener with setOnClickListener.
     */
    interface OnClickListener {
        fun onAgree()
        fun onRefuse()
    }

    /**
     * Null until set; taps before then do nothing.
     */
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.popup_privacy_policy

    override fun onCreate() {
        super.onCreate()
        findViewById<MaterialButton>(R.id.mbAgree).setOnClickListener { listener?.onAgree() }
        findViewById<MaterialButton>(R.id.mbRefuse).setOnClickListener { listener?.onRefuse() }
    }
}
