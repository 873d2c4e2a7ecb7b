package com.prinevo.tablet

import com.drake.statelayout.StateConfig
import com.prinevo.tablet.common.R
import com.zjy.xbase.utils.SPUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest : AppTestSupport() {
    @Test
    fun startupSetsTheStateLayoutsAndACrashIsRemembered() {
        assertEquals(R.layout.layout_empty, StateConfig.getEmptyLayout())
        assertEquals(R.layout.layout_connection_error, StateConfig.getErrorLayout())
        assertArrayEquals(intArrayOf(com.tablet.qiantujiaoyu.R.id.mbRetry), StateConfig.getRetryIds())
        assertEquals(R.id.mbRetry, com.tablet.qiantujiaoyu.R.id.mbRetry)

        assertFalse(SPUtils.getInstance().getBoolean("IS_CRASH", false))
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertTrue(SPUtils.getInstance().getBoolean("IS_CRASH", false))
    }
}
