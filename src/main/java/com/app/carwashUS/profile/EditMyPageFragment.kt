/*
 * Lets the user edit an email address, a license plate and a preferred store, then sends them
 * through the profile presenter. The presenter pushes the current User into showUser. That fills
 * the fields, records the stored plate in licensePlateBefore, and asks the store presenter for the
 * first preferred store. showStore fills the store row only while storeID is still 0, and a store
 * picked on the stores screen arrives first through the activity-scoped SharedViewModel in
 * onViewCreated. onPause copies the typed text into email and licensePlate, so a later showUser
 * restores those edits instead of the saved values.
 */
package com.app.carwashUS.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.app.carwashUS.base.BaseMvpFragment
import com.app.carwashUS.widgets.InfoProfileView
import com.app.profile.MyPageActivity
import com.circlek.R
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.User
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.screens.profile.EditProfilePresenter
import com.zalnetia.core.screens.profile.EditProfileView
import com.zalnetia.core.screens.registration.SharedViewModel
import com.zalnetia.core.screens.registration.StoresPresenter
import com.zalnetia.core.screens.registration.StoresView
import com.zalnetia.translation.AppStrings
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import moxy.presenter.InjectPresenter

/**
 * Screen to edit Profile data
 */
class EditMyPageFragment : BaseMvpFragment(), EditProfileView, StoresView {
    override val layoutId = R.layout.fragment_edit_my_page
    override val menuRes = R.menu.edit_my_page_menu

    @InjectPresenter
    lateinit var presenter: EditProfilePresenter

    @InjectPresenter
    lateinit var presenterStore: StoresPresenter

    /**
     * Server id of the chosen store; 0 means nothing chosen yet, which lets showStore fill it from
     * the user's first preferred store.
     */
    var storeID = 0L

    /**
     * Sharing a store between fragments
     */
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Lives on the fragment, not the view, so the shared store is cleared only on the first view
     * creation; returning from the stores screen keeps the picked store.
     */
    private var isFirstLoading = true

    /**
     * Snapshots taken in onPause; an empty value makes showUser fall back to the User's own data.
     */
    private var email = ""
    private var licensePlate = ""
    /**
     * Plate as stored on the User, used on save to tell whether the field was changed.
     */
    private var licensePlateBefore = ""

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Items are enabled again here, so every invalidateOptionsMenu call re-enables Save.
        val itemCount = menu.size()
        // make menu items enabled
        for (i in 0 until itemCount) {
            val item: MenuItem = menu.getItem(i)
            item.isEnabled = true
        }

