/*
 * Records and replays every ProfileStoresView call for Moxy. Each method wraps its arguments in a
 * ViewCommand, gives it to viewCommands.beforeApply, forwards the call to each attached view, and
 * then calls afterApply. The stored commands let the state re-send calls to a view that attaches
 * later, as each command's strategy decides. Every command here uses OneExecutionStateStrategy. A
 * command queued while no view is attached is kept and applied once when a view attaches, and then
 * it is dropped.
 */
package com.zalnetia.core.screens.profile

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ProfileStoresView$$State` : MvpViewState<ProfileStoresView>(), ProfileStoresView {

    /**
     * Every method follows the same pattern. beforeApply queues the command even when no view is
     * attached, so it is not lost. The early return skips only the direct call and afterApply.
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

        // afterApply lets the strategy remove a command that has already reached the attached
        // views, so a one-execution command is not replayed.
        viewCommands.afterApply(command)
    }
    /**
     * The command keeps this LiveData reference, so a replay gives a later view the same
     * observable list.
     */
    override fun showAllStores(stores: LiveData<List<Store>>) {

        val command = ShowAllStoresCommand(stores)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAllStores(stores)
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
    /**
     * key is passed through unchanged, and a null key is stored in the command as it is.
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
    /**
     * A null argument is stored and replayed as null. The presenter sends null when the user has
     * no preferred store ids.
     */
    override fun showUserStores(stores: LiveData<List<Store>>?) {

        val command = ShowUserStoresCommand(stores)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showUserStores(stores)
        }

        viewCommands.afterApply(command)
    }
    /**
     * This overload also carries the button callback. It needs its own command class because the
     * one-argument command has no field for the lambda.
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
     * Each command class holds its call's arguments so that apply can repeat the call on a view
     * attached later. The string is the command tag, and the class is the strategy Moxy uses to
     * decide when the command is kept or removed.
     */
    inner class GoToRegistrationCommand: ViewCommand<ProfileStoresView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowAllStoresCommand(
        val stores: LiveData<List<Store>>
    ) : ViewCommand<ProfileStoresView>("showAllStores", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showAllStores(stores)
        }
    }

    inner class ShowConsentsCommand: ViewCommand<ProfileStoresView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showConsents()
        }
    }

    /**
     * The Throwable is held until the command is applied, so a replay shows the same error.
     */
    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<ProfileStoresView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<ProfileStoresView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<ProfileStoresView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean, val key: String?
    ) : ViewCommand<ProfileStoresView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowUserStoresCommand(
        val stores: LiveData<List<Store>>?
    ) : ViewCommand<ProfileStoresView>("showUserStores", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showUserStores(stores)
        }
    }

    /**
     * This class uses the same showErrorAlert tag as ShowErrorAlertCommand, and the 1 only
     * separates the overload's class name. The callback lambda stays held until the command is
     * applied.
     */
    inner class ShowErrorAlert1Command(
        val message: String, val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<ProfileStoresView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }
}
