/*
 * Drives the registration form: it loads an app initialization response, lists phone country codes
 * with a configured group pinned on top, tracks the chosen code, birthday and store, and hands
 * them all to the view's consent step. The response is fetched on first attach, fetched again on
 * submit if it is still missing, and cached in initResponse so later calls reuse it. The view must
 * call onViewCreated to fill items, then onCountryCodeSelected, before submitting, because
 * showConsets reads selectedCode, which is lateinit.
 */
package com.zalnetia.core.screens.registration

import android.annotation.SuppressLint

import com.circlek.BuildConfig
import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.di.coreConf
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.utils.CountryProvider

import com.google.i18n.phonenumbers.PhoneNumberUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.SimpleDateFormat
import java.util.Calendar

import moxy.InjectViewState

@InjectViewState
class RegistrationPresenter(
    private val registrationInteractor: RegistrationInteractor,
    val countryProvider: CountryProvider
) : BasePresenter<RegistrationFragmentView>() {


    /**
     * Zero until a birthday is picked, and set back to zero for flavors that do not keep it.
     */
    private var birthdayTime = 0L
    private var initResponse: InitializeAppResponse? = null
    private var selectedStore: Store? = null
    private lateinit var selectedPhone: String
    private lateinit var items: List<CCPCountry>
    private lateinit var selectedCode: CCPCountry
    private var isDefaultCodeSelected = false

    companion object {
        /**
         * Start of the year 2002 in the default time zone, used as the date the picker opens on.
         */
        @SuppressLint("SimpleDateFormat")
        val INITIAL_BIRTHDAY_TIME = SimpleDateFormat("yyyy").parse("2002").time
        val INITIAL_COUNTRY_CODE = "372"
        val firstCodes = listOf("372", "370", "371", "358")
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        isDefaultCodeSelected = false
        // observeOn moves the result to the main thread before setDataForMinimumAge touches the
        // view, and the subscription is handed to disposeOnStop.
        registrationInteractor.silentInitialize()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                initResponse = it
                setDataForMinimumAge()
            }
            .subscribe({}, {
                defaultErrorHandler.invoke(it)
            }).also { disposeOnStop(it) }
    }

    /**
     * Removes the pinned codes from the alphabetical list, then inserts each one at index 0 in
     * reverse order, so they come first in their configured order. For pinned codes 372 and 370,
     * the inserts give 370, then 372, 370, then the rest. A pinned code with no country throws on
     * the !! assertion.
     */
    private fun buildCodes(list: List<CCPCountry>): List<CCPCountry> {
        val sorted = list.filterNot { coreConf.firstCodes.contains(it.phoneCode) }
        val newList = mutableListOf<CCPCountry>()
        newList.addAll(sorted)
        coreConf.firstCodes.reversed().forEach { code -> newList.add(0, countryProvider.getCountryByCode(code)!!) }
        return newList
    }

    fun onViewCreated() {
        // Only calling codes that the provider can map to a country are kept, and they are sorted
        // by English name before pinning.
        items = PhoneNumberUtil
            .getInstance()
            .supportedCallingCodes
            .toList()
            .filter { countryProvider.getCountryByCode(it.toString()) != null }
            .map { countryProvider.getCountryByCode(it.toString())!! }
            .sortedBy { it.englishName }
            .let { buildCodes(it) }
        viewState.showCountryCodes(items)
        // After the view is recreated, this points the picker back at the earlier choice by
        // finding its index in the rebuilt list.
        if (!isDefaultCodeSelected) {
            items.forEachIndexed { index, ccpCountry ->
                if (this::selectedCode.isInitialized && ccpCountry.phoneCode == selectedCode.phoneCode) {
                    viewState.setCountryCode(index)
                }
            }
        }
    }

    fun onBirthdayClicked() {
        viewState.showDatePickerDialog(INITIAL_BIRTHDAY_TIME)
    }

    fun onBirthdayChanged(birthday: Long) {
        // The birthday is not kept for these build flavors
        val isBirthdayNotRequired =
            BuildConfig.FLAVOR == "puma" ||
                    BuildConfig.FLAVOR == "pumaPuertoRico" ||
                    BuildConfig.FLAVOR == "pumaAngola" ||
                    BuildConfig.FLAVOR == "jordbarpikene" ||
                    BuildConfig.FLAVOR == "maxol" ||
                    BuildConfig.FLAVOR == "narvesenLatvia"
        birthdayTime = if (isBirthdayNotRequired) 0L else birthday
        viewState.showBirthdayTitle(birthday)
    }

    /**
     * The date picked in the dialog; month is zero-based, as the picker gives it.
     */
    fun onBirthdaySelected(year: Int, month: Int, day: Int) {
        onBirthdayChanged(Calendar.getInstance().apply { set(year, month, day, 0, 0, 0) }.timeInMillis)
    }

    /**
     * The index refers to items as built in onViewCreated, so this must be called after that.
     */
    fun onCountryCodeSelected(index: Int) {
        selectedCode = items[index]
    }

    fun sendRegisterUserRequest(phone: String, store: Store) {
        this.selectedStore = store
        sendRegisterUserRequest(phone)
    }

    override fun attachView(view: RegistrationFragmentView?) {
        super.attachView(view)
        setDataForMinimumAge()
    }

    /**
     * Uses the consent named Master. Without a response or without that consent, the age falls
     * back to 0.
     */
    private fun setDataForMinimumAge(response: InitializeAppResponse? = initResponse) {
        val masterConsent = response?.consents?.firstOrNull { it.name == "Master" }
        val minimumAge = masterConsent?.currentVersion?.minimumAge ?: 0
        val minimumAgeText = masterConsent?.currentVersion?.minimumAgeText ?: ""
        viewState.setMinimumAge(minimumAge)
        viewState.setAgeTitle(minimumAgeText)
    }

    fun sendRegisterUserRequest(phone: String) {
        selectedPhone = phone
        val initResponse = initResponse
        if (initResponse != null) {
            showConsets(initResponse)
        } else {
            registrationInteractor.silentInitialize()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    this.initResponse = it
                    showConsets(it)
                }
                .subscribe({}, { defaultErrorHandler.invoke(it) })
                .also { disposeOnStop(it) }
        }
    }

    private fun showConsets(response: InitializeAppResponse) {
        // The phone sent is the code's digits joined to the typed number, so 372 and 5551234 give
        // 3725551234. The store goes as a one-item list, or an empty list when none was given.
        viewState.showConsets(
            response,
            birthdayTime,
            selectedCode.phoneCode + selectedPhone,
            selectedStore?.let(::listOf) ?: listOf()
        )
    }
}
