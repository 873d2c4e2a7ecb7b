// Stand-in server for the app's backend (tests and the start command run it in-process): the question bank's answering calls.
package standin.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

/**
 * Questions seeded per chapter and level, and per user: the answers given (the record), the wrong
 * book, the collection, the hand-ins and the feedback. The viewing flow (analysis videos
 * included) is the course calls' part.
 */
internal class QuestionBank(seed: JsonObject, private val tokens: Map<String, String>) {
    val questions: List<JsonObject> = seed.getAsJsonArray("questions").map { it.asJsonObject }
    val answers = ConcurrentHashMap<String, MutableMap<String, String>>()      // user -> question/unit -> answer
    val wrongBook = ConcurrentHashMap<String, MutableSet<String>>()           // user -> question ids
    val collection = ConcurrentHashMap<String, MutableSet<String>>()          // user -> question ids
    val submits = ConcurrentHashMap<String, MutableList<Int>>()                       // user -> right answers per hand-in
    val clockIns = ConcurrentHashMap<String, MutableMap<String, IntArray>>()          // user -> day -> answered, right
    private val feedback = ConcurrentHashMap<String, MutableList<String>>()           // question -> texts
    val lastAnswered = ConcurrentHashMap<String, String>()                            // user -> question id

    fun json(method: String, path: String, q: Map<String, String>, b: JsonObject?): JsonReply? = when ("$method $path") {
        "GET api/questionbank/select" -> user(q["userId"]) { u -> ok(data = list(u) { it.str("subId") == q["categorySubId"] }) }
        "GET api/questionbank/list" -> user(q["userId"]) { u -> ok(data = list(u) { it.str("categoryId") == q["categoryId"] }.shuffled()) }
        "GET api/questionsItemRank/listBankByRankId" -> user(q["userId"]) { u -> ok(data = list(u) { under(it, q) }) }
        "GET api/questionsItemRank/bankListByType" -> user(q["userId"]) { u ->
            val ids = (if (q["types"] == "0") wrongBook else collection)[u].orEmpty()
            ok(data = list(u) { under(it, q) && it.str("id") in ids })
        }
        "GET api/QuestionBankUserFinish/listbank" -> user(q["userId"]) { u ->
            val ids = (if (q["types"] == "0") wrongBook else collection)[u].orEmpty()
            ok(data = list(u) { it.str("subId") == q["categorySubId"] && it.str("id") in ids })
        }
        "GET api/questionsItemRank/listBankByItemType" -> user(q["userId"]) { u ->
            val given = answers[u].orEmpty()
            ok(data = list(u, if (q["redo"] == "0") given else emptyMap()) { under(it, q) && given.keys.any { k -> k.startsWith(it.str("id")!!) } })
        }
        "POST api/QuestionBankUserFinish/saveupdate" -> user(b?.str("userId")) { u -> save(u, b!!) }
        "POST api/QuestionBankUserFinish/saveCancle/userlike" -> user(b?.str("userId")) { u ->
            val set = collection.getOrPut(u) { ConcurrentHashMap.newKeySet() }
            val id = b!!.str("id") ?: return@user fail("参数错误")
            if (set.remove(id)) ok("取消收藏成功", count = 0) else { set += id; ok("收藏成功", count = 1) }
        }
        "GET api/QuestionBankUserFinish/deleteBank" -> {
            // the uid of a wrong-book entry is the user's mobile and the question id
            val (mobile, id) = q["id"].orEmpty().split(':').let { it.first() to it.last() }
            if (wrongBook[mobile]?.remove(id) == true) ok("移除成功") else fail("该题不在错题本中")
        }
        "GET api/QuestionBankUserFinish/submit" -> user(q["userId"]) { u -> submit(u, q["questionIds"].orEmpty().split(',')) }
        "POST api/QuestionBankUserFinish/submit/banks" -> user(b?.str("userId")) { u -> submit(u, b!!.getAsJsonArray("questionIds").map { it.asString }) }
        "POST api/QuestionBankUserFinish/saveOrUpdateFeedback" -> user(b?.str("userId")) {
            val content = b!!.str("content").orEmpty().trim()
            if (content.isEmpty()) return@user fail("纠错内容不能为空")
            feedback.getOrPut(b.str("questionId").orEmpty()) { mutableListOf() } += content
            ok("提交成功")
        }
        else -> null
    }

