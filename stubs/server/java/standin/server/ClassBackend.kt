// Stand-in server for the app's backend: the class page's calls (class, courses of a classify, bought courses, the old handouts list and a course's, orders, live access) from the seed's "classes" key.
package standin.server

import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * A class lists courses of the seed's courseware, flat or under classifies. Its bought state is
 * the Me tab's purchase record (MineBackend.recordPurchase), which only a test sets: an order
 * made here is kept unpaid and buys nothing.
 */
internal class ClassBackend(seed: JsonObject, private val backend: Backend) {
    private val classes = seed.getAsJsonArray("classes").map { it.asJsonObject }
    private val courseware = seed.getAsJsonObject("courseware").getAsJsonArray("courses").map { it.asJsonObject }
    val orders = CopyOnWriteArrayList<Map<String, String?>>()
    val liveSeconds = CopyOnWriteArrayList<Map<String, Any?>>()
    private val ids = AtomicInteger(1)

    fun json(method: String, path: String, q: Map<String, String>, body: JsonObject?, base: String): JsonReply? =
        when ("$method $path") {
            "GET api/courseclass/single" -> user(q["userId"]) { userId ->
                val c = classes.firstOrNull { it.str("id") == q["classId"] } ?: return@user fail("班级不存在")
                val bought = purchase(userId, c.str("id"))
                val classifies = c.getAsJsonArray("classifies")?.map { it.asJsonObject }.orEmpty()
                ok(data = mapOf("id" to c.str("id"), "className" to c.str("className"), "detail" to c.str("detail"),
                    "imgUrl" to base + "files/ad.png", "imgRecommend" to "", "classDiscountPrice" to c.str("price"),
                    "courseTypeName" to c.str("courseTypeName"), "courseTypeSubclassName" to c.str("courseTypeSubclassName"),
                    "classStatus" to if (bought != null) 1 else 0, "isRead" to (bought?.get("isRead") ?: 0),
                    "userBuyCourseId" to bought?.get("id"), "teacherlist" to c.getAsJsonArray("teachers"),
                    "courselist" to if (classifies.isEmpty()) courses(c, c, bought != null) else emptyList(),
                    "courseClassifyList" to if (q["isCourseClassify"] == "1") classifies.map {
                        mapOf("courseClassifyId" to it.str("id"), "courseClassifyName" to it.str("name"), "courseList" to emptyList<Any>())
                    } else emptyList()))
            }
            "POST api/course/courseList" -> user(body?.str("token")) { userId ->
                val c = classes.firstOrNull { it.str("id") == body!!.str("classId") } ?: return@user fail("班级不存在")
                val classify = c.getAsJsonArray("classifies")?.map { it.asJsonObject }
                    ?.firstOrNull { it.str("id") == body!!.str("courseClassifyId") } ?: return@user fail("分类不存在")
                ok(data = courses(c, classify, purchase(userId, c.str("id")) != null))
            }
            "GET api/handouts/userBuyCourseList" -> user(q["token"]) { userId ->
                val c = classes.firstOrNull { it.str("id") == q["classId"] }
                ok(data = if (c == null || purchase(userId, c.str("id")) == null) emptyList() else allCourses(c).map { (course, _) ->
                    mapOf("courseId" to course.str("id"), "courseName" to course.str("courseName"))
                })
            }
            // the old handouts list: each course of the class with all its handouts, usable once bought
            "GET api/courseclass/handoutsCourselist" -> user(q["token"]) { userId ->
                val c = classes.firstOrNull { it.str("id") == q["classId"] } ?: return@user fail("班级不存在")
                val status = if (purchase(userId, c.str("id")) != null) 1 else 0
                ok(data = allCourses(c).map { (course, _) ->
                    mapOf("courseName" to course.str("courseName"), "listhandouts" to course.getAsJsonArray("handoutCategories").flatMap { it.asJsonObject.getAsJsonArray("handouts") }.map {
                        val h = it.asJsonObject
                        mapOf("handoutsName" to h.str("handoutsName"), "handoutsUrl" to base + "files/handouts/" + h.str("file"),
                            "courseName" to course.str("courseName"), "courseStatus" to status)
                    })
                })
            }
            // a course's handouts in the old list's form, usable once a class holding the course is bought
            "GET api/userbuycourse/listCourseByHandouts" -> user(q["token"]) { userId ->
                val course = courseware.firstOrNull { it.str("id") == q["courseId"] } ?: return@user fail("课程不存在")
                val status = if (holding(course.str("id")).any { purchase(userId, it) != null }) 1 else 0
                ok(data = listOf(mapOf("courseName" to course.str("courseName"), "listhandouts" to course.getAsJsonArray("handoutCategories").flatMap { it.asJsonObject.getAsJsonArray("handouts") }.map {
                    val h = it.asJsonObject
                    mapOf("handoutsName" to h.str("handoutsName"), "handoutsUrl" to base + "files/handouts/" + h.str("file"),
                        "courseName" to course.str("courseName"), "courseStatus" to status)
                })))
            }
            // orders for other products (a subject's questions) are the question tab's
            "POST api/orders/submitSingle" -> classes.firstOrNull { it.str("id") == body?.str("groupProductId") }?.let { c -> user(body?.str("token")) { userId ->
                val id = "o" + ids.getAndIncrement()
                orders += mapOf("id" to id, "userId" to userId, "classId" to c.str("id"), "payType" to body!!.str("payType"))
                ok(data = if (body.str("payType") == "WXPAY") mapOf("mchId" to "m1", "prepayId" to "wx$id", "nonceStr" to id, "sign" to "")
                else mapOf("orderInfo" to "out_trade_no=$id&total_amount=${c.str("price")}&subject=${c.str("className")}"))
            } }
            "GET api/torlevoLiveStreaming/getAccess" -> user(q["token"]) { userId ->
                val live = classes.flatMap { allCourses(it) }.firstOrNull { it.second.str("liveStreamingId") == q["liveId"] }
                    ?: return@user fail("直播不存在")
                ok(data = mapOf("appID" to "stand-in-app", "appSecret" to "stand-in-secret", "userId" to userId, "channelId" to live.second.str("channelId")))
            }
            "GET api/torlevoLiveStreaming/saveSeeRecord" -> user(q["token"]) { userId ->
                liveSeconds += mapOf("userId" to userId, "liveStreamingId" to q["liveStreamingId"], "watchTime" to q["watchTime"]?.toLongOrNull())
                backend.mine.addWatchTime(userId, q["liveStreamingId"].orEmpty(), q["watchTime"]?.toLongOrNull() ?: 0, finished = false)
                ok("保存成功")
            }
            else -> null
        }

