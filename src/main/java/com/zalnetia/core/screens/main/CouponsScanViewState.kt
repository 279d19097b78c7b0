/*
 * Implements CouponsScanView as a buffer in front of the real views. Each call is wrapped in a
 * ViewCommand that holds its arguments, added to the inherited viewCommands queue, passed to every
 * attached view and then removed from the queue. When no view is attached, the call returns right
 * after queuing, and MvpViewState applies the stored command once a view attaches. The inner
 * command classes exist so that this later replay can repeat the exact call with its saved
 * arguments. Overloads get numbered command classes so that each replay picks the right signature.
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
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to all attached views.
 */
class `CouponsScanView$$State` : MvpViewState<CouponsScanView>(), CouponsScanView {

    /**
     * The command is queued before the view check so it survives a time with no view. afterApply
     * runs only after the forwarding loop, so OneExecutionStateStrategy removes the command only
     * once it has actually reached a view.
     */
    override fun getPaymentConfigurationWebView(resp: GetPaymentConfigurationResponse) {
        val command = GetPaymentConfigurationWebViewCommand(resp)
        viewCommands.beforeApply(command)

        // hasNotView() is true while no view is attached. Returning here leaves the command in
        // viewCommands, so the response is handed over when a view attaches instead of being lost.
        if (hasNotView()) return

        // Every attached view gets the same resp instance. With two views attached, both receive
        // it, and the command is removed once, after both.
        views.forEach { it.getPaymentConfigurationWebView(resp) }

        viewCommands.afterApply(command)
    }

