package com.app

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.circlek.BuildConfig
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app under Robolectric as the device would: network results come back on the main
 * looper from real io threads, so [settle] lets both run; [follow] starts the activity the current
 * one asked for, as the system does.
 */
object AppDriver {

    /** The flavor's main screen. */
    val mainActivity = when (BuildConfig.FLAVOR) {
        "carwashUS" -> "com.app.carwashUS.main.MainActivity"
        else -> "com.app.main.MainActivity"
    }

    /** Runs the main looper for [millis] of app time, letting background work deliver meanwhile. */
    fun settle(millis: Long = 1500) = testing.Backend.settle(millis)

    private val controllers = java.util.WeakHashMap<Activity, ActivityController<*>>()

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get()

    /** [activity] (one [start] built) goes to the background, as when the user opens another app, and comes back. */
    fun backAgain(activity: Activity) {
        controllers.getValue(activity).pause().stop().restart().start().resume()
    }

    /**
     * An activity showing navigation graph [graph] in a host of its own, as RegistrationActivity
     * does with its flavor's graph; lets a test run the other flavor's graph too.
     */
    fun host(graph: Int): androidx.appcompat.app.AppCompatActivity {
        val activity = start(androidx.appcompat.app.AppCompatActivity::class.java)
        val host = NavHostFragment.create(graph)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        return activity
    }

    /** The activity [from] started last, built and shown; null when it started none. */
    fun follow(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        val name = intent.component?.className ?: return null
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(name) as Class<Activity>, intent)
    }

    /** The app opened from its launcher icon: the splash, then the main screen it opens. */
    fun launch(): Activity {
        val splash = start(SplashScreenActivity::class.java, launcher())
        testing.waitFor { shadowOf(splash).peekNextStartedActivity() } ?: throw AssertionError("the splash opened no screen")
        return follow(splash)!!.also { settle(2000) }
    }

    /** The launcher activity the manifest names. */
    fun launcher(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /** The text of the alert just shown, closed with its positive button; null when none shows. */
    fun closeAlert(): String? {
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog == null || !dialog.isShowing) return null
        val text = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
        when (dialog) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            else -> null
        }?.performClick()
        // the button's listener and the dismissal run as main-loop messages
        shadowOf(Looper.getMainLooper()).idle()
        return text
    }

    /** The fragment shown by the activity's navigation host. */
    fun shownFragment(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().firstOrNull()
        ?.childFragmentManager?.primaryNavigationFragment
}
