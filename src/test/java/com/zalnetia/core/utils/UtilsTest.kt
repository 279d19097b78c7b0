/*
 * Checks that Utils.isNetworkAvailable is true with Robolectric's default connectivity and false
 * once the shadow ConnectivityManager reports a disconnected Wi-Fi network.
 */
package com.zalnetia.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(AppTestRunner::class)
class UtilsTest {

    @Test
    fun networkCheckFollowsTheConnection() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(Utils.isNetworkAvailable(context))

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The replacement network is marked available (the true) but its state is DISCONNECTED, so
        // the check must return false even though the network is available.
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        assertFalse(Utils.isNetworkAvailable(context))
    }
}
