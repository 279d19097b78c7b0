package com.app.main

import com.google.gson.JsonObject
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
}
