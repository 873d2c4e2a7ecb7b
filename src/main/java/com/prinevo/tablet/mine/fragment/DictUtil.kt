package com.prinevo.tablet.mine.fragment

import com.prinevo.tablet.common.utils.AppUtil

/**
 * Addresses the company's settings give.
 */
object DictUtil {
    /** The class rules page, empty when the company has none. */
    fun getTfgzUrl(): String = AppUtil.initDataBean.tfgzUrl
}
