/*
 * Robolectric tests of app-wide behaviour set up as the application starts: the state-layout
 * configuration, the crash flag, resource ids matching the committed R classes, and the downloads
 * App performs on EventBus requests. A download is requested by posting a BaseEventBean with an
 * event type and the Gson JSON of a request bean. The tests then wait either for
 * DownLoadHandoutsCompleteBean events or for a file on disk. AppTestSupport points the app's base
 * URL at the per-test server, so every URL built here reaches it.
 */
package com.prinevo.tablet

import com.drake.statelayout.StateConfig
import com.google.gson.Gson
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.DownHandoutBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsCompleteBean
import com.prinevo.tablet.common.bean.DownNewHandoutBean
import com.prinevo.tablet.common.bean.PlayListBean
import com.prinevo.tablet.common.room.CacheCourseRecord
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.DaoUtil
import com.prinevo.tablet.common.utils.PathUtil
import com.zjy.xbase.utils.SPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppTest : AppTestSupport() {
    @Test
    fun startupSetsTheStateLayoutsAndACrashIsRemembered() {
        // The layouts are read from the common module's R, while the retry id is read from the
        // app's R. The assertion after it requires both R classes to give mbRetry the same value.
        assertEquals(R.layout.layout_empty, StateConfig.getEmptyLayout())
        assertEquals(R.layout.layout_connection_error, StateConfig.getErrorLayout())
        assertArrayEquals(intArrayOf(com.tablet.qiantujiaoyu.R.id.mbRetry), StateConfig.getRetryIds())
        assertEquals(R.id.mbRetry, com.tablet.qiantujiaoyu.R.id.mbRetry)

        // Preferences start empty for each test, so the flag is false until the handler runs.
        // Calling the default handler directly simulates a crash without throwing; the !! fails if
        // start-up installed no handler.
        assertFalse(SPUtils.getInstance().getBoolean("IS_CRASH", false))
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertTrue(SPUtils.getInstance().getBoolean("IS_CRASH", false))
    }

    /** Every resource the app defines under a name of the committed R classes keeps that R's id. */
    @Test
    fun definedResourcesKeepTheCommittedIds() {
        // The final count must exceed 1000, so the test cannot pass by skipping every field
        // because no lookup resolved.
        var pinned = 0
        for (r in listOf<Class<*>>(R::class.java, com.prinevo.tablet.question.R::class.java)) {
            // styleable is left out because its int fields are attribute indexes, not resource
            // ids.
            for (cls in r.declaredClasses.filter { it.simpleName != "styleable" }) {
                for (f in cls.declaredFields.filter { it.type == Int::class.javaPrimitiveType }) {
                    // Each name is tried as it stands and with underscores turned into dots, since
                    // dotted resource names appear in R with underscores. The first nonzero id
                    // wins, and a field the app does not define is skipped by continue.
                    val found = listOf(f.name, f.name.replace('_', '.'))
                        .map { app.resources.getIdentifier(it, cls.simpleName, app.packageName) }.firstOrNull { it != 0 } ?: continue
                    assertEquals("${cls.simpleName}.${f.name}", f.getInt(null), found)
                    pinned++
                }
            }
        }
        assertTrue(pinned > 1000)
    }

    /** The handout downloads App reports finished. */
    class Finished {
        val beans = mutableListOf<DownLoadHandoutsCompleteBean>()

        @Subscribe
        fun on(bean: DownLoadHandoutsCompleteBean) {
            beans += bean
        }
    }

    /** Asks App for each download in turn, as the handout rows do, and waits for them all to finish. */
    private fun download(type: String, vararg beans: Any): List<DownLoadHandoutsCompleteBean> {
        // Registered before posting so no completion can be missed. The wait ends only when as
        // many completions arrived as requests were posted; one that never finishes makes waitFor
        // fail after its 30 s default.
        val finished = Finished()
        EventBus.getDefault().register(finished)
        beans.forEach { EventBus.getDefault().post(BaseEventBean(type, Gson().toJson(it))) }
        waitFor("the downloads") { finished.beans.size == beans.size }
        // Unregistered so completions from later tests do not land in this list.
        EventBus.getDefault().unregister(finished)
        return finished.beans
    }

    @Test
    fun twoOldHandoutsAskedForTogetherEachReportTheirOwnCourse() {
        val url = AppUtil.debugModeBean.replaceBaseUrl + "files/handouts/"
        val finished = download("CREATE_DOWNLOAD_HANDOUT_TASK_EVENT",
            DownHandoutBean(PathUtil.getAbsolutePath(2, true), url + "h1.pdf", "绪论讲义.pdf", "c1", "班", "课", "", true, "医学", "临床医学", ""),
            DownHandoutBean(PathUtil.getAbsolutePath(2, true), url + "h2.pdf", "人体结构讲义.pdf", "c5", "班", "课", "", true, "护理学", "护士资格", ""))
        // single fails if h1 was reported zero times or twice. The course names must be those of
        // h1's own request, not of the other handout posted with it.
        val first = finished.single { it.task.url == url + "h1.pdf" }
        assertEquals("医学" to "临床医学", first.courseTypeName to first.courseTypeSubclassName)
    }

    @Test
    fun twoNewHandoutsAskedForTogetherEachReportTheirOwnAddressAndId() {
        val url = AppUtil.debugModeBean.replaceBaseUrl + "files/handouts/"
        val finished = download("CREATE_DOWNLOAD_NEW_HANDOUT_TASK_EVENT",
            DownNewHandoutBean(PathUtil.getAbsolutePath(2, true), "", "c1", "班", "c1", "课", "hc1", "章节讲义", "绪论讲义.pdf", url + "h1.pdf", true, "医学", "临床医学", "h1"),
            DownNewHandoutBean(PathUtil.getAbsolutePath(2, true), "", "c1", "班", "c1", "课", "hc1", "章节讲义", "人体结构讲义.pdf", url + "h2.pdf", true, "医学", "临床医学", "h2"))
        // Likewise, the new-handout completion must carry h1's own address and id, even though
        // both requests share one course.
        val first = finished.single { it.task.url == url + "h1.pdf" }
        assertEquals(url + "h1.pdf" to "h1", first.handoutsUrl to first.handoutsId)
    }

    @Test
    fun aSectionAnotherAccountLeftUncachedIsDownloadedForThisOne() {
        // The signed-in phone differs from the phone of the cached record inserted below, while
        // the video URL is the same. The test expects this account to still queue and write the
        // video.
        SPUtils.getInstance().put("LAST_LOGIN_PHONE_KEY", "13800000001")
        val url = AppUtil.debugModeBean.replaceBaseUrl + "files/video/s1/SD.m3u8"
        DaoUtil.getCacheCourseRecordDao().insert(listOf(CacheCourseRecord(0, "13800000002", AppUtil.initDataBean.companyId, url, "标清", 0, 0,
            "k1", "", "c1", "临床医学基础", "ch1", "第一章 绪论", "s1", "1.1 医学概述", 0, 0)))
        val bean = PlayListBean(true, "k1", "", "c1", "临床医学基础", "ch1", "第一章 绪论", "s1", "1.1 医学概述", mutableListOf(PlayListBean.SourceInfoBean(url, "标清")))
        EventBus.getDefault().post(BaseEventBean("CREATE_DOWNLOAD_M3U8_TASK_EVENT", Gson().toJson(bean)))
        assertEquals("已添加到缓存队列", ShadowToast.getTextOfLatestToast())
        // The path is the cache root followed by the ids from the PlayListBean, k1/c1/ch1/s1,
        // ending in local.m3u8.
        waitFor("the video cached") { java.io.File(PathUtil.getAbsolutePath(0, true) + "k1/c1/ch1/s1/local.m3u8").exists() }
    }
}
