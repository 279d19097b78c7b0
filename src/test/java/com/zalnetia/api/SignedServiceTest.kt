/*
 * Calls the app's REST service through RestController and the client from createOkHttpClient,
 * against the Backend server, and checks how responses turn into exceptions. Requests are signed
 * with a salt: the configured salt passes, while another salt is refused with HTTP 401. A failed
 * blockingGet throws a RuntimeException, so failure() unwraps the cause before its type is
 * checked.
 */
package com.zalnetia.api

import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import com.app.config.ApplicationConfig
import com.circlek.BuildConfig
import com.zalnetia.api.controller.RestController
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.network.NoUserException
import com.zalnetia.core.network.createOkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.Backend

/**
 * The app's REST client against the stand-in server: the signed client with its interceptors.
 */
@RunWith(AppTestRunner::class)
class SignedServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The in-memory database is handed to createOkHttpClient. Main-thread queries are allowed
     * because every call here blocks on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, LiquidDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Each call starts Backend and builds a new client. The salt defaults to the one
     * ApplicationConfig supplies.
     */
    private fun service(salt: String = ApplicationConfig().salt): ZalneTiaService =
        RestController(createOkHttpClient(app, db), Backend.start().url, salt).getService()

    /**
     * Runs call and expects it to throw. If it returns, the AssertionError thrown is an Error
     * rather than a RuntimeException, so it escapes the catch and fails the test. The result is
     * the wrapped cause, or the exception itself when there is none.
     */
    private fun failure(call: () -> Any): Throwable =
        try {
            call(); throw AssertionError("no error")
        } catch (e: RuntimeException) {
            e.cause ?: e
        }

    @Test
    fun signedRequestsPassTheServerCheck() {
        assertTrue(service().getStores().blockingGet().stores.isNotEmpty())

        // A different salt still reaches the server but fails its check: HTTP 401 with status code
        // "3".
        val refused = failure { service(salt = "other").getStores().blockingGet() } as ApiException
        assertEquals(401, refused.code)
        assertEquals("3", refused.status.code)
    }

    @Test
    fun errorBodyBecomesApiExceptionOrNoUser() {
        val error = failure { service().getUserProfile("nobody").blockingGet() }
        // The result depends on the build flavor. The three listed flavors turn an unknown user
        // into NoUserException; every other flavor gives an ApiException with status "8" and HTTP
        // 400.
        if (BuildConfig.FLAVOR in listOf("circlek", "sunshineg", "sprinttank")) {
            assertTrue(error.toString(), error is NoUserException)
        } else {
            assertEquals("8", (error as ApiException).status.code)
            assertEquals(400, error.code)
        }
    }

    @Test
    fun noNetworkGivesNoNetworkException() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the client reports NoNetworkException rather than an HTTP
        // error.
        shadowOf(manager).setActiveNetworkInfo(null)

        assertTrue(failure { service().getStores().blockingGet() } is NoNetworkException)
    }
}
