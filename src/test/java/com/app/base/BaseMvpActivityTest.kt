/*
 * Checks how BaseMvpActivity.showError routes each kind of error on one SplashScreenActivity.
 * ApiException status "8" starts RegistrationActivity, status "48" starts MasterConsentsActivity,
 * UnknownHostException shows the no-network text, and status "34" shows the message AppStrings
 * holds for that code. The calls run in order, and each started intent is consumed by its
 * assertion.
 */
package com.app.base

import com.app.AppDriver
import com.app.SplashScreenActivity
import com.app.auth.consents.MasterConsentsActivity
import com.app.auth.registration.RegistrationActivity
import com.zalnetia.api.models.ResponseStatus
import com.zalnetia.core.network.ApiException
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppTestRunner
import testing.Backend
import java.net.UnknownHostException

@RunWith(AppTestRunner::class)
class BaseMvpActivityTest {

    @Test
    fun errorsAreRoutedByKind() {
        Backend.start()
        // The declared type makes the compiler confirm the splash is a BaseMvpActivity, the class
        // whose showError is tested.
        val activity: BaseMvpActivity = AppDriver.start(SplashScreenActivity::class.java)

        activity.showError(ApiException(400, ResponseStatus("8", "no user")))
        assertEquals(RegistrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // nextStartedActivity removed the registration intent, so this reads only the consents
        // screen's intent.
        activity.showError(ApiException(400, ResponseStatus("48", "consent")))
        assertEquals(MasterConsentsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        activity.showError(UnknownHostException())
        assertEquals(AppStrings.errorNoNetworkConnection, shownMessage())

        activity.showError(ApiException(400, ResponseStatus("34", "Wrong PIN")))
        assertEquals(AppStrings.apiErrorMessage("34"), shownMessage())
    }

    /** The text of the alert (carwashUS) or the toast (other flavors) just shown; the alert is closed. */
    private fun shownMessage(): String = AppDriver.closeAlert() ?: ShadowToast.getTextOfLatestToast()
}
