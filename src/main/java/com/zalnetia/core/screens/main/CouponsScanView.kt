/*
 * Declares the calls that drive the coupon screen, which covers coupon sections, sharing,
 * upselling choices, wash codes, payment configuration, renewal failures and confirming a store
 * with plates or identifiers, on top of BaseView. Callers go through the queuing implementation in
 * CouponsScanViewState.kt, which turns every call into a one-shot command. Methods with empty
 * bodies are optional for an implementing view, and the rest must be overridden.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.Identifier
import com.zalnetia.api.models.response.StoreMachines
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PaymentMethod
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Puts every method of the interface under one-shot delivery: a call is held only until attached
 * views receive it, so a view that attaches again later does not see it a second time.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface CouponsScanView : BaseView {

    /**
     * The empty default body lets an implementing view leave this out. The state class still
     * queues and forwards the call, and it then has no effect.
     */
    fun showShareAlertResultMessage(resultMessage: String) {

    }

    fun showSharePanel(coupon: Coupon)

    fun showAlreadySharedAlert(coupon: Coupon)

    fun showNoUpsellingError() {

    }

    fun showUpsellingOptions(options: List<UpsellingOptionsResponse>, storeId: Long)

    fun showServerErrorDialog() {

    }

    fun clickStayInSide(storeId: Long, upSel: UpsellingOptionsResponse?) {

    }

    fun showScanScreen(upsellingOptionId: Int?, machineProgramId: Int?, list: List<StoreMachines>) {

    }

    fun showError(throwable: Throwable, callback: () -> Unit)

    fun showErrorDialog(rejectCode: String, rejectMessage: String?)


    fun setWashProcessStatus(status: Boolean)

    fun saveToSharedPrefs(washCode: String, timestamp: String, storeName: String) {

    }

    fun showErrorDialog(error: String)
    fun showCouldNotShareAlert(template: String?)
    fun showSuccessDialog(storeName: String, beverageName: String, date: String, code: String?, gif: String) {

    }

    fun showWashCodeDialog(code: String?) {
        
    }

    fun getPaymentConfigurationWebView(resp: GetPaymentConfigurationResponse)

    fun showShareAlert(template: String?)

    fun showCanNotAddIdentifier(message: String) {

    }

    fun showBottomConfirmView(store: Store, plate: PlateNumber?) {
        
    }

    /**
     * This needs its own name because a (Store, List<Identifier>?) overload of
     * showBottomConfirmView would erase to the same JVM signature as the List<PlateNumber>
     * overload below.
     */
    fun showBottomConfirmViewId(store: Store, plate: List<Identifier>?) {

    }

    fun showBottomConfirmView(store: Store, plate: List<PlateNumber>?) {

    }

    fun showRenewalFailedDialog(paymentMethods: List<PaymentMethod>?)

    fun showBottomConfirmView(
        store: Store,
        plates: List<Identifier>?,
        canAddIdentifier: Boolean?,
        identifierMessage: String?
    ) {

    }

    fun showSectionName(sectionName: LiveData<String>)

    fun showSectionData(section: LiveData<List<Coupon>>)
}
