/*
 * Shows a month calendar with marked days and the list of live courses for the selected day and
 * chosen major, and opens live rooms, handout lists, playbacks and handout previews from list
 * items. State lives in a view model scoped to the hosting activity. Calendar selections,
 * major-change events and company changes call getCalendar to refresh the day marks and
 * getLiveStreamingList to replace the adapter rows. Both requests use the course type and subclass
 * ids in changeMajorBean, and preQuery stops user actions until both are set. Item actions first
 * run an identification request; the activity-result launchers then save watch records or continue
 * into the live room after signing.
 */
package com.prinevo.tablet.home.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.easefun.polyv.livecloudclass.SimpleJumpActivity
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.hjq.toast.ToastUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lxj.xpopup.XPopup
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.NewHandoutsBean
import com.prinevo.tablet.common.fragment.XLazyLoadFragment
import com.prinevo.tablet.common.helper.GetNewHandoutsListHelper
import com.prinevo.tablet.common.model.IdentificationModel
import com.prinevo.tablet.common.model.LiveStreamingListModel
import com.prinevo.tablet.common.popup.NewHandoutsListPopup
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.GetLiveUserInfoUtil
import com.prinevo.tablet.common.utils.PathUtil
import com.prinevo.tablet.home.R
import com.prinevo.tablet.home.adapter.AllLiveAdapter
import com.prinevo.tablet.home.bean.ChangeMajorBean
import com.prinevo.tablet.home.databinding.FragmentAllLiveBinding
import com.prinevo.tablet.home.viewmodel.AllLiveVM
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.ClickUtils
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.EncryptUtils
import com.zjy.xbase.utils.FileUtils
import com.zjy.xbase.utils.NumberUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.TimeUtils
import com.zjy.xbase.utils.UriUtils
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Date

@Route(path = ARouterConst.ALL_LIVE_FRAGMENT_URL)
class AllLiveFragment : XLazyLoadFragment<FragmentAllLiveBinding>() {
    /**
     * Scoped to the activity rather than the fragment, so the list, selected major, isFirst,
     * lastCompanyId and the parked jump data outlive a recreated fragment.
     */
    private val allLiveVM by lazy { getViewModel(requireActivity(), AllLiveVM::class.java) }
    /**
     * Assigned in setAdapter, which lazyInitData calls; listeners and event handlers here use it
     * directly.
     */
    private lateinit var allLiveAdapter: AllLiveAdapter
    override fun lazyInitObserver() {}
    override fun lazyInitData() {
        (childFragmentManager.findFragmentById(R.id.fragmentContainerView) as? SelectMajorFragment)?.showAll(false)
        // The header starts at the current month in yyyy-MM form; the month-change listener later
        // rewrites it in the same form.
        binding.tvMonthDes.text = TimeUtils.date2String(Date(), TimeUtils.getSafeDateFormat("yyyy-MM"))
        // ivLiveBg is nullable in the binding, so this layout variant may lack the view and the
        // load is then skipped.
        binding.ivLiveBg?.let {
            Glide.with(requireContext()).load(com.prinevo.tablet.common.R.drawable.bg_live_img).into(it)
        }
        // Adds 10dp of touch area around each small month arrow.
        ClickUtils.expandClickArea(binding.tvMonthPre, ConvertUtils.dp2px(10f))
        ClickUtils.expandClickArea(binding.tvMonthNext, ConvertUtils.dp2px(10f))
        setAdapter()
    }

    /**
     * Redraws day marks from calendar data already held in the view model, with no new request.
     */
    override fun lazyInitFinished() {
        // 日历相关
        processCalendar(allLiveVM.torlevoCalendarModel.data)
    }

