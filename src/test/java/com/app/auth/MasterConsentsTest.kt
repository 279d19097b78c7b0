package com.app.auth

import com.app.AppDriver
import com.app.SplashScreenActivity
import com.app.auth.consents.MasterConsentsActivity
import com.circlek.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Backend
import testing.Finger

/** The carwashUS splash's consent gate: a user whose "Master" consent is revoked accepts the terms again, then gets in. */
@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class MasterConsentsTest {

    @Test
    fun userWithoutTheMasterConsentAcceptsTheTermsAgain() {
        val user = Backend.signIn("15550100042")
        user.consentStates["Master"] = "Revoked"

        // the splash's controller, as the system's: the gate covers the splash, which comes back after it
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, AppDriver.launcher()).setup()
        AppDriver.settle()
        val gate = AppDriver.follow(splash.get())!!
        assertTrue(gate is MasterConsentsActivity)
        splash.pause().stop()

        Finger.tap(AppDriver.shownFragment(gate)!!.requireView().findViewById(R.id.continueButton))
        AppDriver.settle()
        Finger.tap(AppDriver.shownFragment(gate)!!.requireView().findViewById(R.id.accept))
        AppDriver.settle()
        assertEquals("Given", user.consentStates["Master"])
        assertTrue(gate.isFinishing)

        splash.restart().resume()
        AppDriver.settle()
        assertEquals(AppDriver.mainActivity, shadowOf(splash.get()).nextStartedActivity.component?.className)
    }
}
