// Stand-in server for the app's backend (tests and the start command run it in-process): the Me tab's calls (profile, study record, settings, about us, contracts, bought courses and classes, feedback).
package standin.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** Profiles, study time, purchases with their contracts and feedback threads, kept per user id. */
internal class MineBackend(private val backend: Backend, seed: JsonObject) {
    private val mine: JsonObject = seed.getAsJsonObject("mine")
    private val nicknames = ConcurrentHashMap(backend.users.values.associate { it.str("userId")!! to it.str("nickName")!! })
    private val profiles: JsonObject = mine.getAsJsonObject("profiles")
    private val classes = seed.getAsJsonArray("classes").map { it.asJsonObject }
    private val studySeconds = ConcurrentHashMap<String, Long>()               // userId -> seconds watched
    private val todaySeconds = ConcurrentHashMap<Pair<String, LocalDate>, Long>() // userId, day -> seconds
    private val finishedSections = ConcurrentHashMap<String, MutableSet<String>>()
    internal val purchases = CopyOnWriteArrayList<Map<String, Any>>()
    private val opinions = CopyOnWriteArrayList<Opinion>()
    private val ids = AtomicInteger(1)

    private class Opinion(val id: String, val userId: String, val content: String, val createTime: String) {
        val replies = CopyOnWriteArrayList<Map<String, Any>>()
        @Volatile var unread = 0
    }

    init {
        profiles.entrySet().forEach { (userId, p) -> studySeconds[userId] = p.asJsonObject.get("studySeconds").asLong }
        mine.getAsJsonArray("opinions").map { it.asJsonObject }.forEach { o ->
            val opinion = Opinion("o" + ids.getAndIncrement(), o.str("userId")!!, o.str("content")!!, o.str("createTime")!!)
            o.getAsJsonArray("replies").map { it.asJsonObject }.forEach { r ->
                opinion.replies += mapOf("id" to "r" + ids.getAndIncrement(), "content" to r.str("content")!!,
                    "createTime" to r.str("createTime")!!, "isReply" to 1)
                opinion.unread++
            }
            opinions += opinion
        }
    }

    fun json(method: String, path: String, q: Map<String, String>, body: JsonObject?): JsonReply? =
        when ("$method $path") {
            "GET api/user/single" -> user(q["userId"]) { ok(data = profile(it)) }
            "GET api/league/my/studyRecord" -> user(q["token"]) { studyRecord(it) }
            "GET api/league/listSystemInstall" -> systemInstall(q)
            "GET api/user/getAboutUs" -> user(q["token"]) { ok(data = mine.getAsJsonObject("aboutUs")) }
            "GET api/userbuycourse/listClassByContract" -> user(q["token"]) { id ->
                ok(data = purchases.filter { it["userId"] == id && it["classId"] != "" }.map { it - "userId" })
            }
            "GET api/league/list/courseRecord" -> user(q["token"]) { id ->
                val classes = q["isspecial"] == "1"
                val page = q["page"]?.toIntOrNull() ?: 1
                ok(data = purchases.filter { it["userId"] == id && (it["classId"] != "") == classes }
                    .drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { it - "userId" })
            }
            "GET api/userbuycourse/select" -> user(q["userId"]) { id -> boughtCourses(id, q["page"]?.toIntOrNull() ?: 1) }
            "GET api/handouts/userBuyClassList" -> user(q["token"]) { id ->
                ok(data = purchases.filter { it["userId"] == id && it["classId"] != "" }.map { p ->
                    val c = classes.firstOrNull { it.str("id") == p["classId"] }
                    mapOf("id" to p["id"], "classId" to p["classId"], "courseName" to p["className"], "courseImgUrl" to "",
                        "courseTypeName" to c?.str("courseTypeName").orEmpty(), "courseTypeSubclassName" to c?.str("courseTypeSubclassName").orEmpty())
                })
            }
            "GET api/opinion/listUserOpinion" -> user(q["token"]) { listOpinions(it, q["page"]?.toIntOrNull() ?: 1) }
            "POST api/opinion/saveOrUpdateOpinion" -> user(body?.str("token")) { saveOpinion(it, body!!.str("content")) }
            "GET api/opinion/replylist" -> replies(q["userOpinionId"])
            "POST api/opinion/saveOrUpdateUserOpinionReply" -> user(body?.str("token")) { reply(it, body!!) }
            "GET api/opinion/unReadCount" -> user(q["token"]) { id -> ok(count = opinions.filter { it.userId == id }.sumOf { it.unread }) }
            else -> null
        }

    /** The nickname change that "api/user/update" receives without a mobile; answers the new profile. */
    fun updateUserInfo(b: JsonObject?): JsonReply = user(b?.str("token")) { id ->
        val nickname = b!!.str("nickname")?.trim()
        if (nickname.isNullOrEmpty()) return@user fail("昵称不能为空")
        nicknames[id] = nickname
        ok("修改成功", data = profile(id))
    }

