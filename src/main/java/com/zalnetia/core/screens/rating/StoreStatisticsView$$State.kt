/*
 * Implements StoreStatisticsView as the buffer between StoreStatisticsPresenter and its views.
 * Every call becomes an inner ViewCommand, is queued through viewCommands, is forwarded to each
 * attached view and, if delivered, is dequeued. Every command uses OneExecutionStateStrategy, so
 * calls made while no view is attached are replayed once, in order, to the next view that
 * attaches.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to all attached views; commands kept by the
 * strategy are replayed to views that attach later.
 */
class `StoreStatisticsView$$State` : MvpViewState<StoreStatisticsView>(), StoreStatisticsView {

    /**
     * beforeApply must come first because it is what queues the command, so a view missing at this
     * moment still receives the message later.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // With no view, afterApply is never reached and the command stays queued for replay.
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The nullable message is passed through as given, null included, both now and on replay.
     */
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
     * The lambda is held in the command, so the replayed alert still calls it.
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
     * StoreStatisticsPresenter calls showProgress(false) and then this method on the main thread.
     * If no view is attached, both commands wait and replay in that order, so the view hides
     * progress before drawing the statistics.
     */
    override fun showStoreStatistics(storeStatistics: RatingsStoreStatisticsModel) {
        val command = ShowStoreStatisticsCommand(storeStatistics)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showStoreStatistics(storeStatistics)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag and strategy class tell viewCommands how to queue the command; apply is what replays
     * the call on a view.
     */
    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<StoreStatisticsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
            val inProgress: Boolean,
            val message: String?
    ) : ViewCommand<StoreStatisticsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showProgress(inProgress, message)
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<StoreStatisticsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showError(throwable)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<StoreStatisticsView>("goToRegistration",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<StoreStatisticsView>("showConsents",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<StoreStatisticsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Same tag as ShowErrorAlertCommand; the 1 only keeps the overloads' class names apart.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<StoreStatisticsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * Holds the model object handed to showStoreStatistics, so a replay delivers that same object
     * rather than fetching it again.
     */
    inner class ShowStoreStatisticsCommand(
            val storeStatistics: RatingsStoreStatisticsModel
    ) : ViewCommand<StoreStatisticsView>("showStoreStatistics", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showStoreStatistics(storeStatistics)
        }
    }
}
