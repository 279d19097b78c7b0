/*
 * Implements ConsentsSettingsView as the go-between for the presenter and its views. Each method
 * wraps its arguments in an inner ViewCommand, hands it to viewCommands, calls the same method on
 * every attached view, then hands it back. The inner command classes hold those arguments so a
 * call can be run again later through apply. Every command here uses OneExecutionStateStrategy, so
 * a call stays queued only until one view has received it.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to all attached views; commands kept by the
 * strategy are replayed to views that attach later.
 */
class `ConsentsSettingsView$$State` : MvpViewState<ConsentsSettingsView>(), ConsentsSettingsView {

    /**
     * Trace: if this is called with no view attached, beforeApply queues the command and the early
     * return skips afterApply, so the message waits and is shown when a view attaches. If it is
     * called with two views attached, both show the message and afterApply removes it from the
     * queue.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // Returning before afterApply is what keeps the command queued; calling afterApply ahead
        // of this check would drop calls made while no view is attached.
        if (hasNotView()) {
            return
        }
        // Runs the call directly on each view instead of through command.apply; both have the same
        // effect.
        for (mvpView in views) {
            mvpView.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The strategy keeps each call separate. If showProgress(true) and then showProgress(false)
     * are made while detached, they replay in that order on attach, so the view ends with progress
     * hidden.
     */
    override fun showProgress(inProgress: Boolean, message: String?) {
        val command = ShowProgressCommand(inProgress, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showProgress(inProgress, message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The throwable itself is held by the queued command until a view receives it.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showConsents()
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The lambda travels in the command, so an alert replayed after a later attach still runs the
     * same callback when its positive button is pressed.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the list reference it was given, not a copy, so a replay delivers that
     * same list object.
     */
    override fun initConsents(consents: List<Consent>) {
        val command = InitConsentsCommand(consents)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.initConsents(consents)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Consent and flag are stored together. Two switches of the same consent made while detached
     * both replay, in order, rather than only the last one.
     */
    override fun onConsentStateChanged(consent: Consent, checked: Boolean) {
        val command = OnConsentStateChangedCommand(consent, checked)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.onConsentStateChanged(consent, checked)
        }
        viewCommands.afterApply(command)
    }

    override fun openConsent(consent: Consent) {
        val command = OpenConsentCommand(consent)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.openConsent(consent)
        }
        viewCommands.afterApply(command)
    }

    override fun onConsentsUpdated() {
        val command = OnConsentsUpdatedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.onConsentsUpdated()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Overload of showError(Throwable) for plain text. Its command is ShowError1Command so the
     * class names differ, though both commands use the tag showError.
     */
    override fun showError(error: String) {
        val command = ShowError1Command(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showError(error)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag and strategy class given to ViewCommand tell viewCommands how to queue the command;
     * apply is what runs the call on a view during replay.
     */
    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<ConsentsSettingsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
            val inProgress: Boolean,
            val message: String?
    ) : ViewCommand<ConsentsSettingsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showProgress(inProgress, message)
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<ConsentsSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showError(throwable)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<ConsentsSettingsView>("goToRegistration",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<ConsentsSettingsView>("showConsents",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<ConsentsSettingsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Shares the tag showErrorAlert with ShowErrorAlertCommand; the 1 in its name only tells the
     * overloads apart.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<ConsentsSettingsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class InitConsentsCommand(
            val consents: List<Consent>
    ) : ViewCommand<ConsentsSettingsView>("initConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.initConsents(consents)
        }
    }

    inner class OnConsentStateChangedCommand(
            val consent: Consent,
            val checked: Boolean
    ) : ViewCommand<ConsentsSettingsView>("onConsentStateChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.onConsentStateChanged(consent, checked)
        }
    }

    inner class OpenConsentCommand(
            val consent: Consent
    ) : ViewCommand<ConsentsSettingsView>("openConsent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.openConsent(consent)
        }
    }

    /**
     * Has no fields, so every instance replays the same bare onConsentsUpdated call.
     */
    inner class OnConsentsUpdatedCommand : ViewCommand<ConsentsSettingsView>("onConsentsUpdated",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.onConsentsUpdated()
        }
    }

    inner class ShowError1Command(
            val error: String
    ) : ViewCommand<ConsentsSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showError(error)
        }
    }
}
