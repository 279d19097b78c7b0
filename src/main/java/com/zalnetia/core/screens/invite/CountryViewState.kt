/*
 * Relays every CountryView call through a command queue, so calls made while no view is attached
 * are not lost. Each method wraps its arguments in a matching inner ViewCommand, registers it with
 * viewCommands, passes the call straight to each attached view, then tells viewCommands the
 * command ran. Every command uses OneExecutionStateStrategy, so a queued command is replayed to
 * the next view that attaches and is then dropped, and a view attaching later does not see it
 * again. The methods after showCountryCodes cover the BaseView part of the interface.
 */
package com.zalnetia.core.screens.invite

import com.hbb20.CCPCountry
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CountryView$$State` : MvpViewState<CountryView>(), CountryView {

    override fun setCountryCode(countryCodePosition: Int) {
        val command = SetCountryCodeCommand(countryCodePosition)
        // beforeApply lets the strategy put the command in the queue first; that queued copy is
        // what reaches a view that attaches later.
        viewCommands.beforeApply(command)

        // With no attached view the command stays queued and afterApply is skipped, so delivery is
        // only deferred, not lost.
        if (hasNotView()) return

        // views may hold several attached views, and each one gets the same position.
        views.forEach {
            it.setCountryCode(countryCodePosition)
        }

        // afterApply runs only after direct delivery and lets the one-shot strategy remove the
        // command, so a later attach does not replay it.
        viewCommands.afterApply(command)
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        val command = ShowCountryCodesCommand(codes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showCountryCodes(codes)
        }

        viewCommands.afterApply(command)
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.goToRegistration()
        }

        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showConsents()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(throwable)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorAlert(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // Two overloads share one view method name, so the second command class carries the suffix
        // 1 but still reports the tag showErrorAlert.
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the argument so the call can be re-applied to a view later; the string is the
     * command's tag, naming the view method.
     */
    inner class SetCountryCodeCommand(
        val countryCodePosition: Int
    ) : ViewCommand<CountryView>("setCountryCode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.setCountryCode(countryCodePosition)
        }
    }

    inner class ShowCountryCodesCommand(
        val codes: List<CCPCountry>
    ) : ViewCommand<CountryView>("showCountryCodes", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showCountryCodes(codes)
        }
    }

    /**
     * Has no fields because goToRegistration takes no arguments.
     */
    inner class GoToRegistrationCommand :
            ViewCommand<CountryView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
            ViewCommand<CountryView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<CountryView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<CountryView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Keeps the callback itself, so the handler from the original call is the one invoked after a
     * replay.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<CountryView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<CountryView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * key is nullable and passed through unchanged; what a null key means is left to the view.
     */
    inner class ShowProgressCommand(
            val visible: Boolean,
            val key: String?
    ) : ViewCommand<CountryView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showProgress(visible, key)
        }
    }

}
