package com.prinevo.tablet.common.popup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.prinevo.tablet.common.R

/**
 * The choice of WeChat pay or Alipay; a choice closes the popup and starts that payment.
 */
class PayTypePopup(context: Context, private val onWxPay: () -> Unit, private val onAliPay: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_pay_type

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvWxPay).setOnClickListener { dismissWith(onWxPay) }
        findViewById<View>(R.id.tvAliPay).setOnClickListener { dismissWith(onAliPay) }
    }
}
