/*
 * Passes StoresPresenter's calls to the store-picker views. Each call becomes an inner ViewCommand
 * under OneExecutionStateStrategy: it is queued by beforeApply, sent to every attached view and
 * removed by afterApply. When no view is attached, the early return leaves it queued, and it runs
 * once when a view attaches. Several calls here carry LiveData objects, not values, so what the
 * view finally shows depends on when it observes them, not on when the call was made.
 */
package com.zalnetia.core.screens.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to all attached views; commands kept by the
 * strategy are replayed to views that attach later.
 */
class `StoresView$$State` : MvpViewState<StoresView>(), StoresView {

    /**
     * Same order as every method here: queue, return if no view, forward, release.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // Skipping afterApply here is what keeps the call queued for a later view.
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showMessage(message)
        }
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
     * The LiveData object is queued, not a list. The mapping from StoresPresenter.sortingStoreList
     * runs on each emission once the view observes it, and it reads the latitude and longitude
     * held at that moment. So coordinates set after this call but before the emission still affect
     * the order.
     */
    override fun initStores(listStores: LiveData<List<Store>>) {
        val command = InitStoresCommand(listStores)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.initStores(listStores)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Carries the LiveData for one store, looked up by StoresPresenter.showStore with the store's
     * server id.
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

    /**
     * Forwards the store object that StoresPresenter.onStoreClicked received, unchanged.
     */
    override fun clickOnSelectedStore(store: Store) {
        val command = ClickOnSelectedStoreCommand(store)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.clickOnSelectedStore(store)
        }
        viewCommands.afterApply(command)
    }

    /**
     * StoresView gives this method an empty default body. A view that does not override it
     * receives the call and does nothing, but the command is still queued and released the same
     * way.
     */
    override fun getPaymentConfiguration(resp: MutableLiveData<GetPaymentConfigurationResponse>) {
        val command = GetPaymentConfigurationCommand(resp)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.getPaymentConfiguration(resp)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<StoresView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
            val inProgress: Boolean,
            val message: String?
    ) : ViewCommand<StoresView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.showProgress(inProgress, message)
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<StoresView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.showError(throwable)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<StoresView>("goToRegistration",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<StoresView>("showConsents",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<StoresView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<StoresView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * apply hands the view the same LiveData instance that was queued, so a replay does not start
     * a new database query.
     */
    inner class InitStoresCommand(
            val listStores: LiveData<List<Store>>
    ) : ViewCommand<StoresView>("initStores", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.initStores(listStores)
        }
    }

    /**
     * Like the other LiveData commands, it keeps only the reference; the store's values come when
     * the view observes it.
     */
    inner class ShowStoreCommand(
            val store: LiveData<Store>
    ) : ViewCommand<StoresView>("showStore", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.showStore(store)
        }
    }

    inner class ClickOnSelectedStoreCommand(
            val store: Store
    ) : ViewCommand<StoresView>("clickOnSelectedStore", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.clickOnSelectedStore(store)
        }
    }

    /**
     * resp is a MutableLiveData, so whoever holds it can still set a value after the call; the
     * view sees whatever it holds when it observes.
     */
    inner class GetPaymentConfigurationCommand(
            val resp: MutableLiveData<GetPaymentConfigurationResponse>
    ) : ViewCommand<StoresView>("getPaymentConfiguration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoresView) {
            mvpView.getPaymentConfiguration(resp)
        }
    }
}
