/*
 * Runs the registration screen, which collects a phone number, a country code and a store, then
 * passes them to RegistrationPresenter. The chosen store comes from an activity-scoped
 * SharedViewModel and is picked on the store selection screen. Its name fills the store title, and
 * the continue button is enabled only while both the trimmed phone and that title are non-empty.
 * The presenter calls back through setCountryCode, showCountryCodes, showConsets and showError to
 * update the view or move to the terms screen.
 */
package com.app.carwashUS.auth.registration

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.app.carwashUS.base.BaseMvpFragment
import com.app.util.extensions.setTransformationMethod
import com.app.util.extensions.showKeyboardDelayed
import com.circlek.R
import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.carwashUS.screens.registration.RegistrationFragmentView
import com.zalnetia.core.carwashUS.screens.registration.RegistrationPresenter
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.registration.SharedViewModel
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.app.util.extensions.setVisible
import com.zalnetia.translation.Restring
import kotlinx.android.synthetic.main.fragment_registration.*
import moxy.presenter.InjectPresenter

class RegistrationFragment : BaseMvpFragment(), RegistrationFragmentView {
    override val layoutId = R.layout.fragment_registration

    @InjectPresenter
    lateinit var presenter: RegistrationPresenter

    /**
     * Fetched from the activity, so fragments in the same activity share it. It is assigned only
     * when activity is non-null, yet it is read unconditionally below.
     */
    lateinit var sharedViewModel: SharedViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The enabled state is recomputed each time the screen resumes, not only when the phone
        // text changes.
        setRegisterUserButtonEnabled()
        // post runs the block on the UI thread after the view's pending work, once it is attached.
        view?.post {
            phoneNumber?.showKeyboardDelayed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            sharedViewModel = ViewModelProvider(it).get(SharedViewModel::class.java)
        }

        registrationSelectStoreLayout.setOnClickListener {
            // The destination receives selectStoreFlow = true in its arguments.
            val bundle = bundleOf("selectStoreFlow" to true)
            findNavController().navigate(R.id.action_registration_to_selectStoreFragment, bundle)
        }

        registerUserButton.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(view: View) {
                // If no store has been chosen, sharedData is null and the click does nothing.
                val phone = phoneNumber.text.toString().trim()
                sharedViewModel.sharedData.value?.let {
                    presenter.sendRegisterUserRequest(phone, it)
                }
            }

        })

        // The title takes the store name only when a store is already set. Otherwise it keeps
        // whatever text the layout gives it.
        if (sharedViewModel.sharedData.value != null) {
            registrationSelectStoreTitle.text = sharedViewModel.sharedData.value?.name
        }

        phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // For a null editable, null != 0 is true, so the clear button is shown. For "" the
                // length is 0 and it is hidden.
                clearPhone.setVisible(editable?.length != 0)
                setRegisterUserButtonEnabled()
            }
        })

        phoneNumber.setTransformationMethod()
        phoneNumber.showKeyboardDelayed()

        clearPhone.setOnClickListener {
            phoneNumber.text?.clear()
        }

        // This is called only after every listener and view above is set up.
        presenter.onViewCreated(requireContext())
    }

    /**
     * Each view is looked up by id and given the translated text or hint for its key. apply
     * returns the same view.
     */
    override fun restring(view: View) = view.apply {
        Restring.text(this, R.id.authorizeTitle, "registration_header")
        Restring.text(this, R.id.authorizeText, "registration_description")
        Restring.hint(this, R.id.phoneNumber, "phone_number_label")
        Restring.hint(this, R.id.birthday, "birthday_label")
        Restring.text(this, R.id.registerUserButton, "generic_button_continue")
        Restring.text(this, R.id.privacyNote, "registration_privacy_note")
        Restring.text(this, R.id.registrationSelectStore, "select_store_label")
    }

    override fun setCountryCode(position: Int) {
        // Changing the selection can fire onItemSelected, which reports the position back to the
        // presenter.
        countryCodes.setSelection(position)
    }

    fun setRegisterUserButtonEnabled() {
        // For example, a phone of "  " trims to empty, which disables the button, and a phone of
        // "555" with an empty store title also disables it.
        registerUserButton.isEnabled =
            phoneNumber.text?.trim()?.isNotEmpty() == true && registrationSelectStoreTitle.text.isNotEmpty()
    }

    override fun showConsets(initResponse : InitializeAppResponse, birthday: Long, phone: String, listStore: List<Store>) {
        // store is the serverId of the first store, or null when listStore is empty. The whole
        // InitializeAppResponse goes under arg_content.
        val bundle = bundleOf(
            "user_id" to initResponse.userId,
            "phone" to phone,
            "birthday" to birthday,
            "store" to listStore.getOrNull(0)?.serverId,
            "arg_content" to initResponse
        )
        findNavController().navigate(R.id.action_phoneFragment_to_termsFragment, bundle)
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        // context!! throws if the fragment is not attached when the presenter calls this.
        countryCodes.adapter = CountriesAdapter(context!!, codes)
        countryCodes.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.onCountryCodeSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        registerUserButton.revertAnimation()
    }

    /**
     * Shows only "+code" in the closed spinner, and the code plus the country name in the dropdown
     * list.
     */
    class CountriesAdapter(
        context: Context,
        val codes: List<CCPCountry>
    ) : ArrayAdapter<CCPCountry>(
        context,
        R.layout.spinner_item_country_code,
        com.hbb20.R.id.text,
        codes
    ) {
        init {
            setDropDownViewResource(R.layout.spinner_item_country_code_dropdown_item)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Both text views are filled on every call, so recycled convertViews never keep
            // another country's text.
            val view = super.getDropDownView(position, convertView, parent)
            (view.findViewById<View>(R.id.code) as TextView).text = "+" + getItem(position)?.phoneCode
            (view.findViewById<View>(com.hbb20.R.id.text) as TextView).text = getItem(position)?.name
            return view
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The shared text view holds the phone code here, not the country name.
            val view = super.getView(position, convertView, parent)
            (view.findViewById<View>(com.hbb20.R.id.text) as TextView).text = "+" + getItem(position)?.phoneCode
            return view
        }
    }
}
