/*
 * Runs the registration navigation graph in a host activity built by AppDriver.host, casting each
 * shown fragment to the step it expects. Every interaction is followed by settle, so navigation
 * and server replies arrive before the next cast. The full number is the spinner's country phone
 * code followed by the typed digits, and it keys both lastPin and userByMsn. The final checks read
 * the started main activity from the host's shadow and the user's Marketing consent on the server.
 */
package com.app.auth

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.AppDriver
import com.app.auth.pin.EnterPinFragment
import com.app.auth.registration.RegistrationFragment
import com.app.profile.ConsentsRegistrationFragment
import com.circlek.R
import com.hbb20.CCPCountry
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.Backend
import java.util.Calendar

/** Registration of the flavors with a birthday: phone, birthday (minimum age) → terms → PIN → consents (one switched on) → main. */
@RunWith(AppTestRunner::class)
class RegistrationTest {

    @Test
    fun newUserRegistersWithPhoneAndBirthday() {
        val server = Backend.start()
        val activity = AppDriver.host(R.navigation.registration)
        AppDriver.settle()

        val view = (AppDriver.shownFragment(activity) as RegistrationFragment).requireView()
        // With a country code of "1", the full number becomes "1" + "5550177" = "15550177", the
        // key used below.
        val phone = "5550177"
        view.findViewById<EditText>(R.id.phoneNumber).setText(phone)
        // The code is read from the spinner's selection, so the test holds whatever country the
        // spinner starts on.
        val code = (view.findViewById<Spinner>(R.id.countryCodes).selectedItem as CCPCountry).phoneCode
        val button = view.findViewById<View>(R.id.registerUserButton)

        // a birthday this year is under the minimum age of the terms (16 on the stand-in server)
        pickBirthday(view, Calendar.getInstance().get(Calendar.YEAR))
        // The minimum age is formatted into the translated message. closeAlert returns null when
        // no alert shows, which fails this comparison.
        assertEquals(String.format(AppStrings.birthdayTooYoung, 16), AppDriver.closeAlert())
        // The button stays disabled while the only birthday picked is under age.
        assertFalse(button.isEnabled)
        // 1 January 1990 is old enough, and picking it enables the button.
        pickBirthday(view, 1990)
        assertTrue(button.isEnabled)
        button.performClick()
        AppDriver.settle()

        (AppDriver.shownFragment(activity) as TermsFragment).requireView().findViewById<View>(R.id.accept).performClick()
        AppDriver.settle()

        val pinScreen = AppDriver.shownFragment(activity) as EnterPinFragment
        // The PIN is the one the server issued for the full number, read back rather than fixed in
        // the test.
        pinScreen.requireView().findViewById<EditText>(R.id.password).setText(server.lastPin(code + phone))
        pinScreen.requireView().findViewById<View>(R.id.sendPinButton).performClick()
        AppDriver.settle()

        // the optional consent is switched on in the list, and Done sends it
        val consents = AppDriver.shownFragment(activity) as ConsentsRegistrationFragment
        // Only rows the RecyclerView has laid out are children, so the optional consent must sit
        // within the first screen of rows to be found.
        val list = consents.requireView().findViewById<RecyclerView>(R.id.consentsRecyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.consentTitle).text == "Offers by SMS and e-mail" }
            .findViewById<SwitchCompat>(R.id.consentSwitch).isChecked = true
        // Done is an options-menu item, so the test calls onOptionsItemSelected with a
        // RoboMenuItem instead of tapping a view.
        consents.onOptionsItemSelected(RoboMenuItem(R.id.done))
        AppDriver.settle()
        assertEquals(AppDriver.mainActivity, shadowOf(activity).nextStartedActivity.component?.className)
        // The consent is stored under the key "Marketing" although its row is titled "Offers by
        // SMS and e-mail". userByMsn gives null for an unknown number, and !! then throws.
        assertEquals("Given", server.state.userByMsn(code + phone)!!.consentStates["Marketing"])
    }

    /**
     * Opens the picker from the birthday field, sets 1 January of year (month 0 is January), and
     * confirms. The short settles let the dialog show and its choice be handled.
     */
    private fun pickBirthday(view: View, year: Int) {
        view.findViewById<View>(R.id.birthday).performClick()
        AppDriver.settle(100)
        // The cast fails when the latest dialog is not a DatePickerDialog, for example a leftover
        // alert.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, 0, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle(100)
    }
}
