/*
 * Invite-a-friend screen where the user types a phone number or picks one from contacts, chooses a
 * country code in a spinner, and taps invite. CountryPresenter keeps the code and the phone, and
 * InvitePresenter is handed presenterCountry.phone to request the invite. A successful request
 * comes back through showSms, which opens the SMS app with the returned template; failures come
 * through showError or showMessage. Tapping invite disables the button, and each of those three
 * callbacks enables it again, while typing enables it only for at least seven characters after
 * trimming. Progress is drawn by InviteActivity under this class's name.
 */
package com.app.carwashUS.main.invite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.SplashScreenActivity
import com.app.base.BaseMvpFragment
import com.app.main.invite.CountriesAdapter
import com.app.main.invite.InviteActivity
import com.app.util.extensions.handle00
import com.app.util.extensions.setTransformationMethod
import com.app.carwashUS.main.HomeFragmentExternalSyntheticLambda2
import com.circlek.R
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.zalnetia.core.BarcodesSDK
import com.zalnetia.core.Screen
import com.zalnetia.core.carwashUS.screens.invite.InvitePresenter
import com.zalnetia.core.carwashUS.screens.invite.InviteView
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.screens.invite.CountryView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import moxy.presenter.InjectPresenter

class InviteFragment : BaseMvpFragment(), InviteView, CountryView {

    /**
     * Read by the presenters binder when it builds InvitePresenter.
     */
    val sectionId: Long = Sections.ReferAFriend.number

    override val layoutId = R.layout.fragment_invite

    @InjectPresenter
    lateinit var presenter: InvitePresenter

    @InjectPresenter
    lateinit var presenterCountry: CountryPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2015 is the request code of the contact picker started from openContacts
        if (requestCode == 2015 && resultCode == Activity.RESULT_OK) {
            val uri: Uri? = data?.data
            // Removes spaces and dashes, so "+1 555-123-4567" becomes "+15551234567"; contact is
            // null when no number is extracted.
            val contact = Utils.extractPhoneNumber(context!!, uri)?.replace(" ", "")?.replace("-", "")
            val fullPhone = contact.handle00()
            if (PhoneNumberUtils.isGlobalPhoneNumber(fullPhone)) {
                val phoneUtil = PhoneNumberUtil.getInstance()
                try {
                    // With an empty default region, libphonenumber can parse only numbers in
                    // international form. A successful parse splits the number into country code
                    // and national number, for example 1 and 5551234567.
                    val numberProto = phoneUtil.parse(fullPhone, "")
                    presenterCountry.onCountryCodeSelected(numberProto.countryCode.toString())
                    requireView().findViewById<EditText>(R.id.phoneNumber).setText(numberProto.nationalNumber.toString())
                } catch (e: NumberParseException) {
                    // Resets the code selection with 0 and puts the whole stripped contact text
                    // into the field.
                    presenterCountry.onCodeSelected(0)
                    requireView().findViewById<EditText>(R.id.phoneNumber).setText(contact)
                }
            } else {
                // Same fallback as a parse failure.
                presenterCountry.onCodeSelected(0)
                requireView().findViewById<EditText>(R.id.phoneNumber).setText(contact)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<EditText>(R.id.phoneNumber).hint = AppStrings.labelPhoneNumber

        requireView().findViewById<EditText>(R.id.phoneNumber).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Counts trimmed characters, not digits: "1234567" enables the button, but "123 45"
            // does not.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled =
                        it.trim().length >= 7
                }
            }
        })

        requireView().findViewById<EditText>(R.id.phoneNumber).setTransformationMethod()

        requireView().findViewById<ImageView>(R.id.openContacts)
            .setOnClickListener {
                // Without READ_CONTACTS this tap only requests the permission; the picker opens on
                // a later tap once the permission is granted.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                    SplashScreenActivity.checkContactsPermission(
                            requireActivity()
                        )
                } else {
                    // Picking from Phone.CONTENT_URI returns a phone data row, which
                    // onActivityResult then reads.
                    val intent = Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    )
                    startActivityForResult(intent, 2015)
                }
            }

        requireView().findViewById<CircularProgressButton>(R.id.invite)
            .setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View) {
                    // onPhoneSelected must run first so that presenterCountry.phone holds the
                    // current text when onInviteClicked reads it.
                    presenterCountry.onPhoneSelected(requireView().findViewById<EditText>(R.id.phoneNumber).text.toString().trim())
                    presenter.onInviteClicked(presenterCountry.phone)
                    // Blocks repeat invites until showSms, showError or showMessage enables the
                    // button again.
                    requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled =
                        false
                }
            })

        // Called after the field and button listeners are attached.
        presenterCountry.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the tracking call to a later message on the view's queue instead of
        // running it inside onResume.
        view?.post {
            BarcodesSDK.track(
                Screen.REFER_A_FRIEND
            )
        }
    }

    /**
     * Sets the invite button text and the phone hint from translation keys, then returns the same
     * layout.
     */
    override fun restring(layout: View): View {
        Restring.text(layout, R.id.invite, "generic_button_invite")
        Restring.hint(layout, R.id.phoneNumber, "phone_number_label")
        return layout
    }

    override fun showProgress(show: Boolean, key: String?) {
        (activity as InviteActivity).showProgress(show, this::class.java.simpleName)
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        // The section's first coupon gives the top image and the title text.
        section.observe(viewLifecycleOwner, HomeFragmentExternalSyntheticLambda2(this))
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        // onItemSelected passes the raw position, which indexes into the codes list given to this
        // adapter.
        requireView().findViewById<Spinner>(R.id.countryCodes).adapter = CountriesAdapter(context!!, codes)
        requireView().findViewById<Spinner>(R.id.countryCodes).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenterCountry.onCountryCodeSelected(position)
            }
        }
    }

    override fun setCountryCode(countryCodePosition: Int) {
        requireView().findViewById<Spinner>(R.id.countryCodes).setSelection(countryCodePosition)
    }

    override fun showSms(template: String) {
        requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled =
            true
        // The recipient comes from presenterCountry.phone, and the message body comes from
        // template through the sms_body extra.
        startActivity(Intent("android.intent.action.SENDTO", Uri.parse("smsto:${presenterCountry.phone}"))
            .putExtra("sms_body", template))
    }

    override fun showError(throwable: Throwable) {
        // Whatever the error type, progress is hidden and the button re-enabled before the error
        // is shown.
        showProgress(false)
        requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled =
            true
        // Timeouts, unknown hosts and NoNetworkException all show the same no-network alert.
        when (throwable) {
            is SocketTimeoutException, is UnknownHostException, is NoNetworkException -> showErrorAlert(
                AppStrings.errorNoNetworkConnection
            )
            is ApiException -> {
                // Code "48" opens the consents screen and "204" shows the already-a-user alert.
                // Any other code gets the message that AppStrings.apiErrorMessage builds for it.
                when (throwable.status.code) {
                    "48" -> {
                        showConsents()
                    }
                    "204" -> {
                        showErrorAlert(AppStrings.friendIsAlreadyUser)
                    }
                    else -> {
                        showErrorAlert(AppStrings.apiErrorMessage(throwable.status.code))
                    }
                }
            }
            else -> showErrorAlert(AppStrings.somethingWentWrong)
        }
    }

    override fun showMessage(message: String) {
        // The base class shows the message; this override only adds re-enabling of the invite
        // button.
        super.showMessage(message)
        requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled =
            true
    }

}
