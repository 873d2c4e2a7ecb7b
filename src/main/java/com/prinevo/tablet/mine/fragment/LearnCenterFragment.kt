/*
 * Shows the user's study figures above a two-page ViewPager2 of CourseRecordFragment pages, and
 * two buttons switch between the pages. The figures come from the study record LiveData in
 * LearnCenterVM. onResume requests them only while no value is held, and the observer redraws the
 * three text views when a result with status "0" arrives. initData sizes the root, sets up the
 * title bar that matches dark mode, and fills the text views from any value already held. Swiping
 * is off, so only the buttons change pages. A page change callback then recolours the buttons to
 * mark the selected one.
 */
package com.prinevo.tablet.mine.fragment

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.adapter.ViewPager2Adapter
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.mine.databinding.FragmentLearnCenterBinding
import com.prinevo.tablet.mine.viewmodel.LearnCenterVM
import com.zjy.xbase.utils.ColorUtils

@Route(path = ARouterConst.LEARNING_CENTER_FRAGMENT_URL)
class LearnCenterFragment : XFragment<FragmentLearnCenterBinding>() {


    /**
     * Looked up on first use through getViewModel, with this fragment passed as the owner
     * argument.
     */
    private val learnCenterVM by lazy { getViewModel(this, LearnCenterVM::class.java) }

    /**
     * Built on first access, so the adapter and offscreenPageLimit see the same two instances.
     */
    private val fragments: List<Fragment> by lazy { fragments() }
    override fun initData() {
        // cl is nullable in the binding; when it is absent the resize is skipped.
        binding.cl?.apply {
            post {
                val layoutParams = layoutParams
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                this.layoutParams = layoutParams
            }
        }
        initTitleBar()
        // Fills the figures from a value the view model already holds. It does nothing if there is
        // none.
        updateUI()
    }

    private fun initTitleBar() {
        // Only one of the two bars is visible. getTitleBar makes the same isDarkMode test, so the
        // title and listener land on the visible bar.
        if (isDarkMode()) {
            binding.includeView?.titleBarLight?.visibility = View.GONE
            binding.includeView?.titleBarNight?.visibility = View.VISIBLE
        } else {
            binding.includeView?.titleBarNight?.visibility = View.GONE
            binding.includeView?.titleBarLight?.visibility = View.VISIBLE
        }
        // Colour 0 is fully transparent.
        binding.includeView?.titleBarLight?.setBackgroundColor(0)
        getTitleBar()?.also {
            it.setTitle("学习中心")
            it.setTitleColor(Color.WHITE)
            it.setOnTitleBarListener(object : OnTitleBarListener {

                override fun onLeftClick(titleBar: TitleBar) {
                    super.onLeftClick(titleBar)
                    // Back closes the whole host activity, not just this fragment.
                    requireActivity().finish()
                }
            })
        }
    }

    /**
     * Returns null when includeView or the chosen bar is missing, and initTitleBar then skips its
     * setup.
     */
    private fun getTitleBar(): TitleBar? {
        return if (isDarkMode()) {
            binding.includeView?.titleBarNight
        } else {
            binding.includeView?.titleBarLight
        }
    }

    override fun initObserver() {

        learnCenterVM.getStudyRecordModel().observe(this) {
            // Any other status leaves the shown figures as they were.
            if (it.status == "0") {
                updateUI()
            }
        }


    }

    override fun initFinished() {
        setAdapter()
    }

    /**
     * The pages the two buttons switch: the classes learned, then the single courses.
     */
    private fun fragments(): List<Fragment> = listOf(CourseRecordFragment.newInstance(1), CourseRecordFragment.newInstance(0))

    override fun setListener() {

        binding.mbSpecial.setOnClickListener {
            // false switches without the scroll animation.
            binding.pager.setCurrentItem(0, false)
        }
        binding.mbSingle.setOnClickListener {

            binding.pager.setCurrentItem(1, false)
        }
    }

    private fun setAdapter() {
        binding.pager.apply {
            (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            isUserInputEnabled = false
        }

        binding.pager.adapter = ViewPager2Adapter(requireActivity(), object : ViewPager2Adapter.GetData {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        )
        // With a limit of 2 and two pages, neither page is dropped while the other is shown.
        binding.pager.offscreenPageLimit = fragments.size

        binding.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The selected page's button gets colorPrimary and the other gets
                // learn_des_text_color. A position other than 0 or 1 changes nothing.
                when (position) {
                    0 -> {
                        binding.mbSpecial.setTextColor(ColorUtils.getColor(com.prinevo.tablet.common.R.color.colorPrimary))
                        binding.mbSingle.setTextColor(ColorUtils.getColor(com.prinevo.tablet.common.R.color.learn_des_text_color))
                    }

                    1 -> {
                        binding.mbSpecial.setTextColor(ColorUtils.getColor(com.prinevo.tablet.common.R.color.learn_des_text_color))
                        binding.mbSingle.setTextColor(ColorUtils.getColor(com.prinevo.tablet.common.R.color.colorPrimary))
                    }
                }
            }
        })

    }


    /**
     * Reads the current LiveData value directly, so it serves both initData and the observer.
     * Unlike the observer, it does not check status.
     */
    private fun updateUI() {
        learnCenterVM.getStudyRecordModel().value?.also {
            // Numbers are shown through toString(), with no unit or formatting.
            binding.tvTotal.text = it.data.studyTime.toString()
            binding.tvToday.text = it.data.todayStudyTime.toString()
            binding.tvToSee.text = it.data.finishCourseSerction.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests only while nothing is held. A stored reply, even one with a status other than
        // "0", stops later resumes from fetching again.
        if (learnCenterVM.getStudyRecordModel().value == null)
            learnCenterVM.studyRecord(token, AppUtil.getInitDataBean().companyId)
    }
}
