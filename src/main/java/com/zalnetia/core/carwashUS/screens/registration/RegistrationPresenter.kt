/*
 * Runs the registration screen: it fetches an app-initialization response in the background, gives
 * the view an ordered list of country calling codes, and on submit shows the consent step with the
 * full phone number. The response is cached in initResponse and fetched again on submit if it is
 * still missing. onCountryCodeSelected must run before any submit, since showConsets reads
 * selectedCode, a lateinit field.
 */
package com.zalnetia.core.carwashUS.screens.registration

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.di.coreConf
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.screens.registration.RegistrationInteractor
import com.zalnetia.core.utils.CountryProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class RegistrationPresenter(private var registrationInteractor: RegistrationInteractor, private val countryProvider: CountryProvider) : BasePresenter<RegistrationFragmentView>() {

    companion object {
        val INITIAL_COUNTRY_CODE = "372"
        val firstCodes = listOf(INITIAL_COUNTRY_CODE, "370", "371", "358")
    }

    private lateinit var selectedCode: CCPCountry
    private lateinit var selectedPhone: String
    private lateinit var selectedStore: Store
    private var isDefaultCodeSelected = false
    private var initResponse: InitializeAppResponse? = null

    private lateinit var items: List<CCPCountry>

    private var birthdayTime: Long = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        isDefaultCodeSelected = false

        disposeOnStop(registrationInteractor.silentInitialize()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { this.initResponse = it }
                .subscribe({}, defaultErrorHandler)
        )
    }

    fun onViewCreated(context: Context) {

        // Keeps only the calling codes the provider can map to a country, then sorts them by
        // English name.
        val codes = PhoneNumberUtil.getInstance().supportedCallingCodes.toList()
                .filter { countryProvider.getCountryByCode(it.toString()) != null }
                .map { countryProvider.getCountryByCode(it.toString())!! }
                .sortedBy { it.englishName }

        items = buildCodes(codes)

        viewState.showCountryCodes(items)
        // When the view is recreated, the spinner is set back to the index whose phone code
        // matches the earlier choice; before any choice, nothing is selected.
        if (!isDefaultCodeSelected) {
            items.forEachIndexed { index: Int, item: CCPCountry ->
                if (::selectedCode.isInitialized && item.phoneCode == selectedCode.phoneCode) {
                    viewState.setCountryCode(index)
                }
            }
        }
    }

    /**
     * Moves the configured codes to the front in their configured order: with coreConf.firstCodes
     * ["372","370"], both are removed, then "370" and then "372" are inserted at index 0, giving
     * "372", "370", and then the rest. Each configured code must resolve, or the !! throws.
     */
    private fun buildCodes(list: List<CCPCountry>): List<CCPCountry> {
        val res = mutableListOf<CCPCountry>()
        res.addAll(list.filter { !coreConf.firstCodes.contains(it.phoneCode) })
        coreConf.firstCodes.reversed().forEach {
            val codes = countryProvider.getCountryByCode(it)!!
            res.add(0, codes)
        }
        return res
    }

    fun sendRegisterUserRequest(phone: String, store: Store) {
        this.selectedStore = store
        sendRegisterUserRequest(phone)
    }

    fun sendRegisterUserRequest(phone: String) {
        selectedPhone = phone
        if (initResponse != null) showConsets(initResponse!!)
        else {
            disposeOnStop(registrationInteractor.silentInitialize()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        initResponse = it
                        showConsets(initResponse!!)
                    }
                    .subscribe({}, defaultErrorHandler)
            )
        }
    }

    private fun showConsets(response: InitializeAppResponse) {
        // The number is the code and the digits joined, e.g. "372" + "5551234" gives "3725551234".
        // The store list is empty unless the store overload ran.
        viewState.showConsets(response, birthdayTime, selectedCode.phoneCode + selectedPhone,
                if (::selectedStore.isInitialized) {
                    listOf(selectedStore)
                } else listOf())
    }

    /**
     * The index refers to the list built by buildCodes, not to the sorted input.
     */
    fun onCountryCodeSelected(index: Int) {
        selectedCode = items[index]
    }
}
