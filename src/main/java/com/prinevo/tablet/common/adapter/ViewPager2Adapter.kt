package com.prinevo.tablet.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages come from getData, so the page owner decides how many there are and which fragment each is.
 */
class ViewPager2Adapter(activity: FragmentActivity, private val getData: GetData) : FragmentStateAdapter(activity) {
    /**
     * createFragment is asked for positions 0 to getItemCount() - 1, so both must agree.
     */
    interface GetData {
        fun getItemCount(): Int
        fun createFragment(position: Int): Fragment
    }

    override fun getItemCount(): Int = getData.getItemCount()

    /**
     * Should return a new fragment on each call; FragmentStateAdapter keeps and restores the ones
     * it made.
     */
    override fun createFragment(position: Int): Fragment = getData.createFragment(position)
}
