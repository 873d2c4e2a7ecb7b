/*
 * Lists the exam countdowns for the stored big specialty as plain text rows, with pull-to-refresh
 * and no paging. onCreate builds the adapter over exams and starts the first load. load() asks the
 * server through the view model's fire, using the stored token and specialty id. On success, exams
 * is replaced and the refresh ends on the main thread; on failure, the refresh ends as failed.
 */
package com.prinevo.tablet.home.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinevo.tablet.common.model.GetCountdownListModel
import com.prinevo.tablet.home.R
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.home.viewmodel.NewHomeVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ThreadUtils

/**
 * 考试日历: the exam dates of the big specialty's subjects, each with the days left.
 */
class AllExaminationCalendarActivity : AppCompatActivity() {
    /**
     * Lazy, so the ViewModelProvider is first used in onCreate, once the activity exists.
     */
    private val vm by lazy { ViewModelProvider(this)[NewHomeVM::class.java] }
    private val exams = mutableListOf<GetCountdownListModel.Data>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_list)
        AllInformationActivity.titleBar(this, "考试日历")
        val list = findViewById<RecyclerView>(R.id.rvList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 24, 0, 24) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Each row joins the subclass name and the test time, then one of two prefixes
                // chosen by isFlexible == 1, then the countdown.
                val exam = exams[position]
                (holder.itemView as TextView).text = "${exam.courseTypeSubclassName}  ${exam.testTime}  " +
                        (if (exam.isFlexible == 1) "距考试" else "预计距考试") + exam.countdown
            }

            override fun getItemCount() = exams.size
        }
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh)
        // The countdown list comes in a single request, so there is nothing more to load.
        refresh.setEnableLoadMore(false)
        refresh.setOnRefreshListener { load(list, refresh) }
        load(list, refresh)
    }

    private fun load(list: RecyclerView, refresh: SmartRefreshLayout) {
        val sp = SPUtils.getInstance()
        vm.fire({
            val model = BaseVM.client.getCountdownList(mapOf("token" to sp.getString("TOKEN_KEY"), "courseTypeId" to sp.getString("BIG_SPECIALTY_KEY")))
            vm.process(model)
            ThreadUtils.runOnUiThread {
                // Cleared and refilled on the main thread, where the adapter reads exams, so a
                // refresh replaces the rows instead of appending to them.
                exams.clear()
                exams.addAll(model.data)
                list.adapter?.notifyDataSetChanged()
                refresh.finishRefresh()
            }
        }, {
            // false ends the refresh as failed; the message has already been shown by fire.
            refresh.finishRefresh(false)
        })
    }
}