    private inline fun user(token: String?, answer: (String) -> JsonReply): JsonReply =
        tokens[token.orEmpty()]?.let(answer) ?: fail("登录失效")

    /** A question sits under the level ids the request names. */
    private fun under(question: JsonObject, q: Map<String, String>) =
        LEVELS.all { level -> q[level] == null || question.str(level) == q[level] }

    /** Questions as this user sees them: collected or not, and with given answers chosen again. */
    private fun list(user: String, given: Map<String, String> = emptyMap(), keep: (JsonObject) -> Boolean): List<JsonObject> =
        questions.filter(keep).map { seeded ->
            seeded.deepCopy().apply {
                addProperty("isLike", if (str("id") in collection[user].orEmpty()) 1 else 0)
                addProperty("uid", user + ":" + str("id"))
                choose(getAsJsonArray("answer"), given[str("id")])
                getAsJsonArray("unitList")?.forEach { unit ->
                    unit.asJsonObject.run { choose(getAsJsonArray("unitAnswer"), given[seeded.str("id") + "/" + str("id")]) }
                }
            }
        }

    private fun choose(options: JsonArray?, letters: String?) = options?.forEachIndexed { i, option ->
        option.asJsonObject.addProperty("isSelected", letters != null && ('A' + i) in letters)
    }

    /**
     * Keeps the answer; a chosen answer is marked against the correct one, and a wrong one puts the
     * question in the wrong book.
     */
    private fun save(user: String, b: JsonObject): JsonReply {
        val question = questions.firstOrNull { it.str("id") == b.str("questionid") } ?: return fail("题目不存在")
        val given = answers.getOrPut(user) { ConcurrentHashMap() }
        lastAnswered[user] = question.str("id")!!
        b.getAsJsonArray("userFinishlist")?.takeIf { it.size() > 0 }?.let { units ->
            units.forEach { given[question.str("id") + "/" + it.asJsonObject.str("bankUnitId")] = it.asJsonObject.str("newMyQaAnswer").orEmpty() }
            return ok("保存成功")
        }
        b.str("myQaAnswer")?.let { given[question.str("id")!!] = it; return ok("保存成功") }
        val myAnswer = b.str("myAnswer") ?: return fail("答案不能为空")
        val unitId = b.str("bankUnitId")
        val correct = if (unitId == null) question.str("correct") else
            question.getAsJsonArray("unitList")?.map { it.asJsonObject }?.firstOrNull { it.str("id") == unitId }?.str("correct")
        given[question.str("id") + (unitId?.let { "/$it" } ?: "")] = myAnswer
        val right = letters(myAnswer) == letters(correct.orEmpty())
        if (!right) wrongBook.getOrPut(user) { ConcurrentHashMap.newKeySet() } += question.str("id")!!
        return ok(if (right) "回答正确" else "回答错误", count = if (right) 1 else 0)
    }

    /** A hand-in counts the questions answered right. */
    private fun submit(user: String, ids: List<String>): JsonReply {
        val given = answers[user].orEmpty()
        val right = questions.filter { it.str("id") in ids && it.str("correct") != null }
            .count { given[it.str("id")]?.let { a -> letters(a) == letters(it.str("correct")!!) } == true }
        submits.getOrPut(user) { mutableListOf() } += right
        clockIns.getOrPut(user) { ConcurrentHashMap() }.getOrPut(LocalDate.now().toString()) { IntArray(2) }.let { it[0] += ids.size; it[1] += right }
        return ok("交卷成功", count = right)
    }

    fun letters(s: String) = s.uppercase().filter { it in 'A'..'Z' }.toList().sorted().joinToString("")

    private companion object {
        val LEVELS = listOf("firstId", "secondId", "threeId", "fourId", "fiveId")
    }
}
