/*
 * Buffers every ProfileView call as a command, so the presenter can talk to zero or more attached
 * views and a view that attaches later still gets its state. Each override wraps its arguments in
 * a matching inner command and passes it to viewCommands.beforeApply so the strategy can queue it.
 * It then forwards the call to every attached view and calls afterApply so the strategy can drop
 * the command. OneExecutionStateStrategy commands are removed after one delivery, while
 * AddToEndSingleStrategy keeps only the newest command of its class for replay on attach.
 */
package com.zalnetia.core.carwashUS.screens.main

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Serves both as the presenter's viewState and as a ProfileView, so calls look direct but pass
 * through the command queue.
 */
class `ProfileView$$State`: MvpViewState<ProfileView>(), ProfileView {
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // Queueing happens before the view check, so the command survives when no view is
        // attached.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply. For example, showMessage("x") with no view stays
        // queued, is delivered once when a view attaches, and is then removed.
        if (hasNotView()) return
        for (view in views) {
            view.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    override fun groupUpdated(enabled: Boolean) {
        val command = GroupUpdatedCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.groupUpdated(enabled)
        }
        viewCommands.afterApply(command)
    }

    override fun initConsents(consents: List<Consent>) {
        val command = InitConsentsCommand(consents)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.initConsents(consents)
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

    override fun showGroups(groups: List<Group>) {
        val command = ShowGroupsCommand(groups)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showGroups(groups)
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
     * The key travels with the command, so a queued progress change reaches a later view with the
     * same key it was issued with.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: showUser(a) then showUser(b) with no view leaves only ShowUserCommand(b) queued, so
     * a reattached view sees b only.
     */
    override fun showUser(user: User) {
        val command = ShowUserCommand(user)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showUser(user)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload queues ShowErrorAlert1Command, a separate class from ShowErrorAlertCommand,
     * although both carry the tag showErrorAlert.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command stores the call's arguments, a tag string and its strategy class, and
     * apply replays the call on one view.
     */
    inner class GoToRegistrationCommand : ViewCommand<ProfileView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<ProfileView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<ProfileView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean, val key: String?) : ViewCommand<ProfileView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Queued under OneExecutionStateStrategy, so a toggle result issued while no view is attached
     * is shown once after attach and not again.
     */
    inner class GroupUpdatedCommand(val enabled: Boolean) : ViewCommand<ProfileView>("groupUpdated", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.groupUpdated(enabled)
        }
    }

    /**
     * Uses AddToEndSingleStrategy, matching the interface annotation, so a newer consent list
     * replaces an older queued one.
     */
    inner class InitConsentsCommand(val consents: List<Consent>) : ViewCommand<ProfileView>("initConsents", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.initConsents(consents)
        }
    }

    inner class ShowGroupsCommand(val groups: List<Group>) : ViewCommand<ProfileView>("showGroups", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showGroups(groups)
        }
    }

    inner class ShowUserCommand(val user: User) : ViewCommand<ProfileView>("showUser", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showUser(user)
        }
    }

    /**
     * Holds the click lambda, and anything it captures, for as long as the command sits in the
     * queue.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<ProfileView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * The Throwable reference is kept, so a queued error reaches a later view with its original
     * stack trace.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<ProfileView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showError(throwable)
        }
    }
}
