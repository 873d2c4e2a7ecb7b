/*
 * Shows two pages in a ViewPager2, made by NewHandoutsListFragment.createFragment with "TYPE_ALL"
 * and "TYPE_LOCAL". Tabs are labelled from tabTitle by a TabLayoutMediator. The adapter hands back
 * the page fragments by position, so tabTitle and fragments must keep the same length and order.
 * The mediator is attached in setAdapter and detached in onDestroy.
 */
package com.prinevo.tablet.mine.fragment

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.prinevo.tablet.common.adapter.ViewPager2Adapter
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.mine.databinding.FragmentHandoutsBinding

/**
 * @desc 讲义列表
 */
@Route(path = ARouterConst.HANDOUTS_FRAGMENT_URL)
class HandoutsFragment : XFragment<FragmentHandoutsBinding>() {

    /**
     * Indexed by page position. The mediator reads tabTitle[position], so a shorter list would
     * throw for the last page.
     */
    private val tabTitle = mutableListOf("全部讲义", "已下载")

    /**
     * Built once with this fragment, so each page is always the same instance.
     */
    private val fragments: MutableList<Fragment> = mutableListOf(
        NewHandoutsListFragment.createFragment("TYPE_ALL"),
        NewHandoutsListFragment.createFragment("TYPE_LOCAL"),
    )

    override fun initData() {

        // Deferred with post so the change runs after the current pass. It then makes the root
        // fill its parent in both directions.
        binding.llParent.post {
            val layoutParams = binding.llParent.layoutParams
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            binding.llParent.layoutParams = layoutParams
        }
    }

    override fun initFinished() {
        setAdapter()
    }

    private fun setAdapter() {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, and the cast depends on
        // that.
        binding.pager.apply {
            (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            //禁止滑动
            isUserInputEnabled = false
        }
        // Equals the page count (2), so the page that is not shown is kept rather than destroyed.
        binding.pager.offscreenPageLimit = tabTitle.size
        binding.pager.adapter = ViewPager2Adapter(requireActivity(),
            object : ViewPager2Adapter.GetData {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            })
        tabLayoutMediator.attach()
    }

    /**
     * Lazy so that binding is read only on first use, which is the attach in setAdapter.
     */
    private val tabLayoutMediator: TabLayoutMediator by lazy {
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = tabTitle[position]
        }
    }

    override fun onDestroy() {
        // Detached before super so the tab layout stops following the pager as the fragment goes
        // away.
        tabLayoutMediator.detach()
        super.onDestroy()
    }

    override fun initObserver() {
    }

    override fun setListener() {
    }
}
