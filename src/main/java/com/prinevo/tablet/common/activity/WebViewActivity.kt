package com.prinevo.tablet.common.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.databinding.ActivityWebviewBinding

/**
 * Shows one web page, the splash ad's link for example.
 */
class WebViewActivity : XActivity<ActivityWebviewBinding>() {
    private val webView by lazy { WebView(this) }

    override fun initData() {
        webView.webViewClient = WebViewClient()
        binding.flParent.addView(webView)
        webView.loadUrl(intent.getStringExtra(URL_KEY) ?: "")
    }

    override fun initObserver() {
    }

    override fun setListener() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
    }

    override fun initFinished() {
    }

    companion object {
        private const val URL_KEY = "URL_KEY"

        fun createIntent(context: Context, url: String): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(URL_KEY, url)

        /** The question tab's simulation pages pass two flags of their own; the page shows them as any other. */
        fun createIntent(context: Context, url: String, isHideTitle: Boolean, isLandscape: Boolean): Intent = createIntent(context, url)

        /** A page to sign (a contract); the caller's launcher gets the result. */
        fun createIntent(context: Context, url: String, isSign: Boolean): Intent =
            createIntent(context, url).putExtra("IS_SIGN_KEY", isSign)

        /** The contracts still to sign, the first one's page shown; the caller's launcher gets the result. */
        fun createIntent(context: Context, urls: ArrayList<String>, isSign: Boolean): Intent =
            createIntent(context, urls.firstOrNull().orEmpty(), isSign)
    }
}
