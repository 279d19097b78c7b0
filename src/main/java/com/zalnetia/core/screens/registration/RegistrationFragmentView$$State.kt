/*
 * Sits between RegistrationPresenter's viewState and the registration fragment. Each call on the
 * interface is wrapped in an inner ViewCommand, queued through viewCommands, sent to every
 * attached view and then released. Every command here uses OneExecutionStateStrategy. A call made
 * while no view is attached therefore stays queued and is run once, through the command's apply,
 * when a view attaches. Every method repeats the same steps in the same order: build the command,
 * beforeApply, check for a view, forward it, afterApply.
 */
package com.zalnetia.core.screens.registration

import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to all attached views; commands kept by the
 * strategy are replayed to views that attach later.
 */
class `RegistrationFragmentView$$State` : MvpViewState<RegistrationFragmentView>(), RegistrationFragmentView {

    /**
     * beforeApply has to come before the view check, because that step is what queues the call.
     * Example: showMessage("x") with no fragment attached leaves ShowMessageCommand queued. When
     * the fragment attaches, Moxy runs its apply, the fragment gets showMessage("x") and the
     * command is dropped.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which leaves the command in the queue for the next view
        // that attaches.
        if (hasNotView()) {
            return
        }
        // Each attached view gets the same call with the same arguments.
        for (mvpView in views) {
            mvpView.showMessage(message)
        }
        // Under the one-execution strategy afterApply removes the command, so a view that attaches
        // later does not see this call again.
        viewCommands.afterApply(command)
    }

    /**
     * message may be null and is passed on unchanged, both now and on replay.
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
     * Overloaded with showError(error: String). Each overload has its own command class, so a
     * replay calls the overload that was called here.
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

    /**
     * No arguments, so the command only records that the call happened.
     */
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
     * The callback is held in the command until it runs, so whatever it captures stays reachable
     * as long as the command is queued.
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
     * The list reference is stored as given; a change to that list before a replay is what the
     * view will see.
     */
    override fun showCountryCodes(codes: List<CCPCountry>) {
        val command = ShowCountryCodesCommand(codes)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showCountryCodes(codes)
        }
        viewCommands.afterApply(command)
    }

    /**
     * position is forwarded as given; nothing here checks it against the list sent by
     * showCountryCodes.
     */
    override fun setCountryCode(position: Int) {
        val command = SetCountryCodeCommand(position)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.setCountryCode(position)
        }
        viewCommands.afterApply(command)
    }

    /**
     * millis is forwarded unchanged; no date conversion happens in this class.
     */
    override fun showDatePickerDialog(millis: Long) {
        val command = ShowDatePickerDialogCommand(millis)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showDatePickerDialog(millis)
        }
        viewCommands.afterApply(command)
    }

    override fun showBirthdayTitle(birthdayTime: Long) {
        val command = ShowBirthdayTitleCommand(birthdayTime)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showBirthdayTitle(birthdayTime)
        }
        viewCommands.afterApply(command)
    }

    /**
     * minimumAge is forwarded unchanged; no range is enforced here.
     */
    override fun setMinimumAge(minimumAge: Int) {
        val command = SetMinimumAgeCommand(minimumAge)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.setMinimumAge(minimumAge)
        }
        viewCommands.afterApply(command)
    }

    override fun setAgeTitle(title: String) {
        val command = SetAgeTitleCommand(title)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.setAgeTitle(title)
        }
        viewCommands.afterApply(command)
    }

    /**
     * All four arguments are stored in one command, so a replayed showConsets receives the same
     * object references that were passed here.
     */
    override fun showConsets(initResponse: InitializeAppResponse, birthday: Long, phone: String, listStore: List<Store>) {
        val command = ShowConsetsCommand(initResponse, birthday, phone, listStore)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showConsets(initResponse, birthday, phone, listStore)
        }
        viewCommands.afterApply(command)
    }

    /**
     * String overload of showError, carried by ShowError1Command.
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
     * Each inner command keeps its call's arguments in vals, and its apply repeats that call on
     * one view. Moxy calls apply when it replays a queued command.
     */
    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<RegistrationFragmentView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
            val inProgress: Boolean,
            val message: String?
    ) : ViewCommand<RegistrationFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showProgress(inProgress, message)
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<RegistrationFragmentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showError(throwable)
        }
    }

    /**
     * Holds no state, so every instance replays the same call.
     */
    inner class GoToRegistrationCommand : ViewCommand<RegistrationFragmentView>("goToRegistration",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<RegistrationFragmentView>("showConsents",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<RegistrationFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Shares the tag "showErrorAlert" with ShowErrorAlertCommand, but it keeps the callback and
     * replays the two-argument overload.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<RegistrationFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowCountryCodesCommand(
            val codes: List<CCPCountry>
    ) : ViewCommand<RegistrationFragmentView>("showCountryCodes", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showCountryCodes(codes)
        }
    }

    inner class SetCountryCodeCommand(
            val position: Int
    ) : ViewCommand<RegistrationFragmentView>("setCountryCode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.setCountryCode(position)
        }
    }

    inner class ShowDatePickerDialogCommand(
            val millis: Long
    ) : ViewCommand<RegistrationFragmentView>("showDatePickerDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showDatePickerDialog(millis)
        }
    }

    inner class ShowBirthdayTitleCommand(
            val birthdayTime: Long
    ) : ViewCommand<RegistrationFragmentView>("showBirthdayTitle", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showBirthdayTitle(birthdayTime)
        }
    }

    inner class SetMinimumAgeCommand(
            val minimumAge: Int
    ) : ViewCommand<RegistrationFragmentView>("setMinimumAge", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.setMinimumAge(minimumAge)
        }
    }

    inner class SetAgeTitleCommand(
            val title: String
    ) : ViewCommand<RegistrationFragmentView>("setAgeTitle", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.setAgeTitle(title)
        }
    }

    /**
     * The four vals match the parameter order of showConsets, and apply passes them back in that
     * order.
     */
    inner class ShowConsetsCommand(
            val initResponse: InitializeAppResponse,
            val birthday: Long,
            val phone: String,
            val listStore: List<Store>
    ) : ViewCommand<RegistrationFragmentView>("showConsets", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showConsets(initResponse, birthday, phone, listStore)
        }
    }

    /**
     * Shares the tag "showError" with ShowErrorCommand; apply calls the String overload, not the
     * Throwable one.
     */
    inner class ShowError1Command(
            val error: String
    ) : ViewCommand<RegistrationFragmentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showError(error)
        }
    }
}
