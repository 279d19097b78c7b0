package com.app.carwashUS.main

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.app.AppDriver
import com.app.config.ApplicationConfig
import com.zalnetia.core.di.CoreConfiguration
import com.zalnetia.core.di.coreModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import testing.Backend
import testing.Finger

/**
 * What the carwashUS main-screen tests share: a signed-in user, location, and running the main
 * looper while network work delivers.
 */
object CarwashMain {

    val server: StubServer get() = Backend.start()

    val app get() = RuntimeEnvironment.getApplication()

    /** The app's Koin graph; started here only while the manifest names no Application that does it. */
    fun koin(): Koin {
        server
        GlobalContext.getOrNull()?.let { return it }
        CoreConfiguration.setConfiguration(ApplicationConfig())
        return startKoin {
            androidContext(app)
            modules(coreModule)
        }.koin
    }

    /** A user registered through the app's repositories (initialize, PIN, register), as sign-up does. */
    fun signIn(phone: String = "15550100001"): stub.server.User = Backend.signIn(phone)

    /** Location permission granted, GPS on. */
    fun grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    fun locationManager() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** A GPS fix at the point given, handed to the location requests made so far. */
    fun fixAt(latitude: Double, longitude: Double) {
        shadowOf(locationManager()).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            altitude = 150.0
            time = System.currentTimeMillis()
        })
        settle()
    }

    /** Runs the main looper for [millis] of app time while io threads deliver. */
    fun settle(millis: Long = 2000) = testing.Backend.settle(millis)

    /** The app from its launcher: the splash, then the main screen it opens (this one in flavor carwashUS only). */
    fun launch(): MainActivity = AppDriver.launch() as MainActivity

    /** A finger's tap on the bottom navigation's [tab]. */
    fun tab(main: MainActivity, tab: Int) {
        Finger.tap(main.findViewById(tab))
        settle()
    }

    /** The fragment the activity's navigation host shows. */
    fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment
}
