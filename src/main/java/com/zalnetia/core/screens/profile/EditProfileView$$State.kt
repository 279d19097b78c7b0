/*
 * Implements EditProfileView as a Moxy view state that records each view call as a command and
 * forwards it to the attached views. Each method builds its command and lets viewCommands apply
 * the command's strategy through beforeApply. It returns early when no view is attached; otherwise
 * it calls the same method on each view and finally runs afterApply. Commands left in the queue
 * are replayed through their apply methods to views that attach later, so the presenter can call
 * viewState before any view exists. Only showUser keeps its latest call; every other command is
 * delivered once.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.User

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `EditProfileView$$State` : MvpViewState<EditProfileView>(), EditProfileView {
    override fun goToRegistration() {
        val currentViewState = GoToRegistrationCommand()
        // beforeApply must come before the hasNotView check so the command is queued even with no
        // view attached and reaches the next view that attaches.
        viewCommands.beforeApply(currentViewState)

        if (hasNotView()) return

        for (view in views) {
            view.goToRegistration()
        }

        // afterApply lets the strategy drop the command once views have received it; the
        // one-execution strategy removes it here.
        viewCommands.afterApply(currentViewState)
    }

    override fun showErrorAlert(message: String) {
        val currentViewState = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(currentViewState)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(currentViewState)
    }

    override fun showConsents() {
        val currentViewState = ShowConsentsCommand()
        viewCommands.beforeApply(currentViewState)

        if (hasNotView()) return

        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(currentViewState)
    }

    /**
     * Under AddToEndSingleStrategy, beforeApply replaces any earlier ShowUserCommand, so a
     * reattached view receives only the latest user.
     */
    override fun showUser(currentUser: User) {
        val currentViewState = ShowUserCommand(currentUser)
        viewCommands.beforeApply(currentViewState)

        if (hasNotView()) return

        for (view in views) {
            view.showUser(currentUser)
        }

        viewCommands.afterApply(currentViewState)
    }

    override fun showMinimumAge(minimumAge: Int) {
        val currentViewState = ShowMinimumAgeCommand(minimumAge)
        viewCommands.beforeApply(currentViewState)

        if (hasNotView()) return

        for (view in views) {
            view.showMinimumAge(minimumAge)
        }

        viewCommands.afterApply(currentViewState)
    }

    /**
     * With no view attached, showProgress(true) followed by showProgress(false) leaves both
     * queued, and they replay in that order, so progress ends up hidden.
     */
    override fun showProgress(visible: Boolean, message: String?) {
        val currentViewState = ShowProgressCommand(visible, message)
        viewCommands.beforeApply(currentViewState)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible, message)
        }

        viewCommands.afterApply(currentViewState)
    }

    override fun showMessage(message: String) {
        val currentViewState = ShowMessageCommand(message)
        viewCommands.beforeApply(currentViewState)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(currentViewState)
    }

    override fun showError(throwable: Throwable) {
        val currentViewState = ShowErrorCommand(throwable)
        viewCommands.beforeApply(currentViewState)

        if (hasNotView()) return

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(currentViewState)
    }

    /**
     * The command holds the listener until delivery, so a queued alert keeps a reference to it
     * while no view is attached.
     */
    override fun showErrorAlert(message: String, listener: () -> Unit) {
        val currentViewState = ShowErrorAlert1Command(message, listener)
        viewCommands.beforeApply(currentViewState)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message, listener)
        }

        viewCommands.afterApply(currentViewState)
    }

    inner class ShowErrorAlertCommand(val message: String)
        : ViewCommand<EditProfileView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showErrorAlert(message)
        }

    }

    inner class GoToRegistrationCommand
        : ViewCommand<EditProfileView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * It has its own class but the same "showErrorAlert" tag as the one-argument alert command.
     */
    inner class ShowErrorAlert1Command(val message: String, val listener: () -> Unit)
        : ViewCommand<EditProfileView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showErrorAlert(message, listener)
        }
    }

    inner class ShowConsentsCommand :
            ViewCommand<EditProfileView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showConsents()
        }
    }

    /**
     * This is the only command here using AddToEndSingleStrategy, matching the override on
     * showUser in the interface.
     */
    inner class ShowUserCommand(val currentUser: User)
        : ViewCommand<EditProfileView>("showUser", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showUser(currentUser)
        }
    }

    /**
     * The minimum age reaches a view once, so a view recreated after delivery does not get it
     * again; the presenter fetches it only on first attach.
     */
    inner class ShowMinimumAgeCommand(val minimumAge: Int)
        : ViewCommand<EditProfileView>("showMinimumAge", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showMinimumAge(minimumAge)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean, val message: String?)
        : ViewCommand<EditProfileView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showProgress(visible, message)
        }
    }

    inner class ShowMessageCommand(val message: String)
        : ViewCommand<EditProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable)
        : ViewCommand<EditProfileView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showError(throwable)
        }
    }

}
