/*
 * Records each CouponView call as a Moxy command and forwards it to every attached view. Each
 * public method builds its command, hands it to viewCommands.beforeApply, calls the same method on
 * each view in views, and then calls afterApply. Under OneExecutionStateStrategy, a command stays
 * queued only while no view is attached. It is then replayed once on the next attach and dropped.
 */
package com.zalnetia.core.screens.main.coupons

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements CouponView itself, so a presenter's viewState can be called as if it were the view;
 * the real views are reached only through the inherited views collection.
 */
class `CouponView$$State` : MvpViewState<CouponView>(), CouponView {
    /**
     * Команда метода showMessage
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<CouponView>("showMessage", OneExecutionStateStrategy::class.java) {
        /**
         * Runs when Moxy replays the queued command on a view that attached after showMessage was
         * called.
         */
        override fun apply(mvpView: CouponView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Команда метода showError
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<CouponView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponView) {
            mvpView.showError(throwable)
        }
    }

    /**
     * Команда метода showConsents
     */
    inner class ShowConsentsCommand : ViewCommand<CouponView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponView) {
            mvpView.showConsents()
        }
    }

    override fun showConsents() {
        val showConsentsCommand = ShowConsentsCommand()
        viewCommands.beforeApply(showConsentsCommand)
        // Returning here skips afterApply, so the command queued by beforeApply stays in
        // viewCommands and is delivered when a view attaches.
        if (hasNotView()) return
        views.forEach { it.showConsents() }
        // afterApply lets the one-execution strategy remove the command, so a later reattach does
        // not show the consents again.
        viewCommands.afterApply(showConsentsCommand)
    }

    override fun showMessage(message: String) {
        val showMessageCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(showMessageCommand)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(showMessageCommand)
    }

    /**
     * Вызов команды showError
     */
    override fun showError(throwable: Throwable) {
        val showErrorCommand = ShowErrorCommand(throwable)
        viewCommands.beforeApply(showErrorCommand)
        // With no view attached, the Throwable stays referenced by the queued command until a view
        // receives it.
        if (hasNotView()) return
        views.forEach { it.showError(throwable) }
        viewCommands.afterApply(showErrorCommand)
    }

    /**
     * Команда метода showProgress
     */
    inner class ShowProgressCommand(val visible: Boolean, val key: String?) :
        ViewCommand<CouponView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponView) {
            mvpView.showProgress(visible, key)
        }
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val showProgressCommand = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(showProgressCommand)
        if (hasNotView()) return
        views.forEach { it.showProgress(visible, key) }
        viewCommands.afterApply(showProgressCommand)
    }

    /**
     * Команда метода goToRegistration
     */
    inner class GoToRegistrationCommand : ViewCommand<CouponView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponView) {
            mvpView.goToRegistration()
        }
    }

    override fun goToRegistration() {
        val goToRegistrationCommand = GoToRegistrationCommand()
        viewCommands.beforeApply(goToRegistrationCommand)
        if (hasNotView()) return
        views.forEach { it.goToRegistration() }
        viewCommands.afterApply(goToRegistrationCommand)
    }

    /**
     * Команда метода showErrorAlert
     */
    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<CouponView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponView) {
            mvpView.showErrorAlert(message)
        }
    }

    override fun showErrorAlert(message: String) {
        val showErrorAlertCommand = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(showErrorAlertCommand)
        if (hasNotView()) return
        views.forEach { it.showErrorAlert(message) }
        viewCommands.afterApply(showErrorAlertCommand)
    }

    /**
     * Команда метода showErrorAlert
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<CouponView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        /**
         * Uses the same showErrorAlert tag as ShowErrorAlertCommand, so only the class and the
         * extra callback tell the two apart.
         */
        override fun apply(mvpView: CouponView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // The callback lambda is stored in the command, so it still runs against whatever it
        // captured if the alert is shown on a later view.
        val showErrorAlertCommand = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(showErrorAlertCommand)
        if (hasNotView()) return
        views.forEach { it.showErrorAlert(message, onPositiveButtonClick) }
        viewCommands.afterApply(showErrorAlertCommand)
    }

}
