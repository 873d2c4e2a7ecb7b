package com.prinevo.tablet.home.utils

import com.prinevo.tablet.home.viewmodel.NewHomeVM
import com.zjy.xbase.utils.DeviceUtils

/**
 * Columns of the home's grids per home style, matching the item caps of the home (style 1: 6
 * hot classes on tablets, 3 on phones; other styles 8 and 4; 8 and 4 trial videos), two rows each.
 */
object HomeUtil {
    /**
     * Style 1 uses fewer columns than the others: 3 on tablets and 1 on phones.
     */
    fun getHotCourseItemCount(style: Int): Int = when (style) {
        NewHomeVM.STYLE_1 -> if (DeviceUtils.isTablet()) 3 else 1
        else -> if (DeviceUtils.isTablet()) 4 else 2
    }

    /**
     * Trial videos use 4 columns on tablets and 2 on phones, whatever the style.
     */
    fun getListeningItemCount(style: Int): Int = if (DeviceUtils.isTablet()) 4 else 2
}
