package testing

import android.os.Looper
import com.app.config.ApplicationConfig
import com.zalnetia.core.repository.AuthRepository
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import stub.server.User
import java.time.Duration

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

    /** A user registered through the app's repositories (initialize, PIN, register), as sign-up does. */
    fun signIn(phone: String): User {
        val server = start()
        val auth = GlobalContext.get().get<AuthRepository>()
        val userId = auth.initializeApp("test-device", "en").subscribeOn(Schedulers.io()).blockingGet().userId!!
        auth.sendPinToUser(userId, phone, 0L).subscribeOn(Schedulers.io()).blockingGet()
        auth.registerUserWithPin(userId, server.lastPin(phone)!!, "en", 101L, null).subscribeOn(Schedulers.io()).blockingGet()
        return server.state.users.getValue(userId)
    }

    /**
     * Runs the main looper for [millis] of its time, then on while the app's HTTP calls are open
     * (a loaded machine may answer later than the looper's time), so their results arrive.
     */
    fun settle(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val http = GlobalContext.getOrNull()?.getOrNull<OkHttpClient>()?.dispatcher
        var left = millis
        var wait = 10_000L
        while (left > 0 || (http != null && http.runningCallsCount() > 0 && wait > 0)) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(50))
            left -= 50
            if (left <= 0) wait -= 20
        }
        Thread.sleep(50)
        looper.idle()
    }
}
