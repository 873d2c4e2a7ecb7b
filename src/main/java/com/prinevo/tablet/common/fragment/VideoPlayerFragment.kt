/*
 * Shows short videos as vertically swiped pages in a ViewPager2 and starts the selected page's
 * player after a delay. While a video plays it counts seconds watched and polls a flow check. New
 * items reach the fragment from outside: refresh and load-more call the registered
 * VideoViewEventListener with 101 or 100, and the host passes results back through setData, which
 * appends to the view model's videoBeans and to the adapter. startPlay releases every player and
 * then starts the given one after 500 + 200 ms; only then does it arm two timers, one filling
 * reallyWatchTime and one calling singleVideoFlow every 30 s. When the fragment pauses, the
 * current page's watch data goes out through addFlow and both timers stop.
 */
package com.prinevo.tablet.common.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.SelectMajorActivity
import com.prinevo.tablet.common.adapter.VideoPlayerAdapter
import com.prinevo.tablet.common.bean.AddFlowBean
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.bean.ListKnowledgeCategoryBean
import com.prinevo.tablet.common.databinding.FragmentVideoPlayerBinding
import com.prinevo.tablet.common.interfaces.VideoViewEventListener
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.popup.KnowledgeCategoryPopup
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.GlideUtils
import com.prinevo.tablet.common.viewmodel.VideoPlayerFragmentVM
import com.prinevo.tablet.common.widget.video.CoverVideoView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.ColorUtils
import com.zjy.xbase.utils.LogUtils
import com.zjy.xbase.utils.NetworkUtils
import com.zjy.xbase.utils.StringUtils
import com.zjy.xbase.utils.ThreadUtils
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class VideoPlayerFragment : XFragment<FragmentVideoPlayerBinding>() {

    /**
     * The layout manager of the RecyclerView inside ViewPager2, used to find a page's view by
     * position; assigned in initData, so it must not be read before that.
     */
    internal lateinit var manager: LinearLayoutManager

    /**
     * Holds the video and category lists, the watch counter and the resume and warning flags;
     * created on first use, which needs the fragment attached because it calls requireActivity().
     */
    internal val videoPlayerVM by lazy { getViewModel(requireActivity(), VideoPlayerFragmentVM::class.java) }
    /**
     * Created lazily with the app id from AppUtil.initDataBean; initData registers that same id.
     */
    internal val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(requireContext(), AppUtil.initDataBean.wxAppId, false) }
    private var listener: VideoViewEventListener? = null
    /**
     * Set from player state by stateUiListener and forced true by startPlay; it gates the seconds
     * counter and callOnPageChangeCallback.
     */
    private var isPlaying = false
    private var timer: Timer? = null
    private var checkFlowTimer: Timer? = null

    /**
     * Built over the view model's category and video lists, with a detach listener for this
     * fragment and a callback that opens the category popup for the id being played.
     */
    internal val videoPlayerAdapter: VideoPlayerAdapter by lazy {
        VideoPlayerAdapter(
            requireContext(),
            videoPlayerVM.listKnowledgeCategoryBean,
            videoPlayerVM.videoBeans,
            ViewDetachedListener(this@VideoPlayerFragment),
            { view, curPlayingId -> showCategoryPopup(view, curPlayingId) },
        )
    }

    /**
     * Runs on each player state change. Any state other than pause re-checks the last flow result,
     * so a non-"0" status pauses playback again and shows its message; the error state also shows
     * a retry toast.
     */
    internal val stateUiListener = GSYStateUiListener {
        if (it != GSYVideoPlayer.CURRENT_STATE_PAUSE) {
            videoPlayerVM.singleVideoFlowModel.value?.let {
                if (it.status != "0") {
                    GSYVideoManager.onPause()
                    ToastUtils.show(it.message)
                }
            }
        }
        if (it == GSYVideoPlayer.CURRENT_STATE_ERROR) {
            ToastUtils.show("播放失败，请重试")
        }
        // isPlaying becomes true only for the playing state; every other state clears it and stops
        // the seconds counter.
        isPlaying = it == GSYVideoPlayer.CURRENT_STATE_PLAYING
    }

    //界面切换滚到后定位播放
    private val onPageChangeCallBack by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The player is the selected page's, and it starts 1.5 s after the page settles,
                // only if it is not already playing.
                if (position < videoPlayerAdapter.dataSize) {
                    // findViewByPosition returns null when the page is not laid out yet, and then
                    // nothing starts.
                    manager.findViewByPosition(position)?.findViewById<CoverVideoView>(R.id.videoView)?.let {
                        if (!it.isInPlayingState) {
                            activity?.let { act -> it.backButton.visibility = View.VISIBLE }
                            // Posted on the pager, so it runs on the main thread; with startPlay's
                            // own 500 + 200 ms, playback begins about 2.2 s after the page is
                            // selected.
                            binding.pager.postDelayed({ startPlay(it) }, 1500)
                        }
                    }
                }
            }
        }
    }

    override fun initFinished() {}

    override fun initData() {
        api.registerApp(AppUtil.initDataBean.wxAppId)

        // ViewPager2's first child is its internal RecyclerView. manager is set before the
        // callback is registered because onPageSelected reads it.
        manager = (binding.pager.getChildAt(0) as RecyclerView).layoutManager as LinearLayoutManager
        binding.pager.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = videoPlayerAdapter
            registerOnPageChangeCallback(onPageChangeCallBack)
        }
    }

    override fun initObserver() {
        // Applies each new flow result at once, instead of waiting for the next player state
        // change in stateUiListener.
        videoPlayerVM.singleVideoFlowModel.observe(this) {
            if (it.status != "0") {
                GSYVideoManager.onPause()
                ToastUtils.show(it.message)
            }
        }
    }

    override fun setListener() {
        binding.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clears lists and players first, then asks for fresh data 500 ms later, only if
                // the fragment is still attached.
                deleteAllData()
                GSYVideoManager.releaseAllVideos()
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isAdded) {
                        getData(101)
                    }
                }, 500)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData(100)
            }
        })

        videoPlayerAdapter.setOnChildClickListener(R.id.ivLikeStatus) { _, _, bean, pos ->
            videoPlayerVM.easyLike(token, bean.id) {
                // Payload 0 makes RecyclerView rebind only this item with a payload instead of a
                // full rebind.
                videoPlayerAdapter.notifyItemChanged(pos, 0)
            }
        }
        // Shares the video's cover, title and description with a link built from the company id
        // and video id.
        videoPlayerAdapter.setOnChildClickListener(R.id.ivShare) { _, _, bean, _ ->
            share(
                bean.id,
                bean.firstImage,
                bean.title,
                bean.describes,
                "http://share-site.example/lianmengshare/index.html?companyId=${AppUtil.initDataBean.companyId}&id=${bean.id}"
            )
        }
        // The course share uses the course type name as its description and adds both course type
        // names to the link.
        videoPlayerAdapter.setOnChildClickListener(R.id.llListeningShare) { _, _, bean, _ ->
            share(
                bean.id,
                bean.firstImage,
                bean.title,
                bean.courseTypeName,
                "http://course-site.example/freecourse?companyId=${AppUtil.initDataBean.companyId}" +
                        "&courseTypeName=${bean.courseTypeName}&courseTypeSubclassName=${bean.courseTypeSubclassName}&id=${bean.id}"
            )
        }
        videoPlayerAdapter.setOnChildClickListener(R.id.back) { _, _, _, _ ->
            requireActivity().finish()
        }
        // The holder is null when the current page is not laid out, and then the tap does nothing.
        videoPlayerAdapter.setOnChildClickListener(R.id.fullscreen) { _, _, _, _ ->
            if ((binding.pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(
                    binding.pager.currentItem
                ) != null
            ) {
                ((binding.pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(
                    binding.pager.currentItem
                ) as RcvHolder).findView<CoverVideoView>(R.id.videoView)
                    .startWindowFullscreen(context, false, true)

            }
        }
        // Opens the class course screen through ARouter with the class title and id; SINGLE_TOP
        // keeps an existing top instance from being stacked again.
        videoPlayerAdapter.setOnChildClickListener(R.id.llBuyClass) { _, _, bean, _ ->
            ARouter.getInstance().build("/mine/activity/ClassCourseActivity")
                .withString("TITLE_KEY", bean.className)
                .withString("CLASS_ID_KEY", bean.buyClassId)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
        }
        videoPlayerAdapter.setOnChildClickListener(R.id.clChangeSpecialty) { _, _, _, _ ->
            ActivityUtils.startActivity(SelectMajorActivity::class.java)
        }
    }

    //pager控制开启视频播放
    internal fun startPlay(videoView: CoverVideoView) {
        // Resets the flow result to "0" so a blocked result from the previous video does not pause
        // this one as soon as its state changes.
        videoPlayerVM.singleVideoFlowModel.value = BaseModel(status = "0")
        // Every player is released first, and the new one starts 200 ms later. isOnResume is
        // checked so that a start queued before onPause does not play in the background.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                GSYVideoManager.releaseAllVideos()
            }
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded && videoPlayerVM.isOnResume) {
                    videoView.startPlayLogic()
                    videoView.requestFocus()

                    isPlaying = true

                    initCheckFlowTimer()
                    initCountTimer()

                    // The mobile-data warning is shown once for as long as the view model keeps
                    // isShowWarning true.
                    if (NetworkUtils.isMobileData() && !videoPlayerVM.isShowWarning) {
                        videoPlayerVM.isShowWarning = true
                        ToastUtils.show("正在使用非WIFI网络，请注意流量消耗")
                    }
                }

            }, 200)
        }, 500)
    }

    // 播放中每秒累计实际观看时长
    private fun initCountTimer() {
        // The counter restarts at zero on each start and on onResume, so it measures time since
        // the last report.
        videoPlayerVM.reallyWatchTime = 0L
        cancelCountTimer()
        timer = Timer().also {
            // First tick after 500 ms, then once per second, adding one only while playing; 10 s
            // of playback with a 3 s pause gives about 10.
            it.schedule(object : TimerTask() {
                override fun run() {
                    if (isPlaying) synchronized(videoPlayerVM) {
                        videoPlayerVM.reallyWatchTime++
                        if (videoPlayerVM.reallyWatchTime >= Long.MAX_VALUE) {
                            videoPlayerVM.reallyWatchTime = 0L
                        }
                    }
                }
            }, 500, 1000)
        }
    }

    private fun cancelCountTimer() {
        timer?.cancel()
    }

    /**
     * Reports nothing when no seconds were counted. The index check covers a holder whose position
     * no longer exists after the list is cleared.
     */
    fun addFlow(holder: RcvHolder) {
        if (videoPlayerVM.reallyWatchTime <= 0L) {
            return
        }
        if (videoPlayerVM.videoBeans.size > holder.layoutPosition) {
            val videoView: CoverVideoView = holder.findView(R.id.videoView)
            val videoFlowData = videoPlayerVM.videoBeans[holder.layoutPosition].run {

                AddFlowBean(
                    hwassetId = this.hwassetId,
                    companyId = AppUtil.initDataBean.companyId,
                    size = this.hwSize,
                    reallyWatchTime = videoPlayerVM.reallyWatchTime,
                    token = token,
                    videoViewCurPos = if (videoView.currentState == GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                        // A finished video reports its full duration, parsed from the hwDuration
                        // string; a value that is not numeric gives 0.
                        this.hwDuration.toLongOrNull() ?: 0L
                    } else {
                        // Milliseconds to whole seconds, for example 83500 ms becomes 83.
                        videoView.currentPositionWhenPlaying / 1000
                    },
                    videoTotalTime = this.hwDuration,
                    courseTypeName = this.courseTypeName,
                    courseTypeSubclassName = this.courseTypeSubclassName,
                )
            }

            LogUtils.i("流量统计：\nPosition[${holder.layoutPosition}]\nData[${videoFlowData}]")
            videoPlayerVM.addFlow(videoFlowData)
            // Tells other EventBus subscribers which video id gained a watch.
            EventBus.getDefault().post(BaseEventBean(ADD_WATCH_NUMBER_EVENT, videoPlayerVM.videoBeans[holder.layoutPosition].id))
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared first so queued startPlay callbacks do not start a player. The current page is
        // reported before the timers are cancelled; cancelling does not reset the counter.
        videoPlayerVM.isOnResume = false
        GSYVideoManager.onPause()
        (binding.pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(binding.pager.currentItem)?.let {
            val holder = it as RcvHolder
            holder.findView<CoverVideoView>(R.id.videoView).dismissAllDialog()
            addFlow(holder)
        }

        cancelCountTimer()
        cancelCheckFlowTimer()
    }

    override fun onResume() {
        super.onResume()
        // Only the seconds counter restarts here; the flow timer is armed again by the next
        // startPlay.
        videoPlayerVM.isOnResume = true

        initCountTimer()
    }

    override fun onDestroy() {
        // Releases all players before the fragment's own teardown.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    fun setListener(listener: VideoViewEventListener) {
        this.listener = listener
    }

    /**
     * 101 comes from refresh and 100 from load more; what each means is up to the listener.
     */
    private fun getData(eventType: Int) {
        listener?.loadData(eventType)
    }

    /**
     * Ends both the refresh and load-more animations with the result. On success an empty list
     * marks no more data; otherwise items go into videoBeans and the adapter in the same order,
     * because addFlow indexes videoBeans and the flow timer indexes the adapter's datas by page
     * position. A failed load leaves both lists as they were.
     */
    fun setData(state: Boolean, data: List<BaseVideoBean>) {
        binding.refresh.finishRefresh(state)
        binding.refresh.finishLoadMore(state)
        if (state) {
            if (data.size == 0) {
                binding.refresh.finishRefreshWithNoMoreData()
            } else {
                videoPlayerVM.videoBeans.addAll(data)
                videoPlayerAdapter.addDatas(data)

            }
        }
    }

    fun setCategoryData(listKnowledgeCategoryBeans: List<ListKnowledgeCategoryBean>) {
        // Appends to the list the popup shows; deleteAllData clears it, so it must be set again
        // after a refresh.
        videoPlayerVM.listKnowledgeCategoryBean.addAll(listKnowledgeCategoryBeans)
    }

    fun callOnPageChangeCallback(pos: Int) {
        // Lets the host start a page without a real page change; ignored while playing or when pos
        // is out of range.
        if (videoPlayerAdapter.dataSize > pos && pos >= 0 && !isPlaying) {
            onPageChangeCallBack.onPageSelected(pos)
        }
    }

    fun changePlayerType(type: Int) {
        videoPlayerAdapter.changeType(type)
    }

    fun showOrHiddenAdditionView(isShow: Boolean) {
        videoPlayerAdapter.showOrHiddenAdditionView(isShow)
    }

    fun showOrHiddenChangeSpecialtyView(isShow: Boolean) {
        videoPlayerAdapter.showOrHiddenChangeSpecialtyView(isShow)
    }

    fun showOrHiddenListeningShareView(isShow: Boolean) {
        videoPlayerAdapter.showOrHiddenListeningShareView(isShow)
    }

    fun deleteAllData() {
        // Resetting no-more-data allows load more to work again after a previous empty result.
        binding.refresh.resetNoMoreData()
        binding.refresh.finishRefresh()
        videoPlayerVM.videoBeans.clear()
        videoPlayerVM.listKnowledgeCategoryBean.clear()
        videoPlayerAdapter.deleteDatas(videoPlayerAdapter.getDatas())

        videoPlayerVM.reallyWatchTime = 0L
    }

    /**
     * Jumps without animation, then after 500 ms finds the page view and starts it through
     * startPlay, so playback begins about 1.2 s later; nothing starts if the view is not laid out
     * by then.
     */
    fun changePos(pos: Int) {
        if (pos < 0 || pos >= videoPlayerVM.videoBeans.size) {
            return
        }
        binding.pager.setCurrentItem(pos, false)
        Handler(Looper.getMainLooper()).postDelayed({
            val videoView = manager.findViewByPosition(pos)?.findViewById<CoverVideoView>(R.id.videoView)
            videoView?.let {
                startPlay(it)
            }
        }, 500)
    }

    // 每30秒检查一次当前视频的流量
    private fun initCheckFlowTimer() {
        cancelCheckFlowTimer()
        checkFlowTimer = Timer().also {
            // The first check runs after 2 s, then every 30 s, for the page currently shown. The
            // index is checked against dataSize because the list can be cleared while the timer is
            // running; both are read on the main thread, where the list is changed.
            it.schedule(object : TimerTask() {
                override fun run() = ThreadUtils.runOnUiThread {
                    // Timer ticks continue after the view is gone, so the attach check and the
                    // index bound guard each call.
                    if (isAdded && binding.pager.currentItem < videoPlayerAdapter.dataSize) {
                        videoPlayerVM.singleVideoFlow(
                            token,
                            AppUtil.initDataBean.companyId,
                            "0",
                            videoPlayerAdapter.datas[binding.pager.currentItem].courseTypeName,
                            videoPlayerAdapter.datas[binding.pager.currentItem].courseTypeSubclassName,
                        )
                    }
                }
            }, 2000, 30000)
        }
    }

    private fun cancelCheckFlowTimer() {
        checkFlowTimer?.cancel()
    }

    /**
     * An empty cover URL is replaced by a default image. Once the image loads, a loading dialog is
     * shown and ShareTask runs on a single-thread executor.
     */
    private fun share(videoId: String, coverUrl: String, shareTitle: String, shareDescription: String, shareUrl: String) {
        GlideUtils.getInfo(
            requireContext(),
            if (StringUtils.isEmpty(coverUrl)) {
                "https://image-host.example/2022/9/6/589354625198330245/暂无封面.png"
            } else coverUrl
        ) { _, _, resource ->
            showLoadingDialog()
            ThreadUtils.executeBySingle(ShareTask(resource, this, shareUrl, shareTitle, shareDescription, videoId))
        }
    }

    /**
     * The first pass closes every group and deselects every entry. The second opens each group
     * that contains curPlayingId and selects that entry. break only leaves the inner loop, so a
     * matching id in several groups marks each of them. changePos treats the value the popup
     * passes back as a page position.
     */
    internal fun showCategoryPopup(view: View, curPlayingId: String) {
        for (bean in videoPlayerVM.listKnowledgeCategoryBean.withIndex()) {
            videoPlayerVM.listKnowledgeCategoryBean[bean.index].isOpen = false
            for (it in videoPlayerVM.listKnowledgeCategoryBean[bean.index].list.withIndex()) {
                videoPlayerVM.listKnowledgeCategoryBean[bean.index].list[it.index].isSelect = false
            }
        }

        for (bean in videoPlayerVM.listKnowledgeCategoryBean.withIndex()) {
            for (it in bean.value.list.withIndex()) {
                if (it.value.id == curPlayingId) {
                    videoPlayerVM.listKnowledgeCategoryBean[bean.index].isOpen = true
                    videoPlayerVM.listKnowledgeCategoryBean[bean.index].list[it.index].isSelect = true
                    break
                }
            }
        }
        CommonUtil.processXPopupBuilder(XPopup.Builder(requireContext()))
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .atView(view)
            .hasShadowBg(true)
            .isDestroyOnDismiss(true)
            .popupPosition(PopupPosition.Bottom)
            .navigationBarColor(ColorUtils.getColor(R.color.knowledge_category_tag_bg_color))
            .asCustom(
                KnowledgeCategoryPopup(
                    requireContext(),
                    videoPlayerVM.listKnowledgeCategoryBean,
                ) { changePos(it) },
            ).show()
    }

    companion object {
        /**
         * Event key that addFlow posts along with the watched video's id.
         */
        const val ADD_WATCH_NUMBER_EVENT = "ADD_WATCH_NUMBER_EVENT"
    }
}
