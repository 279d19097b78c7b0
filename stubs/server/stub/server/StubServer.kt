// Stands in for the app's backend: the signed REST API the app's RetrofitAPI calls (and Google's
// Directions service), answered from in-memory state on 127.0.0.1 with the JDK's HTTP server.
package stub.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.Executors

/** An error answered with the body the app's ApiErrorInterceptor maps. */
class ApiError(val httpCode: Int, val code: String, message: String) : RuntimeException(message)

/** One request as the handlers see it. */
class Req(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val params: List<String>,
    val headers: com.sun.net.httpserver.Headers,
    val body: JsonObject
) {
    /** A query parameter, case-insensitive as the app writes both "UserId" and "userId". */
    fun q(name: String): String? = query.entries.firstOrNull { it.key.equals(name, true) }?.value

    /** A body field, case-insensitive. */
    fun b(name: String): JsonElement? =
        body.entrySet().firstOrNull { it.key.equals(name, true) }?.value?.takeUnless { it is JsonNull }

    fun bs(name: String): String? = b(name)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    fun p(i: Int): String = params[i]
}

/** A reply: status, JSON (or other text) body, extra headers, or a binary body. */
class Reply(val status: Int, val body: String?, val headers: Map<String, String> = emptyMap(), val bytes: ByteArray? = null)

private class Route(
    val method: String,
    val pattern: Regex,
    /** The signed source; null for unsigned calls. */
    val source: ((Req) -> String)?,
    val handler: (Req) -> Any?
)

class StubServer private constructor(private val http: HttpServer, val salt: String) {

    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    val gson: Gson = GsonBuilder().serializeNulls().create()
    val state = State(this)
    val translations = Translations()
    private val routes = mutableListOf<Route>()

    /** The last PIN "sent" by SMS to the phone number (the server's log holds them too). */
    fun lastPin(msn: String): String? = state.pins[msn]

    /** Replaces the translation file served at translation/[fileName] (new ETag and Last-Modified). */
    fun setTranslation(fileName: String, json: String) = translations.set(fileName, json)

    fun stop() {
        http.stop(0)
        (http.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    fun log(line: String) = println("[stub-server] $line")

    /** Adds a route; the path is a regex of the whole path without leading "/", groups go to [Req.params]. */
    internal fun route(method: String, path: String, source: ((Req) -> String)?, handler: (Req) -> Any?) {
        routes += Route(method, Regex(path), source, handler)
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            dispatch(ex)
        } catch (e: ApiError) {
            log("answered ${e.httpCode} ${e.code}: ${e.message}")
            error(e.httpCode, e.code, e.message ?: "")
        } catch (e: Exception) {
            log("failure: $e")
            e.printStackTrace()
            error(500, "1", e.toString())
        }
        try {
            reply.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            val bytes = reply.bytes ?: reply.body?.toByteArray(Charsets.UTF_8)
            if (bytes != null && !ex.responseHeaders.containsKey("Content-Type"))
                ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            if (ex.requestMethod == "HEAD" || bytes == null || reply.status == 304) {
                ex.sendResponseHeaders(reply.status, -1)
            } else {
                ex.sendResponseHeaders(reply.status, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
        } finally {
            ex.close()
        }
    }

    private fun error(http: Int, code: String, message: String): Reply {
        val status = JsonObject().apply { addProperty("ErrorCode", code); addProperty("Message", message) }
        return Reply(http, JsonObject().apply { add("ResponseStatus", status) }.toString())
    }

    private fun dispatch(ex: HttpExchange): Reply {
        val method = ex.requestMethod
        val path = ex.requestURI.rawPath.trimStart('/').split('/').joinToString("/") { decode(it.replace("+", "%2B")) }
        val query = ex.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
        } ?: emptyMap()
        val text = ex.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let {
            if (it.isJsonObject) it.asJsonObject else JsonObject().apply { add("_", it) }
        }
        val wanted = if (method == "HEAD") "GET" else method
        val candidates = routes.filter { it.pattern.matches(path) }
        val route = candidates.firstOrNull { it.method == wanted || it.method == method }
            ?: throw ApiError(if (candidates.isEmpty()) 404 else 405, "404", "No endpoint $method /$path")
        val m = route.pattern.matchEntire(path)!!
        val req = Req(method, path, query, m.groupValues.drop(1), ex.requestHeaders, body)
        log("$method /$path${ex.requestURI.rawQuery?.let { "?$it" } ?: ""}${if (text.isBlank()) "" else " $text"}")
        route.source?.let { checkSignature(req, it(req)) }
        // One request at a time works on the state.
        return when (val result = synchronized(state) { route.handler(req) }) {
            is Reply -> result
            null -> Reply(200, "{}")
            is JsonElement -> Reply(200, result.toString())
            else -> Reply(200, gson.toJson(result))
        }
    }

    private fun checkSignature(req: Req, source: String) {
        val timestamp = req.headers.getFirst("X-Liquid-Timestamp")
        val signature = req.headers.getFirst("X-Liquid-Signature")
        if (timestamp == null || signature == null || signature != sha256(timestamp + source + salt)) {
            log("bad signature on /${req.path} (source \"$source\")")
            throw ApiError(401, "3", "Invalid signature")
        }
    }

    companion object {
        fun sha256(s: String): String =
            MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

        /** Starts the server on 127.0.0.1:[port] (0: a free port), checking signatures with [salt]. */
        @JvmStatic
        fun start(port: Int, salt: String): StubServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val server = StubServer(http, salt)
            Endpoints.register(server)
            http.createContext("/") { server.handle(it) }
            http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            // Started from a daemon thread, the server's dispatcher thread is a daemon too and
            // doesn't keep a test JVM alive.
            Thread { http.start() }.apply { isDaemon = true; start(); join() }
            server.log("listening on ${server.url}")
            return server
        }

        /** Runs alone: port and salt from the arguments or the properties stub.port / stub.salt. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: System.getProperty("stub.port")?.toInt() ?: 8080
            val salt = args.getOrNull(1) ?: System.getProperty("stub.salt") ?: appSalt() ?: DEFAULT_SALT
            start(port, salt)
            Thread.currentThread().join()
        }

        /** The salt of the app built alongside (its flavor's ApplicationConfig), if it is on the class path. */
        private fun appSalt(): String? = runCatching {
            val c = Class.forName("com.app.config.ApplicationConfig")
            c.getMethod("getSalt").invoke(c.getDeclaredConstructor().newInstance()) as String
        }.getOrNull()

        /** The carwashUS ApplicationConfig's salt. */
        const val DEFAULT_SALT = "e86ec070acd92191def7db09595d0fc5"
    }
}
