/*
 * Stands between DealsRedeemPresenter and its attached views. Each view method wraps its arguments
 * in a command, records it in Moxy's command queue, forwards the call to every attached view, and
 * then lets the queue drop it. Under OneExecutionStateStrategy, a call made while no view is
 * attached stays queued, is applied once when a view attaches, and is then removed, while a call
 * made with views attached is not replayed later. The inner classes are those commands, and each
 * replays one view method with the arguments it captured.
 */
package com.zalnetia.core.screens.deals

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `DealsRedeemView$$State` : MvpViewState<DealsRedeemView>(), DealsRedeemView {
    /**
     * Methods not declared in DealsRedeemView, like this one, come from BaseView, and all of them
     * follow the same four steps.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // beforeApply has to run before the hasNotView check so the command is kept for a view
        // that attaches later.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which is what leaves the command in the queue while
        // there is no view to call.
        if (hasNotView()) return
        for (view in views) {
            view.goToRegistration()
        }
        // afterApply lets the strategy drop the command now that every current view has received
        // it, so a later reattach does not show it again.
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showConsents()
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(throwable)
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorAlert(message)
        viewCommands.afterApply(command)
    }

    /**
     * message may be null and is passed on unchanged, both to the views and into the stored
     * command.
     */
    override fun showErrorDialog(message: String?) {
        val command = ShowErrorDialogCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorDialog(message)
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(visible, key)
        viewCommands.afterApply(command)
    }

    override fun showSuccessDialog(message: String?) {
        val command = ShowSuccessDialogCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showSuccessDialog(message)
        viewCommands.afterApply(command)
    }

    /**
     * This overload also carries a click callback, and the queued command keeps a reference to
     * that lambda until it is applied.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorAlert(message, onPositiveButtonClick)
        viewCommands.afterApply(command)
    }

    /**
     * Commands with no arguments, like this one, capture nothing, and each command's tag is the
     * name of the view method it replays.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<DealsRedeemView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<DealsRedeemView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showConsents()
        }
    }

    /**
     * The 1 suffix separates it from the one-argument overload's command, although both use the
     * tag showErrorAlert.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: Function0<Unit>
    ) :
        ViewCommand<DealsRedeemView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<DealsRedeemView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<DealsRedeemView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<DealsRedeemView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<DealsRedeemView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Holds the possibly null message so the same text reaches a view that attaches after the
     * call.
     */
    inner class ShowErrorDialogCommand(
        val message: String?
    ) : ViewCommand<DealsRedeemView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showErrorDialog(message)
        }
    }

    inner class ShowSuccessDialogCommand(
        val message: String?
    ) : ViewCommand<DealsRedeemView>("showSuccessDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showSuccessDialog(message)
        }
    }
}
