// Stand-in server for the app's backend (tests and the start command run it in-process): HTTP plumbing and the public API.
package standin.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Serves the backend endpoints the app calls, from data seeded from /standin/seed.json and kept in memory. */
class StandInServer {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val backend = Backend(
        StandInServer::class.java.getResourceAsStream("/standin/seed.json")!!.reader(Charsets.UTF_8)
            .use { JsonParser.parseReader(it).asJsonObject })
    private val log = CopyOnWriteArrayList<String>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    @Volatile private var base = ""

    /** Binds the loopback address on a free port and returns the base URL, ending in "/". */
    @Synchronized
    fun start(): String {
        check(server == null) { "already started" }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { handle(it) }
        val host = s.address.address.let { if (it is Inet6Address) "[${it.hostAddress}]" else it.hostAddress }
        base = "http://$host:${s.address.port}/"
        s.start()
        server = s
        executor = pool
        return base
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** The last SMS code sent to that mobile, or null if none was sent. */
    fun smsCode(mobile: String): String? = backend.sentCodes[mobile]

    /** The current password of a seeded user, or null for an unknown mobile. */
    fun password(mobile: String): String? = backend.passwords[mobile]

    /** The course players' records: watch time per user and section, handouts viewed. */
    internal val courses get() = backend.courses

    /** The Me tab's records: purchases with their contracts, study time. */
    internal val mine get() = backend.mine

    internal val questionHome get() = backend.questionHome

    /** The class page's records: orders made (never paid), live room seconds. */
    internal val classes get() = backend.classes

    /** The live tab's and the short videos' records: likes per user. */
    internal val lives get() = backend.lives

    /** "METHOD /path?query" (raw, as received) of every request handled, oldest first. */
    fun requests(): List<String> = log.toList()

    private fun handle(ex: HttpExchange) {
        try {
            val uri = ex.requestURI
            log += ex.requestMethod + " " + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
            val path = uri.path.removePrefix("/")
            if (path.startsWith("files/") && (ex.requestMethod == "GET" || ex.requestMethod == "HEAD")) {
                val file = backend.file(path.removePrefix("files/"))
                if (file != null) return sendFile(ex, file.first, file.second)
            }
            val body = if (ex.requestMethod != "POST") null else
                ex.requestBody.reader(Charsets.UTF_8).readText().takeIf { it.isNotBlank() }
                    ?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject
            sendJson(ex, backend.json(ex.requestMethod, path, query(uri.rawQuery), body, base) ?: fail("not found", 404))
        } catch (e: JsonParseException) {
            sendJson(ex, fail("参数错误", 400))
        } catch (e: IllegalArgumentException) {
            sendJson(ex, fail("参数错误", 400))
        } catch (e: Exception) {
            sendJson(ex, fail("服务器错误: $e", 500))
        } finally {
            ex.close()
        }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

    private fun sendJson(ex: HttpExchange, reply: JsonReply) {
        val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.http, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** Sends a file with Content-Length; honours HEAD and "Range: bytes=N-" (206). */
    private fun sendFile(ex: HttpExchange, bytes: ByteArray, type: String) {
        val from = Regex("bytes=(\\d+)-").matchEntire(ex.requestHeaders.getFirst("Range").orEmpty())
            ?.groupValues?.get(1)?.toIntOrNull()?.takeIf { it < bytes.size }
        val part = if (from == null) bytes else bytes.copyOfRange(from, bytes.size)
        ex.responseHeaders.set("Content-Type", type)
        ex.responseHeaders.set("Accept-Ranges", "bytes")
        if (from != null) ex.responseHeaders.set("Content-Range", "bytes $from-${bytes.size - 1}/${bytes.size}")
        val code = if (from == null) 200 else 206
        if (ex.requestMethod == "HEAD") {
            ex.responseHeaders.set("Content-Length", part.size.toString())
            ex.sendResponseHeaders(code, -1)
        } else {
            ex.sendResponseHeaders(code, part.size.toLong())
            ex.responseBody.write(part)
        }
    }
}
