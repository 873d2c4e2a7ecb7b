// Stand-in server for the app's backend: the course players' calls (chapters, sections, watch time, last section watched, flow check, handouts) and the files they fetch.
package standin.server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Courses, chapters, sections and handout categories come from the seed's "courseware" key. Each
 * user's last position and the seconds really watched add up per section; the flow check refuses
 * once a user's seeded flow quota (seconds) is used up; the seconds reported go on to `watched`
 * (the study record), a section reported at its end as finished. Playlists and segments (of the
 * sections and of the home's free trials) and handouts are served under /files/.
 */
internal class CourseBackend(
    seed: JsonObject,
    private val mobileOf: (String?) -> String?,
    private val watched: (mobile: String, sectionId: String, seconds: Long, finished: Boolean) -> Unit
) {
    private val ware = seed.getAsJsonObject("courseware")
    private val courses = ware.getAsJsonArray("courses").map { it.asJsonObject }
    private val chapters = courses.flatMap { c -> c.getAsJsonArray("chapters").map { c to it.asJsonObject } }
    private val categories = courses.flatMap { c -> c.getAsJsonArray("handoutCategories").map { c to it.asJsonObject } }
    private val flowQuota = ware.getAsJsonObject("flowQuota")
    private val classes = seed.getAsJsonArray("classes").map { it.asJsonObject }
    private val videos = chapters.flatMap { it.second.getAsJsonArray("sections") } + seed.getAsJsonObject("home").getAsJsonArray("trials")

    /** mobile -> sectionId -> [last position, seconds really watched] */
    private val watch = ConcurrentHashMap<String, ConcurrentHashMap<String, LongArray>>()
    /** mobile -> seconds of the other videos (question analyses) */
    private val extraSeconds = ConcurrentHashMap<String, Long>()
    val handoutViews = java.util.concurrent.CopyOnWriteArrayList<Map<String, String?>>()
    /** The reports in order: mobile, classId ("" from the single-course player), sectionId. */
    private val history = java.util.concurrent.CopyOnWriteArrayList<Triple<String, String, String>>()

    fun json(method: String, path: String, q: Map<String, String>, body: JsonObject?, base: String): JsonReply? =
        when ("$method $path") {
            "GET api/course/courseChapterList" -> user(q["token"]) {
                val course = courses.firstOrNull { it.str("id") == q["courseId"] } ?: return@user fail("课程不存在")
                ok(data = course.getAsJsonArray("chapters").map { ch ->
                    val o = ch.asJsonObject
                    mapOf("id" to o.str("id"), "courseChapterName" to o.str("courseChapterName"),
                        "courseTypeName" to course.str("courseTypeName"), "courseTypeSubclassName" to course.str("courseTypeSubclassName"))
                })
            }
            "GET api/course/courseSectionList" -> user(q["token"]) { mobile ->
                val chapter = chapters.firstOrNull { it.second.str("id") == q["courseChapterId"] }?.second
                    ?: return@user fail("章节不存在")
                ok(data = chapter.getAsJsonArray("sections").map { section(it.asJsonObject, mobile, base) })
            }
            "POST api/course/saveWatchTimeHw" -> user(body?.str("token")) { mobile ->
                val sectionId = body!!.str("sectionId") ?: return@user fail("参数错误")
                val record = watch.getOrPut(mobile) { ConcurrentHashMap() }.getOrPut(sectionId) { LongArray(2) }
                val seconds = body.get("reallyWatchTime")?.asLong ?: 0
                synchronized(record) {
                    record[0] = body.get("seekLogDuration")?.asLong ?: record[0]
                    record[1] += seconds
                }
                history += Triple(mobile, body.str("classId").orEmpty(), sectionId)
                val duration = body.get("duration")?.asLong ?: 0
                watched(mobile, sectionId, seconds, duration > 0 && record[0] >= duration)
                ok("保存成功")
            }
            "GET api/course/getWatchTime" -> user(q["token"]) { mobile ->
                val last = history.lastOrNull { it.first == mobile } ?: return@user ok(data = emptyMap<String, Any>())
                ok(data = watchRecord(mobile, last.second, null) + ("watchTime" to position(mobile, last.third)))
            }
            "GET api/course/singleVideoFlow" -> user(q["token"]) { mobile ->
                val quota = flowQuota.get(mobile)?.asLong
                if (quota != null && flowUsed(mobile) >= quota) reply(200, "1", "您的观看流量已用完，请联系客服", null, null) else ok("可以观看")
            }
            "GET api/handouts/classification/list" -> user(q["token"]) {
                ok(data = categories.filter { it.first.str("id") == q["courseId"] }.map { (_, c) ->
                    mapOf("id" to c.str("id"), "classificationName" to c.str("classificationName"), "courseStatus" to 1)
                })
            }
            "GET api/handouts/list" -> user(q["token"]) {
                val category = categories.firstOrNull { it.second.str("id") == q["classificationId"] }?.second
                    ?: return@user fail("分类不存在")
                ok(data = category.getAsJsonArray("handouts").map { h ->
                    val o = h.asJsonObject
                    mapOf("id" to o.str("id"), "handoutsName" to o.str("handoutsName"), "handoutsUrl" to base + "files/handouts/" + o.str("file"))
                })
            }
            "POST api/course/extra/addFlow" -> user(body?.str("token")) { mobile ->
                extraSeconds.merge(mobile, body!!.get("reallyWatchTime").asLong, Long::plus)
                ok("添加成功")
            }
            "POST api/course/extra/lecturenotes/addFlow" -> user(body?.str("token")) { mobile ->
                handoutViews += mapOf("mobile" to mobile, "handoutsId" to body!!.str("handoutsId"), "handoutsUrl" to body.str("handoutsUrl"))
                ok("保存成功")
            }
            else -> null
        }

    /**
     * Where the user last watched in a class (classId) or, from the single-course player, in a
     * course: its ids and chapter name; an empty map when nothing was watched there.
     */
    fun watchRecord(mobile: String, classId: String, courseId: String?): Map<String, Any?> {
        val (_, _, sectionId) = history.lastOrNull { (m, c, s) ->
            m == mobile && c == classId && (courseId == null || courseOf(s)?.first?.str("id") == courseId)
        } ?: return emptyMap()
        val (course, chapter) = courseOf(sectionId) ?: return emptyMap()
        val classify = classes.firstOrNull { it.str("id") == classId }?.getAsJsonArray("classifies")?.map { it.asJsonObject }
            ?.firstOrNull { cf -> cf.getAsJsonArray("courses").any { it.asJsonObject.str("id") == course.str("id") } }
        return mapOf("classId" to classId, "courseClassifyId" to classify?.str("id").orEmpty(), "courseId" to course.str("id"),
            "chapterId" to chapter.str("id"), "sectionId" to sectionId, "courseChapterName" to chapter.str("courseChapterName"))
    }

    private fun courseOf(sectionId: String) =
        chapters.firstOrNull { ch -> ch.second.getAsJsonArray("sections").any { it.asJsonObject.str("id") == sectionId } }

    fun watchedSeconds(mobile: String): Long = watch[mobile]?.values?.sumOf { it[1] } ?: 0

    /** The flow used: course seconds and the other videos' seconds (addFlow). */
    private fun flowUsed(mobile: String): Long = watchedSeconds(mobile) + (extraSeconds[mobile] ?: 0)

    fun position(mobile: String, sectionId: String): Long? = watch[mobile]?.get(sectionId)?.get(0)

    /** Handouts as small text files; a playlist per section (or free trial) and quality with two segments. */
    fun file(name: String): Pair<ByteArray, String>? {
        if (name.startsWith("handouts/")) {
            val file = name.removePrefix("handouts/")
            val handout = categories.flatMap { it.second.getAsJsonArray("handouts").map { h -> h.asJsonObject } }
                .firstOrNull { it.str("file") == file } ?: return null
            return "讲义：${handout.str("handoutsName")}\n".toByteArray() to "application/octet-stream"
        }
        val m = Regex("video/([^/]+)/(\\w+?)(?:-(\\d)\\.ts|\\.m3u8)").matchEntire(name) ?: return null
        val (videoId, quality, segment) = m.destructured
        if (videos.none { it.asJsonObject.str("id") == videoId }) return null
        if (segment.isNotEmpty()) return ByteArray(1024) { (it + segment.toInt()).toByte() } to "video/mp2t"
        val playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n" +
            (0..1).joinToString("") { "#EXTINF:10.0,\n$quality-$it.ts\n" } + "#EXT-X-ENDLIST\n"
        return playlist.toByteArray() to "application/vnd.apple.mpegurl"
    }

    private fun section(o: JsonObject, mobile: String, base: String): Map<String, Any?> {
        val id = o.str("id")!!
        val qualities = o.getAsJsonArray("qualities").map { it.asString }
        return mapOf("id" to id, "sectionName" to o.str("sectionName"), "hwassetId" to "hw-$id",
            "hwUrl" to base + "files/video/$id/${qualities.first()}.m3u8", "hwSize" to o.get("hwSize").asLong,
            "watchTime" to (position(mobile, id) ?: 0), "watchTimeAll" to o.get("watchTimeAll").asLong,
            "isDownload" to o.get("isDownload").asInt, "isaudition" to o.get("isaudition").asInt,
            "qualityList" to qualities.map { mapOf("quality" to it, "qurl" to base + "files/video/$id/$it.m3u8") })
    }

    private inline fun user(token: String?, answer: (String) -> JsonReply): JsonReply =
        mobileOf(token)?.let(answer) ?: fail("登录失效")
}
