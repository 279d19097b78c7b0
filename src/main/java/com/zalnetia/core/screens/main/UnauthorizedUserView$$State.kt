/*
 * Sits between a presenter and any attached UnauthorizedUserView instances. Each view method wraps
 * its arguments in a command, hands it to the shared viewCommands queue, then forwards the call to
 * every attached view. Every command uses OneExecutionStateStrategy. A command issued while no
 * view is attached therefore stays queued and is replayed when a view attaches. A command already
 * delivered is removed by afterApply and never replayed. Each method must keep the order
 * beforeApply, delivery, afterApply for this queueing to work.
 */
package com.zalnetia.core.screens.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `UnauthorizedUserView$$State` : MvpViewState<UnauthorizedUserView>(), UnauthorizedUserView {
    /**
     * Every override below follows the same steps. It records the command first so the call is not
     * lost while no view is attached. It returns early if there is no view to receive it.
     * Otherwise it calls each view directly and lets afterApply drop the command.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        // Returning here leaves the command queued without calling afterApply, which is what lets
        // it reach the next view that attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToRegistration()
        }

        // This runs only after every attached view got the call, so the command leaves the queue
        // once it has been delivered.
        viewCommands.afterApply(command)

    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(command)

    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(command)

    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(command)

    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)

    }

    /**
     * Both visible and the possibly null key are stored as given and handed unchanged to each
     * view.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(command)

    }

    override fun showUser(userAuthorized: Boolean) {
        val command = ShowUserCommand(userAuthorized)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showUser(userAuthorized)
        }

        viewCommands.afterApply(command)

    }

    /**
     * This overload of showErrorAlert also carries a click callback. Its command holds the lambda,
     * and anything the lambda captures, for as long as the command waits in the queue for a view.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)

    }

    /**
     * Each inner command stores the call's arguments and replays the same view method through
     * apply. The first constructor argument is the command's tag.
     */
    inner class GoToRegistrationCommand : ViewCommand<UnauthorizedUserView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<UnauthorizedUserView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<UnauthorizedUserView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<UnauthorizedUserView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<UnauthorizedUserView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<UnauthorizedUserView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowUserCommand(
        val userAuthorized: Boolean
    ) : ViewCommand<UnauthorizedUserView>("showUser", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showUser(userAuthorized)
        }
    }

    /**
     * The 1 in the name tells it apart from ShowErrorAlertCommand, yet it shares the same
     * "showErrorAlert" tag as the one-argument overload.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<UnauthorizedUserView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }
}