    /** A purchase of a class (its contract still to sign), or of the single course courseId when classId is empty. */
    fun recordPurchase(userId: String, classId: String, name: String, courseId: String = "") {
        purchases += mapOf("userId" to userId, "id" to "b" + ids.getAndIncrement(), "classId" to classId, "courseId" to courseId,
            "className" to name, "courseName" to name, "isRead" to if (classId.isEmpty()) 0 else 1)
    }

    /** The ids of the user's purchases of these classes whose contracts are still to sign. */
    fun unsigned(userId: String, classIds: List<String?>) = purchases.filter { it["userId"] == userId && it["classId"] in classIds && it["isRead"] == 1 }.map { it["id"] }

    /** A page of the user's purchases, each with where the user last watched in it. */
    private fun boughtCourses(userId: String, page: Int): JsonReply {
        val mobile = backend.users.entries.first { it.value.str("userId") == userId }.key
        return ok(data = purchases.filter { it["userId"] == userId }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map {
            val classId = it["classId"] as String
            it - "userId" + ("courseImgUrl" to "") +
                ("watchRecord" to backend.courses.watchRecord(mobile, classId, (it["courseId"] as String).takeIf { classId.isEmpty() }))
        })
    }

    /** Watch time reported for a section; a section watched to its end counts as finished. */
    fun addWatchTime(userId: String, sectionId: String, seconds: Long, finished: Boolean) {
        studySeconds.merge(userId, seconds, Long::plus)
        todaySeconds.merge(userId to LocalDate.now(), seconds, Long::plus)
        if (finished) finishedSections.getOrPut(userId) { ConcurrentHashMap.newKeySet() } += sectionId
    }

    /** The user id of a session token, or of a user id given in its place (the app sends both under one key). */
    private inline fun user(value: String?, answer: (String) -> JsonReply): JsonReply {
        val v = value.orEmpty()
        val user = backend.tokens[v]?.let { backend.users[it] } ?: backend.users.values.firstOrNull { it.str("userId") == v }
        return user?.let { answer(it.str("userId")!!) } ?: fail("登录失效")
    }

    private fun profile(userId: String): Map<String, Any?> {
        val p = profiles.getAsJsonObject(userId)
        return mapOf("realname" to p?.str("realname").orEmpty(), "headimg" to p?.str("headimg").orEmpty(), "nickname" to nicknames[userId],
            "mobile" to backend.users.entries.firstOrNull { it.value.str("userId") == userId }?.key)
    }

    private fun minutes(seconds: Long) = "${seconds / 60}分钟"

    private fun studyRecord(userId: String) = ok(data = mapOf(
        "studyTime" to minutes(studySeconds[userId] ?: 0),
        "todayStudyTime" to minutes(todaySeconds[userId to LocalDate.now()] ?: 0),
        "finishCourseSerction" to (finishedSections[userId]?.size ?: 0)
    ))

    private fun systemInstall(q: Map<String, String>): JsonReply {
        val list = mine.getAsJsonObject("systemInstall").getAsJsonArray(q["companyId"].orEmpty()) ?: return fail("机构不存在")
        return ok(data = list.map { it.asJsonObject }.filter { it.str("types") == q["types"] })
    }

    private fun listOpinions(userId: String, page: Int): JsonReply {
        val mineFirst = opinions.filter { it.userId == userId }.sortedByDescending { it.createTime }
        return ok(data = mineFirst.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map {
            mapOf("id" to it.id, "content" to it.content, "createTime" to it.createTime, "replyCount" to it.replies.size, "unReadCount" to it.unread)
        })
    }

    private fun saveOpinion(userId: String, content: String?): JsonReply {
        if (content.isNullOrBlank()) return fail("反馈内容不能为空")
        opinions += Opinion("o" + ids.getAndIncrement(), userId, content.trim(), now())
        return ok("提交成功")
    }

    /** The replies of one feedback, oldest first; reading them marks them read. */
    private fun replies(opinionId: String?): JsonReply {
        val opinion = opinions.firstOrNull { it.id == opinionId } ?: return fail("反馈不存在")
        opinion.unread = 0
        return ok(data = opinion.replies)
    }

    private fun reply(userId: String, b: JsonObject): JsonReply {
        val opinion = opinions.firstOrNull { it.id == b.str("userOpinionId") && it.userId == userId } ?: return fail("反馈不存在")
        val content = b.str("content")?.trim()
        if (content.isNullOrEmpty()) return fail("回复内容不能为空")
        opinion.replies += mapOf("id" to "r" + ids.getAndIncrement(), "content" to content, "createTime" to now(), "isReply" to 0)
        return ok("回复成功")
    }

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    private companion object {
        const val PAGE_SIZE = 10
    }
}
