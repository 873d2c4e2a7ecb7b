package com.prinevo.tablet.common.popup

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.prinevo.tablet.common.R

/**
 * Chooses how to pay: WeChat or Alipay; either choice closes the popup first.
 */
class PayTypePopup(context: Context, private val wxPay: () -> Unit, private val aliPay: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_pay_type

    override fun onCreate() {
        super.onCreate()
        // dismissWith runs the pay call only after the popup has closed, so the two never overlap.
        findViewById<android.view.View>(R.id.tvWxPay).setOnClickListener { dismissWith { wxPay() } }
        findViewById<android.view.View>(R.id.tvAliPay).setOnClickListener { dismissWith { aliPay() } }
    }
}