    /**
     * This is the command for the two-argument showErrorAlert overload. The numeric suffix only
     * separates it from ShowErrorAlertCommand. Both share the tag string, which
     * OneExecutionStateStrategy does not use to merge or drop commands.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<CouponsScanView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * MvpViewState calls apply when it replays the queue to a newly attached view, and apply
         * repeats the original call on that one view.
         */
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<CouponsScanView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showErrorAlert(message)
        }
    }
    
    /**
     * The click lambda is stored in the command, so anything it captures stays reachable until a
     * view receives the alert and afterApply removes the command.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorAlert(message, onPositiveButtonClick) }

        viewCommands.afterApply(command)
    }

    /**
     * This is the overload without a callback. It builds ShowErrorAlertCommand so that a replay
     * calls this same overload and not the callback one.
     */
    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorAlert(message) }

        viewCommands.afterApply(command)
    }

    /**
     * showError, showMessage, showProgress, goToRegistration and showConsents are not declared in
     * CouponsScanView itself. They reach it through BaseView and are queued in the same way.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowError1Command(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(throwable) }

        viewCommands.afterApply(command)
    }

    /**
     * Holds only the throwable. The form that also takes a callback uses ShowErrorCommand further
     * down, and both carry the tag showError.
     */
    inner class ShowError1Command(
        val throwable: Throwable
    ) : ViewCommand<CouponsScanView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showError(throwable)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<CouponsScanView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Both arguments are stored as given, so a replay passes the same visible flag and nullable
     * key. A show and a later hide made while no view is attached are both queued and replayed in
     * that order, because this strategy does not collapse commands.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(visible, key) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<CouponsScanView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * status is a plain Boolean stored in the command, so what is replayed is the value from this
     * call, whatever the caller's flag becomes later.
     */
    override fun setWashProcessStatus(status: Boolean) {
        val command = SetWashProcessStatusCommand(status)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setWashProcessStatus(status) }

        viewCommands.afterApply(command)
    }

    inner class SetWashProcessStatusCommand(
        val status: Boolean
    ) : ViewCommand<CouponsScanView>(
        "setWashProcessStatus",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.setWashProcessStatus(status)
        }
    }

    /**
     * Keeps the whole response object by reference until delivery. A replay hands the view the
     * same instance that was passed to getPaymentConfigurationWebView.
     */
    inner class GetPaymentConfigurationWebViewCommand(
        val resp: GetPaymentConfigurationResponse
    ) : ViewCommand<CouponsScanView>(
        "getPaymentConfigurationWebView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.getPaymentConfigurationWebView(resp)
        }
    }

    /**
     * paymentMethods may be null and is passed on unchanged. There is no null or empty check here,
     * so the view handles both cases.
     */
    override fun showRenewalFailedDialog(paymentMethods: List<PaymentMethod>?) {
        val command = ShowRenewalFailedDialogCommand(paymentMethods)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showRenewalFailedDialog(paymentMethods) }

        viewCommands.afterApply(command)
    }

    inner class ShowRenewalFailedDialogCommand(
        val paymentMethods: List<PaymentMethod>?
    ) : ViewCommand<CouponsScanView>("showRenewalFailedDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showRenewalFailedDialog(paymentMethods)
        }
    }

    /**
     * This storage request travels the same queue as the display calls. It therefore runs only
     * when a view is attached, and otherwise waits until one attaches.
     */
    override fun saveToSharedPrefs(washCode: String, timestamp: String, storeName: String) {
        val command = SaveToSharedPrefsCommand(washCode, timestamp, storeName)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.saveToSharedPrefs(washCode, timestamp, storeName) }

        viewCommands.afterApply(command)
    }

    inner class SaveToSharedPrefsCommand(
        val washCode: String,
        val timestamp: String,
        val storeName: String
    ) : ViewCommand<CouponsScanView>(
        "saveToSharedPrefs",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.saveToSharedPrefs(washCode, timestamp, storeName)
        }
    }


    /**
     * This is the two-argument showErrorDialog. Its command class, ShowErrorDialogCommand, is
     * declared near the end, next to ShowErrorDialog1Command for the single-string overload.
     */
    override fun showErrorDialog(rejectCode: String, rejectMessage: String?) {
        val command = ShowErrorDialogCommand(rejectCode, rejectMessage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorDialog(rejectCode, rejectMessage) }

        viewCommands.afterApply(command)
    }

    /**
     * This command serves the showError overload that takes a callback. The callback lambda is
     * kept with the throwable until a view receives both.
     */
    inner class ShowErrorCommand(
        val throwable: Throwable,
        val callback: () -> Unit
    ) : ViewCommand<CouponsScanView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showError(throwable, callback)
        }
    }

    override fun showError(throwable: Throwable, callback: () -> Unit) {
        val command = ShowErrorCommand(throwable, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(throwable, callback) }

        viewCommands.afterApply(command)
    }

    /**
     * A call without arguments still creates a new command object each time. Two calls made while
     * no view is attached are therefore replayed as two separate calls.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.goToRegistration() }

        viewCommands.afterApply(command)
    }

    inner class GoToRegistrationCommand : ViewCommand<CouponsScanView>(
            "goToRegistration", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CouponsScanView) {
            mvpView.goToRegistration()
        }
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showConsents() }

        viewCommands.afterApply(command)
    }

    inner class ShowConsentsCommand : ViewCommand<CouponsScanView>(
        "showConsents", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CouponsScanView) {
            mvpView.showConsents()
        }
    }

    /**
     * message is non-null here, unlike the nullable template strings of the share alerts further
     * down.
     */
    override fun showCanNotAddIdentifier(message: String) {
        val command = ShowCanNotAddIdentifierCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showCanNotAddIdentifier(message) }

        viewCommands.afterApply(command)
    }

    inner class ShowCanNotAddIdentifierCommand(
        val message: String
    ) : ViewCommand<CouponsScanView>(
        "showCanNotAddIdentifier",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showCanNotAddIdentifier(message)
        }
    }

    /**
     * Both ids may be null, but the machine list may not. All three are stored in one command, so
     * a replay keeps them paired.
     */
    override fun showScanScreen(upsellingOptionId: Int?, machineProgramId: Int?, list: List<StoreMachines>) {
        val command = ShowScanScreenCommand(upsellingOptionId, machineProgramId, list)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showScanScreen(upsellingOptionId, machineProgramId, list) }

        viewCommands.afterApply(command)
    }

    inner class ShowScanScreenCommand(
        val upsellingOptionId: Int?,
        val machineProgramId: Int?,
        val list: List<StoreMachines>
    ) : ViewCommand<CouponsScanView>(
        "showScanScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showScanScreen(upsellingOptionId, machineProgramId, list)
        }
    }

    /**
     * Although its name reads like an action, this call is routed through the queue like any
     * display call. With no view attached, it waits for one.
     */
    override fun clickStayInSide(storeId: Long, upSel: UpsellingOptionsResponse?) {
        val command = ClickStayInSideCommand(storeId, upSel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.clickStayInSide(storeId, upSel) }

        viewCommands.afterApply(command)
    }

    inner class ClickStayInSideCommand(
        val storeId: Long,
        val upSel: UpsellingOptionsResponse?
    ) : ViewCommand<CouponsScanView>(
        "clickStayInSide",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.clickStayInSide(storeId, upSel)
        }
    }

    /**
     * A null code is stored and forwarded as null. No default is substituted here.
     */
    override fun showWashCodeDialog(code: String?) {
        val command = ShowWashCodeDialogCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showWashCodeDialog(code) }

        viewCommands.afterApply(command)
    }

    inner class ShowWashCodeDialogCommand(
        val code: String?
    ) : ViewCommand<CouponsScanView>(
        "showWashCodeDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showWashCodeDialog(code)
        }
    }

    /**
     * This routes to a separately named view method, so its tag differs from the tag shared by the
     * three showBottomConfirmView commands.
     */
    override fun showBottomConfirmViewId(store: Store, plate: List<Identifier>?) {
        val command = ShowBottomConfirmViewIdCommand(store, plate)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showBottomConfirmViewId(store, plate) }

        viewCommands.afterApply(command)
    }

    inner class ShowBottomConfirmViewIdCommand(
        val store: Store,
        val plate: List<Identifier>?
    ) : ViewCommand<CouponsScanView>(
        "showBottomConfirmViewId",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showBottomConfirmViewId(store, plate)
        }
    }

    /**
     * The three showBottomConfirmView overloads are told apart by command class.
     * ShowBottomConfirmView2Command holds a plate list, ShowBottomConfirmView1Command holds
     * identifiers with the add flag and message, and ShowBottomConfirmViewCommand holds a single
     * plate.
     */
    override fun showBottomConfirmView(store: Store, plate: List<PlateNumber>?) {
        val command = ShowBottomConfirmView2Command(store, plate)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showBottomConfirmView(store, plate) }

        viewCommands.afterApply(command)
    }

    inner class ShowBottomConfirmView2Command(
        val store: Store,
        val plate: List<PlateNumber>?
    ) : ViewCommand<CouponsScanView>(
        "showBottomConfirmView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showBottomConfirmView(store, plate)
        }
    }

    /**
     * canAddIdentifier and identifierMessage are both nullable and passed through untouched. A
     * replay therefore carries exactly the nulls of the original call.
     */
    override fun showBottomConfirmView(
        store: Store,
        plates: List<Identifier>?,
        canAddIdentifier: Boolean?,
        identifierMessage: String?
    ) {
        val command = ShowBottomConfirmView1Command(store, plates, canAddIdentifier, identifierMessage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showBottomConfirmView(store, plates, canAddIdentifier, identifierMessage) }

        viewCommands.afterApply(command)
    }

    inner class ShowBottomConfirmView1Command(
        val store: Store,
        val plates: List<Identifier>?,
        val canAddIdentifier: Boolean?,
        val identifierMessage: String?
    ) : ViewCommand<CouponsScanView>(
        "showBottomConfirmView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showBottomConfirmView(store, plates, canAddIdentifier, identifierMessage)
        }
    }

    /**
     * This overload takes a single nullable plate. A call with a bare null as the second argument
     * would match both this and the List<PlateNumber>? overload, so such a null must be typed to
     * choose one.
     */
    override fun showBottomConfirmView(store: Store, plate: PlateNumber?) {
        val command = ShowBottomConfirmViewCommand(store, plate)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showBottomConfirmView(store, plate) }

        viewCommands.afterApply(command)
    }

    inner class ShowBottomConfirmViewCommand(
        val store: Store,
        val plate: PlateNumber?
    ) : ViewCommand<CouponsScanView>(
        "showBottomConfirmView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showBottomConfirmView(store, plate)
        }
    }

    /**
     * template may be null, and it is kept as given for the replay.
     */
    override fun showCouldNotShareAlert(template: String?) {
        val command = ShowCouldNotShareAlertCommand(template)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showCouldNotShareAlert(template) }

        viewCommands.afterApply(command)
    }

    inner class ShowCouldNotShareAlertCommand(
        val template: String?
    ) : ViewCommand<CouponsScanView>(
        "showCouldNotShareAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showCouldNotShareAlert(template)
        }
    }

    override fun showShareAlertResultMessage(resultMessage: String) {
        val command = ShowShareAlertResultMessageCommand(resultMessage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showShareAlertResultMessage(resultMessage) }

        viewCommands.afterApply(command)
    }

    inner class ShowShareAlertResultMessageCommand(
        val resultMessage: String
    ) : ViewCommand<CouponsScanView>(
        "showShareAlertResultMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showShareAlertResultMessage(resultMessage)
        }
    }

    /**
     * Each share-related call has its own command class and tag. That covers this one, the
     * could-not-share alert, the result message, the already-shared alert and the share panel.
     */
    override fun showShareAlert(template: String?) {
        val command = ShowShareAlertCommand(template)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showShareAlert(template) }

        viewCommands.afterApply(command)
    }

    inner class ShowShareAlertCommand(
        val template: String?
    ) : ViewCommand<CouponsScanView>(
        "showShareAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showShareAlert(template)
        }
    }

    /**
     * The Coupon is required to be non-null here and in showSharePanel, and it is stored by
     * reference until a view receives it.
     */
    override fun showAlreadySharedAlert(coupon: Coupon) {
        val command = ShowAlreadySharedAlertCommand(coupon)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showAlreadySharedAlert(coupon) }

        viewCommands.afterApply(command)
    }

    inner class ShowAlreadySharedAlertCommand(
        val coupon: Coupon
    ) : ViewCommand<CouponsScanView>(
        "showAlreadySharedAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showAlreadySharedAlert(coupon)
        }
    }

    override fun showSharePanel(coupon: Coupon) {
        val command = ShowSharePanelCommand(coupon)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSharePanel(coupon) }

        viewCommands.afterApply(command)
    }

    inner class ShowSharePanelCommand(
        val coupon: Coupon
    ) : ViewCommand<CouponsScanView>(
        "showSharePanel",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showSharePanel(coupon)
        }
    }

    /**
     * The interface gives this an empty default body. The state still queues it, so only a view
     * that overrides it reacts.
     */
    override fun showNoUpsellingError() {
        val command = ShowNoUpsellingErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showNoUpsellingError() }

        viewCommands.afterApply(command)
    }

    inner class ShowNoUpsellingErrorCommand : ViewCommand<CouponsScanView>(
        "showNoUpsellingError", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CouponsScanView) {
            mvpView.showNoUpsellingError()
        }
    }

    /**
     * options and storeId are queued together. An empty options list is forwarded as it is, with
     * no switch to showNoUpsellingError here.
     */
    override fun showUpsellingOptions(options: List<UpsellingOptionsResponse>, storeId: Long) {
        val command = ShowUpsellingOptionsCommand(options, storeId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showUpsellingOptions(options, storeId) }

        viewCommands.afterApply(command)
    }

    inner class ShowUpsellingOptionsCommand(
        val options: List<UpsellingOptionsResponse>,
        val storeId: Long
    ) : ViewCommand<CouponsScanView>(
        "showUpsellingOptions",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showUpsellingOptions(options, storeId)
        }
    }

    override fun showServerErrorDialog() {
        val command = ShowServerErrorDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showServerErrorDialog() }

        viewCommands.afterApply(command)
    }

    inner class ShowServerErrorDialogCommand : ViewCommand<CouponsScanView>(
        "showServerErrorDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CouponsScanView) {
            mvpView.showServerErrorDialog()
        }
    }

    /**
     * This is the single-string overload of showErrorDialog, and it is replayed through
     * ShowErrorDialog1Command.
     */
    override fun showErrorDialog(error: String) {
        val command = ShowErrorDialog1Command(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorDialog(error) }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorDialog1Command(
        val error: String
    ) : ViewCommand<CouponsScanView>(
        "showErrorDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showErrorDialog(error)
        }
    }

    inner class ShowErrorDialogCommand(
        val rejectCode: String,
        val rejectMessage: String?
    ) : ViewCommand<CouponsScanView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showErrorDialog(rejectCode, rejectMessage)
        }
    }

    /**
     * All five values, with only code nullable, are stored in one command, so a delayed success
     * dialog shows exactly the values of the original call.
     */
    override fun showSuccessDialog(
        storeName: String,
        beverageName: String,
        date: String,
        code: String?,
        gif: String
    ) {
        val command =
            ShowSuccessDialogCommand(storeName, beverageName, date, code, gif)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        // The arguments are passed in declared order. ShowSuccessDialogCommand.apply uses the same
        // order, so a replay matches a direct call.
        views.forEach {
            it.showSuccessDialog(
                storeName,
                beverageName,
                date,
                code,
                gif
            )
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSuccessDialogCommand(
        val storeName: String,
        val beverageName: String,
        val date: String,
        val code: String?,
        val gif: String
    ) : ViewCommand<CouponsScanView>(
        "showSuccessDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showSuccessDialog(storeName, beverageName, date, code, gif)
        }
    }

    /**
     * The LiveData holder itself is queued, not a value read from it. A view that receives it
     * later sees the holder's value at that time, not the value at the time of the call.
     */
    override fun showSectionName(sectionName: LiveData<String>) {
        val command = ShowSectionNameCommand(sectionName)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSectionName(sectionName) }

        viewCommands.afterApply(command)
    }

    inner class ShowSectionNameCommand(
        val sectionName: LiveData<String>
    ) : ViewCommand<CouponsScanView>(
        "showSectionName",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showSectionName(sectionName)
        }
    }

    /**
     * As with the section name, the holder is queued. A view that attaches later therefore reads
     * the coupon list as it is when delivery happens.
     */
    override fun showSectionData(section: LiveData<List<Coupon>>) {
        val command = ShowSectionDataCommand(section)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSectionData(section) }

        viewCommands.afterApply(command)
    }

    inner class ShowSectionDataCommand(
        val section: LiveData<List<Coupon>>
    ) : ViewCommand<CouponsScanView>(
        "showSectionData",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showSectionData(section)
        }
    }
}
