package com.prinevo.tablet.common.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.databinding.ActivityWebviewBinding
import com.prinevo.tablet.common.utils.URLConstUtil

/**
 * Shows one web page, the splash ad's link for example. A signing page goes on to the signed
 * contract once it is signed; the caller then gets RESULT_DATA_KEY true.
 */
class WebViewActivity : XActivity<ActivityWebviewBinding>() {
    /**
     * Created in code and added to flParent by initData. It is lazy because it needs the created
     * activity as its context.
     */
    private val webView by lazy { WebView(this) }

    override fun initData() {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Only the path is compared, so the query and host of a signed page's URL do not
                // matter. Pages opened without IS_SIGN_KEY never set a result.
                if (intent.getBooleanExtra(IS_SIGN_KEY, false) && Uri.parse(url).path in SIGNED_PAGES) {
                    // The result is only set here. The caller receives it when this page finishes.
                    setResult(RESULT_OK, Intent().putExtra("RESULT_DATA_KEY", true))
                }
            }
        }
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
        private const val IS_SIGN_KEY = "IS_SIGN_KEY"
        /**
         * The paths of both contract base URLs are parsed once.
         */
        private val SIGNED_PAGES = listOf(URLConstUtil.CONTRACT_BASE_URL, URLConstUtil.NEW_CONTRACT_BASE_URL).map { Uri.parse(it).path }

        fun createIntent(context: Context, url: String): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(URL_KEY, url)

        /** The question tab's simulation pages pass two flags of their own; the page shows them as any other. */
        fun createIntent(context: Context, url: String, isHideTitle: Boolean, isLandscape: Boolean): Intent = createIntent(context, url)

        /** A page to sign (a contract); the caller's launcher gets the result. */
        fun createIntent(context: Context, url: String, isSign: Boolean): Intent =
            createIntent(context, url).putExtra(IS_SIGN_KEY, isSign)

        /** The contracts still to sign, the first one's page shown; the caller's launcher gets the result. */
        fun createIntent(context: Context, urls: ArrayList<String>, isSign: Boolean): Intent =
            createIntent(context, urls.firstOrNull().orEmpty(), isSign)
    }
}
