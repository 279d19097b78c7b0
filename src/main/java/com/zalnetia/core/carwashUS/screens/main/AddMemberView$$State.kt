/*
 * Implements AddMemberView as a Moxy view state that records each call as a ViewCommand and then
 * forwards it to every attached view. Each override wraps its arguments in a command and passes it
 * to viewCommands.beforeApply, which stores it. It returns early when no view is attached, and
 * otherwise calls the same method on each view in views before afterApply. Because all commands
 * use AddToEndSingleStrategy, only the latest command of each class is kept for replay. For
 * example, showProgress(true) then showProgress(false) with no view attached leaves just the false
 * command, so a view that attaches later ends up with progress hidden.
 */
package com.zalnetia.core.carwashUS.screens.main

import com.zalnetia.api.models.response.SubscriptionUser
import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `AddMemberView$$State` : MvpViewState<AddMemberView>(), AddMemberView {

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        // beforeApply has already queued the command, so returning here still keeps it for replay
        // to a view that attaches later; only the live delivery and afterApply are skipped.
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

    override fun showMembers(subscriptionUsers: List<SubscriptionUser>) {
        // The command keeps this same list, so changes made to it after this call appear on
        // replay.
        val command = ShowMembersCommand(subscriptionUsers)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showMembers(subscriptionUsers)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The nullable key goes into the command unchanged, so replay repeats the exact visible and
     * key pair from the latest call.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    override fun showUserInfo(user: User) {
        val command = ShowUserInfoCommand(user)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showUserInfo(user)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload uses its own command class, ShowErrorAlert1Command, even though its tag is the
     * same "showErrorAlert". Since the strategy compares classes, a one-argument alert and a
     * callback alert can both stay queued at once.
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
     * This command carries no arguments. Replaying it repeats the navigation call on a view that
     * attaches later.
     */
    inner class GoToRegistrationCommand : ViewCommand<AddMemberView>("goToRegistration",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddMemberView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<AddMemberView>("showConsents",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddMemberView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<AddMemberView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddMemberView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<AddMemberView>("showErrorAlert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddMemberView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * The constructor stores the list reference, so apply hands every replayed view the same list
     * instance.
     */
    inner class ShowMembersCommand(
            val subscriptionUsers: List<SubscriptionUser>
    ) : ViewCommand<AddMemberView>("showMembers", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddMemberView) {
            mvpView.showMembers(subscriptionUsers)
        }
    }

    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<AddMemberView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddMemberView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
            val visible: Boolean,
            val key: String?
    ) : ViewCommand<AddMemberView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddMemberView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowUserInfoCommand(
            val user: User
    ) : ViewCommand<AddMemberView>("showUserInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddMemberView) {
            mvpView.showUserInfo(user)
        }
    }

    /**
     * The stored lambda is passed as is on replay, so a view that reattaches gets the same
     * callback that the presenter supplied.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<AddMemberView>("showErrorAlert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddMemberView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }
}
