/*
 * Queues and forwards every MainView call, including those inherited from BaseView, to the
 * attached views through Moxy's view state. Each method wraps its arguments in a matching inner
 * command and hands it to the queue's beforeApply. It then calls the method on every attached view
 * and finally calls afterApply. The queue is replayed into views that attach later, so each
 * command's strategy decides what a new view sees. AddToEndSingleStrategy keeps only the latest
 * command of that kind, while OneExecutionStateStrategy drops the command once it has reached a
 * view.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Section
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Every override follows the same four steps. The inner command classes hold each call's arguments
 * so that apply can repeat the call on a view later.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    override fun showUserId(userId: String) {
        val command = ShowUserIdCommand(userId)
        // beforeApply runs before the view check, so the command is queued even while no view is
        // attached. Under AddToEndSingleStrategy it replaces any earlier command of the same
        // class.
        viewCommands.beforeApply(command)
        // Returning here also skips afterApply, and the queued command still reaches the next view
        // that attaches.
        if (hasNotView()) return
        for (view in views) run {
            view.showUserId(userId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The LiveData object itself is stored rather than its current list, so a replayed view
     * observes whatever the source holds at that time.
     */
    override fun showSectionName(sectionName: LiveData<List<Section>>) {
        val command = ShowSectionNameCommand(sectionName)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) run {
            view.showSectionName(sectionName)
        }
        viewCommands.afterApply(command)
    }

    override fun showHowToNavigateBottomSheetIfNeeded() {
        val command = ShowHowToNavigateBottomSheetIfNeededCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) run {
            view.showHowToNavigateBottomSheetIfNeeded()
        }
        // For this one-shot command, afterApply removes it from the queue, so a view that attaches
        // later does not receive it again.
        viewCommands.afterApply(command)
    }

    override fun showHowToNavigateBottomSheet(coupons: LiveData<List<Coupon>>) {
        // For example, if this is called while no view is attached, the command waits in the
        // queue. The first view to attach gets showHowToNavigateBottomSheet once, and a second
        // view does not.
        val command = ShowHowToNavigateBottomSheetCommand(coupons)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) run {
            view.showHowToNavigateBottomSheet(coupons)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Inherited from BaseView and queued here with AddToEndSingleStrategy, so goToRegistration is
     * called again on a view that attaches later.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) run {
            view.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) run {
            view.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) run {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        // The key is passed along unchanged, null included. Only the latest showProgress call is
        // kept for replay, whatever its key, because earlier commands of this class are replaced.
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) run {
            view.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) run {
            view.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // Uses its own command class, separate from the one-argument overload, though both carry
        // the tag showErrorAlert. The callback is held by the queued command for as long as the
        // command stays queued.
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) run {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) run {
            view.showConsents()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each ViewCommand names its tag and strategy class, and apply only repeats the original call
     * on the given view.
     */
    inner class ShowConsentsCommand : ViewCommand<MainView>(
        "showConsents",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<MainView>(
        "showErrorAlert",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<MainView>(
        "showErrorAlert",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<MainView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<MainView>(
        "showMessage",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<MainView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showError(throwable)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<MainView>(
        "goToRegistration",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * Only this command and the next use OneExecutionStateStrategy, matching the annotations on
     * MainView.
     */
    inner class ShowHowToNavigateBottomSheetCommand(
        val coupons: LiveData<List<Coupon>>
    ) : ViewCommand<MainView>(
        "showHowToNavigateBottomSheet",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showHowToNavigateBottomSheet(coupons)
        }
    }

    inner class ShowHowToNavigateBottomSheetIfNeededCommand : ViewCommand<MainView>(
        "showHowToNavigateBottomSheetIfNeeded",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showHowToNavigateBottomSheetIfNeeded()
        }
    }

    inner class ShowUserIdCommand(
        val userId: String
    ) : ViewCommand<MainView>(
        "showUserId",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showUserId(userId)
        }
    }

    inner class ShowSectionNameCommand(
        val sectionName: LiveData<List<Section>>
    ) : ViewCommand<MainView>(
        "showSectionName",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showSectionName(sectionName)
        }
    }
}
