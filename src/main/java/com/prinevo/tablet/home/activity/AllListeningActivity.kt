/*
 * Shows paged free trial videos in a grid under pull-to-refresh and load-more, using the same load
 * flow as the news list. As there, only a successful load advances `page`. Each response item is
 * converted to a BaseVideoBean before it reaches the adapter. A tap hands the player the whole
 * list loaded so far as Gson JSON, with the tapped position and the current page.
 */
package com.prinevo.tablet.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.gson.factory.GsonFactory
import com.prinevo.tablet.common.activity.VideoPlayerActivity
import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.bean.NoFreeListReqBean
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.home.R
import com.prinevo.tablet.home.adapter.ListeningAdapter
import com.prinevo.tablet.home.utils.HomeUtil
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.home.viewmodel.NewHomeVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ThreadUtils

/**
 * 全部试听: the specialty's free trial videos, a page at a time; an item opens the player on the
 * list loaded so far.
 */
class AllListeningActivity : AppCompatActivity() {
    private val vm by lazy { ViewModelProvider(this)[NewHomeVM::class.java] }
    private lateinit var adapter: ListeningAdapter
    /**
     * Last successfully loaded page; it is also what a tap passes to the player.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_list)
        AllInformationActivity.titleBar(this, "全部试听")
        adapter = ListeningAdapter(this, mutableListOf()).apply {
            // The position counts across all appended pages. With a first page of 10 rows, the
            // second row of page 2 is position 11, and datas holds all the rows loaded so far.
            setOnItemClickListener { _, _, i ->
                ActivityUtils.startActivity(VideoPlayerActivity.createIntent(this@AllListeningActivity, "TYPE_LISTENING", i, page, null,
                    GsonFactory.getSingletonGson().toJson(datas)))
            }
        }
        findViewById<RecyclerView>(R.id.rvList).apply {
            // The column count comes from HomeUtil for the home style the view model currently
            // holds.
            layoutManager = GridLayoutManager(this@AllListeningActivity, HomeUtil.getListeningItemCount(vm.curHomeStyle))
            adapter = this@AllListeningActivity.adapter
        }
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.setOnRefreshListener { load(1, refresh) }
        refresh.setOnLoadMoreListener { load(page + 1, refresh) }
        load(1, refresh)
    }

    private fun load(page: Int, refresh: SmartRefreshLayout) {
        val sp = SPUtils.getInstance()
        val appId = AppUtil.initDataBean.companyId
        vm.fire({
            // Unlike the news list, this request filters by the stored specialty names, not the
            // specialty keys.
            val model = BaseVM.client.noFreeList(NoFreeListReqBean(appId, sp.getString("BIG_SPECIALTY_NAME_KEY"), sp.getString("SMALL_SPECIALTY_NAME_KEY"), page))
            vm.process(model)
            // The conversion runs in the request block, so the UI-thread part receives a ready
            // list.
            val list = model.data.map {
                BaseVideoBean(it.id, it.courseName, "", it.imgUrl, it.hwDuration, it.hwSize, it.hwUrl, it.hwassetId, 0, 0,
                    it.watchNumber, it.className, it.buyClassId, it.courseTypeName, it.courseTypeSubclassName)
            }
            ThreadUtils.runOnUiThread {
                this@AllListeningActivity.page = page
                if (page == 1) adapter.refreshDatas(list) else adapter.addDatas(list)
                refresh.finishRefresh()
                // An empty page sets the no-more-data state and ends load-more.
                refresh.finishLoadMore(0, true, list.isEmpty())
            }
        }, {
            // On failure the rows and page are kept, so a retry asks for the same page.
            refresh.finishRefresh(false)
            refresh.finishLoadMore(false)
        })
    }
}
