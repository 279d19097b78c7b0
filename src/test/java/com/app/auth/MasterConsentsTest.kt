package com.app.auth

import android.view.View
import com.app.AppDriver
import com.app.SplashScreenActivity
import com.app.auth.consents.MasterConsentsActivity
import com.circlek.R
import com.zalnetia.core.repository.AuthRepository
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.Backend

/** The consent gate: a user whose "Master" consent isn't given accepts the terms again, then gets in. */
@RunWith(AppTestRunner::class)
class MasterConsentsTest {

    @Test
    fun userWithoutTheMasterConsentAcceptsTheTermsAgain() {
        val server = Backend.start()
        val auth = GlobalContext.get().get<AuthRepository>()
        val phone = "15550100042"
        val userId = auth.initializeApp("test-device", "en").subscribeOn(Schedulers.io()).blockingGet().userId!!
        auth.sendPinToUser(userId, phone, 0L).subscribeOn(Schedulers.io()).blockingGet()
        auth.registerUserWithPin(userId, server.lastPin(phone)!!, "en", 101L, null).subscribeOn(Schedulers.io()).blockingGet()
        val user = server.state.users.getValue(userId)
        user.consentStates["Master"] = "Revoked"

        val splash = AppDriver.start(SplashScreenActivity::class.java)
        AppDriver.settle()
        shadowOf(splash).nextStartedActivity
        splash.presenter.initUserProfile()
        AppDriver.settle()
        val gate = AppDriver.follow(splash)!!
        assertTrue(gate is MasterConsentsActivity)

        AppDriver.shownFragment(gate)!!.requireView().findViewById<View>(R.id.continueButton).performClick()
        AppDriver.settle()
        AppDriver.shownFragment(gate)!!.requireView().findViewById<View>(R.id.accept).performClick()
        AppDriver.settle()
        assertEquals("Given", user.consentStates["Master"])
        assertTrue(gate.isFinishing)

        splash.presenter.initUserProfile()
        AppDriver.settle()
        assertEquals(AppDriver.mainActivity, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
