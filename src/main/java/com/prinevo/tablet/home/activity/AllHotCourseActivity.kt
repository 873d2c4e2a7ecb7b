/*
 * Lists the classes of the stored big and small specialty, PAGE_SIZE at a time. Pull-to-refresh
 * starts again at page 0, and load-more asks for the page after the last one loaded. The grid's
 * column count follows the style passed in the intent, with STYLE_1 as the default. Only a
 * successful load moves the page counter and fills the adapter, on the main thread. Tapping a
 * class's llParent opens the class page with its name and id.
 */
package com.prinevo.tablet.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.prinevo.tablet.common.bean.CourseClassListReqBean
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.home.R
import com.prinevo.tablet.home.adapter.HotCourseAdapter
import com.prinevo.tablet.home.utils.HomeUtil
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.home.viewmodel.NewHomeVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ThreadUtils

/**
 * 热销课程: all the specialty's classes in the home's style, a page at a time; a class opens its
 * page.
 */
class AllHotCourseActivity : AppCompatActivity() {
    private val vm by lazy { ViewModelProvider(this)[NewHomeVM::class.java] }
    private lateinit var adapter: HotCourseAdapter
    /**
     * Holds the last page that loaded successfully; a failed load-more leaves it unchanged, so the
     * next load-more asks for the same page again.
     */
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_list)
        AllInformationActivity.titleBar(this, "热销课程")
        val style = intent.getIntExtra(STYLE_KEY, NewHomeVM.STYLE_1)
        adapter = HotCourseAdapter(this, mutableListOf(), style).apply {
            setOnChildClickListener(R.id.llParent) { _, _, data, _ ->
                ARouter.getInstance().build(ARouterConst.CLASS_COURSE_ACTIVITY_URL)
                    .withString("TITLE_KEY", data.className)
                    .withString("CLASS_ID_KEY", data.id)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation()
            }
        }
        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = GridLayoutManager(this@AllHotCourseActivity, HomeUtil.getHotCourseItemCount(style))
            adapter = this@AllHotCourseActivity.adapter
        }
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.setOnRefreshListener { load(0, refresh) }
        refresh.setOnLoadMoreListener { load(page + 1, refresh) }
        load(0, refresh)
    }

    private fun load(page: Int, refresh: SmartRefreshLayout) {
        val sp = SPUtils.getInstance()
        val appId = AppUtil.initDataBean.companyId
        val token = sp.getString("TOKEN_KEY")
        vm.fire({
            val model = BaseVM.client.courseClassList(CourseClassListReqBean(appId, sp.getString("BIG_SPECIALTY_NAME_KEY"), sp.getString("SMALL_SPECIALTY_NAME_KEY"), page, PAGE_SIZE, token))
            vm.process(model)
            ThreadUtils.runOnUiThread {
                this@AllHotCourseActivity.page = page
                // Page 0 replaces the adapter's data; every later page appends to it.
                if (page == 0) adapter.refreshDatas(model.data) else adapter.addDatas(model.data)
                refresh.finishRefresh()
                // Passing true for noMoreData stops load-more once a page is short: 7 classes out
                // of 20 marks the end, while a full 20 leaves load-more on.
                refresh.finishLoadMore(0, true, model.data.size < PAGE_SIZE)
            }
        }, {
            // Both are ended because the failed request may have come from either gesture.
            refresh.finishRefresh(false)
            refresh.finishLoadMore(false)
        })
    }

    companion object {
        private const val STYLE_KEY = "STYLE_KEY"
        private const val PAGE_SIZE = 20

        /**
         * The style chooses both the adapter's look and the grid's column count.
         */
        fun createIntent(context: Context, style: Int): Intent =
            Intent(context, AllHotCourseActivity::class.java).putExtra(STYLE_KEY, style)
    }
}
