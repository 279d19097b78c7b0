/*
 * Mirrors every InitializeConsentsView call onto the attached views and lets Moxy hold calls made
 * while no view is attached. Each interface method wraps its arguments in a matching ViewCommand,
 * queues it, forwards the call to each attached view and then lets the queue drop it. All commands
 * use the one-execution strategy: a call made while the screen is detached stays queued, is
 * replayed once to the next view that attaches, and is then forgotten.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.core.db.model.Consent
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters call this object as their view; the attached view set and the command queue come from
 * MvpViewState.
 */
class `InitializeConsentsView$$State` : MvpViewState<InitializeConsentsView>(), InitializeConsentsView {
    /**
     * Every method below follows these same four steps. The command must be queued before the
     * early return so that a detached screen still receives it later.
     */
    override fun goToRegistration() {
        val viewCommand = GoToRegistrationCommand()
        viewCommands.beforeApply(viewCommand)

        // With no view attached the method stops here, and the command stays queued until a view
        // attaches.
        if (hasNotView()) {
            return
        }

        // This loop is reached only when hasNotView found a non-empty view set, which is what the
        // non-null assertion relies on; each attached view gets the same call.
        for (view in views!!) {
            view.goToRegistration()
        }

        // Under the one-execution strategy this removes the command, so a view attaching later
        // does not get it again.
        viewCommands.afterApply(viewCommand)
    }

    /**
     * This overload carries a callback for the alert's positive button; the command holds the
     * lambda, and whatever it captures, until the command is applied.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val viewCommand = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views!!) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showError(throwable: Throwable) {
        val viewCommand = ShowErrorCommand(throwable)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views!!) {
            view.showError(throwable)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showMessage(message: String) {
        val viewCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views!!) {
            view.showMessage(message)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * key may be null; it is stored and forwarded unchanged.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val viewCommand = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views!!) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * This no-argument overload comes from BaseView and is separate from the list-taking
     * showConsents further down.
     */
    override fun showConsents() {
        val viewCommand = ShowConsents1Command()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views!!) {
            view.showConsents()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorAlert(message: String) {
        val viewCommand = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views!!) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * This is the screen's own data command; it stores the same list reference it was given and
     * applies that list later.
     */
    override fun showConsents(consents: List<Consent>) {
        val viewCommand = ShowConsentsCommand(consents)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views!!) {
            view.showConsents(consents)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun goToMain() {
        val viewCommand = GoToMainCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views!!) {
            view.goToMain()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Each inner class replays one view method when the queue applies it; the string is the
     * command tag, and the class argument selects the strategy.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<InitializeConsentsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InitializeConsentsView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * Shares the showErrorAlert tag with ShowErrorAlertCommand, so the two overloads are told
     * apart by class, not by tag.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<InitializeConsentsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InitializeConsentsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<InitializeConsentsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InitializeConsentsView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<InitializeConsentsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InitializeConsentsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean, val key: String?) :
        ViewCommand<InitializeConsentsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InitializeConsentsView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Shares the showConsents tag with ShowConsentsCommand, which carries the list.
     */
    inner class ShowConsents1Command :
        ViewCommand<InitializeConsentsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InitializeConsentsView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<InitializeConsentsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InitializeConsentsView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowConsentsCommand(val consents: List<Consent>) :
        ViewCommand<InitializeConsentsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InitializeConsentsView) {
            mvpView.showConsents(consents)
        }
    }

    inner class GoToMainCommand :
        ViewCommand<InitializeConsentsView>("goToMain", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InitializeConsentsView) {
            mvpView.goToMain()
        }
    }
}
