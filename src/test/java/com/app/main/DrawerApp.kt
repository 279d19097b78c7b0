package com.app.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.app.AppDriver
import com.app.SplashScreenActivity
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stub.server.User
import testing.Backend

/** A signed-in user and backend state for the tests of com.app.main. */
object DrawerApp {

    /** A user registered through the app's repositories (initialize, PIN, register), as sign-up does. */
    fun signIn(phone: String): User = Backend.signIn(phone)

    /** The rating a wash at [storeId] leaves waiting on the backend, as the stand-in server records it. */
    fun washedAt(user: User, storeId: Long, ratingId: Long) {
        user.pendingRatings += JsonObject().apply {
            addProperty("Id", ratingId)
            addProperty("StoreId", storeId)
            addProperty("Created", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString())
        }
    }

    /**
     * The drawer app as the launcher opens it (splash, then MainActivity); a carwashUS build's
     * launcher opens its own app, so there it is started alone.
     */
    fun launch(): MainActivity {
        if (AppDriver.mainActivity != MainActivity::class.java.name) return AppDriver.start(MainActivity::class.java)
        val splash = AppDriver.start(SplashScreenActivity::class.java, AppDriver.launcher())
        AppDriver.settle()
        return AppDriver.follow(splash) as MainActivity
    }

    /** Frames for a sliding panel's slide, which moves on as the screen is drawn. */
    fun slide(activity: Activity) {
        // the whole screen, so a panel below the toolbar is drawn (and moved) too
        val screen = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            screen.draw(canvas)
        }
    }
}
