/*
 * Hosts one routed fragment under a title bar. The type extra from createIntent picks a title and
 * an ARouter path from PAGES. The fragment is built from that path and placed in flParent, and the
 * back arrow finishes the page.
 */
package com.prinevo.tablet.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.fragment.EmptyFragment
import com.prinevo.tablet.common.utils.ARouterConst

/**
 * Shows one page of the Me tab in portrait, chosen by its type; a type without a page shows the
 * empty page. The learning center brings its own title bar.
 */
class ShowFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_fragment)
        val type = intent.getStringExtra(TYPE_KEY)
        // A null or unknown type gives an empty title and the empty-fragment route.
        val (title, path) = PAGES[type] ?: ("" to ARouterConst.EMPTY_FRAGMENT_URL)
        findViewById<TitleBar>(R.id.titleBar).apply {
            // Hidden only for TYPE_LEARN_CENTER_FRAGMENT; the title is still set there but not
            // shown.
            visibility = if (type == "TYPE_LEARN_CENTER_FRAGMENT") View.GONE else View.VISIBLE
            setTitle(title)
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })
        }
        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // would put a second copy into flParent.
        if (savedInstanceState == null) {
            // Anything navigation returns that is not a Fragment, null included, is replaced by
            // EmptyFragment.
            val page = ARouter.getInstance().build(path).navigation() as? Fragment ?: EmptyFragment()
            supportFragmentManager.beginTransaction().replace(R.id.flParent, page).commit()
        }
    }

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"

        /**
         * Each type maps to a title and route pair; the keys are the type strings that
         * createIntent passes in.
         */
        private val PAGES = mapOf(
            "TYPE_SETTING_FRAGMENT" to ("帐号设置" to ARouterConst.SETTING_FRAGMENT_URL),
            "TYPE_MY_COURSE_FRAGMENT" to ("我的课程" to ARouterConst.MY_COURSE_FRAGMENT_URL),
            "TYPE_LEARN_CENTER_FRAGMENT" to ("学习中心" to ARouterConst.LEARNING_CENTER_FRAGMENT_URL),
            "TYPE_DOWNLOAD_LIST_FRAGMENT" to ("下载列表" to ARouterConst.DOWNLOAD_LIST_FRAGMENT_URL),
            "TYPE_HANDOUTS_FRAGMENT" to ("讲义" to ARouterConst.HANDOUTS_FRAGMENT_URL),
            "TYPE_ABOUT_US_FRAGMENT" to ("关于我们" to ARouterConst.ABOUT_US_FRAGMENT_URL),
            "TYPE_MY_LIKE_VIDEO_FRAGMENT" to ("我的喜欢" to ARouterConst.MY_LIKE_VIDEO_FRAGMENT_URL),
            "TYPE_LOCAL_VIDEO_FRAGMENT" to ("我的缓存" to ARouterConst.LOCAL_VIDEO_FRAGMENT_URL),
            "TYPE_CONTRACT_FRAGMENT" to ("电子合同" to ARouterConst.CONTRACT_FRAGMENT_FRAGMENT_URL),
            "TYPE_ALL_LIVE_FRAGMENT" to ("全部直播" to ARouterConst.ALL_LIVE_FRAGMENT_URL)
        )

        fun createIntent(context: Context, type: String): Intent =
            Intent(context, ShowFragmentActivity::class.java).putExtra(TYPE_KEY, type)
    }
}
