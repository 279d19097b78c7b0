/*
 * Passes StorePresenter's calls to the store list and store detail views. Every call is wrapped in
 * an inner ViewCommand using OneExecutionStateStrategy, queued through viewCommands, forwarded to
 * each attached view, then released. With no view attached, the command stays queued and is
 * applied once when a view attaches. Calls queued while detached are replayed in the order they
 * were made.
 */
package com.zalnetia.core.screens.store

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to all attached views; commands kept by the
 * strategy are replayed to views that attach later.
 */
class `StoreView$$State` : MvpViewState<StoreView>(), StoreView {

    /**
     * The view check comes after beforeApply, so a call made with no view attached is kept, not
     * lost.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // Returning before afterApply is what leaves the command queued.
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showMessage(message)
        }
        // Releases the command so a later view does not get it again.
        viewCommands.afterApply(command)
    }

    override fun showProgress(inProgress: Boolean, message: String?) {
        val command = ShowProgressCommand(inProgress, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showProgress(inProgress, message)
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

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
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

    /**
     * The callback stays referenced by the command until it has been applied.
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
     * Both StorePresenter.showStores overloads end here, each with its own LiveData. Example:
     * showStores() and then showStores("ab") while no view is attached queue two commands. On
     * attach the view gets the full list first and then the filtered one, so the filtered LiveData
     * is the last one it receives.
     */
    override fun showStores(stores: LiveData<List<Store>>) {
        val command = ShowStoresCommand(stores)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showStores(stores)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Takes the LiveData from StorePresenter.showStore, looked up by id.
     */
    override fun showStore(store: LiveData<Store>) {
        val command = ShowStoreCommand(store)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showStore(store)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<StoreView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
            val inProgress: Boolean,
            val message: String?
    ) : ViewCommand<StoreView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.showProgress(inProgress, message)
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<StoreView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.showError(throwable)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<StoreView>("goToRegistration",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<StoreView>("showConsents",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<StoreView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Shares the tag "showErrorAlert" with ShowErrorAlertCommand; this one keeps the callback and
     * replays the two-argument overload.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<StoreView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * Holds the LiveData reference; the stores themselves are read only when the view observes it.
     */
    inner class ShowStoresCommand(
            val stores: LiveData<List<Store>>
    ) : ViewCommand<StoreView>("showStores", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.showStores(stores)
        }
    }

    /**
     * apply passes the same LiveData instance back to the view, so a replay does not run a new
     * lookup.
     */
    inner class ShowStoreCommand(
            val store: LiveData<Store>
    ) : ViewCommand<StoreView>("showStore", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.showStore(store)
        }
    }
}
