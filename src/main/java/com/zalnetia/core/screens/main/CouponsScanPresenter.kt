/*
 * Drives the coupon wash screen: it loads section content, finds a store (the nearest one within
 * range, or one matched by id), checks that the store is open, confirms the car plate, offers
 * upselling options and finally requests a usage code, which is shown as a code, a queued or ready
 * animation, or an error. Each request is an Rx chain observed on the main thread and registered
 * with disposeOnStop, and results reach the view through viewState. State passes between steps
 * through fields: upsellingOption records storeId and couponId, the store lookups record
 * storeName, and usageCode records the server timestamp, all later read by the success dialogs. A
 * triggered code may be polled through getUsageCodeStatus until its job is no longer pending.
 */
package com.zalnetia.core.screens.main

import android.annotation.SuppressLint
import android.location.Location
import com.google.gson.Gson
import com.zalnetia.api.models.StoreModel
import com.zalnetia.api.models.WashSuccessModel
import com.zalnetia.api.models.response.StoreStatusResponse
import com.zalnetia.api.models.response.UsageCodeStatusResponse
import com.circlek.BuildConfig
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.toStore
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import moxy.InjectViewState

@InjectViewState
class CouponsScanPresenter(
    val sectionId: Long,
    private val contentRepository: ContentRepository,
    private val storeRepository: StoreRepository
) : BasePresenter<CouponsScanView>() {

    companion object {
        /**
         * Lives in the companion, so every presenter instance shares it; checkRenewalState sets it
         * to true before the request and back to false on both success and error.
         */
        var isRenewalStateGetProcess = false

        const val RENEWINGINPROGRESS = "RenewingInProgress"

        /**
         * The wash status is matched against WASH_CODE, BACKUP_CODE, TRIGGER_SENT, TRIGGER_QUEUED
         * and TRIGGER_READY as case-insensitive substrings; ENTER_CODE, QUEUED and READY go to
         * showSuccessDialog with the result, and ERROR_STORE_AVAILABILITY is the code given to
         * showErrorDialog when the store is closed or not listed.
         */
        const val ERROR_STORE_AVAILABILITY = "errorStoreAvailability"
        const val WASH_CODE = "washCode"
        const val BACKUP_CODE = "backUpCode"
        const val ENTER_CODE = "enterCode"
        const val TRIGGER_SENT = "triggerSent"
        const val TRIGGER_QUEUED = "triggerQueued"
        const val QUEUED = "queued"
        const val READY = "ready"
        const val TRIGGER_READY = "triggerReady"
    }

    /**
     * getPaymentConfiguration acts only on WEB_VIEW; BROWSER just hides the progress indicator.
     */
    enum class UrlHandler {
        WEB_VIEW
        , BROWSER
    }

    /**
     * Both are set only by upsellingOption, and only when it returns at least one option; until
     * then the short usageCode overload sends a null coupon id and store id 0.
     */
    private var couponId: String? = null
    private var storeId: Long = 0

    /**
     * Set from outside and read by the short usageCode overload; upsellingName is only shown in
     * the success dialogs.
     */
    var upsellingId: Int? = null
    var upsellingName = ""
    var machineAttribute: String? = null
    /**
     * The short usageCode overload has a parameter with this same name that shadows the field, so
     * the value sent is the argument, not this field.
     */
    var machineDeviceId: String? = null
    var machineProgramId: Int? = null

    /**
     * storeName stays empty until getStoreById or getStoreNameById finds a store; date holds the
     * timestamp of the last usage code response, which checkWashStatus reuses after polling.
     */
    private var storeName = ""
    private var date = ""

    /**
     * Stands in for a missing wash status, so a response without a model is told apart from one
     * with an unrecognised status.
     */
    private val EMPTY_FIELD = "emptyField"

    /**
     * Runs on every attach, unlike onFirstViewAttach, so the section data and name are pushed
     * again whenever a view reattaches.
     */
    override fun attachView(view: CouponsScanView?) {
        super.attachView(view)
        viewState.showSectionData(contentRepository.getSection(sectionId))
        viewState.showSectionName(contentRepository.getSectionName(sectionId))
    }

    /**
     * Loads all stores, picks the one closest to currentLocation and continues to the availability
     * check only if it is within range; otherwise it hides progress and calls onError.
     */
    fun getNearestStore(currentLocation: Location, coupon: Coupon? = null, onError: () -> Unit) {
        viewState.showProgress(true)
        disposeOnStop(
                storeRepository.getSingleStores()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Returns null for an empty store list, which then falls through to
                            // onError.
                            val store = it.stores.minByOrNull { s ->
                                val location = Location("").apply {
                                    latitude = s.latitude.toDouble()
                                    longitude = s.longitude.toDouble()
                                }
                                currentLocation.distanceTo(location)
                            }

                            // A null store gives a 0,0 point here; the distance is computed anyway
                            // but the null check below rejects it.
                            val location = Location("").apply {
                                latitude = store?.latitude?.toDouble() ?: 0.0
                                longitude = store?.longitude?.toDouble() ?: 0.0
                            }
                            val distance = currentLocation.distanceTo(location)
                            // Only a store within 200 metres counts as the nearest one
                            if (store != null && distance <= 200) {
                                checkStoreAvailability(store, coupon)
                            } else {
                                viewState.showProgress(false)
                                onError()
                            }
                        }, {
                            defaultErrorHandler(it)
                        })
        )
    }

    fun getStoreById(externalId: Long, coupon: Coupon, upsellingOptionId: Long? = null) {
        viewState.showProgress(true)
        disposeOnStop(
            storeRepository.getSingleStores()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Matches on externalId, while upsellingOption below receives the store's
                    // internal id.
                    val store = it.stores.firstOrNull { s -> s.externalId == externalId }
                    if (store != null) {
                        storeName = store.toStore().name
                        upsellingOption(coupon, store.id, upsellingOptionId)
                    } else {
                        // A missing store only hides progress; no error is shown.
                        viewState.showProgress(false)
                    }
                }, { defaultErrorHandler(it) })
        )
    }

    /**
     * isExternalId picks which id field storeId is compared with; a match only updates storeName,
     * which is read later by the success dialogs.
     */
    fun getStoreNameById(storeId: Long, isExternalId: Boolean = false) {
        if (BuildConfig.FLAVOR != "carwashUS") viewState.showProgress(true)
        disposeOnStop(
            storeRepository.getSingleStores()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (BuildConfig.FLAVOR != "carwashUS") viewState.showProgress(false)
                    val store = if (isExternalId) it.stores.firstOrNull { s -> s.externalId == storeId }
                        else it.stores.firstOrNull { s -> s.id == storeId }
                    if (store != null) {
                        storeName = store.toStore().name
                    }
                }, { defaultErrorHandler(it) })
        )
    }

    fun getStoreStatus(storeId: Long, result: (storeStatusResponse: StoreStatusResponse) -> Unit) {
        viewState.showProgress(true)
        disposeOnStop(
            storeRepository.getStoreStatus(storeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response is handed to the caller unchanged; this method draws no dialog
                    // of its own.
                    result.invoke(it)
                }, { defaultErrorHandler(it) })
        )
    }

    private fun checkStoreAvailability(store: StoreModel, coupon: Coupon?) {
        disposeOnStop(
            storeRepository.getStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ storeAvailability ->
                    val isStoreAvailable = storeAvailability.identifiers.firstOrNull { it.storeId == store.id }
                    // The store counts as available only if it appears in the status list and its
                    // status does not contain "out" in any case, for example "Open" passes and
                    // "OutOfService" fails.
                    if (isStoreAvailable != null && !isStoreAvailable.status.contains("out", true)) {
                        continueWashFlow(store, coupon)
                    } else {
                        viewState.showProgress(false)
                        viewState.showErrorDialog(ERROR_STORE_AVAILABILITY)
                    }
                }, { defaultErrorHandler(it) })
        )
    }

    private fun continueWashFlow(store: StoreModel, coupon: Coupon?) {
        if (coupon != null) {
            // Subscription coupons fetch the list of plate identifiers for the coupon's content
            // and schedule; other coupons fetch the single saved plate.
            val callback = if (coupon.isSubscription == true) {
                contentRepository.getUserPlateNumbers(coupon.contentId, coupon.scheduleId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        viewState.showProgress(false)
                        // The blocking message is shown only when the user can neither add an
                        // identifier nor pick an existing one; if either is possible the confirm
                        // view opens.
                        if (!response.canAddIdentifier && response.identifiers.isEmpty()) {
                            viewState.showCanNotAddIdentifier(response.identifierMessage ?: "")
                        } else {
                            viewState.showBottomConfirmViewId(store.toStore(), response.identifiers)
                        }
                    }, { defaultErrorHandler(it) })
            } else {
                contentRepository.getUserPlateNumber()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ carInfo ->
                        viewState.showProgress(false)
                        viewState.showBottomConfirmView(store.toStore(), carInfo)
                    }, { defaultErrorHandler(it) })
            }
            // Both branches produce one Disposable, so it is registered once here.
            disposeOnStop(callback)
        } else {
            // Without a coupon the flow stops after the availability check.
            viewState.showProgress(false)
        }
    }

    @SuppressLint("CheckResult")
    private fun getPaymentMethods() {
        disposeOnStop(
            storeRepository.userCheckConfigWithoutNetwork()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The user check config result is passed straight to the renewal failed
                    // dialog; this is reached only from checkRenewalState.
                    viewState.showRenewalFailedDialog(it)
                },{
                    defaultErrorHandler(it)
                })
        )
    }

    fun updateUserPlateNumber(plateNumber: PlateNumber, onSuccess: () -> Unit) {
        viewState.showProgress(true)
        disposeOnStop(
                contentRepository.updateUserPlateNumber(plateNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            onSuccess()
                        }, {
                            defaultErrorHandler(it)
                        })
        )
    }

    /**
     * Saves the plate confirmed for the wash (PUT user); result gets SUCCESS or, after the error is
     * shown, ERROR.
     */
    fun selectPlate(plateNumber: String, showProgress: Boolean, result: (Resource<Unit>) -> Unit) {
        if (showProgress) viewState.showProgress(true)
        disposeOnStop(
                contentRepository.updateUserPlateNumber(PlateNumber(null, plateNumber, ""))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Progress is hidden on success even when showProgress was false.
                            viewState.showProgress(false)
                            result(Resource(Status.SUCCESS, Unit))
                        }, {
                            defaultErrorHandler(it)
                            // The error is shown first, then the caller gets ERROR with null data.
                            result(Resource(Status.ERROR, null))
                        })
        )
    }

    /**
     * The plate picked among (or added to) a subscription's identifiers.
     */
    fun selectListOfPlates(plateNumber: String, showProgress: Boolean, result: (Resource<Unit>) -> Unit) =
            selectPlate(plateNumber, showProgress, result)

    fun upsellingOption(coupon: Coupon, storeId: Long, upsellingOptionId: Long? = null) {
        viewState.showProgress(true)
        disposeOnStop(
                contentRepository.upsellingOption(coupon.contentId, coupon.scheduleId, storeId, upsellingOptionId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ services ->
                            viewState.showProgress(false)
                            // storeId and couponId are stored only when options exist, so the
                            // short usageCode overload uses the values from the last non-empty
                            // result.
                            if (services.isNotEmpty()) {
                                this.storeId = storeId
                                // The coupon id sent with the usage code is taken from bottomText,
                                // not from contentId.
                                this.couponId = coupon.bottomText
                                viewState.showUpsellingOptions(services, storeId)
                            } else {
                                viewState.showNoUpsellingError()
                            }
                        }, {
                            defaultErrorHandler(it)
                        })
        )
    }

    fun usageCode(
            trigger: Boolean = false,
            type: String? = null,
            machineDeviceId: String? = null,
            triggerType: String? = null
    ) {
        // Combines the stored couponId, storeId, upsellingId and machineProgramId with the
        // arguments; machineAttribute is read from the field inside the long overload.
        usageCode(couponId, storeId, upsellingId, machineProgramId, trigger, type, machineDeviceId, triggerType)
    }

    fun usageCode(
            couponId: String?,
            storeId: Long,
            upsellingId: Int?,
            machineProgramId: Int?,
            trigger: Boolean = false,
            type: String? = null,
            machineDeviceId: String? = null,
            triggerType: String? = null
    ) {
        viewState.showProgress(true)
        // Builds the extra JSON by hand: type "A" with triggerType "B" gives
        // {"Type":"A","TriggerType":"B"}, type "A" alone gives {"Type":"A"}, and with neither it
        // stays an empty string.
        var additional = ""
        if (type != null || triggerType != null) {
            additional += "{"
            additional += if (type != null) "\"Type\":\"$type\"" else ""
            additional += if (triggerType != null) ",\"TriggerType\":\"$triggerType\"}" else "}"
        }
        disposeOnStop(
            contentRepository.usageCode(
                couponId, null, null, null, additional, null,
                storeId = storeId,
                upsellingId = upsellingId,
                machineProgramId = machineProgramId,
                machineDeviceId = machineDeviceId,
                machineAttribute = machineAttribute
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                viewState.showProgress(false)
                // Stored so that checkWashStatus can show the same timestamp after polling
                // finishes.
                date = response.timestamp
                val rejectCode = response.rejectCode
                if (rejectCode == null) {

                    // A null model parses to null, and the status then falls back to EMPTY_FIELD.
                    val success =
                        Gson().fromJson(response.washSuccessModel, WashSuccessModel::class.java)
                    val status = success?.status ?: EMPTY_FIELD

                    // The trigger path needs both the trigger flag and a job id; a trigger request
                    // without a job id is handled like a plain request below.
                    if (trigger && response.triggerJobId != null) {
                        // Progress is turned back on because a TRIGGER_SENT status continues by
                        // polling the job.
                        viewState.showProgress(true)
                        if (status.contains(BACKUP_CODE, true)) {
                            success?.backUpCode?.let { code ->
                                viewState.showSuccessDialog(storeName, upsellingName, date, code.toString(), ENTER_CODE)
                                viewState.saveToSharedPrefs(code.toString(),date, storeName)
                            } ?: viewState.showServerErrorDialog()
                        } else if (status.contains(TRIGGER_SENT, true)) {
                            // The first status query has no delay; later ones wait 10 seconds
                            // each.
                            getUsageCodeStatus(response.triggerJobId!!, 0)
                        } else if (status == EMPTY_FIELD) {
                            viewState.showServerErrorDialog()
                        }
                    } else {
                        // Order matters: a status containing both WASH_CODE and BACKUP_CODE shows
                        // the wash code, and a status that matches nothing and is not EMPTY_FIELD
                        // shows nothing.
                        when {
                            status.contains(WASH_CODE, true) -> success?.washCode?.let { code ->
                                viewState.showSuccessDialog(storeName, upsellingName, date, code.toString(), ENTER_CODE)
                                viewState.saveToSharedPrefs(code.toString(),date, storeName)
                            } ?: viewState.showServerErrorDialog()

                            status.contains(BACKUP_CODE, true) -> success?.backUpCode?.let { code ->
                                viewState.showSuccessDialog(storeName, upsellingName, date, code.toString(), ENTER_CODE)
                                viewState.saveToSharedPrefs(code.toString(),date, storeName)
                            } ?: viewState.showServerErrorDialog()
                            status == EMPTY_FIELD -> viewState.showServerErrorDialog()
                        }
                    }
                } else {
                    viewState.showErrorDialog(rejectCode, response.rejectMessage)
                }
            }, { defaultErrorHandler(it) })
        )
    }

    /**
     * Polls the trigger job: "pending" repeats the query with a 10 second delay, "done" hands the
     * response to checkWashStatus, and any other status or a missing response shows its reject
     * code or a server error. The delay holds back each received response, so the next request is
     * sent as soon as the previous pending one is handled.
     */
    private fun getUsageCodeStatus(jobId: String, delay: Long = 0) {
        disposeOnStop(
            contentRepository.getUsageCodeStatus(jobId)
                .delay(delay, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val jobStatus = response?.jobStatus
                if (response != null && jobStatus != null) {
                    // Lowercased so that "PENDING" or "Done" match the branches below.
                    when (jobStatus.lowercase(Locale.getDefault())) {
                        "pending" -> getUsageCodeStatus(jobId, 10)

                        "done" -> checkWashStatus(response)

                        else -> response.usageCodeResponse?.rejectCode?.let {
                            viewState.showErrorDialog(it, response.usageCodeResponse?.rejectMessage)
                        } ?: viewState.showServerErrorDialog()
                    }
                } else {
                    response?.usageCodeResponse?.rejectCode?.let {
                        viewState.showErrorDialog(it, response.usageCodeResponse?.rejectMessage)
                    } ?: viewState.showServerErrorDialog()
                }
            }, { defaultErrorHandler(it) })
        )
    }

    /**
     * Reached only for a "done" job; the response must carry usageCodeResponse, since it is
     * dereferenced with !! first.
     */
    private fun checkWashStatus(response: UsageCodeStatusResponse) {
        val usageCodeResponse = response.usageCodeResponse!!
        val success =
            Gson().fromJson(usageCodeResponse.washSuccessModel, WashSuccessModel::class.java)

        val rejectCode = usageCodeResponse.rejectCode
        if (rejectCode == null) {
            val status = success?.status ?: EMPTY_FIELD
            // TRIGGER_QUEUED and TRIGGER_READY show an animation without a code; only BACKUP_CODE
            // shows and saves a code, and a null code falls back to the server error dialog.
            when {
                status.contains(TRIGGER_QUEUED, true) ->
                    viewState.showSuccessDialog(
                        storeName,
                        upsellingName,
                        date,
                        code = null,
                        gif = QUEUED,
                    )

                status.contains(TRIGGER_READY, true) ->
                    viewState.showSuccessDialog(
                        storeName,
                        upsellingName,
                        date,
                        code = null,
                        gif = READY,
                    )

                status.contains(BACKUP_CODE, true) -> success?.backUpCode?.let { code ->
                    viewState.showSuccessDialog(storeName, upsellingName, date, code.toString(), ENTER_CODE)
                    viewState.saveToSharedPrefs(code.toString(),date, storeName)
                }
                    ?: viewState.showServerErrorDialog()

                status == EMPTY_FIELD -> viewState.showServerErrorDialog()
            }
        } else {
            viewState.showErrorDialog(rejectCode, usageCodeResponse.rejectMessage)
        }
    }

    private fun loadContent() {
        // Progress is hidden when the content load succeeds; errors go to defaultErrorHandler.
        disposeOnStop(contentRepository.loadSingleContent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showProgress(false)
            }, {
                defaultErrorHandler(it)
            }))
    }

    private fun loadContentWithSubscriptionInfo() {
        // The repository calls back on its io thread.
        val hideProgress = { AndroidSchedulers.mainThread().scheduleDirect { viewState.showProgress(false) }; Unit }
        // The same lambda is passed as both arguments; the trailing Unit in it discards the
        // Disposable that scheduleDirect returns, so the lambda's type is () -> Unit.
        disposeOnStop(contentRepository.loadContentWithSubscriptionInfo(hideProgress, hideProgress))
    }

    @SuppressLint("CheckResult")
    fun checkRenewalState() {
        isRenewalStateGetProcess = true
        disposeOnStop(
            contentRepository.getUserRenewalState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isRenewalStateGetProcess = false
                    // Any entry containing RENEWINGINPROGRESS, in any case, opens the renewal
                    // failed dialog through getPaymentMethods; otherwise nothing is shown.
                    if (it.any { contains -> contains.contains(RENEWINGINPROGRESS, true) }) {
                        getPaymentMethods()
                    }
                }, {
                    isRenewalStateGetProcess = false
                    defaultErrorHandler(it)
                })
        )
    }

    public override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Two flavors load content together with subscription info; onRefreshClicked makes the
        // same choice and must be kept in step with this one.
        if (BuildConfig.FLAVOR == "carwashCA"
            || BuildConfig.FLAVOR == "carwashUS"
        ) {
            loadContentWithSubscriptionInfo()
        } else {
            loadContent()
        }
    }

    fun onShareClicked(coupon: Coupon) {
        viewState.showSharePanel(coupon)
    }

    fun upsellingOptionSnooze(coupon: Coupon, callback: () -> Unit) {
        viewState.showProgress(true)
        disposeOnStop(contentRepository.upsellingOptionSnooze(coupon.contentId, coupon.scheduleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProgress(false)
                    callback()
                }, {
                    // On error the callback still runs, once the view has handled the error.
                    viewState.showError(it) {
                        callback()
                    }
                }))
    }

    fun onSubmitShareClicked(coupon: Coupon, phoneNumber: String) {
        disposeOnStop(
                contentRepository.shareCoupon(coupon, phoneNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The flavors differ only on "CouldNotShare": this one shows
                            // resultMessage, or an empty string if it is null, while the others
                            // show message in the share alert.
                            if (BuildConfig.FLAVOR == "sprinttank") {
                                when (it.resultCode) {
                                    "SharedByApp" -> viewState.showAlreadySharedAlert(coupon)
                                    "SharedOnSms" -> viewState.showAlreadySharedAlert(coupon)
                                    "SharedByUrl" -> viewState.showShareAlert(it.message)
                                    "CouldNotShare" -> viewState.showShareAlertResultMessage(it.resultMessage ?: "")
                                    else -> viewState.showCouldNotShareAlert(it.resultMessage)
                                }
                            } else {
                                when (it.resultCode) {
                                    "SharedByApp" -> viewState.showAlreadySharedAlert(coupon)
                                    "SharedOnSms" -> viewState.showAlreadySharedAlert(coupon)
                                    "SharedByUrl" -> viewState.showShareAlert(it.message)
                                    "CouldNotShare" -> viewState.showShareAlert(it.message)
                                    else -> viewState.showCouldNotShareAlert(it.resultMessage)
                                }
                            }
                        }, {
                            defaultErrorHandler(it)
                        }))
    }

    fun onRefreshClicked() {
        if (BuildConfig.FLAVOR == "carwashCA"
            || BuildConfig.FLAVOR == "carwashUS") {
            loadContentWithSubscriptionInfo()
        } else {
            loadContent()
        }
    }

    fun clearDisposables() {
        // Clears the presenter's subscriptions on demand, which cancels any request still pending.
        subscriptions.clear()
    }

    fun getPaymentConfiguration(openIn: UrlHandler) {
        viewState.showProgress(true)
        // Unlike the other chains, this one also subscribes on the io scheduler explicitly.
        disposeOnStop(
            storeRepository.getPaymentConfigurationRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProgress(false)
                    when (openIn) {
                        UrlHandler.WEB_VIEW -> viewState.getPaymentConfigurationWebView(it)
                        else -> {}
                    }
                }, { defaultErrorHandler(it) })
        )
    }
}
