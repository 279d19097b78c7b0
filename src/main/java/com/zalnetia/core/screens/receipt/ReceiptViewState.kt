/*
 * Relays each ReceiptView call from a presenter to the attached views through Moxy's command
 * queue. Each method wraps its arguments in a command, registers it with viewCommands.beforeApply,
 * forwards the call to every view in views, then calls afterApply. Under
 * OneExecutionStateStrategy, beforeApply appends the command and afterApply removes it, so a
 * delivered call is not replayed later. When no view is attached, the method returns before
 * afterApply and the command stays queued. Once a view attaches, Moxy runs the command's apply
 * method and then drops the command.
 */
package com.zalnetia.core.screens.receipt

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates the view state by this generated class name
class `ReceiptView$$State` : MvpViewState<ReceiptView>(), ReceiptView {
    /**
     * This overload takes a plain list and has its own command class, so a replay calls this
     * overload and not the LiveData one, even though both commands use the tag showReceipts.
     */
    override fun showReceipts(receipts: List<Receipt>) {
        val showReceiptListCommand = ShowReceipts1Command(receipts)
        viewCommands.beforeApply(showReceiptListCommand)

        // With no view attached, the method returns before afterApply, so the command stays in the
        // queue. For example, showProgress(true, key) sent before the screen attaches is kept and
        // applied once a view arrives.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showReceipts(receipts)
        }

        // This runs only after every view has received the call, and under this strategy it
        // removes the command so a later attach does not repeat it.
        viewCommands.afterApply(showReceiptListCommand)
    }

    /**
     * This is separate from the one-argument showErrorAlert so that a replay keeps the click
     * callback. The lambda stays referenced by the queued command until the command is applied.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val showErrorAlertWithClickCommand = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(showErrorAlertWithClickCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(showErrorAlertWithClickCommand)
    }

    /**
     * Navigation is queued like any other call, so a registration request made while no view is
     * attached still runs when a view attaches.
     */
    override fun goToRegistration() {
        val goToRegistrationCommand = GoToRegistrationCommand()
        viewCommands.beforeApply(goToRegistrationCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToRegistration()
        }

        viewCommands.afterApply(goToRegistrationCommand)
    }

    override fun showConsents() {
        val showConsentsCommand = ShowConsentsCommand()
        viewCommands.beforeApply(showConsentsCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(showConsentsCommand)
    }

    override fun showErrorAlert(message: String) {
        val showErrorAlertCommand = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(showErrorAlertCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(showErrorAlertCommand)
    }

    /**
     * The Throwable object stays in the queue until a view receives it.
     */
    override fun showError(throwable: Throwable) {
        val showErrorCommand = ShowErrorCommand(throwable)
        viewCommands.beforeApply(showErrorCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(showErrorCommand)
    }

    override fun showMessage(message: String) {
        val showMessageCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(showMessageCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(showMessageCommand)
    }

    /**
     * key is nullable and is passed on unchanged, both now and on replay.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val showProgressCommand = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(showProgressCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(showProgressCommand)
    }

    /**
     * A dialog request queued while no view is attached is shown once on attach and not again on
     * later re-attaches.
     */
    override fun showEnterEmailDialog() {
        val showEnterEmailDialogCommand = ShowEnterEmailDialogCommand()
        viewCommands.beforeApply(showEnterEmailDialogCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showEnterEmailDialog()
        }

        viewCommands.afterApply(showEnterEmailDialogCommand)
    }

    override fun showSuccessDialog() {
        val showSuccessDialogCommand = ShowSuccessDialogCommand()
        viewCommands.beforeApply(showSuccessDialogCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showSuccessDialog()
        }

        viewCommands.afterApply(showSuccessDialogCommand)
    }

    /**
     * The LiveData itself is forwarded, not its current value; the view observes it, and a replay
     * hands over the same LiveData instance.
     */
    override fun showUserPayment(user: LiveData<User>) {
        val showUserPaymentCommand = ShowUserPaymentCommand(user)
        viewCommands.beforeApply(showUserPaymentCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showUserPayment(user)
        }

        viewCommands.afterApply(showUserPaymentCommand)
    }

    override fun showStatusCode(isStatusUsed: Boolean) {
        val showStatusCodeCommand = ShowStatusCodeCommand(isStatusUsed)
        viewCommands.beforeApply(showStatusCodeCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showStatusCode(isStatusUsed)
        }

        viewCommands.afterApply(showStatusCodeCommand)
    }

    /**
     * As with showUserPayment, the queued command keeps the LiveData reference, so a late view
     * sees whatever value the LiveData holds at that time.
     */
    override fun showReceipt(receipt: LiveData<Receipt>) {
        val showReceiptCommand = ShowReceiptCommand(receipt)
        viewCommands.beforeApply(showReceiptCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showReceipt(receipt)
        }

        viewCommands.afterApply(showReceiptCommand)
    }

    /**
     * This is the LiveData overload of showReceipts; it shares its tag with ShowReceipts1Command
     * but replays through this signature.
     */
    override fun showReceipts(receipts: LiveData<List<Receipt>>) {
        val showReceiptsCommand = ShowReceiptsCommand(receipts)
        viewCommands.beforeApply(showReceiptsCommand)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showReceipts(receipts)
        }

        viewCommands.afterApply(showReceiptsCommand)
    }

    /**
     * Each command class stores the arguments of one call, and apply repeats that call on a given
     * view, which is how queued calls reach a view that attaches later.
     */
    inner class ShowConsentsCommand
        : ViewCommand<ReceiptView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showConsents()
        }
    }

    /**
     * Its tag matches ShowErrorAlertCommand; the class, not the tag, decides which overload apply
     * calls.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<ReceiptView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<ReceiptView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<ReceiptView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<ReceiptView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Both arguments are kept, so a replayed progress change targets the same key.
     */
    inner class ShowProgressCommand(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<ReceiptView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowEnterEmailDialogCommand
        : ViewCommand<ReceiptView>("showEnterEmailDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showEnterEmailDialog()
        }
    }

    inner class GoToRegistrationCommand
        : ViewCommand<ReceiptView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowSuccessDialogCommand
        : ViewCommand<ReceiptView>("showSuccessDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showSuccessDialog()
        }
    }

    /**
     * This holds the LiveData reference, so a replay gives the view the same source, whose value
     * may have changed since the call.
     */
    inner class ShowUserPaymentCommand(
        val user: LiveData<User>
    ) : ViewCommand<ReceiptView>("showUserPayment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showUserPayment(user)
        }
    }

    /**
     * The Boolean is captured at call time, so a replay shows the status as it was when the
     * presenter sent it.
     */
    inner class ShowStatusCodeCommand(
        val isStatusUsed: Boolean
    ) : ViewCommand<ReceiptView>("showStatusCode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showStatusCode(isStatusUsed)
        }
    }

    inner class ShowReceiptCommand(
        val receipt: LiveData<Receipt>
    ) : ViewCommand<ReceiptView>("showReceipt", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showReceipt(receipt)
        }
    }

    /**
     * This replays the List overload; ShowReceiptsCommand below replays the LiveData one.
     */
    inner class ShowReceipts1Command(
        val receipts: List<Receipt>
    ) : ViewCommand<ReceiptView>("showReceipts", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showReceipts(receipts)
        }
    }

    inner class ShowReceiptsCommand(
        val receipts: LiveData<List<Receipt>>
    ) : ViewCommand<ReceiptView>("showReceipts", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReceiptView) {
            mvpView.showReceipts(receipts)
        }
    }
}
