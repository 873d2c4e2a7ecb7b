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

    /** Every resource the app defines under a name of the committed R classes keeps that R's id. */
    @Test
    fun definedResourcesKeepTheCommittedIds() {
        var pinned = 0
        for (r in listOf<Class<*>>(R::class.java, com.prinevo.tablet.question.R::class.java)) {
            for (cls in r.declaredClasses.filter { it.simpleName != "styleable" }) {
                for (f in cls.declaredFields.filter { it.type == Int::class.javaPrimitiveType }) {
                    val found = listOf(f.name, f.name.replace('_', '.'))
                        .map { app.resources.getIdentifier(it, cls.simpleName, app.packageName) }.firstOrNull { it != 0 } ?: continue
                    assertEquals("${cls.simpleName}.${f.name}", f.getInt(null), found)
                    pinned++
                }
            }
        }
        assertTrue(pinned > 1000)
    }
}
