package com.app.carwashUS.auth

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.app.AppDriver
import com.app.carwashUS.auth.pin.EnterPinFragment
import com.app.carwashUS.auth.registration.RegistrationFragment
import com.app.carwashUS.auth.registration.RegistrationStoresFragment
import com.app.profile.ConsentsRegistrationFragment
import com.circlek.R
import com.hbb20.CCPCountry
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.AppTestRunner
import testing.Backend

/** carwashUS registration: phone and store → terms → PIN (a wrong one first) → consents → main. */
@RunWith(AppTestRunner::class)
class RegistrationCarwashTest {

    @Test
    fun newUserRegistersWithAStoreAfterAWrongPin() {
        val server = Backend.start()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the splash loads the stores into the database at every start
        GlobalContext.get().get<StoreRepository>().loadStores().blockingGet()
        val activity = AppDriver.host(R.navigation.registration_carwash)
        AppDriver.settle()

        val phoneScreen = AppDriver.shownFragment(activity) as RegistrationFragment
        phoneScreen.requireView().findViewById<View>(R.id.registrationSelectStoreLayout).performClick()
        AppDriver.settle()
        val stores = (AppDriver.shownFragment(activity) as RegistrationStoresFragment).requireView()
            .findViewById<RecyclerView>(R.id.registrationStoreRecyclerView)
        stores.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.settle()

        val phone = "5550123"
        val view = (AppDriver.shownFragment(activity) as RegistrationFragment).requireView()
        view.findViewById<EditText>(R.id.phoneNumber).setText(phone)
        val code = (view.findViewById<Spinner>(R.id.countryCodes).selectedItem as CCPCountry).phoneCode
        view.findViewById<View>(R.id.registerUserButton).performClick()
        AppDriver.settle()

        (AppDriver.shownFragment(activity) as TermsFragment).requireView().findViewById<View>(R.id.accept).performClick()
        AppDriver.settle()
        val pin = server.lastPin(code + phone)!!

        val pinScreen = AppDriver.shownFragment(activity) as EnterPinFragment
        pinScreen.requireView().findViewById<EditText>(R.id.password).setText("%04d".format((pin.toInt() + 1) % 10000))
        pinScreen.requireView().findViewById<View>(R.id.sendPinButton).performClick()
        AppDriver.settle()
        assertEquals(AppStrings.apiErrorMessage("34"), AppDriver.closeAlert())
        assertTrue(AppDriver.shownFragment(activity) is EnterPinFragment)

        pinScreen.requireView().findViewById<EditText>(R.id.password).setText(pin)
        pinScreen.requireView().findViewById<View>(R.id.sendPinButton).performClick()
        AppDriver.settle()

        val consents = AppDriver.shownFragment(activity) as ConsentsRegistrationFragment
        consents.onOptionsItemSelected(RoboMenuItem(R.id.done))
        AppDriver.settle()
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(AppDriver.mainActivity, main.component?.className)
        assertTrue(main.getBooleanExtra("shouldShowHowToNavigateBottomSheet", false))
        assertTrue(activity.isFinishing)
    }
}