        // set Save button name
        menu.findItem(R.id.save).title = AppStrings.buttonSave
    }

    override fun getPaymentConfiguration(data: MutableLiveData<GetPaymentConfigurationResponse>) {
        super<StoresView>.getPaymentConfiguration(data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                // An empty email field is sent to the presenter as null.
                val value: String? = if (requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).text.toString().isEmpty()) {
                    null
                } else {
                    requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).text.toString()
                }

                // Trace with a stored plate "ABC": an empty field is reset to "ABC" and null is
                // sent; "ABC" sends null; "XYZ" sends "XYZ".
                val license_plate_value: String? = if (requireView().findViewById<EditText>(R.id.etEditMyPageLicencePlateValue).text.toString().isEmpty()) {
                    requireView().findViewById<EditText>(R.id.etEditMyPageLicencePlateValue).setText(licensePlateBefore)
                    null
                } else if (requireView().findViewById<EditText>(R.id.etEditMyPageLicencePlateValue).text.toString() != licensePlateBefore) {
                    requireView().findViewById<EditText>(R.id.etEditMyPageLicencePlateValue).text.toString()
                } else {
                    null
                }

                var hasError = false
                // Only a non-empty email is checked, and a failing one such as "abc" is coloured
                // with the accent colour and blocks the save; a passing check restores the normal
                // colour.
                if (value != null && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                    hasError = true
                    requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).setTextColor(ContextCompat.getColor(context!!, R.color.colorAccentDark))
                } else {
                    requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlackPrimaryWithOpacity))
                }

                if (!hasError) {
                    // The callback can run after the fragment has left its activity, and
                    // findNavController would throw then, so navigation is guarded by isAdded.
                    presenter.save(value, storeID, license_plate_value) {
                        if (isAdded) {
                            findNavController().popBackStack()
                        }
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Save is reported as handled even when validation stopped it.
        return true
    }

    override fun onPause() {
        super.onPause()
        // Needs the view to still exist; these values survive the trip to the stores screen and
        // back.
        email = requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).text.toString()
        licensePlate = requireView().findViewById<EditText>(R.id.etEditMyPageLicencePlateValue).text.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // configure back button navigation
        navigateUpOnBack()

        // init sharedViewModel shared with the activity
        activity?.run {
            // Scoped to the activity so the stores screen in the same activity reads and writes
            // the same instance.
            sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
            if (isFirstLoading) {
                sharedViewModel.clearSharedData()
                isFirstLoading = false
            }
        }

        requireView().findViewById<TextView>(R.id.tvEditMyPageLicencePlate).text = AppStrings.licensePlate
        requireView().findViewById<TextView>(R.id.tvEditMyPageError).text = AppStrings.lBappApiError77
        requireView().findViewById<TextView>(R.id.tvEditMyPageEmail).text = AppStrings.myPageEmailLabel
        requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).hint = AppStrings.myPageEmailLabel
        requireView().findViewById<InfoProfileView>(R.id.ipvEditMyPageLocalStore).setTitle(AppStrings.myPageStoreLabel)

        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(AppStrings.editPageLabel)
        (activity as MyPageActivity).setToolbarLogo(false)

        requireView().findViewById<InfoProfileView>(R.id.ipvEditMyPageLocalStore).setOnClickListener {
            findNavController().navigate(R.id.action_editMyPageFragment_to_storesFragment)
        }

        val emailView = requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue)
        emailView.setOnClickListener { emailView.isCursorVisible = true }
        requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Typing in the focused field drops any error colour set by the save check.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).isFocused) {
                        requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlackPrimaryWithOpacity))
                    }
                }
            })

        // Gaining focus shows the normal text colour; losing focus switches to the hint colour.
        requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlackPrimaryWithOpacity))
            } else {
                requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).setTextColor(ContextCompat.getColor(context!!, R.color.colorTextHintPrimary))
            }
        }

        // A store picked on the stores screen sets storeID to a non-zero id, so the later
        // showStore call leaves it in place.
        val value = sharedViewModel.sharedData.value

        if (value != null) {
            storeID = value.serverId
            requireView().findViewById<InfoProfileView>(R.id.ipvEditMyPageLocalStore).setValue(value.name)
        }
    }

    /**
     * Network failures get one generic alert; API errors are routed by their status code; anything
     * else gets a fallback alert.
     */
    override fun showError(throwable: Throwable) {
        showProgress(false)
        if (throwable is SocketTimeoutException || throwable is UnknownHostException || throwable is NoNetworkException) {
            showErrorAlert(AppStrings.errorNoNetworkConnection)
        } else if (throwable is ApiException) {
            val error = throwable.status.code
            // Code "48" opens the consents flow, while "77" only reveals the inline text whose
            // wording was set in onViewCreated.
            if (error == "48") {
                showConsents()
            } else if (error == "77") {
                requireView().findViewById<TextView>(R.id.tvEditMyPageError).visibility = View.VISIBLE
            } else {
                showErrorAlert(AppStrings.apiErrorMessage(throwable.status.code))
            }
        } else {
            showErrorAlert(AppStrings.somethingWentWrong)
        }
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Rebuilding the menu runs onCreateOptionsMenu again, which re-enables Save.
        activity?.invalidateOptionsMenu()
    }

    /**
     * The message argument is ignored; the class simple name is passed to the activity as the
     * progress tag.
     */
    override fun showProgress(show: Boolean, message: String?) {
        (activity as MyPageActivity).showProgress(show, EditMyPageFragment::class.simpleName)
    }

    override fun showUser(user: User) {
        // A non-empty email comes from the onPause snapshot, so text typed before leaving wins
        // over the stored email.
        if (email.isEmpty()) {
            requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).setText(user.firstEmail)
        } else {
            requireView().findViewById<EditText>(R.id.etEditMyPageEmailValue).setText(email)
        }

        if (licensePlate.isEmpty()) {
            requireView().findViewById<EditText>(R.id.etEditMyPageLicencePlateValue).setText(user.plateNumber?.plateNumber ?: "")
        } else {
            requireView().findViewById<EditText>(R.id.etEditMyPageLicencePlateValue).setText(licensePlate)
        }

        // Always taken from the User rather than the snapshot, so a plate typed before leaving
        // still counts as a change on save.
        licensePlateBefore = user.plateNumber?.plateNumber ?: ""

        if (!user.selectedPreferredStores.isNullOrEmpty()) {
            // Only the first preferred store is shown.
            presenterStore.showStore(user.selectedPreferredStores!![0])
        }
    }

    override fun showStore(store: LiveData<Store>) {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and requireView
        // cannot fail here.
        store.observe(viewLifecycleOwner, Observer { selectedStore ->
            // keep a store that was already picked on this screen
            if (selectedStore != null && storeID == 0L) {
                storeID = selectedStore.serverId
                requireView().findViewById<InfoProfileView>(R.id.ipvEditMyPageLocalStore).setValue(selectedStore.name)
            }
        })
    }

    override fun showMinimumAge(age: Int) {
        // not used
    }

    override fun initStores(listStores: LiveData<List<Store>>) {
        // not used
    }

    override fun clickOnSelectedStore(store: Store) {
        // not used
    }
}
