// Stand-in server for the app's backend (tests and the start command run it in-process): the question tab's home calls.
package standin.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

/**
 * The question tab's homes: the template flag per specialty, banners, chapters and sections, the
 * five-level chapter tree, the subject permission, the question count per session. Counts follow
 * what the question bank recorded as the user answered. Nothing here buys a subject: only
 * [buy], called by a test, records a purchase.
 */
internal class QuestionHome(
    seed: JsonObject, private val bank: QuestionBank, private val tokens: Map<String, String>, private val users: Map<String, JsonObject>
) {
    private val templates = seed.getAsJsonObject("templates")
    private val banners = seed.getAsJsonArray("banners").map { it.asJsonObject }
    private val examinerQa = seed.getAsJsonArray("examinerQa").map { it.asJsonObject }
    private val chapters = seed.getAsJsonArray("chapters").map { it.asJsonObject }
    private val sections = seed.getAsJsonArray("sections").map { it.asJsonObject }
    private val ranks = seed.getAsJsonArray("ranks").map { it.asJsonObject }
    private val prices = seed.getAsJsonObject("prices")
    private val purchases = ConcurrentHashMap.newKeySet<String>()       // "mobile/subclassId"
    private val counts = ConcurrentHashMap<String, Int>()               // user -> questions per session
    private val orders = ConcurrentHashMap<String, String>()            // order id -> pay type

    fun buy(mobile: String, subclassId: String) = purchases.add("$mobile/$subclassId")

    fun json(method: String, path: String, q: Map<String, String>, b: JsonObject?, base: String): JsonReply? = when ("$method $path") {
        "GET api/questionsItemRank/getIsnewTemplate" -> ok(count = templates.get(q["courseTypeId"].orEmpty())?.asInt ?: 0)
        "GET api/bankDaily/listBankBanner" ->
            ok(data = mapOf("list" to banners.filter { it.str("type") == q["type"] }.map { mapOf("id" to it.str("id"), "imgUrl" to base + "files/" + it.str("imgUrl")) }))
        "GET api/bankDaily/getHomePage" -> user(q["userId"]) { u ->
            val today = LocalDate.now().toString()
            ok(data = mapOf("todaySignIn" to if (bank.clockIns[u]?.containsKey(today) == true) 1 else 0, "signInCount" to bank.clockIns[u].orEmpty().size,
                "userCount" to bank.clockIns.values.count { it.containsKey(today) }, "headImgList" to emptyList<String>()))
        }
        "GET api/bankDaily/listSignIn" -> user(q["userId"]) { u ->
            ok(data = bank.clockIns[u].orEmpty().entries.sortedByDescending { it.key }
                .map { mapOf("signDate" to it.key, "doCount" to it.value[0], "rightCount" to it.value[1]) })
        }
        "GET api/bankDaily/listRank" -> ok(data = bank.clockIns.entries.sortedByDescending { it.value.size }
            .map { (mobile, days) -> mapOf("nickName" to users[mobile]?.str("nickName"), "signInCount" to days.size) })
        "POST api/user/hkyf/login" -> tokens.entries.lastOrNull { it.value == b?.str("mobile") }?.let { ok(data = it.key) } ?: fail("该账号未注册")
        "GET api/QuestionBankUserFinish/singlerank" -> user(q["userId"]) { u ->
            val right = { user: String -> bank.submits[user].orEmpty().sum() }
            ok(data = mapOf("doCount" to bank.answers[u].orEmpty().keys.map { it.substringBefore('/') }.distinct().size,
                "rightCount" to right(u), "submitCount" to bank.submits[u].orEmpty().size,
                "rank" to 1 + bank.submits.keys.count { right(it) > right(u) }))
        }
        "GET api/questionBankAsk/list" -> ok(data = examinerQa.filter { it.str("subclassName") == q["courseTypeSubclassName"] }
            .map { mapOf("id" to it.str("id"), "title" to it.str("title"), "content" to it.str("content")) })
        "GET api/QuestionBankUserFinish/newest" -> user(q["userId"]) { u ->
            val section = bank.lastAnswered[u]?.let { id -> sections.firstOrNull { it.str("id") == question(id)?.str("subId") } }
            ok(data = mapOf("subCategoryName" to section?.str("name").orEmpty(), "categorySubId" to section?.str("id").orEmpty(), "types" to "章节"))
        }
        "GET api/questionCategory/select" -> user(q["userId"]) { u ->
            val list = chapters.filter { it.str("subclassId") == q["courseTypeSubclassId"] && (it.str("types") ?: "章节") == q["types"] }
                .map { c -> figures(u, "categoryId", c.str("id")!!) + mapOf("id" to c.str("id"), "name" to c.str("name")) }
            ok(data = list, count = list.sumOf { it["totalBank"] as Int })
        }
        "GET api/questionsubcategory/select" -> user(q["userId"]) { u ->
            ok(data = sections.filter { it.str("categoryId") == q["categoryId"] }.map { s ->
                figures(u, "subId", s.str("id")!!) + mapOf("id" to s.str("id"), "name" to s.str("name"), "isstudent" to 0, "message" to "")
            })
        }
        "GET api/questionsItemRank/list/first" -> user(q["token"]) { u ->
            ok(data = ranks.filter { it.get("level").asInt == 1 && it.str("subclassId") == q["courseTypeSubclassId"] }.map { node(u, it) })
        }
        "GET api/questionsItemRank/list/second" -> children(q, "firstId")
        "GET api/questionsItemRank/list/three" -> children(q, "secondId")
        "GET api/questionsItemRank/list/four" -> children(q, "threeId")
        "GET api/questionsItemRank/list/five" -> children(q, "fourId")
        "GET api/questionsItemRank/firstListByType" -> byType(q["token"], q["types"]) { it.get("level").asInt == 1 && it.str("subclassName") == q["courseTypeSubclassName"] }
        "GET api/questionsItemRank/secondListByType" -> byType(q["token"], q["types"]) { it.str("parent") == q["firstId"] }
        "GET api/questionsItemRank/threeListByType" -> byType(q["token"], q["types"]) { it.str("parent") == q["secondId"] }
        "GET api/questionsItemRank/fourListByType" -> byType(q["token"], q["types"]) { it.str("parent") == q["threeId"] }
        "GET api/questionsItemRank/fiveListByType" -> byType(q["token"], q["types"]) { it.str("parent") == q["fourId"] }
        "GET api/questionsItemRank/listDoneItemRankFirst" -> byType(q["token"], "2") { it.get("level").asInt == 1 && it.str("subclassId") == q["courseTypeSubclassId"] }
        "GET api/questionsItemRank/listDoneItemRankSecond" -> byType(q["token"], "2") { it.str("parent") == q["firstId"] }
        "GET api/questionsItemRank/listDoneItemRankThree" -> byType(q["token"], "2") { it.str("parent") == q["secondId"] }
        "GET api/questionsItemRank/listDoneItemRankFour" -> byType(q["token"], "2") { it.str("parent") == q["thirdId"] }
        "GET api/questionsItemRank/listDoneItemRankFive" -> byType(q["token"], "2") { it.str("parent") == q["fourthId"] }
        "GET api/questionCategory/getSubTypePermission" -> user(q["token"]) { u ->
            val subclass = q["courseTypeSubclassId"].orEmpty()
            val price = prices.get(subclass)?.asDouble ?: 0.0
            ok(data = mapOf("isBuy" to ("$u/$subclass" in purchases), "price" to price, "groupProductId" to "g$subclass", "buyType" to "1"))
        }
        "POST api/orders/submitSingle" -> user(b?.str("token")) {
            val id = "o" + (orders.size + 1)
            orders[id] = b!!.str("payType").orEmpty()
            ok(data = mapOf("mchId" to "m1", "prepayId" to id, "nonceStr" to id, "sign" to "", "orderInfo" to "order=$id"))
        }
        "GET api/league/listSystemInstall" -> ok(data = listOf(mapOf("id" to "1", "name" to "答题报告", "isShow" to 1)))
        // a count never set is 0, as the app keeps it until one is chosen
        "GET api/questionsItemRank/getCountByUserId" -> user(q["token"]) { u -> ok(data = counts[u] ?: 0) }
        "GET api/questionsItemRank/setCountByUserId" -> user(q["token"]) { u ->
            val count = q["count"]?.toIntOrNull()
            if (count == null || count !in 5..50 || count % 5 != 0) fail("数量须为5到50之间5的倍数")
            else { counts[u] = count; ok("设置成功", data = count) }
        }
        else -> null
    }

    private fun question(id: String) = bank.questions.firstOrNull { it.str("id") == id }

    private inline fun user(token: String?, answer: (String) -> JsonReply): JsonReply =
        tokens[token.orEmpty()]?.let(answer) ?: fail("登录失效")

    /** Questions under a key, those this user answered, and those answered right. */
    private fun figures(user: String, key: String, id: String): Map<String, Any> {
        val given = bank.answers[user].orEmpty()
        val all = bank.questions.filter { it.str(key) == id }
        val done = all.filter { q -> given.keys.any { it == q.str("id") || it.startsWith(q.str("id") + "/") } }
        val right = done.count { q -> q.str("correct")?.let { c -> given[q.str("id")]?.let { bank.letters(it) == bank.letters(c) } } == true }
        return mapOf("totalBank" to all.size, "bankCount" to done.size, "trueCount" to right,
            "accuracy" to if (done.isEmpty()) "0" else (right * 100 / done.size).toString())
    }

    /**
     * The tree of the user's wrong (types 0), collected (1) or answered (2) questions: the nodes
     * holding some, each with the ids of its path, itself included.
     */
    private fun byType(token: String?, types: String?, keep: (JsonObject) -> Boolean) = user(token) { u ->
        val given = bank.answers[u].orEmpty().keys.map { it.substringBefore('/') }.toSet()
        val mine = when (types) { "0" -> bank.wrongBook[u].orEmpty(); "1" -> bank.collection[u].orEmpty(); else -> given }
        fun held(n: JsonObject) = bank.questions.filter { it.str(LEVELS[n.get("level").asInt - 1]) == n.str("id") && it.str("id") in mine }
        ok(data = ranks.filter(keep).filter { held(it).isNotEmpty() }.map { n ->
            val path = generateSequence(n) { c -> ranks.firstOrNull { it.str("id") == c.str("parent") } }.toList().reversed()
            val count = held(n).size
            LEVELS.take(path.size).mapIndexed { i, k -> k to path[i].str("id") }.toMap() + mapOf("rankName" to n.str("name"),
                "falseCount" to count, "likeCount" to count, "doBankCount" to count,
                "trueCount" to held(n).count { q -> q.str("correct")?.let { c -> bank.answers[u]?.get(q.str("id"))?.let { bank.letters(it) == bank.letters(c) } } == true },
                "rankCount" to ranks.count { it.str("parent") == n.str("id") && held(it).isNotEmpty() })
        })
    }

    private fun children(q: Map<String, String>, key: String) = user(q["token"]) { u ->
        ok(data = ranks.filter { it.str("parent") == q[key] }.map { node(u, it) })
    }

    /** A tree node with the ids of the levels above it, as the app keeps them for the question call. */
    private fun node(user: String, n: JsonObject): Map<String, Any?> {
        val level = n.get("level").asInt
        val path = generateSequence(n) { c -> ranks.firstOrNull { it.str("id") == c.str("parent") } }.toList().reversed()
        val f = figures(user, LEVELS[level - 1], n.str("id")!!)
        return LEVELS.take(level - 1).mapIndexed { i, k -> k to path[i].str("id") }.toMap() +
            mapOf("id" to n.str("id"), "rankName" to n.str("name"), "bankCount" to f["totalBank"], "doBankCount" to f["bankCount"],
                "trueCount" to f["trueCount"], "rankCount" to ranks.count { it.str("parent") == n.str("id") })
    }

    private companion object {
        val LEVELS = listOf("firstId", "secondId", "threeId", "fourId", "fiveId")
    }
}