    override fun lazySetListener() {
        // Both arrows page the calendar only after a major is chosen; the page change then reaches
        // the month-change listener below.
        binding.tvMonthPre.setOnClickListener {
            if (preQuery())
                binding.calendarView.scrollToPre()
        }
        binding.tvMonthNext.setOnClickListener {
            if (preQuery())
                binding.calendarView.scrollToNext()
        }
        // month is padded to two digits, so 3 becomes "03" and 11 stays "11"; the header updates
        // at once.
        binding.calendarView.setOnMonthChangeListener { year, month ->
            val monthText = if (month < 10) "0$month" else "$month"
            binding.tvMonthDes.text = "$year-$monthText"
            // The calendar request waits 500 ms and is dropped if the fragment is no longer added;
            // getCalendar reads selectedCalendar, not the year and month passed in here.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded)
                    getCalendar()
            }, 500)
        }
        // Pull-to-refresh reloads only the list for the selected day; the day marks stay as they
        // are.
        binding.slParent.onRefresh {
            getLiveStreamingList()
        }
        // isClick is not checked, so every selection this listener receives reloads the list and
        // the month marks once a major is chosen.
        binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            // Days outside the calendar range are ignored.
            override fun onCalendarOutOfRange(calendar: Calendar) {

            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                if (preQuery()) {
                    getLiveStreamingList()
                    getCalendar()
                }
            }
        })
    }

    private fun setAdapter() {
        // The adapter is built over the view model's list, so rows kept there show again when the
        // view is rebuilt.
        allLiveAdapter = AllLiveAdapter(requireContext(), allLiveVM.liveStreamingListModel.data).apply {
            enableItemShowingAnim(true)
            // A tap shows the loading dialog, then asks the server whether the viewer may enter
            // and which contracts must be signed first.
            setOnItemClickListener { _, data, _ ->
                showLoadingDialog()
                allLiveVM.identification(token, data.id, data.liveStreamingStartTimeId) {
                    if (isAdded) {
                        // With contracts to sign, the item, access info and channel are parked in
                        // the view model so signResultLauncher can open the room after the web
                        // view returns; with none, the room opens directly.
                        if (it.data.ubCidList.isNotEmpty()) {
                            allLiveVM.jumpToLiveActivityData = data
                            allLiveVM.jumpToLiveActivityAccessModel = it.data.torlevoAccessInfo
                            allLiveVM.jumpToLiveActivityChannelId = it.data.channelId
                            val urls = ArrayList<String>()
                            // Builds one signing page URL per contract id, each carrying the
                            // company id and the token.
                            it.data.ubCidList.forEach { cid ->
                                urls.add("https://contract.example/contract/contractnew.html?id=" + cid + "&companyId=" + AppUtil.initDataBean.companyId + "&token=" + token)
                            }
                            // The web view gets every page at once; its boolean result extra
                            // decides whether the room opens.
                            signResultLauncher.launch(WebViewActivity.createIntent(requireContext(), urls, true))
                        } else {
                            jumpToLiveActivity(data, it.data.torlevoAccessInfo, it.data.channelId)
                        }
                    }
                }
            }
            // The handout button also passes identification first, then loads the course's handout
            // categories.
            setOnChildClickListener(R.id.tvHandoutsList) { _, _, data, _ ->
                showLoadingDialog()
                allLiveVM.identification(token, data.id, data.liveStreamingStartTimeId) {
                    if (isAdded) {
                        getNewHandoutsListHelper.classificationList(data.courseId, {
                            if (it.isNotEmpty()) {
                                // Clearing before adding leaves the popup, which observes this
                                // list, showing only this course's categories; an empty result
                                // shows a no-data toast instead.
                                categoryDataList.clear()
                                categoryDataList.addAll(it)
                                handoutsListPopup.changeCourseBean(
                                    NewHandoutsBean.CourseBean(
                                        data.courseId,
                                        ObservableField(data.courseName)
                                    )
                                )
                                handoutsListBasePopup.show()
                            } else {
                                ToastUtils.show("暂无数据")
                            }
                        })
                    }
                }
            }
            // Playback first passes playBackIdentification; its model supplies the access info and
            // ids the playback dialog needs.
            setOnChildClickListener(R.id.tvPlayBackList) { _, _, data, _ ->
                showLoadingDialog()
                allLiveVM.playBackIdentification(token, data.id, data.liveStreamingStartTimeId) { identificationModel ->
                    hideLoadingDialog()
                    // The request map is reused between taps, so these three keys are overwritten
                    // each time and any other keys stay.
                    allLiveVM.playBackVideoListReqMap.put("token", token)
                    allLiveVM.playBackVideoListReqMap.put("liveStreamingId", data.id)
                    allLiveVM.playBackVideoListReqMap.put("liveStreamingStartTimeId", data.liveStreamingStartTimeId)
                    allLiveVM.playBackVideoList(allLiveVM.playBackVideoListReqMap) { list, errorMessage ->
                        if (isAdded) {
                            if (list == null) {
                                // Only this exact server message text counts as a filed playback;
                                // the filing ids are stored, the row is marked and the filing info
                                // is fetched.
                                if (errorMessage == "该回放已备案，仅面向公司内部学习使用") {
                                    allLiveVM.filingLiveStreamingId = identificationModel.data.liveStreamingId
                                    allLiveVM.filingPlayBackVideoChannelId =
                                        identificationModel.data.torlevoAccessInfo.channelId
                                    // The old filingPosition row is refreshed before the new one
                                    // is stored, so both rows rebind: with filingPosition 2 and
                                    // the tapped item at 5, rows 2 and 5 redraw and filingPosition
                                    // becomes 5.
                                    notifyItemChanged(filingPosition)
                                    notifyItemChanged(getDatas().indexOf(data))
                                    filingPosition = getDatas().indexOf(data)
                                    // The toast about filing taking two to three days appears only
                                    // after getFilingInfo returns and only while still added.
                                    allLiveVM.getFilingInfo {
                                        if (isAdded) {
                                            ToastUtils.show("该视频正在备案中，预计2-3天完成备案，请耐心等待。")
                                        }
                                    }
                                } else {
                                    ToastUtils.show(errorMessage)
                                }
                            } else {
                                // A non-null list opens the playback dialog on the activity's
                                // fragment manager with the access info, channel and live id from
                                // identification.
                                PlayBackVideoDialog(
                                    identificationModel.data.torlevoAccessInfo,
                                    list,
                                    identificationModel.data.channelId,
                                    identificationModel.data.liveStreamingId
                                )
                                    .show(requireActivity().supportFragmentManager, "PlayBackVideoDialog")
                            }
                        }
                    }
                }
            }
        }
        binding.rvLive.apply {
            // Vertical list of live sessions.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = allLiveAdapter
            // The count check keeps the 10dp spacing from being added a second time if setAdapter
            // runs again on the same view.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GridSpacingItemDecoration(
                        1, ConvertUtils.dp2px(10f), false
                    )
                )
            }
        }
        OverScrollDecoratorHelper.setUpOverScroll(
            binding.rvLive,
            OverScrollDecoratorHelper.ORIENTATION_VERTICAL
        )
        // An empty list in the view model shows the empty state at once; otherwise the kept rows
        // show.
        if (allLiveVM.liveStreamingListModel.data.isEmpty()) {
            binding.slParent.showEmpty()
        }
    }

    // 前置查询，已选择专业
    private fun preQuery(): Boolean {
        // Both ids must be non-empty; if either is missing, the user is asked to choose a major
        // and the caller does nothing.
        return if (allLiveVM.changeMajorBean.courseTypeId.isEmpty() || allLiveVM.changeMajorBean.courseTypeSubclassId.isEmpty()) {
            ToastUtils.show("请先选择专业")
            false
        } else {
            true
        }
    }

    // 处理日历数据
    private fun processCalendar(datas: List<String>) {
        // Marks are cleared first so the previous month's days never linger, even when the new
        // data is empty.
        binding.calendarView.clearSchemeDate()
        val data = mutableMapOf<String, Calendar>()
        datas.forEach {
            val dates = it.split("-")
            // Only strings with three dash-separated parts become marked days; toInt throws on a
            // part that is not a number.
            if (dates.size == 3) {
                getSchemeCalendar(dates[0].toInt(), dates[1].toInt(), dates[2].toInt()).apply {
                    // Keyed by the Calendar's string form, so duplicate dates collapse into one
                    // mark.
                    data[this.toString()] = this
                }
            }
        }
        // With no valid dates, the calendar stays cleared and setSchemeDate is not called.
        if (data.isNotEmpty()) {
            binding.calendarView.setSchemeDate(data)
        }
    }

    private fun getSchemeCalendar(
        year: Int, month: Int, day: Int
    ): Calendar {
        // Builds a bare day with only year, month and day set; no mark color or text is given.
        return Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
        }
    }

    private fun reloadData() {
        // Reloads only the list for the selected day, not the calendar marks.
        getLiveStreamingList()
    }

    // 创建一个ActivityResultLauncher实例
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        allLiveVM.saveSeeRecordReqData.put("watchTime", TimeUtils.getTimeSpan(TimeUtils.getNowMills(), allLiveVM.watchTime, 1000))
        // The record's watch time is the span from the start mills saved in jumpToLiveActivity to
        // now, in units of 1000 ms: 90000 ms gives 90. It is saved whatever result code the room
        // returns.
        allLiveVM.saveSeeRecord(allLiveVM.saveSeeRecordReqData)
    }

    /**
     * Playback watch time is saved only when the player returns result code 100 with a positive
     * WATCH_TIME_KEY extra.
     */
    private val playBackResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.resultCode == 100) {
            result.data?.let { data ->
                val watchTime = data.getLongExtra("WATCH_TIME_KEY", 0L)
                if (watchTime > 0L) {
                    allLiveVM.savePlayBackVideoWatchRecordReqMap.put("token", token)
                    allLiveVM.savePlayBackVideoWatchRecordReqMap.put("watchTime", watchTime)
                    allLiveVM.savePlayBackVideoWatchRecord(allLiveVM.savePlayBackVideoWatchRecordReqMap)
                }
            }
        }
    }

    /**
     * Continues the flow that item clicks park in the view model once the signing web view
     * finishes.
     */
    private val signResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.let {
                // The room opens only when the web view reports true; no data or false does
                // nothing.
                if (it.getBooleanExtra("RESULT_DATA_KEY", false)) {
                    jumpToLiveActivity(allLiveVM.jumpToLiveActivityData, allLiveVM.jumpToLiveActivityAccessModel, allLiveVM.jumpToLiveActivityChannelId)
                }
            }
        }

    private fun getCalendar() {
        // The month request uses the selected day's year and month, padded so month 9 is sent as
        // "-09".
        val calendar = binding.calendarView.selectedCalendar
        val year = calendar.year.toString()
        var month = calendar.month.toString()
        // The callback replaces the day marks only while the fragment is still added.
        month = if (month.length == 1) {
            "0$month"
        } else month
        allLiveVM.torlevoCalendar(
            token,
            allLiveVM.changeMajorBean.courseTypeId,
            allLiveVM.changeMajorBean.courseTypeSubclassId,
            "$year-$month"
        ) {
            if (isAdded) {
                processCalendar(it.data)
            }
        }
    }

    private fun getLiveStreamingList() {
        // Shows the list's loading state before the request starts.
        binding.slParent.showLoading(null, false, false)
        val calendar = binding.calendarView.selectedCalendar
        val year = calendar.year.toString()
        var month = calendar.month.toString()
        month = if (month.length == 1) {
            "0$month"
        } else month
        var day = calendar.day.toString()
        // Month and day are padded to two digits, so month 9 and day 5 are sent as "-09-05".
        day = if (day.length == 1) {
            "0$day"
        } else day
        // The blocking dialog appears only after the first load has finished; the first load shows
        // just the loading state.
        if (!allLiveVM.isFirst) {
            showLoadingDialog()
        }
        allLiveVM.liveStreamingList(token,
            allLiveVM.changeMajorBean.courseTypeId,
            allLiveVM.changeMajorBean.courseTypeSubclassId,
            "$year-$month-$day", {
                if (isAdded) {
                    // Rows are replaced only when status is "0"; any other status keeps the old
                    // rows, and the empty or content state then follows the adapter size.
                    if (it.status == "0") {
                        allLiveAdapter.deleteDatas(allLiveAdapter.getDatas())
                        allLiveAdapter.addDatas(it.data)
                    }
                    // The adapter size, not the response, decides between the empty state and the
                    // content.
                    if (allLiveAdapter.getDataSize() == 0) {
                        binding.slParent.showEmpty()
                    } else {
                        binding.slParent.showContent()
                    }
                }
            }, {
                if (isAdded) {
                    binding.slParent.showError()
                }
            }, {
                if (isAdded) {
                    // The finish callback clears isFirst so later loads show the dialog, and it
                    // hides the dialog on every call.
                    allLiveVM.isFirst = false
                    hideLoadingDialog()
                }
            })
    }

    internal fun jumpToLiveActivity(
        live: LiveStreamingListModel.Data,
        accessModel: IdentificationModel.TorlevoAccessInfo,
        channelId: String
    ) {
        // "unStart" and "end" only show a toast; "live" and "playback" open the same room type
        // with the same arguments; any other status does nothing.
        when (live.watchStatus) {
            "unStart" -> ToastUtils.show("暂未开播")
            "live" -> {
                // Viewer id, name and avatar come from GetLiveUserInfoUtil before the room opens.
                GetLiveUserInfoUtil.getUserInfo(userId) { viewerId, viewerName, viewerAvatar ->
                    allLiveVM.watchTime = TimeUtils.getNowMills()
                    // The start time is saved and the record map is cleared and refilled, so
                    // resultLauncher adds the watch time to this room's data only.
                    allLiveVM.saveSeeRecordReqData.clear()
                    allLiveVM.saveSeeRecordReqData.put("token", token)
                    allLiveVM.saveSeeRecordReqData.put("liveStreamingId", live.id)
                    allLiveVM.saveSeeRecordReqData.put("channelId", channelId)
                    resultLauncher.launch(
                        SimpleJumpActivity.createIntent(
                            requireContext(),
                            "TYPE_LIVE",
                            accessModel.appID,
                            accessModel.appSecret,
                            accessModel.userId,
                            channelId,
                            "",
                            viewerId,
                            viewerName,
                            viewerAvatar,
                            CommonUtil.showViewerCount2()
                        )
                    )
                }
            }

            "end" -> {
                ToastUtils.show("直播结束")
            }

            "playback" -> {
                GetLiveUserInfoUtil.getUserInfo(userId) { viewerId, viewerName, viewerAvatar ->
                    allLiveVM.watchTime = TimeUtils.getNowMills()
                    allLiveVM.saveSeeRecordReqData.clear()
                    allLiveVM.saveSeeRecordReqData.put("token", token)
                    allLiveVM.saveSeeRecordReqData.put("liveStreamingId", live.id)
                    allLiveVM.saveSeeRecordReqData.put("channelId", channelId)
                    resultLauncher.launch(
                        SimpleJumpActivity.createIntent(
                            requireContext(),
                            "TYPE_LIVE",
                            accessModel.appID,
                            accessModel.appSecret,
                            accessModel.userId,
                            channelId,
                            "",
                            viewerId,
                            viewerName,
                            viewerAvatar,
                            CommonUtil.showViewerCount2()
                        )
                    )
                }
            }
        }
    }

    /**
     * Reacts only when the hosting activity is on top, so instances in background activities
     * ignore the event; the old ids are kept to detect a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: ChangeMajorBean) {
        if (requireActivity() == ActivityUtils.getTopActivity()) {
            val id = allLiveVM.changeMajorBean.courseTypeId
            val subclassId = allLiveVM.changeMajorBean.courseTypeSubclassId
            // The new bean replaces the old one before any request, so the requests below use the
            // new ids.
            allLiveVM.changeMajorBean = bean
            // A bean without a subclass empties the list and reloads the calendar with the ids it
            // does have.
            if (bean.courseTypeSubclassId.isEmpty()) {
                allLiveAdapter.deleteDatas(allLiveAdapter.getDatas())
                binding.slParent.showEmpty()
                getCalendar()
            }
            // 专业有变化时重新请求一下
            if (bean.courseTypeId.isNotEmpty() && bean.courseTypeSubclassId.isNotEmpty() &&
                (bean.courseTypeId != id || bean.courseTypeSubclassId != subclassId)
            ) {
                // The calendar reloads only when the subclass differs from the last non-empty one;
                // a change of course type alone reloads just the list.
                if (allLiveVM.lastCourseTypeSubclassId != bean.courseTypeSubclassId) {
                    getCalendar()
                }
                getLiveStreamingList()
            }
            // Only non-empty subclasses are remembered. Going from subclass a to an empty one and
            // back to a skips the calendar request here, since the empty step already ran
            // getCalendar.
            if (bean.courseTypeSubclassId.isNotEmpty()) {
                allLiveVM.lastCourseTypeSubclassId = bean.courseTypeSubclassId
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: BaseEventBean) {
        // The scroll-to-today event moves the calendar only when the selected day is not already
        // today.
        when (msg.type) {
            SCROLL_TO_CURRENT_DAY_CALENDAR_EVENT -> {
                val currentDay = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                // 解析当前的日期
                val currentDays = currentDay.split("-")
                if (currentDays.size == 3) {
                    try {
                        val calendar = binding.calendarView.selectedCalendar
                        // Any exception from parsing or scrolling is swallowed, leaving the
                        // calendar where it was.
                        if (calendar.year != currentDays[0].toInt() || calendar.month != currentDays[1].toInt() || calendar.day != currentDays[2].toInt()) {
                            binding.calendarView.scrollToCalendar(currentDays[0].toInt(), currentDays[1].toInt(), currentDays[2].toInt())
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Event type string that onEvent matches to scroll the calendar to today.
         */
        const val SCROLL_TO_CURRENT_DAY_CALENDAR_EVENT = "SCROLL_TO_CURRENT_DAY_CALENDAR_EVENT"
    }

    // 看这个界面时，切换到其他公司可以更新数据
    override fun onResume() {
        // On every resume, a changed company id reloads the saved major ids from preferences and
        // requests the calendar and list; preQuery is not run on this path.
        super.onResume()
        // 前后公司是否相同
        if (allLiveVM.lastCompanyId != AppUtil.initDataBean.companyId) {
            // Stored first, so later resumes under the same company skip the reload.
            allLiveVM.lastCompanyId = AppUtil.initDataBean.companyId
            allLiveVM.changeMajorBean.courseTypeId = sp.getString("BIG_SPECIALTY_KEY")
            allLiveVM.changeMajorBean.courseTypeSubclassId = sp.getString("SMALL_SPECIALTY_KEY")
            getCalendar()
            getLiveStreamingList()
        }
    }

    /**
     * 讲义列表相关
     */
    private val getNewHandoutsListHelper by lazy { GetNewHandoutsListHelper(this) }
    /**
     * Shared with the handout popup, which observes it; the handout button fills it.
     */
    internal val categoryDataList by lazy { ObservableArrayList<NewHandoutsBean.CategoryBean>() }

    /**
     * Built once on first use; a handout chosen in the popup goes to previewHandout.
     */
    private val handoutsListPopup by lazy {
        NewHandoutsListPopup(
            requireContext(),
            this@AllLiveFragment.lifecycle,
            getNewHandoutsListHelper,
            categoryDataList,
            { _, _, _, handoutBean -> previewHandout(handoutBean) },
            true
        )
    }

    internal val handoutsListBasePopup by lazy {
        // Width is fixed on first use: half the screen width in landscape and 90% in portrait, so
        // 2000 px in landscape gives 1000; later rotation keeps that value.
        CommonUtil.processXPopupBuilder(XPopup.Builder(requireContext()))
            .maxWidth((ScreenUtils.getScreenWidth() * (if (ScreenUtils.isLandscape()) 0.5 else 0.9)).toInt())
            .asCustom(handoutsListPopup)
    }

    /**
     * 讲义列表完结
     */

    /**
     * 预览讲义部分
     */
    private var downloadTask: DownloadTask? = null

    fun previewHandout(handoutBean: NewHandoutsBean.HandoutsBean) {
        val parentPath = PathUtil.getAbsolutePath(2, true)
        // The cache name is the URL's MD5 digest plus its extension, so the same URL always maps
        // to the same cached file.
        val fileName = "${EncryptUtils.encryptMD5ToString(handoutBean.downLoadUrl)}.${FileUtils.getFileExtension(handoutBean.downLoadUrl)}"
        val file = File(parentPath, fileName)
        // A cached file opens at once with no download.
        if (file.exists()) {
            // 本地有缓存要分享，从本地那
            sharFileOrOpenFile(file, FileUtils.getFileName(handoutBean.downLoadUrl))
        } else {
            // Any earlier download is cancelled before the new one starts, so only one task
            // updates the dialog.
            stopDownload()
            showLoading("0.00%")
            // Uses one connection, progress callbacks at least 30 ms apart, and no re-download of
            // a file that is already complete.
            downloadTask =
                DownloadTask.Builder(handoutBean.downLoadUrl, File(parentPath)).setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(true)
                    .setConnectionCount(1).build()
            // Only progress, completed and error act; the other callbacks are empty.
            downloadTask!!.enqueue(object : DownloadListener3() {
                override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                    // Progress is shown as a percentage with two decimals. For example, 512 of
                    // 2048 bytes gives "25.00%". An unknown total length (0 or less) leaves the
                    // last percentage shown.
                    if (totalLength > 0) showLoading("${NumberUtils.format(currentOffset / totalLength.toFloat() * 100, 2)}%")
                }

                override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                }

                override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                }

                override fun started(task: DownloadTask) {
                }

                // The path is rebuilt from the task URL, and the file must exist before it opens
                // and the view is recorded with the course type and subclass names.
                override fun completed(task: DownloadTask) {
                    hideLoading()
                    // 下载完检测文件是否存在
                    var path = PathUtil.getAbsolutePath(2, true) + EncryptUtils.encryptMD5ToString(task.url) + "." + FileUtils.getFileExtension(task.url)
                    // A missing file after completion is reported as a download failure.
                    if (File(path).exists()) {
                        sharFileOrOpenFile(File(path), FileUtils.getFileName(task.url))
                        getNewHandoutsListHelper.lectureNotesAddFlow(allLiveVM.courseTypeName, allLiveVM.courseTypeSubclassName, handoutBean.downLoadUrl, handoutBean.id)
                    } else {
                        ToastUtils.show("下载失败，请重试")
                    }
                }

                override fun canceled(task: DownloadTask) {
                }

                // Errors close the progress dialog and ask the user to retry; cancels leave the
                // dialog to stopDownload.
                override fun error(task: DownloadTask, e: Exception) {
                    hideLoading()
                    ToastUtils.show("下载失败，请重试")
                }

                override fun warn(task: DownloadTask) {
                }

            })
        }
    }

    private fun sharFileOrOpenFile(file: File, shareFileName: String) {
        // The cache entry is copied into a second directory under the handout's own file name, so
        // viewer apps see that name rather than the digest.
        FileUtils.createOrExistsDir(PathUtil.getAbsolutePath(2, false))
        val path = PathUtil.getAbsolutePath(2, false) + File.separator + shareFileName
        val newFile = File(path)
        // An older copy with the same name is deleted first, so the copy holds the current
        // handout.
        if (newFile.exists()) {
            newFile.delete()
        }
        FileUtils.copy(file.absolutePath, path)
        val uriForFile = UriUtils.file2Uri(File(path))
        // A null content URI ends with a failure toast.
        if (uriForFile == null) {
            ToastUtils.show("操作失败，请重试")
        } else {
            // ACTION_VIEW with a read grant lets the chosen app open the copied file through the
            // URI.
            val shareIntent = Intent(Intent.ACTION_VIEW, uriForFile)
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // 检查是否有可以处理此Intent的应用
            if (shareIntent.resolveActivity(AppUtil.getApplication().packageManager) != null) {
                // 开启应用选择器
                val chooserIntent = Intent.createChooser(shareIntent, "选择打开方式")
                // A chooser opens only when at least one app can handle the intent.
                ActivityUtils.startActivity(chooserIntent)
            } else {
                // With no app able to view the file, a confirm popup offers to open the app market
                // for an office app.
                CommonUtil.processXPopupBuilder(XPopup.Builder(requireContext()).isDestroyOnDismiss(true))
                    .asConfirm("",
                        "没有可以预览此文件的应用，您可在应用市场中安装\"WPS Office\"等办公软件后再进行预览",
                        "取消",
                        "去安装WPS",
                        { CommonUtil.goToMarket("cn.wps.moffice_eng") },
                        {},
                        false,
                        com.prinevo.tablet.common.R.layout.popup_center_confirm
                    ).show()
            }
        }
    }

    /**
     * One lazily built dialog serves every showLoading and hideLoading call. Dismissing it by
     * touch or back does not cancel the download, and the next progress update shows it again.
     */
    private val loadingDialog by lazy {
        CommonUtil.processXPopupBuilder(XPopup.Builder(requireContext())).dismissOnTouchOutside(true).dismissOnBackPressed(true).asLoading()
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    /**
     * 显示加载框并设置标题
     * @param title 标题
     */
    private fun showLoading(title: String) {
        // The dialog is shown only if hidden, then retitled, so frequent progress calls just
        // change the text.
        if (!loadingDialog.isShow) {
            loadingDialog.show()
        }
        loadingDialog.title = title
    }

    /**
     * 关闭进度条
     */
    private fun hideLoading() {
        if (loadingDialog.isShow) {
            loadingDialog.dismiss()
        }
    }

    // 停止下载
    private fun stopDownload() {
        // Cancels the running task, if any, and closes the dialog.
        downloadTask?.cancel()
        hideLoading()
    }

    override fun onDestroy() {
        // Stops any running download before the fragment is destroyed, so its callbacks do not
        // reach the dialog afterwards.
        stopDownload()
        super.onDestroy()
    }
}
