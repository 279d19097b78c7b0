/*
 * The phone-and-birthday step of registration, written as a passive MVP view. It forwards button
 * taps, phone edits, spinner picks and date choices to the injected presenter. The presenter
 * answers through the view interface: it fills the country spinner, sets the minimum age, shows
 * the chosen birthday, opens the date picker, reports errors or navigates to the terms screen with
 * a bundle. The fragment keeps its own copies of minimumAge and birthdayTime, so
 * setRegisterUserButtonEnabled can gate the continue button without a round trip.
 */
package com.app.auth.registration

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.base.BaseMvpFragment
import com.circlek.R
import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.registration.RegistrationFragmentView
import com.zalnetia.core.screens.registration.RegistrationPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.app.util.extensions.setVisible
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import java.util.Calendar
import moxy.presenter.InjectPresenter
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

@Suppress("unused")
open class RegistrationFragment : BaseMvpFragment(), RegistrationFragmentView {

    private companion object {
        const val DATE_FORMAT = "dd.MM.yyyy"
        const val ARG_CONTENT = "arg_content"
    }

    @InjectPresenter
    lateinit var presenter: RegistrationPresenter

    /**
     * Stays zero until the presenter calls setMinimumAge. It is read by the button gate and by the
     * too-young check in showBirthdayTitle.
     */
    private var minimumAge: Int = 0
    /**
     * Birthday in epoch milliseconds, where 0L means none chosen. showBirthdayTitle is its only
     * writer.
     */
    private var birthdayTime: Long = 0L

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    /**
     * Swaps the listed texts and hints for translated strings looked up by key, then returns the
     * same layout.
     */
    override fun restring(layout: View): View {
        with(Restring) {
            text(layout, R.id.authorizeTitle, "registration_header")
            text(layout, R.id.authorizeText, "registration_description")

            hint(layout, R.id.phoneNumber, "phone_number_label")
            hint(layout, R.id.birthday, "birthday_label")
            text(layout, R.id.registerUserButton, "generic_button_continue_to_terms_and_conditions")
            text(layout, R.id.privacyNote, "registration_privacy_note")
        }
        return layout
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on resume, so the button matches whatever the phone field and birthday hold
        // when the screen comes back.
        setRegisterUserButtonEnabled()
        view?.post {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.registerUserButton)
            .setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(view: View) {
                    Log.d("RegistrationFragment", "dm:: Registration is Clicked (Main !! )")
                    // The text is trimmed, so the presenter never receives leading or trailing
                    // spaces.
                    val phone = requireView().findViewById<EditText>(R.id.phoneNumber).text.toString().trim()
                    presenter.sendRegisterUserRequest(phone)
                }
            })

        // One listener serves both the container and the text view, so a tap on either starts the
        // presenter's birthday flow.
        val birthdayClickListener = object : DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View) {
                presenter.onBirthdayClicked()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.birthdayContainer).setOnClickListener(birthdayClickListener)
        requireView().findViewById<TextView>(R.id.birthday).setOnClickListener(birthdayClickListener)

        requireView().findViewById<EditText>(R.id.phoneNumber).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // doNothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // doNothing
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown unless the field is empty, and the button gate is
                // rechecked on every edit.
                requireView().findViewById<ImageView>(R.id.clearPhone).setVisible(s?.isEmpty() != true)
                setRegisterUserButtonEnabled()
            }
        })
        requireView().findViewById<ImageView>(R.id.clearPhone).setOnClickListener {
            val editText = requireView().findViewById<EditText>(R.id.phoneNumber)
            // Setting empty text fires afterTextChanged above, which hides the icon and disables
            // the button.
            editText.setText("")
        }
        // Called last, after every listener is attached, so values the presenter pushes land on
        // views that are already wired.
        presenter.onViewCreated()
    }

    override fun setAgeTitle(title: String) {
    }

    /**
     * The closed spinner shows only "+code", while dropdown rows show the code and the English
     * name. For example, a country with phoneCode 44 shows "+44".
     */
    class CountriesAdapter(context: Context, val codes: List<CCPCountry>)
        : ArrayAdapter<CCPCountry>(context, R.layout.spinner_item_country_code, com.hbb20.R.id.text, codes) {

        init {
            // The dropdown layout must contain R.id.code, because getDropDownView looks it up.
            setDropDownViewResource(R.layout.spinner_item_country_code_dropdown_item)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent)
            view.findViewById<TextView>(R.id.code).text = "+${getItem(position)?.phoneCode}"
            view.findViewById<TextView>(com.hbb20.R.id.text).text = getItem(position)?.englishName
            return view
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            view.findViewById<TextView>(com.hbb20.R.id.text).text = "+${getItem(position)?.phoneCode}"
            return view
        }
    }

    /**
     * Each call installs a fresh adapter and listener. Selections reach the presenter as an index
     * into codes.
     */
    override fun showCountryCodes(codes: List<CCPCountry>) {
        requireView().findViewById<Spinner>(R.id.countryCodes).adapter = CountriesAdapter(context!!, codes)
        requireView().findViewById<Spinner>(R.id.countryCodes).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.onCountryCodeSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Stores the millis first, so the button gate below sees the new value. A value of 0L shows an
     * empty field, and a local date of 5 March 2000 shows "05.03.2000".
     */
    override fun showBirthdayTitle(birthdayTime: Long) {
        this.birthdayTime = birthdayTime

        val birthday = if (birthdayTime != 0L) {
            // преобразовать миллисекунды в LocalDateTime
            LocalDateTime.ofInstant(Instant.ofEpochMilli(birthdayTime), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern(DATE_FORMAT))
        } else {
            ""
        }

        requireView().findViewById<TextView>(R.id.birthday).text = birthday
        setRegisterUserButtonEnabled()

        // Если возраст меньше допустимого, то показываем dialog
        if (Utils.getUserAge(this.birthdayTime) < minimumAge) {
            // The shake spreads translationX keyframes over 1000 ms, swinging ±35 px and damping
            // to 0 so the button ends in place.
            val view = requireView().findViewById<CircularProgressButton>(R.id.registerUserButton)
            AnimatorSet().apply {
                duration = 1000
                playTogether(ObjectAnimator.ofFloat(view, "translationX", 0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f))
                start()
            }

            // Without an attached context the dialog is skipped, but the shake has already
            // started.
            val context = context ?: return
            AlertDialog.Builder(context).apply {
                // The minimum age fills the placeholder in the translated message, so 18 becomes
                // part of the text.
                val message = String.format(AppStrings.birthdayTooYoung, minimumAge)
                setMessage(message)
                setPositiveButton(AppStrings.ok) { dialog, _ ->
                    dialog.dismiss()
                }
                create().show()
            }
        }
    }

    override fun setCountryCode(position: Int) {
        // Needs showCountryCodes to have run first, so the adapter holds this position.
        requireView().findViewById<Spinner>(R.id.countryCodes).setSelection(position)
    }

    override fun setMinimumAge(minimumAge: Int) {
        // Only stores the value. The button is not rechecked here, so it catches up on the next
        // phone edit, birthday update or resume.
        this.minimumAge = minimumAge
    }

    override fun showDatePickerDialog(millis: Long) {
        // Both Calendar.MONTH and the picker's month are zero-based, so January arrives as 0 at
        // onBirthdaySelected.
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            presenter.onBirthdaySelected(year, month, day)
        }
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        DatePickerDialog(
                context!!,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * The target screen must read the same keys: user id, phone, birthday millis, an explicit null
     * under "store", and the whole init response under ARG_CONTENT. bundleOf throws if that
     * response is neither Parcelable nor Serializable.
     */
    override fun showConsets(initResponse: InitializeAppResponse, birthday: Long, phone: String, listStore: List<Store>) {
        val bundle = bundleOf(
            RegistrationActivity.ARG_USER_ID to initResponse.userId,
            RegistrationActivity.ARG_PHONE to phone,
            RegistrationActivity.ARG_BIRTHDAY to birthday,
            "store" to null,
            ARG_CONTENT to initResponse
        )

        findNavController().navigate(R.id.action_phoneFragment_to_termsFragment, bundle)
    }

    override fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        // revertAnimation returns the progress button from its loading state, so the user can tap
        // again.
        requireView().findViewById<CircularProgressButton>(R.id.registerUserButton).revertAnimation()
    }

    override val layoutId = R.layout.fragment_registration

    /**
     * The button is enabled only when the trimmed phone text is non-empty and the age is at least
     * minimumAge. With a phone of "  " it stays disabled, and with minimumAge 18 an age of 17 also
     * keeps it disabled. requireView means this may only run while the view exists.
     */
    fun setRegisterUserButtonEnabled() {
        requireView().findViewById<Button>(R.id.registerUserButton).isEnabled =
                requireView().findViewById<EditText>(R.id.phoneNumber).text?.trim().isNullOrEmpty().not()
                && Utils.getUserAge(this.birthdayTime) >= minimumAge
    }
}
