// Stand-in server for the app's backend (tests and the start command run it in-process): the home tab's calls (banners, news, upcoming lives, hot classes, free trials, exam dates, live identification) from the seed's "home" key.
package standin.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Each answer is filtered by the specialty asked (ids for banners, news, lives and exams; names for
 * classes and trials). Dates are seeded as days from today, so lives and exams stay upcoming.
 */
internal class HomeBackend(seed: JsonObject, private val backend: Backend) {
    private val home: JsonObject = seed.getAsJsonObject("home")
    private val classes = seed.getAsJsonArray("classes").map { it.asJsonObject }

    fun json(method: String, path: String, q: Map<String, String>, body: JsonObject?, base: String): JsonReply? =
        when ("$method $path") {
            "GET api/banner/selectlist" -> ok(data = list("banners").filter { it.str("subclassId") == q["courseTypeSubId"] }
                .map { mapOf("id" to it.str("id"), "imgUrl" to base + "files/ad.png", "outLinks" to base + "files/" + it.str("outLinks")) })
            "GET api/news/newLists" -> ok(data = page(list("news").filter { it.str("subclassId") == q["courseTypeSubId"] }
                .sortedByDescending { it.str("createTime") }, q["page"]?.toIntOrNull() ?: 1, PAGE_SIZE)
                .map { mapOf("id" to it.str("id"), "title" to it.str("title"), "createTime" to it.str("createTime")) })
            "GET api/news/single" -> list("news").firstOrNull { it.str("id") == q["id"] }?.let { ok(data = it) } ?: fail("资讯不存在")
            "GET api/torlevoLiveStreaming/recentlyLiveStreaming" -> {
                val from = LocalDateTime.parse(q["time"].orEmpty(), TIME)
                ok(data = list("lives").filter { it.str("subclassId") == q["courseTypeSubclassId"] && end(it).isAfter(from) }
                    .sortedBy { start(it) }.map { live(it) })
            }
            // the live tab's lives are LiveBackend's: a live not seeded here is left to it
            "GET api/torlevoLiveStreaming/identification" -> if (list("lives").none { it.str("id") == q["liveStreamingId"] }) null else user(q["token"]) { userId ->
                val l = list("lives").firstOrNull { it.str("id") == q["liveStreamingId"] && it.str("startTimeId") == q["liveStreamingStartTimeId"] }
                    ?: return@user fail("直播不存在")
                ok(data = mapOf("watchStatus" to status(l), "channelId" to l.str("channelId"), "ubcidList" to backend.mine.unsigned(userId, listOf(l.str("classId"))),
                    "torlevoAccessInfo" to mapOf("appID" to "stand-in-app", "appSecret" to "stand-in-secret", "userId" to userId)))
            }
            "POST api/courseclass/list" -> {
                val b = body ?: return fail("参数错误")
                val size = b.get("limit")?.asInt ?: PAGE_SIZE
                ok(data = page(classes.filter { it.str("courseTypeSubclassName") == b.str("courseTypeSubclassName") }, (b.get("page")?.asInt ?: 0) + 1, size)
                    .map { c -> mapOf("id" to c.str("id"), "className" to c.str("className"), "classPrice" to c.str("price")!!.toDouble(),
                        "classPriceIsShow" to 1, "imgUrl" to base + "files/ad.png", "courseTypeName" to c.str("courseTypeName"),
                        "buyCount" to backend.mine.purchases.count { it["classId"] == c.str("id") },
                        "teacherList" to c.getAsJsonArray("teachers").map { mapOf("name" to it.asJsonObject.str("name"), "imgUrl" to base + "files/ad.png") }) })
            }
            "POST api/courseclass/nofreelist" -> {
                val b = body ?: return fail("参数错误")
                ok(data = page(list("trials").filter { it.str("courseTypeSubclassName") == b.str("courseTypeSubclassName") }, b.get("page")?.asInt ?: 1, PAGE_SIZE)
                    .map { t -> val c = classes.firstOrNull { it.str("id") == t.str("buyClassId") }
                        mapOf("id" to t.str("id"), "courseName" to t.str("courseName"), "imgUrl" to base + "files/ad.png", "hwDuration" to t.get("hwDuration").asLong,
                            "hwSize" to t.str("hwSize"), "hwUrl" to base + "files/video/${t.str("id")}/SD.m3u8", "hwassetId" to t.str("hwassetId"), "watchNumber" to t.get("watchNumber").asInt,
                            "className" to c?.str("className"), "buyClassId" to t.str("buyClassId"), "courseTypeName" to c?.str("courseTypeName"),
                            "courseTypeSubclassName" to t.str("courseTypeSubclassName")) })
            }
            "GET api/course_type_test_time/getCountdown" -> {
                val exam = list("exams").firstOrNull { it.str("subclassId") == q["courseTypeSubId"] }
                if (exam == null) ok(count = list("exams").size) else ok(data = exam(exam))
            }
            "GET api/course_type_test_time/getCountdownList" ->
                ok(data = list("exams").filter { it.str("typeId") == q["courseTypeId"] }.map { exam(it) })
            else -> null
        }

    private fun list(key: String) = home.getAsJsonArray(key).map { it.asJsonObject }

    private fun <T> page(items: List<T>, page: Int, size: Int) = items.drop((page - 1) * size).take(size)

    private fun start(l: JsonObject) = LocalDate.now().plusDays(l.get("inDays").asLong).atTime(l.get("hour").asInt, 0)

    private fun end(l: JsonObject) = start(l).plusHours(l.get("hours").asLong)

    private fun status(l: JsonObject): String {
        val now = LocalDateTime.now()
        return if (now.isBefore(start(l))) "unStart" else if (now.isBefore(end(l))) "live" else "end"
    }

    private fun live(l: JsonObject) = mapOf("id" to l.str("id"), "liveStreamingStartTimeId" to l.str("startTimeId"), "name" to l.str("name"),
        "splashImg" to "", "liveStreamingStartTimeStr" to start(l).format(TIME), "watchStatus" to status(l))

    private fun exam(e: JsonObject): Map<String, Any?> {
        val day = LocalDate.now().plusDays(e.get("inDays").asLong)
        return mapOf("courseTypeSubclassName" to e.str("subclassName"), "testTime" to day.toString(),
            "countdown" to "${ChronoUnit.DAYS.between(LocalDate.now(), day)}天", "isFlexible" to e.get("isFlexible").asInt)
    }

    /** The user id of a session token. */
    private inline fun user(token: String?, answer: (String) -> JsonReply): JsonReply =
        backend.tokens[token.orEmpty()]?.let { backend.users[it] }?.str("userId")?.let(answer) ?: fail("登录失效")

    private companion object {
        const val PAGE_SIZE = 10
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