    private fun purchase(userId: String, classId: String?) =
        backend.mine.purchases.lastOrNull { it["userId"] == userId && it["classId"] == classId }

    /** The ids of the classes that hold the course. */
    fun holding(courseId: String?) = classes.filter { c -> allCourses(c).any { it.first.str("id") == courseId } }.map { it.str("id") }

    /** The class's course entries (id, with a live room's channel where it has one) with their courseware. */
    private fun allCourses(c: JsonObject): List<Pair<JsonObject, JsonObject>> =
        (c.getAsJsonArray("courses")?.toList().orEmpty() + c.getAsJsonArray("classifies")?.flatMap { it.asJsonObject.getAsJsonArray("courses") }.orEmpty())
            .map { it.asJsonObject }.mapNotNull { e -> courseware.firstOrNull { it.str("id") == e.str("id") }?.let { it to e } }

    private fun courses(c: JsonObject, holder: JsonObject, bought: Boolean) =
        holder.getAsJsonArray("courses").map { it.asJsonObject }.mapNotNull { e ->
            val course = courseware.firstOrNull { it.str("id") == e.str("id") } ?: return@mapNotNull null
            mapOf("id" to course.str("id"), "courseName" to course.str("courseName"), "courseStatus" to if (bought) 1 else 0,
                "courseTypeName" to course.str("courseTypeName"), "courseTypeSubclassName" to course.str("courseTypeSubclassName"),
                "channelId" to e.str("channelId").orEmpty(), "liveStreamingId" to e.str("liveStreamingId").orEmpty())
        }

    /** The user id of a session token. */
    private inline fun user(token: String?, answer: (String) -> JsonReply): JsonReply =
        backend.tokens[token.orEmpty()]?.let { backend.users[it] }?.str("userId")?.let(answer) ?: fail("登录失效")
}
