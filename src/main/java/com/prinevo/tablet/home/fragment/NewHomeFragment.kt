/*
 * Builds a home screen of banner, news, live, hot-course and free-listening sections, each a
 * RecyclerView or banner fed from lists held by NewHomeVM. onResume compares the stored
 * small-specialty key with homeVM.lastSmallSpecialty and, when it changed, calls getData; the
 * success callback refills every adapter with trimmed lists, asks for the function list and then
 * runs updateUI. LiveData observers for unread count, exam countdown and the function list switch
 * sections on and off, and lazyInitFinished also sets some of the same sections by company id, so
 * the last writer decides. A live tap goes through identification to jumpToLiveActivity, whose
 * launcher records watch time when the player returns, and an EventBus exchange shares the
 * listening list with other screens.
 */
package com.prinevo.tablet.home.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.easefun.polyv.livecloudclass.SimpleJumpActivity
import com.easefun.polyv.livecommon.ui.widget.magicindicator.buildins.PLVUIUtil
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.prinevo.tablet.common.activity.SelectMajorActivity
import com.prinevo.tablet.common.activity.ShowFragmentActivity
import com.prinevo.tablet.common.activity.VideoPlayerActivity
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.bean.CourseClassListReqBean
import com.prinevo.tablet.common.bean.NoFreeListReqBean
import com.prinevo.tablet.common.fragment.XLazyLoadFragment
import com.prinevo.tablet.common.model.CourseClassListModel
import com.prinevo.tablet.common.model.HomeBannerModel
import com.prinevo.tablet.common.model.IdentificationModel
import com.prinevo.tablet.common.model.NewsListModel
import com.prinevo.tablet.common.model.RecentlyLiveStreamingModel
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.GetLiveUserInfoUtil
import com.prinevo.tablet.common.utils.GlideUtils
import com.prinevo.tablet.home.R
import com.prinevo.tablet.home.activity.AllExaminationCalendarActivity
import com.prinevo.tablet.home.activity.AllHotCourseActivity
import com.prinevo.tablet.home.activity.AllInformationActivity
import com.prinevo.tablet.home.activity.AllListeningActivity
import com.prinevo.tablet.home.activity.ComplaintActivity
import com.prinevo.tablet.home.adapter.HotCourseAdapter
import com.prinevo.tablet.home.adapter.InformationAdapter
import com.prinevo.tablet.home.adapter.ListeningAdapter
import com.prinevo.tablet.home.adapter.LiveAdapter
import com.prinevo.tablet.home.databinding.FragmentNewHomeBinding
import com.prinevo.tablet.home.utils.HomeUtil
import com.prinevo.tablet.home.viewmodel.NewHomeVM
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.indicator.CircleIndicator
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.ClickUtils
import com.zjy.xbase.utils.ColorUtils
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import com.zjy.xbase.utils.TimeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = ARouterConst.NEW_HOME_FRAGMENT_URL)
class NewHomeFragment: XLazyLoadFragment<FragmentNewHomeBinding>() {
    /**
     * Fetched through getViewModel with the host activity, on first use; its lists and fields
     * (lastSmallSpecialty, watchTime, saveSeeRecordReqData, the jumpToLiveActivity values) hold
     * the state this fragment reads back later.
     */
    private val homeVM: NewHomeVM by lazy {
        getViewModel(requireActivity(), NewHomeVM::class.java)
    }

