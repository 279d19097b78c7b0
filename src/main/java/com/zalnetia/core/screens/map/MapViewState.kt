/*
 * Stands between a presenter and the map screen's views. Each call is wrapped in a command object,
 * queued, forwarded to every attached view, and then removed from the queue. Every command uses
 * the one-execution strategy, so a call made while no view is attached stays queued. It is applied
 * to the next view that attaches and is then removed. Overrides other than showStores come from
 * BaseView and follow the same four steps.
 */
package com.zalnetia.core.screens.map

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements MapView itself so a presenter can call it like a view; views is the set of MapView
 * instances currently attached through MvpViewState.
 */
class `MapView$$State` : MvpViewState<MapView>(), MapView {

    override fun showStores(stores: LiveData<List<Store>>) {
        val command = ShowStoresCommand(stores)
        // beforeApply must come first because it queues the command, so the call is remembered
        // even when the early return below skips delivery.
        viewCommands.beforeApply(command)

        // With no attached view, returning here leaves the command queued; for example, a
        // showStores call made before the screen attaches reaches that screen once it attaches.
        if (hasNotView()) return

        views.forEach {
            it.showStores(stores)
        }
        // The command is removed only after all views have received it, so a later attach does not
        // get the same stores a second time.
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // The command also captures the callback, so while it waits in the queue it keeps the
        // lambda and anything the lambda closes over alive.
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload and the two-argument one share the tag showErrorAlert; the command class, not
     * the tag, decides which view method apply calls.
     */
    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showConsents()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command stores the call's arguments so apply can repeat the exact call on a view
     * that attaches later; the string is the command's tag.
     */
    inner class ShowStoresCommand(val stores: LiveData<List<Store>>) :
        ViewCommand<MapView>("showStores", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MapView) {
            mvpView.showStores(stores)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<MapView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MapView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<MapView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MapView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean, val key: String?) :
        ViewCommand<MapView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MapView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class GoToRegistrationCommand :
        ViewCommand<MapView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MapView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<MapView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MapView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<MapView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MapView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<MapView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MapView) {
            mvpView.showConsents()
        }
    }

}
