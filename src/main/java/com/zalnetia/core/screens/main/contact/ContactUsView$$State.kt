/*
 * Sits between ContactUsPresenter and any attached ContactUsView instances. Each method turns its
 * call into a command, hands it to viewCommands, and then calls the same method on every attached
 * view. Under OneExecutionStateStrategy a command that finds no view stays queued until one
 * attaches, while a delivered command is removed by afterApply. This keeps the user profile and
 * any error from being lost when the view is briefly detached. The beforeApply, delivery,
 * afterApply order in each method is what keeps this queueing working.
 */
package com.zalnetia.core.screens.main.contact

import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ContactUsView$$State`: MvpViewState<ContactUsView>(), ContactUsView {

    /**
     * Each override here has the same shape. It queues the command, stops if no view is attached,
     * otherwise delivers the call to all views and then removes the command from the queue.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        // No view attached: skipping afterApply keeps the command pending, so a view that attaches
        // later still gets this call.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToRegistration()
        }

        // afterApply comes only after delivery, so removal happens only once the views have
        // actually received the call.
        viewCommands.afterApply(command)

    }

    /**
     * The User passed in is kept inside SetUserInfoCommand until delivered. A view that attaches
     * after the profile has loaded still receives that same object.
     */
    override fun setUserInfo(userInfo: User) {
        val command = SetUserInfoCommand(userInfo)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setUserInfo(userInfo)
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
     * This overload carries a callback along with the message. The lambda stays referenced by the
     * queued command until some view receives it.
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
     * Each inner command keeps the call's arguments and, in apply, invokes the matching view
     * method again on the given view. The string is its tag.
     */
    inner class GoToRegistrationCommand : ViewCommand<ContactUsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.goToRegistration()
        }
    }

    inner class SetUserInfoCommand(
        val userInfo: User
    ) : ViewCommand<ContactUsView>("setUserInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.setUserInfo(userInfo)
        }
    }

    inner class ShowConsentsCommand : ViewCommand<ContactUsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<ContactUsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<ContactUsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<ContactUsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<ContactUsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * The 1 suffix separates it from ShowErrorAlertCommand, but both use the tag "showErrorAlert".
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<ContactUsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }
}
