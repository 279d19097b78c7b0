/*
 * Records each EnterPinFragmentView call as a command, passes it to every attached view, and keeps
 * it for replay when no view is attached. Each method builds a ViewCommand and hands it to
 * viewCommands.beforeApply, which queues it under OneExecutionStateStrategy. It then calls the
 * same method on all views and finally calls afterApply, which drops the command from the queue.
 * With no view attached the method returns before afterApply, so the command stays queued and runs
 * once on the next attach. The inner command classes carry the call arguments for that replay.
 */
package com.zalnetia.core.screens.pin

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `EnterPinFragmentView$$State` : MvpViewState<EnterPinFragmentView>(), EnterPinFragmentView {
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        this.viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the queued command survives until a view attaches
        // and is then applied once.
        if (this.hasNotView()) {
            return
        }

        // Every attached view gets the call directly; the queued command is only used for replay,
        // not on this path.
        for (view in this.views) {
            view.goToRegistration()
        }

        // Removing the command here keeps it from being replayed to a view that attaches later.
        this.viewCommands.afterApply(command)
    }

    override fun showConsentsScreen() {
        val command = ShowConsentsScreenCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showConsentsScreen()
        }

        this.viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        // The throwable is held by the command, so an error raised while no view is attached still
        // reaches the next view.
        val command = ShowErrorCommand(throwable)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showError(throwable)
        }

        this.viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showMessage(message)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * key is passed through unchanged and may be null.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showProgress(visible, key)
        }

        this.viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // The callback lambda is stored in the command and replayed as is, so anything it captured
        // stays reachable while the command is queued.
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        this.viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showConsents()
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * This overload without a callback has its own command class, although both overloads carry
     * the tag showErrorAlert.
     */
    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showErrorAlert(message)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * The command classes are inner, so each holds a reference to this state; each apply repeats
     * the recorded call on the view it is given.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<EnterPinFragmentView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<EnterPinFragmentView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showConsents()
        }
    }

    inner class ShowConsentsScreenCommand :
        ViewCommand<EnterPinFragmentView>("showConsentsScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showConsentsScreen()
        }
    }

    /**
     * The 1 in the name separates this class from ShowErrorAlertCommand, since both overloads
     * share a method name.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<EnterPinFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<EnterPinFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<EnterPinFragmentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<EnterPinFragmentView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean, val key: String?) :
        ViewCommand<EnterPinFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showProgress(visible, key)
        }
    }
}
