// Stand-in server for the app's backend: the live tab's calls (calendar, a day's lives, access checks, playbacks) and the short videos' categories and likes.
package standin.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

/**
 * Lives come from the seed's "lives" key, each on a day given as an offset from today, for one big
 * and one small specialty; every answer is filtered by the specialty and the day or month asked.
 * A live's access checks list the viewer's unsigned purchases of the classes that hold its course,
 * and its playbacks can be under filing.
 * A like toggles per user and video.
 */
internal class LiveBackend(
    seed: JsonObject,
    private val mobileOf: (String?) -> String?,
    private val unsigned: (mobile: String, courseId: String?) -> List<Any?>
) {
    private val root = seed.getAsJsonObject("lives")
    private val lives = root.getAsJsonArray("lives").map { it.asJsonObject }
    private val categories = root.getAsJsonArray("knowledgeCategories").map { it.asJsonObject }
    /** mobile -> ids of the videos the user likes */
    val likes = ConcurrentHashMap<String, MutableSet<String>>()

    fun json(method: String, path: String, q: Map<String, String>): JsonReply? =
        when ("$method $path") {
            "GET api/torlevoLiveStreaming/calendar" -> user(q["token"]) {
                ok(data = of(q).map { day(it).toString() }.filter { it.startsWith(q["yearMonth"].orEmpty() + "-") }.distinct().sorted())
            }
            "GET api/torlevoLiveStreaming/liveStreamingList" -> user(q["token"]) {
                ok(data = of(q).filter { day(it).toString() == q["starttime"] }.map { row(it) })
            }
            "GET api/torlevoLiveStreaming/identification", "GET api/torlevoLiveStreaming/playBackIdentification" -> user(q["token"]) { mobile ->
                val live = lives.firstOrNull { it.str("id") == q["liveStreamingId"] } ?: return@user fail("直播不存在")
                ok(data = mapOf("watchStatus" to live.str("watchStatus"), "channelId" to live.str("channelId"), "liveStreamingId" to live.str("id"),
                    "ubcidList" to unsigned(mobile, live.str("courseId")),
                    "torlevoAccessInfo" to mapOf("appID" to "stand-in-app", "appSecret" to "stand-in-secret", "userId" to mobile, "channelId" to live.str("channelId"))))
            }
            "GET api/torlevoLiveStreaming/videoList" -> user(q["token"]) {
                val live = lives.firstOrNull { it.str("id") == q["liveStreamingId"] } ?: return@user fail("直播不存在")
                if (live.get("filing")?.asBoolean == true) fail("该回放已备案，仅面向公司内部学习使用")
                else ok(data = live.getAsJsonArray("playbacks")?.map { it.asJsonObject.apply { addProperty("watchTime", 0) } } ?: emptyList<Any>())
            }
            "GET api/knowledgeVideo/listKnowledgeCategory" -> ok(data = categories.filter { it.str("subclassId") == q["courseTypeSubclassId"] }
                .map { c -> mapOf("id" to c.str("id"), "name" to c.str("name"), "list" to c.getAsJsonArray("videos")) })
            "GET api/knowledgeVideo/easyLike" -> user(q["token"]) { mobile ->
                val liked = likes.getOrPut(mobile) { ConcurrentHashMap.newKeySet() }
                val id = q["id"] ?: return@user fail("参数错误")
                if (liked.remove(id)) ok("已取消点赞") else { liked += id; ok("点赞成功") }
            }
            else -> null
        }

    /** The lives of the big and small specialty asked (all small ones of the big one when none is given). */
    private fun of(q: Map<String, String>) = lives.filter {
        it.str("courseTypeId") == q["courseTypeId"] && (q["courseTypeSubclassId"].isNullOrEmpty() || it.str("subclassId") == q["courseTypeSubclassId"])
    }

    private fun day(live: JsonObject): LocalDate = LocalDate.now().plusDays(live.get("dayOffset").asLong)

    private fun row(live: JsonObject) = mapOf(
        "id" to live.str("id"), "liveStreamingStartTimeId" to live.str("startTimeId"), "courseId" to live.str("courseId"),
        "courseName" to live.str("courseName"), "watchStatus" to live.str("watchStatus"), "splashImg" to "", "name" to live.str("name"),
        "liveStreamingStartTimeStr" to "${day(live)} ${live.str("time")}", "publisher" to live.str("publisher"),
        "openType" to live.get("openType").asInt, "seeCount" to live.get("seeCount").asInt,
        "playbackVideo" to (live.getAsJsonArray("playbacks")?.size() ?: 0), "handoutsCount" to live.get("handoutsCount").asInt)

    private inline fun user(token: String?, answer: (String) -> JsonReply): JsonReply =
        mobileOf(token)?.let(answer) ?: fail("登录失效")
}
