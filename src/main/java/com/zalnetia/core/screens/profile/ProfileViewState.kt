/*
 * Queues and forwards every profile view call so the presenter can call the view whether or not a
 * screen is attached. Each call is wrapped in a command object and registered with the command
 * queue under the strategy its class names. The command is then sent to all attached views and
 * handed back to the queue, so the strategy can drop it if it is one-shot. When no view is
 * attached, the command stays queued and Moxy replays it on the next attach. Besides the four
 * profile calls, this class also carries the ones ProfileView inherits from BaseView.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy resolves the view state by this class name
class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    /**
     * Under AddToEndSingleStrategy a newer ShowUserCommand replaces an older one, so after
     * showUser(a) then showUser(b) with no view attached, only b is replayed.
     */
    inner class ShowUserCommand(val user: User) : ViewCommand<ProfileView>("showUser", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileView) {
            view.showUser(user)
        }
    }

    inner class ShowGroupsCommand(val groups: List<Group>) : ViewCommand<ProfileView>("showGroups", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileView) {
            view.showGroups(groups)
        }
    }

    inner class InitConsentsCommand(val consents: List<Consent>) : ViewCommand<ProfileView>("initConsents", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileView) {
            view.initConsents(consents)
        }
    }

    /**
     * One-shot: applied once when delivered and then removed, so a recreated view does not see the
     * group toggle again.
     */
    inner class GroupUpdatedCommand(val enabled: Boolean) : ViewCommand<ProfileView>("groupUpdated", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileView) {
            view.groupUpdated(enabled)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileView) {
            view.showMessage(message)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<ProfileView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileView) {
            view.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<ProfileView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileView) {
            view.showErrorAlert(message)
        }
    }

    /**
     * Shares the tag "showErrorAlert" with ShowErrorAlertCommand, and keeps the callback lambda
     * referenced while the command sits in the queue.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<ProfileView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileView) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean, val key: String?) : ViewCommand<ProfileView>("showProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileView) {
            view.showProgress(visible, key)
        }
    }

    inner class GoToRegistrationCommand:ViewCommand<ProfileView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.goToRegistration()
        }
    }

    inner class ShowConsentsCommand:ViewCommand<ProfileView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showConsents()
        }
    }

    /**
     * beforeApply must run first so the command is queued even when no view is attached; the early
     * return then leaves it for replay instead of calling afterApply.
     */
    override fun showUser(user: User) {
        val command = ShowUserCommand(user)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // Every attached view receives the call directly; apply is used only when the queue
        // replays the command.
        for (view in views) {
            view.showUser(user)
        }
        // afterApply lets the strategy clean up after delivery, which removes one-shot commands
        // while AddToEndSingle ones stay for later views.
        viewCommands.afterApply(command)
    }

    /**
     * Same queue, deliver and release sequence as showUser; every override below follows it.
     */
    override fun showGroups(groups: List<Group>) {
        val command = ShowGroupsCommand(groups)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showGroups(groups)
        }
        viewCommands.afterApply(command)
    }

    override fun initConsents(consents: List<Consent>) {
        // An empty consent list is queued, delivered and kept for replay like any other list.
        val command = InitConsentsCommand(consents)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initConsents(consents)
        }
        viewCommands.afterApply(command)
    }

    override fun groupUpdated(enabled: Boolean) {
        val command = GroupUpdatedCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.groupUpdated(enabled)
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

    /**
     * Kept apart from the one-argument overload by its command class, not by its tag.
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

    /**
     * GoToRegistrationCommand has no fields, so each call builds a fresh instance; if it is queued
     * while detached, it navigates once on the next attach.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToRegistration()
        }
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
}