    private lateinit var informationAdapter: InformationAdapter
    private lateinit var liveAdapter: LiveAdapter
    private lateinit var hotCourseAdapter: HotCourseAdapter
    private lateinit var listeningAdapter: ListeningAdapter
    /**
     * Created on first access with the app id from AppUtil.initDataBean and registered with the
     * same id in lazyInitData; internal rather than private, so other code in the module can use
     * it.
     */
    internal val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(requireContext(), AppUtil.initDataBean.wxAppId, false)
    }

    override fun lazyInitData() {
        api.registerApp(AppUtil.initDataBean.wxAppId)
        binding.llParent.apply {
            // Deferred with post so it runs once the view is attached and its layoutParams exist;
            // the root is then stretched to fill its parent in both directions.
            post {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
        // Each of these small tap targets gets its touch area widened by 25dp, converted to pixels
        // for the current screen density.
        ClickUtils.expandClickArea(binding.tvComplaint, ConvertUtils.dp2px(25f))
        ClickUtils.expandClickArea(binding.tvAllInformation, ConvertUtils.dp2px(25f))
        ClickUtils.expandClickArea(binding.tvAllLive, ConvertUtils.dp2px(25f))
        ClickUtils.expandClickArea(binding.tvAllHotCourse, ConvertUtils.dp2px(25f))
        ClickUtils.expandClickArea(binding.tvAllListening, ConvertUtils.dp2px(25f))
        ClickUtils.expandClickArea(binding.llExamsCountdownParent, ConvertUtils.dp2px(25f))
        ClickUtils.expandClickArea(binding.llToAllExaminationCalendarParent, ConvertUtils.dp2px(25f))
        // setAdapter fills the adapters from whatever homeVM already holds, and getData later
        // writes into these adapters, so it needs them built first; updateUI then shows the empty
        // labels for that same data.
        setAdapter()
        updateUI()
    }

    override fun lazyInitObserver() {
        //未读消息数
        homeVM.unReadMsgModel.observe(this) {
            // Only a positive count shows the badge; zero or a negative count hides it.
            binding.tvUnReadMsg.visibility = if (it.count > 0) View.VISIBLE else View.GONE
        }

        homeVM.countdownModel.observe(this) {
            // For companyId "zrjy" both the countdown and the calendar link stay hidden, whatever
            // data arrives.
            if (AppUtil.initDataBean.companyId == "zrjy") {
                binding.llExamsCountdownParent.visibility = View.GONE
                binding.llToAllExaminationCalendarParent.visibility = View.GONE
                return@observe
            }
            // With no upcoming exam the countdown hides, and the calendar link appears only when
            // count is positive.
            if (it.data == null) {
                binding.llExamsCountdownParent.visibility = View.GONE
                binding.llToAllExaminationCalendarParent.visibility = if (it.count > 0) View.VISIBLE else View.GONE
            } else {
                binding.llToAllExaminationCalendarParent.visibility = View.GONE
                binding.llExamsCountdownParent.visibility = View.VISIBLE
                binding.tvExamsCountdown.text = it.data!!.countdown
                // isFlexible of 1 shows "距考试" ("until the exam"); any other value shows "预计距考试",
                // the estimated form.
                binding.tvExamsCountdownDes.text = if (it.data!!.isFlexible == 1) "距考试" else "预计距考试"
            }
        }

        //获取功能管理列表
        homeVM.listSystemInstallModel.observe(this) {
            // A null list changes no section and stores nothing.
            if (it.data != null) {
                // The whole model is saved as JSON under "listSystemInstallModel" in SPUtils
                // storage, so it can be read back outside this observer.
                SPUtils.getInstance().put("listSystemInstallModel", GsonFactory.getSingletonGson().toJson(it))
                // Items are matched by exact name; names not checked below are skipped, and if a
                // name appears twice the later item wins.
                for (item in it.data!!) {
                    if (item.name == "考试日历") {
                        if (item.isShow == 1) {
                            // Switched on, it shows as the countdown observer would show it:
                            // only with an upcoming exam, and never for "zrjy".
                            binding.llExamsCountdownParent.visibility =
                                if (homeVM.countdownModel.value?.data != null && AppUtil.initDataBean.companyId != "zrjy") View.VISIBLE else View.GONE
                        } else {
                            binding.llExamsCountdownParent.visibility = View.GONE
                        }
                    }
                    // Unlike the calendar item, which shows only for isShow 1, here only 0 hides;
                    // any other value shows the section when homeVM holds hot-course data.
                    if (item.name == "热销课程") { //这个是控制全部热销课程
                        if (item.isShow == 0) {
                            binding.llHotCourse.visibility = View.GONE

                        //这个控制这个模块有没有出现过数据，如果出现过数据则显示所有热销课程，反之隐藏
                        } else {
                            // Reads homeVM's full list, not the trimmed adapter list, so any
                            // fetched course is enough to show the section.
                            if (homeVM.courseClassListModel.data.isNotEmpty()) {
                                binding.llHotCourse.visibility = View.VISIBLE
                            } else {
                                binding.llHotCourse.visibility = View.GONE
                            }
                        }
                    }
                    if (item.name == "免费试听") { //这个是控制全部试听课
                        if (item.isShow == 0) {
                            binding.llListening.visibility = View.GONE
                        } else {
                            // getData empties this list before each request, so an observer run
                            // during a reload sees it empty and hides the section.
                            if (homeVM.noFreeListDatas.isNotEmpty()) {
                                binding.llListening.visibility = View.VISIBLE
                            } else {
                                binding.llListening.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun lazySetListener() {
        //更换专业
        binding.clChangeSpecialty.setOnClickListener {
            ActivityUtils.startActivity(SelectMajorActivity::class.java)
        }
        //缺省页刷新
        binding.slParent.onRefresh {
            getData()
        }
        //刷新
        binding.refresh.setOnRefreshListener {
            // The pull indicator closes at once, not when data arrives; the unread count is
            // refetched alongside the page data.
            binding.refresh.finishRefresh()
            getData()
            homeVM.unReadCount(token)
        }
        //全部资讯
        binding.tvAllInformation.setOnClickListener {
            ActivityUtils.startActivity(AllInformationActivity::class.java)
        }
        //全部直播
        binding.tvAllLive.setOnClickListener {
            ActivityUtils.startActivity(ShowFragmentActivity.createIntent(requireContext(), "TYPE_ALL_LIVE_FRAGMENT"))
        }
        //热销课程
        binding.tvAllHotCourse.setOnClickListener {
            // Passes curHomeStyle so the full list can use the same style as the home grid.
            ActivityUtils.startActivity(AllHotCourseActivity.createIntent(requireContext(), homeVM.curHomeStyle))
        }
        //全部试听
        binding.tvAllListening.setOnClickListener {
            ActivityUtils.startActivity(AllListeningActivity::class.java)
        }
        //咨询客服
        binding.tvComplaint.setOnClickListener {
            val intent = Intent(requireContext(), ComplaintActivity::class.java)
            // SINGLE_TOP reuses the complaint screen if it is already on top, so repeated taps
            // don't stack copies.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            ActivityUtils.startActivity(intent)
        }
        //考试日历
        binding.llExamsCountdownParent.setOnClickListener {
            ActivityUtils.startActivity(AllExaminationCalendarActivity::class.java)
        }
        // Both rows open the same calendar; the countdown observer decides which of the two is
        // visible.
        binding.llToAllExaminationCalendarParent.setOnClickListener {
            ActivityUtils.startActivity(AllExaminationCalendarActivity::class.java)
        }
    }

    /**
     * Sets visibility by company id: "yajy" hides hot courses, and the five listed ids hide the
     * listening section and its separator. The function-list observer writes the same views, so
     * whichever runs later wins.
     */
    override fun lazyInitFinished() {
        val companyId = AppUtil.initDataBean.companyId
        //热销课程
        binding.llHotCourse.visibility = if (companyId == "yajy" ) View.GONE else View.VISIBLE
        //试听
        when(companyId) {
            "skjy", "jgw", "zsgk", "zzgk", "zrjy" -> {
                // The binding field is nullable, as ViewBinding makes it when the view exists in
                // only some layout variants, so ?. skips it where it is absent.
                binding.hotCourseSeparateView?.visibility = View.GONE
                binding.llListening.visibility = View.GONE
            }
            else -> {
                binding.hotCourseSeparateView?.visibility = View.VISIBLE
                binding.llListening.visibility = View.VISIBLE
            }
        }
    }

    private fun setAdapter() {
        //轮播图
        setBannerAdapter(homeVM.homeBannerModel)
        //资讯
        informationAdapter = InformationAdapter(requireContext(), R.layout.item_information, processInformationData(homeVM.newsListModel.data)).apply {
            enableItemShowingAnim(false)
            setOnItemClickListener { _, data, _ ->
                showLoadingDialog()
                // The loading dialog is shown before the request; the tapped item travels with
                // NewsSingleCallback.
                homeVM.newsSingle(data.id, NewsSingleCallback(this@NewHomeFragment, data))
            }
        }
        binding.rvInformation.apply {
            // Two columns in landscape, one in portrait, fixed by the orientation at the time
            // setAdapter runs; spacing is 20dp on tablets and 10dp on phones.
            layoutManager = GridLayoutManager(requireContext(), if (ScreenUtils.isLandscape()) 2 else 1, RecyclerView.VERTICAL, false)
            // Guard against stacking a second decoration when setAdapter runs again on the same
            // RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(GridSpacingItemDecoration(if (ScreenUtils.isLandscape()) 2 else 1, ConvertUtils.dp2px(if (DeviceUtils.isTablet()) 20f else 10f), false))
            }
            adapter = informationAdapter
            // No item animator, so the delete-then-add refresh in getData redraws without
            // animating every row.
            itemAnimator = null
        }
        //直播
        liveAdapter = LiveAdapter(requireContext(), homeVM.recentlyLiveStreamingModel.data).apply {
            enableItemShowingAnim(false)
            setOnItemClickListener { _, data, _ ->
                showLoadingDialog()
                // Sends the token, live id and start-time id; IdentificationCallback gets the
                // fragment and the tapped item to act on the answer.
                homeVM.identification(token, data.id, data.liveStreamingStartTimeId, IdentificationCallback(this@NewHomeFragment, data))
            }
        }
        binding.rvLive.apply {
            layoutManager = LiveLayoutManager(requireContext())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var lastTime: Long = 0
                var rvScrollX = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only idle states count, and at most one snap per 500 ms, so the idle state
                    // that ends a snap does not at once start another.
                    if (RecyclerView.SCROLL_STATE_IDLE == newState && System.currentTimeMillis() - lastTime > 500) {
                        // Snaps the live row to a whole card. Cards are treated as 290dp wide:
                        // with rvScrollX at 700px and 290dp at 580px, pos is 1 and the remainder
                        // 120px; if 100dp is under 120px it snaps to item 2, otherwise to item 1.
                        val pos = rvScrollX / PLVUIUtil.dip2px(requireContext(), 290.0)
                        val posX = if ((rvScrollX % PLVUIUtil.dip2px(requireContext(), 290.0)) > PLVUIUtil.dip2px(
                                requireContext(),
                                100.0
                            )
                        ) pos + 1 else pos
                        binding.rvLive.smoothScrollToPosition(posX)
                        lastTime = System.currentTimeMillis()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The row's real horizontal offset, so the snap works from an absolute offset
                    // that also holds after the list data is replaced.
                    rvScrollX = recyclerView.computeHorizontalScrollOffset()
                }
            })
            adapter = liveAdapter
            itemAnimator = null
        }
        //热销课程
        hotCourseAdapter = HotCourseAdapter(requireContext(), processHotCourseData(homeVM.courseClassListModel.data), homeVM.curHomeStyle).apply {
            enableItemShowingAnim(false)
            setOnChildClickListener(R.id.llParent)  { _, _, data, _ ->
                ARouter.getInstance().build(ARouterConst.CLASS_COURSE_ACTIVITY_URL)
                    .withString("TITLE_KEY", data.className)
                    .withString("CLASS_ID_KEY", data.id)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation()
            }

        }

        binding.rvHotCourse.apply {
            // Span count comes from HomeUtil for the current style.
            layoutManager = GridLayoutManager(requireContext(), HomeUtil.getHotCourseItemCount(homeVM.curHomeStyle), RecyclerView.VERTICAL, false)
            if (itemDecorationCount == 0) {
                // STYLE_1 gets spacing only on tablets, STYLE_2 and STYLE_3 on every device, and
                // any other style none.
                when(homeVM.curHomeStyle) {
                    NewHomeVM.STYLE_1 -> {
                        if (DeviceUtils.isTablet()) {
                            addItemDecoration(GridSpacingItemDecoration(HomeUtil.getHotCourseItemCount(homeVM.curHomeStyle), ConvertUtils.dp2px(20f), false))
                        }
                    }
                    NewHomeVM.STYLE_2, NewHomeVM.STYLE_3 -> {
                        addItemDecoration(GridSpacingItemDecoration(HomeUtil.getHotCourseItemCount(homeVM.curHomeStyle), ConvertUtils.dp2px(if (DeviceUtils.isTablet()) 20f else 10f), false))
                    }
                }
            }
            adapter = hotCourseAdapter
            itemAnimator = null
        }
        //试听
        listeningAdapter = ListeningAdapter(requireContext(), processListeningData(homeVM.noFreeListDatas)).apply {
            enableItemShowingAnim(false)
            // i is the adapter position, which indexes the same trimmed list that onEvent sends in
            // reply to REQUEST_LISTENING_DATA_EVENT.
            setOnItemClickListener { _, _, i ->
                ActivityUtils.startActivity(VideoPlayerActivity.createIntent(requireContext(), "TYPE_LISTENING", i, 1, null, null))
            }
            //分享
            setOnChildClickListener(R.id.tvShare)  { _, _, data, _ ->
                GlideUtils.getInfo(
                    requireContext(),
                    if (StringUtils.isEmpty(data.firstImage)) "https://cdn.example/default/暂无封面.png" else data.firstImage,
                    ShareInfoCallback(this@NewHomeFragment, data)
                )
            }
        }
        binding.rvListening.apply {
            // Columns and spacing follow the listening count HomeUtil gives for the style, 20dp on
            // tablets, 10dp on phones.
            layoutManager = GridLayoutManager(requireContext(), HomeUtil.getListeningItemCount(homeVM.curHomeStyle), RecyclerView.VERTICAL, false)
            if (itemDecorationCount == 0) {
                addItemDecoration(GridSpacingItemDecoration(HomeUtil.getListeningItemCount(homeVM.curHomeStyle), ConvertUtils.dp2px(if (DeviceUtils.isTablet()) 20f else 10f), false))
            }
            adapter = listeningAdapter
            itemAnimator = null
        }
    }

    private fun getData() {
        // Both specialty names come from sp and go into each request bean.
        val big = sp.getString("BIG_SPECIALTY_NAME_KEY")
        val small = sp.getString("SMALL_SPECIALTY_NAME_KEY")
        val appId = AppUtil.initDataBean.companyId
        // Emptied before the request; the fresh list comes back as the callback's last argument.
        homeVM.noFreeListDatas.clear()
        homeVM.getData(
            appId,
            token,
            CourseClassListReqBean(appId, big, small, 0, 8, token),
            NoFreeListReqBean(appId, big, small, 1),
            { homeBannerModel, newsListModel, recentlyLiveStreamingModel, courseClassListModel, noFreeListDatas ->
                if (isAdded) {
                    binding.slParent.showContent()
                    //轮播图
                    setBannerAdapter(homeBannerModel)
                    //资讯
                    informationAdapter.deleteDatas(informationAdapter.datas)
                    informationAdapter.addDatas(processInformationData(newsListModel.data))
                    //直播
                    liveAdapter.deleteDatas(liveAdapter.datas)
                    liveAdapter.addDatas(recentlyLiveStreamingModel.data)
                    //热销课程
                    hotCourseAdapter.deleteDatas(hotCourseAdapter.datas)
                    hotCourseAdapter.addDatas(processHotCourseData(courseClassListModel.data))
                    //试听
                    listeningAdapter.deleteDatas(listeningAdapter.datas)
                    listeningAdapter.addDatas(processListeningData(noFreeListDatas))
                    //功能管理
                    homeVM.isShowLayout(appId, 4)
                    // updateUI reads homeVM's models, not these callback arguments.
                    updateUI()
                }
            },
            {
                if (isAdded) {
                    // On failure only the error page shows; the adapters keep their last content.
                    binding.slParent.showError()
                }
            }
        )
    }

    /**
     * An empty list hides the banner; otherwise height, adapter, click handling, indicator and
     * gallery margins are rebuilt on each call.
     */
    private fun setBannerAdapter(model: HomeBannerModel) {
        if (model.data.isNotEmpty()) {
            binding.banner.visibility = View.VISIBLE
            binding.banner.apply {
                layoutParams = layoutParams.apply {
                    // Height is screen width times 0.3 on tablets in portrait, 0.4 on phones in
                    // portrait and 0.2 in landscape; a 1200px-wide tablet in portrait gets 360px.
                    height = (ScreenUtils.getScreenWidth() * when {
                        ScreenUtils.isPortrait() -> if (DeviceUtils.isTablet()) 0.3 else 0.4
                        else -> 0.2
                    }).toInt()
                }
                setAdapter(HomeBannerAdapter(this, model.data))
                setOnBannerListener { _, i ->
                    if (model.data.size > i && !StringUtils.isEmpty(model.data[i].outLinks)) {
                        ActivityUtils.startActivity(WebViewActivity.createIntent(requireContext(), model.data[i].outLinks))
                    }
                }
                setIndicator(CircleIndicator(requireContext()))
                setIndicatorSelectedColor(ColorUtils.getColor(com.prinevo.tablet.common.R.color.colorPrimary))
                // Tablets with two or more images get gallery margins of screen width divided by 9
                // in portrait or 5 in landscape, in integer pixels then dp; a 2000px landscape
                // width gives 400px. Phones and single images get 0 and 0.
                if (DeviceUtils.isTablet() && model.data.size >= 2) {
                    setBannerGalleryEffect(
                        ConvertUtils.px2dp(ScreenUtils.getScreenWidth() / if (ScreenUtils.isPortrait()) 9 else 5), 20)
                } else {
                    setBannerGalleryEffect(0, 0)
                }
            }

        } else {
            binding.banner.visibility = View.GONE
        }
    }

    private fun updateUI() {
        //资讯
        binding.tvNoInformation.visibility = if (homeVM.newsListModel.data.isEmpty()) View.VISIBLE else View.GONE
        binding.llInformation.visibility = if (homeVM.newsListModel.data.isEmpty()) View.GONE else View.VISIBLE
        //直播
        binding.tvNoLive.visibility = if (homeVM.recentlyLiveStreamingModel.data.isEmpty()) View.VISIBLE else View.GONE
        binding.llLive.visibility = if (homeVM.recentlyLiveStreamingModel.data.isEmpty()) View.GONE else View.VISIBLE
        //热销课程
        binding.tvNoHotCourse.visibility = if (homeVM.courseClassListModel.data.isEmpty()) View.VISIBLE else View.GONE
        //试听
        binding.tvNoListening.visibility = if (homeVM.noFreeListDatas.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: BaseEventBean) {
        when (bean.type) {
            "REQUEST_LISTENING_DATA_EVENT" -> {
                // Replies with the trimmed listening list as JSON, the same list the adapter
                // shows.
                EventBus.getDefault().post(BaseEventBean("SEND_VIDEO_DATA_SUCCESS_EVENT", GsonFactory.getSingletonGson().toJson(processListeningData(homeVM.noFreeListDatas))))
            }
            "REQUEST_UPDATE_LISTENING_DATA_EVENT" -> {
                homeVM.noFreeListDatas.clear()
                // The anonymous TypeToken keeps the list's element type for Gson; the parsed list
                // replaces homeVM's list and the adapter is refilled from it.
                homeVM.noFreeListDatas.addAll(GsonFactory.getSingletonGson().fromJson(bean.data.toString(), object : TypeToken<MutableList<BaseVideoBean>>() {}.type))
                listeningAdapter.deleteDatas(listeningAdapter.datas)
                listeningAdapter.addDatas(processListeningData(homeVM.noFreeListDatas))
            }
        }
    }

    /**
     * Keeps 2 news items on phones and on tablets in portrait, 4 on tablets in landscape; 5 items
     * on a landscape tablet become the first 4. A longer list comes back as a subList view of the
     * given list.
     */
    private fun processInformationData(data: MutableList<NewsListModel.Data>): MutableList<NewsListModel.Data> {
        return if (DeviceUtils.isTablet()) {
            if (data.size > if (ScreenUtils.isPortrait()) 2 else 4) {
                data.subList(0, if (ScreenUtils.isPortrait()) 2 else 4)
            } else {
                data
            }
        } else {
            if (data.size > 2) {
                data.subList(0, 2)
            } else {
                data
            }
        }
    }

    /**
     * STYLE_1 keeps 6 courses on tablets and 3 on phones, every other style 8 and 4; 10 courses in
     * STYLE_2 on a phone become the first 4.
     */
    private fun processHotCourseData(data: MutableList<CourseClassListModel.Data>): MutableList<CourseClassListModel.Data> {
        return if (homeVM.curHomeStyle == NewHomeVM.STYLE_1) {
            if (DeviceUtils.isTablet()) {
                if (data.size > 6) {
                    data.subList(0, 6)
                } else {
                    data
                }
            } else {
                if (data.size > 3) {
                    data.subList(0, 3)
                } else {
                    data
                }
            }
        } else {
            if (DeviceUtils.isTablet()) {
                if (data.size > 8) {
                    data.subList(0, 8)
                } else {
                    data
                }
            } else {
                if (data.size > 4) {
                    data.subList(0, 4)
                } else {
                    data
                }
            }
        }
    }

    /**
     * Keeps 8 items on tablets and 4 on phones; shorter lists come back unchanged.
     */
    private fun processListeningData(data: MutableList<BaseVideoBean>): MutableList<BaseVideoBean> {
        return if (DeviceUtils.isTablet()) {
            if (data.size > 8) {
                data.subList(0, 8)
            } else {
                data
            }
        } else {
            if (data.size > 4) {
                data.subList(0, 4)
            } else {
                data
            }
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. It runs on any result code and sends the watch record built in
     * jumpToLiveActivity.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        //根据开始直播结束直播时间来计算观看时长，观看时长单位：秒
        homeVM.saveSeeRecordReqData.put("watchTime", TimeUtils.getTimeSpan(TimeUtils.getNowMills(), homeVM.watchTime, 1000))
        homeVM.saveSeeRecord(homeVM.saveSeeRecordReqData)
    }

    /**
     * Continues to the live screen only when the result intent carries RESULT_DATA_KEY as true,
     * using the target stored earlier in homeVM; a missing intent or false does nothing.
     */
    internal val signResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        if (data != null && data.getBooleanExtra("RESULT_DATA_KEY", false)) {
            jumpToLiveActivity(homeVM.jumpToLiveActivityData, homeVM.jumpToLiveActivityAccessModel, homeVM.jumpToLiveActivityChannelId)
        }
    }

    /**
     * "unStart" and "end" only show a toast, "live" and "playback" open the player, and any other
     * status does nothing.
     */
    internal fun jumpToLiveActivity(live: RecentlyLiveStreamingModel.Data, accessModel: IdentificationModel.TorlevoAccessInfo, channelId: String) {
        when(live.watchStatus) {
            "unStart" -> ToastUtils.show("暂未开播")
            "end" -> ToastUtils.show("直播结束")
            "live", "playback" -> {
                // The player is launched only after the viewer's id, name and avatar come back for
                // userId.
                GetLiveUserInfoUtil.getUserInfo(userId) { viewerId, viewerName, viewerAvatar ->
                    //记录开始直播时间
                    homeVM.watchTime = TimeUtils.getNowMills()
                    // Cleared so keys from an earlier session don't carry over; watchTime is added
                    // when the player returns.
                    homeVM.saveSeeRecordReqData.clear()
                    homeVM.saveSeeRecordReqData.put("token", token)
                    homeVM.saveSeeRecordReqData.put("liveStreamingId", live.id)
                    homeVM.saveSeeRecordReqData.put("channelId", channelId)

                    // Launched through resultLauncher so that closing the player saves the watch
                    // record.
                    resultLauncher.launch(
                        SimpleJumpActivity.createIntent(
                            requireContext(),
                            "TYPE_LIVE",
                            accessModel.appID ,
                            accessModel.appSecret,
                            accessModel.userId,
                            channelId,
                            "",
                            viewerId,
                            viewerName,
                            viewerAvatar,
                            CommonUtil.showViewerCount())
                    )
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The label is refreshed on every resume, while a reload happens only when the small
        // specialty key differs from homeVM.lastSmallSpecialty or that stored value is empty, as
        // on first show or after choosing a new major.
        val currentSmallSpecialty = sp.getString("SMALL_SPECIALTY_KEY")
        val currentSmallSpecialtyName = sp.getString("SMALL_SPECIALTY_NAME_KEY")
        binding.tvCurrentSpecialty.text = currentSmallSpecialtyName
        if (!currentSmallSpecialty.equals(homeVM.lastSmallSpecialty) || StringUtils.isEmpty(homeVM.lastSmallSpecialty)) {
            homeVM.lastSmallSpecialty = currentSmallSpecialty
            homeVM.lastSmallSpecialtyName = currentSmallSpecialtyName
            getData()
        }
        // Unread count and exam countdown are refetched on every resume, whether or not the
        // specialty changed.
        homeVM.unReadCount(token)
        homeVM.getCountdown(token)
    }
}
