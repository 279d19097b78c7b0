package com.app.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.app.AppDriver
import com.circlek.R
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import stub.server.User
import testing.Backend
import testing.Finger
import testing.drawFrames
import testing.waitFor

/** A signed-in user and backend state for the tests of com.app.main. */
object DrawerApp {

    /** A user registered through the app's repositories (initialize, PIN, register), as sign-up does. */
    fun signIn(phone: String): User = Backend.signIn(phone)

    /** The app started from the launcher (a user signed in first): the splash, then the main screen it opens. */
    fun launch(): MainActivity = AppDriver.launch() as MainActivity

    /** The drawer opened with the toolbar's button and its row [title] tapped, as a finger does. */
    fun openFromDrawer(main: MainActivity, title: String) {
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        Finger.tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton })
        drawFrames(main)
        // the drawer's own view: the coffee screen's bottom navigation has the same id
        val drawer = main.findViewById<ViewGroup>(R.id.drawerLayout).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }
            .single { it is NavigationView } as NavigationView
        // the rows take their titles from the content the app loads after the start
        Finger.tap(waitFor { withText(drawer, title) } ?: throw AssertionError("no drawer row $title " + texts(drawer)))
        drawFrames(main)
        val item = drawer.menu.let { m -> (0 until m.size()).map { m.getItem(it) } }.single { it.title == title }
        waitFor { (main.findNavController(R.id.nav_host_fragment).currentDestination?.id == item.itemId && AppDriver.shownFragment(main)?.isResumed == true).takeIf { it } }
            ?: throw AssertionError("$title didn't open")
    }

    private fun texts(view: View): String = when (view) { is TextView -> "[" + view.text + "]"; is ViewGroup -> (0 until view.childCount).joinToString(",") { texts(view.getChildAt(it)) }; else -> "" }

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** The rating a wash at [storeId] leaves waiting on the backend, as the stand-in server records it. */
    fun washedAt(user: User, storeId: Long, ratingId: Long) {
        user.pendingRatings += JsonObject().apply {
            addProperty("Id", ratingId)
            addProperty("StoreId", storeId)
            addProperty("Created", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString())
        }
    }
}
