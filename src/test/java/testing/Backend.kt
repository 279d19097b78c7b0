package testing

import com.app.config.ApplicationConfig
import stub.server.StubServer

/**
 * The stand-in backend (stubs/server) for tests: started once per JVM on a free port with the
 * app's salt; the app's base URL (system property api.base.url) points at it.
 */
object Backend {
    private var server: StubServer? = null

    @Synchronized
    fun start(): StubServer {
        val s = server ?: StubServer.start(0, ApplicationConfig().salt).also { server = it }
        System.setProperty("api.base.url", s.url)
        return s
    }
}
