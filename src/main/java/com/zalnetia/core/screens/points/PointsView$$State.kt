/*
 * Buffers each PointsView call as a Moxy view command and forwards it to the views currently
 * attached. Every method follows the same sequence: build a command holding the arguments, pass it
 * to viewCommands.beforeApply, and return early when no view is attached. Otherwise it calls the
 * same method on each attached view, then reports the command through afterApply. Each command's
 * apply() replays the stored call, which is how a view attached later receives a call it missed.
 * All commands use OneExecutionStateStrategy, so a command that has been delivered is not replayed
 * again on re-attach.
 */
package com.zalnetia.core.screens.points

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.db.model.PointsProgram
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements PointsView itself, so a presenter can call it as if it were the view; the views set
 * and the viewCommands queue come from MvpViewState.
 */
open class `PointsView$$State` : MvpViewState<PointsView>(), PointsView {


    /**
     * A command without arguments carries only its tag and strategy, and the tag is the view
     * method name.
     */
    inner class GoToRegistrationCommand : ViewCommand<PointsView>(
        "goToRegistration",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.goToRegistration()
        }
    }

    override fun goToRegistration() {
        val goToRegistrationCommand = GoToRegistrationCommand()
        // The command is queued before the attached-view check, so a call made while no view is
        // attached is kept for the next view instead of being lost.
        viewCommands.beforeApply(goToRegistrationCommand)

        // With no view attached, afterApply is skipped, so under this strategy the command stays
        // queued until a view attaches and apply() delivers it.
        if (hasNotView()) {
            return
        }

        // Attached views are called directly here; the command's apply() is what replays the call
        // for views that were absent.
        for (view in views) {
            view.goToRegistration()
        }

        // afterApply runs only after every attached view has handled the call, which lets the
        // strategy drop the delivered command from the queue.
        viewCommands.afterApply(goToRegistrationCommand)
    }


    inner class ShowConsentsCommand : ViewCommand<PointsView>(
        "showConsents",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.showConsents()
        }
    }

    override fun showConsents() {
        val showConsentsCommand = ShowConsentsCommand()
        viewCommands.beforeApply(showConsentsCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(showConsentsCommand)
    }


    /**
     * The Throwable is held by reference inside the command, so a queued error keeps it alive
     * until the command is delivered.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<PointsView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.showError(throwable)
        }
    }

    override fun showError(throwable: Throwable) {
        val showErrorCommand = ShowErrorCommand(throwable)
        viewCommands.beforeApply(showErrorCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(showErrorCommand)
    }


    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<PointsView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.showErrorAlert(message)
        }
    }

    override fun showErrorAlert(message: String) {
        val showErrorAlertCommand = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(showErrorAlertCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(showErrorAlertCommand)
    }


    /**
     * This is the second overload of showErrorAlert and it reuses the tag "showErrorAlert", so the
     * two overloads are told apart only by command class. The callback lambda is stored with the
     * message until delivery.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<PointsView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val showErrorAlertCommand = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(showErrorAlertCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(showErrorAlertCommand)
    }


    inner class ShowMessageCommand(val message: String) : ViewCommand<PointsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val showMessageCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(showMessageCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(showMessageCommand)
    }


    /**
     * key is nullable and passed through unchanged. Each call is queued as its own command, so a
     * show followed by a hide while no view is attached both reach the view in that order.
     */
    inner class ShowProgressCommand(val visible: Boolean, val key: String?) : ViewCommand<PointsView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.showProgress(visible, key)
        }
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val showProgressCommand = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(showProgressCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(showProgressCommand)
    }


    inner class ShowSuccessMessageCommand : ViewCommand<PointsView>(
        "showSuccessMessage",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.showSuccessMessage()
        }
    }

    override fun showSuccessMessage() {
        val showSuccessMessageCommand = ShowSuccessMessageCommand()
        viewCommands.beforeApply(showSuccessMessageCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSuccessMessage()
        }

        viewCommands.afterApply(showSuccessMessageCommand)
    }


    /**
     * The command stores the LiveData itself, not a snapshot, so a view that receives it later
     * observes whatever value the LiveData holds at that time.
     */
    inner class ShowUserBalanceCommand(val coupon: LiveData<Coupon?>) : ViewCommand<PointsView>(
        "showUserBalance",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.showUserBalance(coupon)
        }
    }

    override fun showUserBalance(coupon: LiveData<Coupon?>) {
        val showUserBalanceCommand = ShowUserBalanceCommand(coupon)
        viewCommands.beforeApply(showUserBalanceCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showUserBalance(coupon)
        }

        viewCommands.afterApply(showUserBalanceCommand)
    }


    inner class ShowPointsIssuesCommand(val pointsIssues: LiveData<List<PointsIssue>>) : ViewCommand<PointsView>(
        "showPointsIssues",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.showPointsIssues(pointsIssues)
        }
    }

    override fun showPointsIssues(pointsIssues: LiveData<List<PointsIssue>>) {
        val showPointsIssuesCommand = ShowPointsIssuesCommand(pointsIssues)
        viewCommands.beforeApply(showPointsIssuesCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPointsIssues(pointsIssues)
        }

        viewCommands.afterApply(showPointsIssuesCommand)
    }


    /**
     * As with the other LiveData commands, the list is read by the view when it observes, not when
     * the command is created.
     */
    inner class ShowPointsProgramByMonthCommand(val pointsProgram: LiveData<List<PointsProgram>>) : ViewCommand<PointsView>(
        "showPointsProgramByMonth",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: PointsView) {
            mvpView.showPointsProgramByMonth(pointsProgram)
        }
    }

    override fun showPointsProgramByMonth(pointsProgram: LiveData<List<PointsProgram>>) {
        val showPointsProgramByMonthCommand = ShowPointsProgramByMonthCommand(pointsProgram)
        viewCommands.beforeApply(showPointsProgramByMonthCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPointsProgramByMonth(pointsProgram)
        }

        viewCommands.afterApply(showPointsProgramByMonthCommand)
    }


}
