/*
 * Relays every PointsMainView call to the attached views through Moxy's command queue, so a call
 * made while no view is attached is kept and played once later. Each method wraps its arguments in
 * a matching inner ViewCommand and offers it to viewCommands. It then forwards the call straight
 * to each attached view and lets the strategy finish with the command. The inner command classes
 * hold the arguments and repeat the same call through apply when Moxy restores state to a newly
 * attached view. Every command uses OneExecutionStateStrategy.
 */
package com.zalnetia.core.screens.points

import com.zalnetia.api.models.PointsTierStatusModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements PointsMainView itself so the presenter can call it as if it were the view, while
 * views holds whatever views Moxy currently has attached, possibly several or none.
 */
class `PointsMainView$$State` : MvpViewState<PointsMainView>(), PointsMainView {

    override fun showUserId(userId: String) {
        val command = ShowUserIdCommand(userId)
        // beforeApply must run first: under OneExecutionStateStrategy it appends the command to
        // the queue, and that queued entry is what keeps the call when no view is present.
        viewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply, so the command stays queued;
        // for example, showUserId("42") called while the screen is detached runs on the next
        // attach and then drops out.
        if (hasNotView()) return

        for (view in views) {
            view.showUserId(userId)
        }

        // afterApply runs only after every attached view has received the call; under the
        // one-execution strategy it removes the command, so a later attach does not repeat it.
        viewCommands.afterApply(command)
    }

    override fun showTierStatus(tierStatus: PointsTierStatusModel) {
        val command = ShowTierStatusCommand(tierStatus)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showTierStatus(tierStatus)
        }

        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(command)
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.goToRegistration()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds userId so the same value reaches a view that attaches after the original call; apply
     * is called by the queue during restore, not by the wrapper method above.
     */
    inner class ShowUserIdCommand(val userId: String) : ViewCommand<PointsMainView>("showUserId", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showUserId(userId)
        }
    }

    inner class ShowTierStatusCommand(val tierStatus: PointsTierStatusModel) : ViewCommand<PointsMainView>("showTierStatus", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showTierStatus(tierStatus)
        }
    }

    inner class ShowConsentsCommand : ViewCommand<PointsMainView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showConsents()
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<PointsMainView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * key is nullable and stored as given, so a replayed progress call passes null through exactly
     * as the original did.
     */
    inner class ShowProgressCommand(val visible: Boolean, val key: String?) : ViewCommand<PointsMainView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<PointsMainView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<PointsMainView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Shares the tag showErrorAlert with ShowErrorAlertCommand; the 1 suffix only separates the
     * overload, and the stored onPositiveButtonClick lambda stays referenced while the command
     * sits in the queue.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<PointsMainView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<PointsMainView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showMessage(message)
        }
    }
}
