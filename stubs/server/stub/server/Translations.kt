// Stands in for the app's backend: the translation file at translation/<fileName> (HEAD and GET,
// with ETag and Last-Modified, 304 when unchanged). It serves the app's own translation asset until
// a test replaces the file with setTranslation.
package stub.server

import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap

class Translations internal constructor() {
    private class Entry(val text: String, val modified: Instant) {
        val etag = "\"" + StubServer.sha256(text).take(16) + "\""
    }

    private val files = ConcurrentHashMap<String, Entry>()

    /** Replaces the file [name]; its ETag and Last-Modified change with it. */
    fun set(name: String, json: String) {
        val last = files[name]?.modified ?: Instant.EPOCH
        var now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        if (!now.isAfter(last)) now = last.plusSeconds(1)
        files[name] = Entry(json, now)
    }

    /** The app's translation asset of this name (flavor first), as the backend's first version. */
    private fun asset(name: String): Entry? {
        val flavor = System.getProperty("flavor") ?: "carwashUS"
        val roots = generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "src") }.firstOrNull { it.isDirectory }
            ?: return null
        val file = (listOf(flavor, "main") + (roots.list()?.sorted() ?: emptyList()))
            .map { File(roots, "$it/assets/$name") }.firstOrNull { it.isFile } ?: return null
        return Entry(file.readText(), Instant.ofEpochMilli(file.lastModified()).truncatedTo(ChronoUnit.SECONDS))
    }

    internal fun serve(r: Req): Reply {
        val name = r.p(0)
        val e = files[name] ?: asset(name)?.also { files.putIfAbsent(name, it) } ?: throw ApiError(404, "404", "No translation file $name")
        val lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.ofInstant(e.modified, ZoneOffset.UTC))
        val headers = mapOf("ETag" to e.etag, "Last-Modified" to lastModified, "Cache-Control" to "no-cache",
            "Content-Type" to "application/json; charset=utf-8")
        val ifNoneMatch = r.headers.getFirst("If-None-Match")
        val ifModifiedSince = r.headers.getFirst("If-Modified-Since")?.let {
            runCatching { ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant() }.getOrNull()
        }
        val unchanged = if (ifNoneMatch != null) ifNoneMatch.split(',').any { it.trim() == e.etag || it.trim() == "*" }
            else ifModifiedSince != null && !e.modified.isAfter(ifModifiedSince)
        return if (unchanged) Reply(304, null, headers) else Reply(200, e.text, headers)
    }
}
