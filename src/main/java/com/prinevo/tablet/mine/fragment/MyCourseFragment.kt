/*
 * Shows the user's purchased courses as a paged, refreshable list with a floating "continue
 * watching" bar above it. On each resume, resetData sets the view model back to page 1 and getData
 * asks MyCourseVM for one page of courses plus the latest watch record. The page callback replaces
 * or appends adapter rows and then advances the page counter. The watch-record LiveData fills the
 * bar, and scrolling hides the bar until a Timer shows it again one second after the list goes
 * idle. Tapping a row or the bar opens ClassCourseActivity when a classId is present, otherwise
 * CourseActivity; rows with a non-zero isRead first go through a contract web page.
 */
package com.prinevo.tablet.mine.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.model.CourseListModel
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.mine.activity.ClassCourseActivity
import com.prinevo.tablet.mine.activity.CourseActivity
import com.prinevo.tablet.mine.adapter.CourseListAdapter
import com.prinevo.tablet.mine.databinding.FragmentMyCourseBinding
import com.prinevo.tablet.mine.viewmodel.MyCourseVM
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import com.zjy.xbase.utils.ThreadUtils
import java.util.Timer
import java.util.TimerTask

@Route(path = ARouterConst.MY_COURSE_FRAGMENT_URL)
class MyCourseFragment : XFragment<FragmentMyCourseBinding>() {
    /**
     * Holds the page counter, the beans list shared with the adapter, the watch-record LiveData
     * and lastCompanyId; it is created on first access.
     */
    private val myCourseVM by lazy {
        getViewModel(this, MyCourseVM::class.java)
    }
    /**
     * Preference store named "coverUrl", written only in onDestroy.
     */
    private val coverUrlSp: SPUtils by lazy {
        SPUtils.getInstance("coverUrl")
    }

    /**
     * Assigned in setAdapter from initData; onDestroy checks isInitialized because it may never
     * have been set.
     */
    private lateinit var courseListAdapter: CourseListAdapter
    /**
     * Mirrors the state last applied by showOrHideBtn, so a repeated request for the same state
     * starts no new animation; true means the bar is faded out and shifted down.
     */
    private var layoutIsHidden = false
    /**
     * Stays -1 until the first resume on which the company id is unchanged; after that, every
     * resume reloads at once.
     */
    private var resumeTag = -1
    /**
     * At most one pending re-show; initTimer cancels the previous one before replacing it.
     */
    private var timer: Timer? = null

    override fun initFinished() {

    }

    override fun initData() {
        // Posted so the layout params are read and replaced after the view is attached to its
        // parent.
        binding.llParent.post {
            val layoutParams = binding.llParent.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.llParent.layoutParams = layoutParams
        }
        // A selected TextView can run a marquee ellipsize without holding focus, if the layout
        // sets one.
        binding.tvCourseName.isSelected = true

        setAdapter()
    }

    override fun initObserver() {
        myCourseVM.watchTimeModel.observe(this) {
            binding.tvCourseName.text =
                "${it.data.courseChapterName} ${CommonUtil.formatSeconds(it.data.watchTime)}"
            // Brings the bar back only when a chapter name exists and the bar is currently hidden;
            // an empty record leaves it hidden.
            if (!StringUtils.isEmpty(it.data.courseChapterName) && layoutIsHidden) {
                ThreadUtils.runOnUiThread {
                    showOrHideBtn(false)
                }
            }
            // The bar is visible only when courseId, chapterId and sectionId are all non-empty; a
            // record with an empty sectionId, for example, sets it to GONE.
            if (!StringUtils.isEmpty(it.data.courseId) && !StringUtils.isEmpty(it.data.chapterId) && !StringUtils.isEmpty(
                    it.data.sectionId
                )
            ) {
                binding.clContinueToSee.visibility = View.VISIBLE
            } else {
                binding.clContinueToSee.visibility = View.GONE
            }
        }
    }

