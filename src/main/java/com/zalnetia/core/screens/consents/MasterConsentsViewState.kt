/*
 * Lets presenters of MasterConsentsView issue commands whether or not a screen is attached. Every
 * method builds a ViewCommand from its arguments, queues it, forwards the call to each attached
 * view and then drops it from the queue. With no view attached, the method returns before
 * forwarding and leaves the command for the next view that attaches. ShowConsentsCommand carries
 * the user and init response, so a queued call keeps both objects alive until it is applied.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The attached view set and the command queue are inherited from MvpViewState; presenter calls
 * land here first.
 */
class `MasterConsentsView$$State` : MvpViewState<MasterConsentsView>(), MasterConsentsView {
    /**
     * Every method here follows the same template: beforeApply, an early return when detached, the
     * fan-out, then afterApply. Placing the early return above beforeApply would lose calls made
     * while the screen is detached.
     */
    override fun goToRegistration() {
        val viewCommand = GoToRegistrationCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        // The same call goes to every attached view in iteration order; the assertion relies on
        // hasNotView having excluded an absent set.
        for (view in views!!) {
            view.goToRegistration()
        }

        // This step is skipped on the early-return path, which is what keeps an undelivered
        // command in the queue.
        viewCommands.afterApply(viewCommand)
    }

    /**
     * The callback overload of showErrorAlert; its lambda lives in the command until the command
     * is applied.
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
     * visible and key are forwarded as given; a null key is stored and passed through.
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
     * This no-argument showConsents comes from BaseView and is kept distinct from the
     * user-and-response overload below.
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
     * This is the only method specific to this screen; the presenter calls it after both the
     * interactor and the user lookup succeed.
     */
    override fun showConsents(user: User, initResponse: InitializeAppResponse) {
        val viewCommand = ShowConsentsCommand(user, initResponse)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views!!) {
            view.showConsents(user, initResponse)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Each inner command re-invokes one view method; its tag string and the one-execution strategy
     * class are fixed here.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<MasterConsentsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * Shares its tag with ShowErrorAlertCommand; the class alone separates the two overloads.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<MasterConsentsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<MasterConsentsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<MasterConsentsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean, val key: String?) :
        ViewCommand<MasterConsentsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Shares the showConsents tag with ShowConsentsCommand.
     */
    inner class ShowConsents1Command :
        ViewCommand<MasterConsentsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<MasterConsentsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Holds user and initResponse, so a queued delivery uses the same objects that were passed in.
     */
    inner class ShowConsentsCommand(val user: User, val initResponse: InitializeAppResponse) :
        ViewCommand<MasterConsentsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showConsents(user, initResponse)
        }
    }
}
