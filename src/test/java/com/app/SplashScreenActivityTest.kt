/*
 * Covers the splash opened by the launcher intent in two network states. Online with a signed-in
 * user, it starts the flavor's main screen once and finishes. The application has also enqueued
 * the unique work "translationWorkOperationId", whose JobScheduler service must require
 * BIND_JOB_SERVICE. Offline, the splash shows an alert and a visible refresh view and starts
 * nothing. With the network restored, the alert closed and refresh tapped, it starts the new-user
 * screen: RegistrationActivity for carwashUS, otherwise the main screen.
 */
package com.app

import android.Manifest
import android.app.job.JobScheduler
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.app.auth.registration.RegistrationActivity
import com.circlek.BuildConfig
import com.circlek.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import testing.AppTestRunner
import testing.Backend
import testing.Finger

/**
 * Both tests read the next activity from the splash's shadow instead of building it, so only the
 * started intent is checked.
 */
@RunWith(AppTestRunner::class)
class SplashScreenActivityTest {

    /**
     * Held as a class name so it compares directly with the started intent's component class name.
     */
    private val main = AppDriver.mainActivity

    /** The first screen of a new user: carwashUS registers first, the drawer app checks the user in main. */
    private val newUserScreen = if (BuildConfig.FLAVOR == "carwashUS") RegistrationActivity::class.java.name else main

    @Test
    fun onlineStartOpensTheFlavorsMainScreenOnce() {
        // The user is signed in, so the main screen is expected directly, even in carwashUS.
        Backend.signIn("15550100141")
        val app = RuntimeEnvironment.getApplication()
        val splash = AppDriver.start(SplashScreenActivity::class.java, AppDriver.launcher())
        AppDriver.settle()

        // nextStartedActivity removes the intent it returns. The null on the next call therefore
        // proves no second start was queued.
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(main, started.component?.className)
        // the start action runs once per start, so the main screen opens once
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
        // the application scheduled the periodic translation refresh
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("translationWorkOperationId").get()
        // single fails when the unique name has no entries or more than one.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        // its job runs in WorkManager's job service, which the manifest declares as JobScheduler requires
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single()
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, app.packageManager.getServiceInfo(job.service, 0).permission)
    }

    @Test
    fun offlineStartShowsTheAlertAndRefreshRetries() {
        // No signIn here, so the retry later leads to the new-user screen.
        Backend.start()
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The real network info is saved to restore the connection once the offline state has been
        // shown.
        val online = manager.activeNetworkInfo
        // A Wi-Fi network in the DISCONNECTED state becomes the active one for every reader of
        // this manager.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))

        val splash = AppDriver.start(SplashScreenActivity::class.java, AppDriver.launcher())
        AppDriver.settle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val refresh = splash.findViewById<View>(R.id.refresh)
        assertEquals(View.VISIBLE, refresh.visibility)
        assertNull(shadowOf(splash).nextStartedActivity)

        // The network is restored before refresh is tapped, so the retry does not meet the same
        // offline state.
        shadowOf(manager).setActiveNetworkInfo(online)
        AppDriver.closeAlert()
        Finger.tap(refresh)
        AppDriver.settle()
        // The retry's target depends on the flavor, as newUserScreen sets out.
        assertEquals(newUserScreen, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