    override fun setListener() {
        binding.rvCourse.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hide the "continue" button while scrolling, show it again a moment after scrolling stops
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    initTimer()
                } else {
                    // Cancelling the pending re-show keeps the bar from popping back in the middle
                    // of a scroll.
                    this@MyCourseFragment.timer?.cancel()
                    showOrHideBtn(true)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

        })

        // The state layout's refresh callback reloads from the first page.
        binding.slParent.onRefresh {
            resetData()
            getData()
        }
        // Load-more fetches the next page without resetting; pull-to-refresh starts again from
        // page 1.
        binding.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.resetNoMoreData()
                resetData()
                getData()
            }
        })
        binding.llContinueToSee.setOnClickListener {
            // Uses the last watch record cached in the LiveData; a tap does nothing if no record
            // has arrived.
            val watchTimeModel = myCourseVM.watchTimeModel.value
            if (watchTimeModel != null) {
                val data = watchTimeModel.data
                if (data != null) {
                    // A non-empty classId picks the class screen, which also receives
                    // courseClassifyId.
                    val intent: Intent = if (!StringUtils.isEmpty(data.classId)) {
                        ClassCourseActivity.createIntent(
                            requireContext(),
                            "我的课程",
                            data.classId,
                            data.courseId,
                            data.chapterId,
                            data.sectionId,
                            data.courseClassifyId
                        )
                    } else {
                        CourseActivity.createIntent(
                            requireContext(),
                            "我的课程",
                            data.courseId,
                            data.chapterId,
                            data.sectionId
                        )
                    }
                    ActivityUtils.startActivity(intent)
                }
            }
        }
    }

    /**
     * With the page back at 1, the next success callback in getData replaces the adapter rows
     * instead of appending to them. The beans list is the one passed to the adapter constructor.
     */
    private fun resetData() {
        myCourseVM.page = 1
        myCourseVM.beans.clear()
        binding.refresh.resetNoMoreData()
    }

    /**
     * Holds the class-course intent built in the confirm popup; it is started only after the
     * contract page reports success.
     */
    private var jumpToClassCourseIntent = Intent()
    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. The stored intent starts only when the returned Intent carries
     * "RESULT_DATA_KEY" set to true; a cancelled result or a missing extra does nothing.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.data != null && result.data!!.getBooleanExtra(
                    "RESULT_DATA_KEY",
                    false
                )
            ) {
                ActivityUtils.startActivity(jumpToClassCourseIntent)
            }
        }

    private fun setAdapter() {
        courseListAdapter =
            CourseListAdapter(requireContext(), myCourseVM.beans).apply {
                enableItemShowingAnim(false)
                setOnItemClickListener { _, data, _ ->
                    if (data.isRead == 0) {
                        val intent: Intent = if (!StringUtils.isEmpty(data.classId)) {
                            ClassCourseActivity.createIntent(
                                requireContext(),
                                data.courseName,
                                data.classId,
                                data.watchRecord.courseId,
                                data.watchRecord.chapterId,
                                data.watchRecord.sectionId,
                                data.watchRecord.courseClassifyId
                            )
                        } else {
                            CourseActivity.createIntent(
                                requireContext(),
                                data.courseName,
                                data.courseId,
                                data.watchRecord.chapterId,
                                data.watchRecord.sectionId
                            )
                        }
                        ActivityUtils.startActivity(intent)
                    } else {
                        // Contract not signed yet: open the contract page, then enter the class once signed
                        dialogUtil.showPopup(
                            CommonUtil.processXPopupBuilder(dialogUtil.builder).asConfirm("",
                                "请及时签订您购买的班级协议以确保正常享受后续服务",
                                "取消",
                                "去签约",
                                {
                                    // Built before the web page is launched, so the result
                                    // callback can start it later.
                                    jumpToClassCourseIntent = ClassCourseActivity.createIntent(
                                        requireContext(),
                                        data.courseName,
                                        data.classId,
                                        data.watchRecord.courseId,
                                        data.watchRecord.chapterId,
                                        data.watchRecord.sectionId,
                                        data.watchRecord.courseClassifyId
                                    )
                                    // The contract URL carries the row id, companyId and token,
                                    // and is launched for a result so that success can be
                                    // detected.
                                    resultLauncher.launch(
                                        WebViewActivity.createIntent(
                                            requireContext(),
                                            "https://portal.example/contract/contractnew.html?id=${data.id}&companyId=${AppUtil.initDataBean.companyId}&token=${getToken()}",
                                            true
                                        )
                                    )
                                },
                                {},
                                false,
                                R.layout.popup_center_confirm_confirm_btn_have_color
                            )
                        )
                    }
                }
            }
        binding.rvCourse.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = courseListAdapter
            // Adding the decoration only once keeps spacing from stacking if setAdapter runs again
            // on the same RecyclerView; it uses one column and 10 dp spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GridSpacingItemDecoration(
                        1,
                        ConvertUtils.dp2px(10f),
                        false
                    )
                )
            }
        }
    }

    /**
     * Requests one page for the current company, then the watch record; both use the current
     * token.
     */
    private fun getData() {
        myCourseVM.userBuyCourseSelect(
            getToken(),
            AppUtil.initDataBean.companyId,
            {
                // Views are touched only while the fragment is attached, because the callback can
                // arrive after it has left.
                if (isAdded) {
                    binding.refresh.finishRefresh()
                    binding.refresh.finishLoadMore()
                    // An empty page marks the list as having no more data, which stops load-more
                    // until a refresh calls resetNoMoreData.
                    if (it.data.isEmpty()) {
                        binding.refresh.finishRefreshWithNoMoreData()
                    }
                    // Page 1 replaces the rows and any later page appends. After the first load
                    // the page is 2, so a load-more appends the second page.
                    if (myCourseVM.page == 1) {
                        courseListAdapter.refreshDatas(it.data)
                    } else {
                        courseListAdapter.addDatas(it.data)
                    }
                    if (courseListAdapter.dataSize == 0) {
                        binding.slParent.showEmpty()
                    } else {
                        binding.slParent.showContent()
                    }
                }
                // Advances even when the fragment is detached or the page is empty: an empty page
                // 3 still moves the counter to 4.
                myCourseVM.page++
            },
            {
                // On failure the page counter stays the same, so the next load-more asks for the
                // same page again.
                if (isAdded) {
                    binding.refresh.finishRefresh(false)
                    binding.refresh.finishLoadMore(false)
                    if (courseListAdapter.dataSize == 0) {
                        binding.slParent.showEmpty()
                    } else {
                        binding.slParent.showContent()
                    }
                }
            })
        // The watch record is fetched again on every load, alongside the course page.
        myCourseVM.getWatchTime(getToken())
    }

    /**
     * TimerTask runs on a background thread, so the UI work is handed to the main thread after the
     * 1000 ms delay.
     */
    private fun initTimer() {
        timer?.cancel()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnUiThread {
                        showOrHideBtn(false)
                    }
                }
            }, 1000)
        }
    }

    /**
     * Returns early when the fragment is detached, so the binding is not touched.
     */
    private fun showOrHideBtn(hidden: Boolean) {
        if (!isAdded) {
            return
        }
        if (layoutIsHidden == hidden) {
            return
        }
        layoutIsHidden = hidden
        // Hiding fades to alpha 0 and moves the bar down by 10% of the screen height, e.g. 200 px
        // on a 2000 px screen. Showing reverses both, over 1000 ms with an anticipate curve.
        binding.clContinueToSee.animate().alpha(if (hidden) 0f else 1f).translationY(
            if (hidden) (ScreenUtils.getScreenHeight() * 0.1).toFloat() else 0f
        ).setDuration(1000).setInterpolator(
            AnticipateInterpolator()
        )
    }

    override fun onResume() {
        super.onResume()
        // A changed company id is recorded here and the loading state is shown; this branch
        // fetches nothing itself.
        if (myCourseVM.lastCompanyId != AppUtil.initDataBean.companyId) {
            myCourseVM.lastCompanyId = AppUtil.initDataBean.companyId
            binding.slParent.showLoading()
        } else if (resumeTag == -1) {
            // First resume: load after a short delay
            resumeTag = 1
            // The first load after creation waits 500 ms.
            Handler(Looper.getMainLooper()).postDelayed({
                resetData()
                getData()
            }, 500)
        } else {
            // Every later resume reloads from page 1.
            resetData()
            getData()
        }
    }

    override fun onDestroy() {
        // Cancelling stops a pending re-show from running after destroy.
        timer?.cancel()
        // Remember each course's cover image, keyed by class id or course id
        if (this::courseListAdapter.isInitialized) {
            for (data in courseListAdapter.datas) {
                // Each row's cover URL is stored under its classId, or under its courseId when
                // classId is empty.
                coverUrlSp.put(
                    if (StringUtils.isEmpty(data.classId)) data.courseId else data.classId,
                    data.courseImgUrl, true
                )
            }
        }
        super.onDestroy()
    }
}
