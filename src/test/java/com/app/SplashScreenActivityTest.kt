package com.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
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

@RunWith(AppTestRunner::class)
class SplashScreenActivityTest {

    private val main = AppDriver.mainActivity

    @Test
    fun onlineStartOpensTheFlavorsMainScreenOnce() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        val splash = AppDriver.start(SplashScreenActivity::class.java, AppDriver.launcher())
        AppDriver.settle()

        val started = shadowOf(splash).nextStartedActivity
        assertEquals(main, started.component?.className)
        // the start action runs once per start, so the main screen opens once
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
        // the application scheduled the periodic translation refresh
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("translationWorkOperationId").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test
    fun offlineStartShowsTheAlertAndRefreshRetries() {
        Backend.start()
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))

        val splash = AppDriver.start(SplashScreenActivity::class.java, AppDriver.launcher())
        AppDriver.settle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val refresh = splash.findViewById<View>(R.id.refresh)
        assertEquals(View.VISIBLE, refresh.visibility)
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(manager).setActiveNetworkInfo(online)
        refresh.performClick()
        AppDriver.settle()
        assertEquals(main, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
