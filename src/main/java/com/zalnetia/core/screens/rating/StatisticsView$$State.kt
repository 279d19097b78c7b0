/*
 * Implements StatisticsView so StatisticsPresenter can call its view whether or not one is
 * attached. Each method wraps its arguments in an inner ViewCommand, registers it with
 * viewCommands, forwards the call to every attached view and then reports it done. Under
 * OneExecutionStateStrategy, a call made while detached waits in the queue and runs once on the
 * next attach. The two statistics methods pass LiveData, so what is queued is a source the view
 * observes, not a fixed list.
 */
package com.zalnetia.core.screens.rating

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to all attached views; commands kept by the
 * strategy are replayed to views that attach later.
 */
class `StatisticsView$$State` : MvpViewState<StatisticsView>(), StatisticsView {

    /**
     * Same sequence as every method here: beforeApply adds the command to the queue, and only if
     * views are attached does the loop run and afterApply take it off again.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // Skipping afterApply here leaves the command queued, and that queued command is what a
        // view attaching later receives.
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: showProgress(true, null) made while detached stays queued. A following
     * showProgress(false, null) is queued behind it, and both reach the view in that order.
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
     * The callback lambda is kept in ShowErrorAlert1Command, so a replayed alert still invokes it.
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
     * Only the LiveData handle is queued. Rows it emits later reach the view through the view's
     * own observer, not through this queue, so a replay hands over the source and not a snapshot.
     */
    override fun showStatistics(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
        val command = ShowStatisticsCommand(ratingsStatistics)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showStatistics(ratingsStatistics)
        }
        viewCommands.afterApply(command)
    }

    /**
     * getAllStatistics calls showStatistics first and this method second. When both happen while
     * detached, the queue keeps that order, so on attach the list receives its data before the
     * map.
     */
    override fun showStatisticsForMap(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
        val command = ShowStatisticsForMapCommand(ratingsStatistics)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showStatisticsForMap(ratingsStatistics)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command holds exactly the arguments of its method, and apply repeats that method
     * on the given view when the queue replays it.
     */
    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<StatisticsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
            val inProgress: Boolean,
            val message: String?
    ) : ViewCommand<StatisticsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showProgress(inProgress, message)
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<StatisticsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showError(throwable)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<StatisticsView>("goToRegistration",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<StatisticsView>("showConsents",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<StatisticsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Tagged showErrorAlert like ShowErrorAlertCommand; only its name separates the two overloads.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<StatisticsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowStatisticsCommand(
            val ratingsStatistics: LiveData<List<RatingsStatistics>>
    ) : ViewCommand<StatisticsView>("showStatistics", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showStatistics(ratingsStatistics)
        }
    }

    /**
     * The tag showStatisticsForMap keeps it distinct from ShowStatisticsCommand, which wraps the
     * same LiveData type.
     */
    inner class ShowStatisticsForMapCommand(
            val ratingsStatistics: LiveData<List<RatingsStatistics>>
    ) : ViewCommand<StatisticsView>("showStatisticsForMap", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showStatisticsForMap(ratingsStatistics)
        }
    }
}
