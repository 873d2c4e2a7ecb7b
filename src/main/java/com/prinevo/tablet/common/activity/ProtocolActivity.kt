/*
 * Portrait page showing the privacy policy or user agreement text for the type passed by
 * createIntent, under a title bar whose back arrow closes it.
 */
package com.prinevo.tablet.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.fragment.ProtocolFragment

/**
 * The privacy policy or the user agreement in portrait, by type ("TYPE_YSZC" / "TYPE_YHXY").
 */
class ProtocolActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protocol)
        val type = intent.getStringExtra(TYPE_KEY)
        findViewById<TitleBar>(R.id.titleBar).apply {
            // Only TYPE_YHXY gets the agreement title; any other type, null included, gets the
            // privacy policy title.
            setTitle(if (type == "TYPE_YHXY") "用户协议" else "隐私政策")
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })
        }
        // The body text comes from ProtocolFragment.protocolText for the same type, so this page
        // and that fragment show the same wording.
        findViewById<TextView>(R.id.tvDes).setText(ProtocolFragment.protocolText(type))
    }

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"

        fun createIntent(context: Context, type: String): Intent =
            Intent(context, ProtocolActivity::class.java).putExtra(TYPE_KEY, type)
    }
}
