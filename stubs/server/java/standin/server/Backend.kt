// Stand-in server for the app's backend (tests and the start command run it in-process): in-memory data and endpoint logic.
package standin.server

import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

/** One JSON answer: the HTTP code and the {status, message, count?, data} object. */
internal class JsonReply(val http: Int, val body: Map<String, Any?>)

internal fun ok(message: String = "成功", data: Any? = null, count: Int? = null) = reply(200, "0", message, data, count)

internal fun fail(message: String, http: Int = 200) = reply(http, "1", message, null, null)

internal fun reply(http: Int, status: String, message: String, data: Any?, count: Int?): JsonReply {
    val body = linkedMapOf<String, Any?>("status" to status, "message" to message)
    if (count != null) body["count"] = count
    body["data"] = data
    return JsonReply(http, body)
}

internal fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

/** All state lives here; every answer is computed from it and the request. */
internal class Backend(seed: JsonObject) {
    private val companies: JsonObject = seed.getAsJsonObject("companies")
    val users: Map<String, JsonObject> =
        seed.getAsJsonArray("users").map { it.asJsonObject }.associateBy { it.str("mobile")!! }
    val passwords = ConcurrentHashMap(users.mapValues { it.value.str("password")!! })
    val sentCodes = ConcurrentHashMap<String, String>()   // last code sent per mobile, as a phone would show it
    private val liveCodes = ConcurrentHashMap<String, String>() // codes not yet used
    val tokens = ConcurrentHashMap<String, String>()    // token -> mobile
    private val downloads = CopyOnWriteArrayList<Map<String, String>>()
    private val random = SecureRandom()
    private val png: ByteArray by lazy { solidPng(0x2E7DD2) }
    private val questionBank = QuestionBank(seed.getAsJsonObject("questionBank"), tokens)
    val courses = CourseBackend(seed, { tokens[it.orEmpty()] }) { mobile, sectionId, seconds, finished ->
        mine.addWatchTime(users.getValue(mobile).str("userId")!!, sectionId, seconds, finished)
    }
    val mine = MineBackend(this, seed)
    val questionHome = QuestionHome(seed.getAsJsonObject("questionHome"), questionBank, tokens, users)
    val classes = ClassBackend(seed, this)
    val home = HomeBackend(seed, this)
    val lives = LiveBackend(seed, { tokens[it.orEmpty()] }) { mobile, courseId ->
        mine.unsigned(users.getValue(mobile).str("userId")!!, classes.holding(courseId))
    }

    fun json(method: String, path: String, q: Map<String, String>, body: JsonObject?, base: String): JsonReply? =
        when ("$method $path") {
            "GET api/user/getImage" -> company(q) { c ->
                val img = c.getAsJsonObject("image")
                ok(data = img.keySet().associateWith { base + "files/" + img.str(it) })
            }
            "GET api/league/single/gongzhonghao" -> company(q) { c -> ok(data = PUBLIC_FIELDS.associateWith { c.get(it) }) }
            "GET api/user/checkAuditState" -> company(q) { c ->
                ok(count = if (c.getAsJsonArray("auditVersions").any { it.asString == q["version"] }) 1 else 0)
            }
            "POST api/user/login" -> login(body)
            "GET api/sms/sendmobile" -> sendSms(q)
            "POST api/user/update" -> update(body)
            "GET api/user/android/getVersionConfig" -> company(q) { c -> checkVersion(c, q["code"]?.toIntOrNull(), base) }
            "GET api/course/courseTypeList" -> company(q) { c -> ok(data = courseTypes(c).map(::idName)) }
            "GET api/course/courseTypeSubclassList" -> company(q) { c ->
                val type = courseTypes(c).firstOrNull { it.str("id") == q["courseTypeId"] }
                ok(data = type?.getAsJsonArray("subclasses")?.map { idName(it.asJsonObject) } ?: emptyList<Any>())
            }
            "GET api/user/saveDownloadRecord" -> saveDownload(q)
            else -> questionBank.json(method, path, q, body) ?: courses.json(method, path, q, body, base) ?: mine.json(method, path, q, body)
                ?: classes.json(method, path, q, body, base) ?: questionHome.json(method, path, q, body, base)
                ?: home.json(method, path, q, body, base)
                ?: lives.json(method, path, q)
        }

