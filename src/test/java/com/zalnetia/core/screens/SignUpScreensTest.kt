/*
 * Runs the sign-up screens end to end against the test server, passing each screen's hand-over
 * arguments to the next screen's presenter. The phone screen gives the terms screen its data, and
 * the terms screen gives the PIN screen its data. A wrong PIN must come back as an ApiException
 * before the right one authorizes the user. The other tests start from a user signed up through
 * the repositories and check the consent settings commit, and that consent lists reach the view on
 * the main looper, the flag each recorded call carries.
 */
package com.zalnetia.core.screens

import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.carwashUS.screens.registration.RegistrationPresenter
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.User
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.ScreenTests.attach
import com.zalnetia.core.screens.ScreenTests.await
import com.zalnetia.core.screens.ScreenTests.get
import com.zalnetia.core.screens.ScreenTests.server
import com.zalnetia.core.screens.ScreenTests.signUp
import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import com.zalnetia.core.screens.consents.MasterConsentsPresenter
import com.zalnetia.core.screens.pin.EnterPinPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.terms.TermsPresenter
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import testing.AppTestRunner

/**
 * Sign-up screens: phone and country, terms and PIN, consents, the start screen's consent check.
 */
@RunWith(AppTestRunner::class)
class SignUpScreensTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun registrationTermsAndPinSignTheUserUp() {
        val registration = RegistrationPresenter(get(), get())
        val phoneView = attach(registration)
        // showCountryCodes is read right after this call, so it must be called synchronously here.
        registration.onViewCreated(RuntimeEnvironment.getApplication())
        val codes = phoneView.last("showCountryCodes").args[0] as List<CCPCountry>
        // Selects the first country whose phone code is "1"; if there were none, indexOfFirst
        // would pass -1.
        registration.onCountryCodeSelected(codes.indexOfFirst { it.phoneCode == "1" })
        // The user types the number while the app's initialization comes back.
        await("initialized") { runCatching { get<AuthRepository>().getUser().subscribeOn(Schedulers.io()).blockingGet() }.isSuccess }
        // Only the local number is typed; the chosen country code turns it into "15550101" in the
        // hand-over below.
        registration.sendRegisterUserRequest("5550101")
        await("terms hand-over") { phoneView.has("showConsets") }
        // The showConsets arguments are destructured by position: the first is the
        // InitializeAppResponse and the third is the full phone number.
        val (init, _, phone) = phoneView.last("showConsets").args
        assertEquals("15550101", phone)

        val terms = TermsPresenter(get())
        val termsView = attach(terms)
        terms.onArgumentsArrived(phone as String, 0L, init as InitializeAppResponse, null)
        // The terms content must be shown synchronously once the arguments arrive.
        assertTrue(termsView.has("showContent"))
        terms.onAcceptClicked()
        await("PIN screen") { termsView.has("showEnterPinScreen") }
        // The three arguments the PIN screen needs come from the terms screen's hand-over, in this
        // order.
        val (userId, birthday, consentVersion) = termsView.last("showEnterPinScreen").args

        val pin = EnterPinPresenter(get())
        val pinView = attach(pin)
        pin.onArgumentsArrived(userId as String, birthday as Long, consentVersion as Long)
        // The server records the PIN it sent. The next call picks "1111" when the right PIN is
        // "0000" and "0000" otherwise, so the first attempt is always wrong.
        val right = server.lastPin("15550101")!!
        // A wrong PIN comes back as the error the screen maps (code 34).
        pin.sendUserPin(if (right == "0000") "1111" else "0000", "en")
        await("wrong PIN refused") { pinView.has("showError") }
        assertEquals("34", (pinView.last("showError").args[0] as ApiException).status.code)
        pin.sendUserPin(right, "en")
        await("signed up") { pinView.has("showConsentsScreen") }
        // The stored current user must be authorized and carry the id from the hand-over.
        val user = get<AuthRepository>().getCurrentUser().subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(user.authorized)
        assertEquals(userId, user.userId)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun consentSettingsCommitTheSwitchedConsent() {
        signUp("15550102")
        val settings = ConsentsSettingsPresenter(get(), get())
        val view = attach(settings)
        await("consents") { view.has("initConsents") }
        // initConsents receives only consents that are not mandatory.
        val optional = view.last("initConsents").args[0] as List<Consent>
        assertTrue(optional.none { it.mandatory })
        val marketing = optional.first()
        // Whatever the current state of the first optional consent, it is switched to the opposite
        // and then committed.
        val given = ConsentState.fromValue(marketing.state) == ConsentState.GIVEN
        settings.updateConsent(marketing, !given)
        settings.commitConsentsUpdate()
        await("committed") { view.has("onConsentsUpdated") }
        // The state is read back from the server, and the test passes only if the flip reached it.
        val onServer = get<AuthRepository>().loadUserConsents().blockingGet().first { it.name == marketing.name }
        assertEquals(!given, ConsentState.fromValue(onServer.state) == ConsentState.GIVEN)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun startScreenGetsTheConsentsOnTheMainThread() {
        signUp("15550103")
        val presenter = InitializeConsentsPresenter(get())
        val view = attach(presenter)
        presenter.initUserProfile()
        await("consents") { view.has("showConsents") }
        val call = view.last("showConsents")
        assertTrue((call.args[0] as List<Consent>).any { it.name == "Master" })
        // onMain is true when the recorder saw the call on the main looper's thread.
        assertTrue("delivered on the main thread", call.onMain)
    }

    @Test
    fun masterConsentsComeWithTheUserOnTheMainThread() {
        val userId = signUp("15550104")
        val presenter = MasterConsentsPresenter(get(), get())
        val view = attach(presenter)
        presenter.initConsents()
        await("consents") { view.has("showConsents") }
        // settle runs the looper 500 ms longer, so a repeated showConsents would be counted and
        // the size check would fail.
        ScreenTests.settle()
        val calls = view.named("showConsents")
        assertEquals(1, calls.size)
        assertEquals(userId, (calls[0].args[0] as User).userId)
        // The second argument is an InitializeAppResponse, whose consents must include "Master".
        assertTrue((calls[0].args[1] as InitializeAppResponse).consents.any { it.name == "Master" })
        assertTrue("delivered on the main thread", calls[0].onMain)
    }
}
