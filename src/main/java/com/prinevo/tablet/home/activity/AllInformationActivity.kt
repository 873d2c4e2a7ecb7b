/*
 * Shows a paged news list under pull-to-refresh and load-more, and shows a tapped item's HTML body
 * in a popup. `load` is the one path for the first load, refresh and load-more: it requests a
 * page, then on the UI thread replaces or appends rows and closes the refresh indicators. The
 * `page` field holds the last page that loaded successfully, and only a successful load writes it.
 * The companion's titleBar is shared with the listening and complaint screens.
 */
package com.prinevo.tablet.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.home.R
import com.prinevo.tablet.home.adapter.InformationAdapter
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.home.viewmodel.NewHomeVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ThreadUtils

/**
 * 全部资讯: the specialty's news, a page at a time; an item opens as on the home.
 */
class AllInformationActivity : AppCompatActivity() {
    private val vm by lazy { ViewModelProvider(this)[NewHomeVM::class.java] }
    private lateinit var adapter: InformationAdapter
    /**
     * Load-more asks for page + 1. If page 3 is loaded and the request for 4 fails, this stays 3,
     * so the next pull-up asks for 4 again.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_list)
        titleBar(this, "全部资讯")
        adapter = InformationAdapter(this, R.layout.item_information, mutableListOf()).apply {
            setOnItemClickListener { _, data, _ ->
                vm.newsSingle(data.id) {
                    // The body is HTML rendered in compact mode. The true hides the cancel button,
                    // which leaves only 关闭; it has no listener and just closes the popup.
                    XPopup.Builder(this@AllInformationActivity).asConfirm(data.title, HtmlCompat.fromHtml(it.data.content, HtmlCompat.FROM_HTML_MODE_COMPACT),
                        "", "关闭", null, null, true, com.prinevo.tablet.common.R.layout.popup_center_confirm).show()
                }
            }
        }
        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(this@AllInformationActivity)
            adapter = this@AllInformationActivity.adapter
        }
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.setOnRefreshListener { load(1, refresh) }
        refresh.setOnLoadMoreListener { load(page + 1, refresh) }
        load(1, refresh)
    }

    private fun load(page: Int, refresh: SmartRefreshLayout) {
        val sp = SPUtils.getInstance()
        vm.fire({
            // Filters by the company id and the two stored specialty keys.
            val model = BaseVM.client.newsList(page, AppUtil.initDataBean.companyId, sp.getString("BIG_SPECIALTY_KEY"), sp.getString("SMALL_SPECIALTY_KEY"))
            vm.process(model)
            ThreadUtils.runOnUiThread {
                // The parameter shadows the field, so the field is reached through the qualified
                // name.
                this@AllInformationActivity.page = page
                // Page 1 replaces the rows, as a pull-to-refresh does; any other page appends
                // them.
                if (page == 1) adapter.refreshDatas(model.data) else adapter.addDatas(model.data)
                refresh.finishRefresh()
                // An empty page sets SmartRefreshLayout's no-more-data state, which ends further
                // load-more.
                refresh.finishLoadMore(0, true, model.data.isEmpty())
            }
        }, {
            // Both indicators close as failed, and the rows and page stay as they were.
            refresh.finishRefresh(false)
            refresh.finishLoadMore(false)
        })
    }

    companion object {
        /** The home pages' title bar: the title, and back closes the page. */
        internal fun titleBar(activity: AppCompatActivity, title: String) {
            activity.findViewById<TitleBar>(R.id.titleBar).apply {
                setTitle(title)
                setOnTitleBarListener(object : OnTitleBarListener {
                    override fun onLeftClick(titleBar: TitleBar) {
                        activity.finish()
                    }
                })
            }
        }
    }
}