    /** Bytes and content type of a file under /files/, or null when there is no such file. */
    fun file(name: String): Pair<ByteArray, String>? = when (name) {
        "ad.png" -> png to "image/png"
        "ad.html" -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>广告</title></head><body><h1>示例广告</h1></body></html>"
            .toByteArray() to "text/html; charset=utf-8"
        else -> companies.entrySet().map { it.value.asJsonObject.getAsJsonObject("latestVersion") }
            .firstOrNull { it.str("apk") == name }
            ?.let { "stand-in apk ${it.str("versionName")}".toByteArray() to "application/vnd.android.package-archive" }
            ?: courses.file(name)
    }

    private inline fun company(q: Map<String, String>, answer: (JsonObject) -> JsonReply): JsonReply =
        companies.getAsJsonObject(q["companyId"].orEmpty())?.let(answer) ?: fail("机构不存在")

    private fun courseTypes(c: JsonObject) = c.getAsJsonArray("courseTypes").map { it.asJsonObject }

    private fun idName(o: JsonObject) = mapOf("id" to o.str("id"), "name" to o.str("name"))

    private fun login(b: JsonObject?): JsonReply {
        val mobile = b?.str("mobile") ?: return fail("参数错误")
        val user = users[mobile] ?: return fail("该账号未注册")
        if (passwords[mobile] != b.str("password")) return fail("账号或密码错误")
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = mobile
        return ok("登录成功", mapOf("token" to token, "userId" to user.str("userId"), "mobile" to mobile, "nickName" to user.str("nickName")))
    }

    private fun sendSms(q: Map<String, String>): JsonReply {
        val mobile = q["mobile"].orEmpty()
        if (!md5(mobile + q["timestamp"].orEmpty()).equals(q["sign"].orEmpty(), ignoreCase = true)) return fail("签名错误")
        if (!passwords.containsKey(mobile)) return fail("该手机号未注册")
        val code = "%06d".format(random.nextInt(1_000_000))
        sentCodes[mobile] = code
        liveCodes[mobile] = code
        return ok("发送成功")
    }

    private fun update(b: JsonObject?): JsonReply {
        val mobile = b?.str("mobile") ?: return mine.updateUserInfo(b)
        val current = passwords[mobile] ?: return fail("该账号未注册")
        val newPassword = b.str("password")
        if (newPassword.isNullOrEmpty()) return fail("新密码不能为空")
        val code = b.str("verification")
        val old = b.str("oldPassword")
        when {
            !code.isNullOrEmpty() -> if (!liveCodes.remove(mobile, code)) return fail("验证码错误")
            !old.isNullOrEmpty() -> if (old != current) return fail("原密码错误")
            else -> return fail("缺少验证码")
        }
        passwords[mobile] = newPassword
        return ok("修改成功")
    }

    private fun checkVersion(c: JsonObject, code: Int?, base: String): JsonReply {
        if (code == null) return fail("参数错误")
        val latest = c.getAsJsonObject("latestVersion")
        val latestCode = latest.get("versionCode").asInt
        if (latestCode <= code) return fail("当前已是最新版本")
        return ok(data = mapOf("url" to base + "files/" + latest.str("apk"), "versionCode" to latestCode,
            "versionName" to latest.str("versionName"), "content" to latest.str("content")))
    }

    private fun saveDownload(q: Map<String, String>): JsonReply {
        val mobile = tokens[q["token"].orEmpty()] ?: return fail("登录失效")
        downloads += RECORD_FIELDS.associateWith { q[it].orEmpty() } + ("mobile" to mobile)
        return ok("保存成功", count = downloads.count { it["mobile"] == mobile })
    }

    private companion object {
        val PUBLIC_FIELDS = listOf("address", "companyPhone", "emails", "merchantKey", "isAliPayInstall",
            "internetContentProvider", "xweixinInformation")
        val RECORD_FIELDS = listOf("classId", "courseId", "courseChapterId", "sectionId")

        fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

        fun solidPng(rgb: Int): ByteArray {
            val image = BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 4) for (y in 0 until 4) image.setRGB(x, y, rgb)
            return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }
    }
}
