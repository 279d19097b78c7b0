/*
 * Holds HomeView calls for HomePresenter while no view is attached and passes them on once a view
 * is attached. Every method, whether from BaseView or from HomeView, wraps its arguments in a
 * command, lets OneExecutionStateStrategy queue it, and then either calls all attached views and
 * removes the command, or leaves it queued when no view is attached. Queued commands are replayed
 * in the order they were sent, each on one attach only. The inner classes at the end carry the
 * captured arguments for that replay.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to all attached views; commands kept by the
 * strategy are replayed to views that attach later.
 */
class `HomeView$$State` : MvpViewState<HomeView>(), HomeView {

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        // The strategy records the command first, so the call is not lost if no view is present.
        viewCommands.beforeApply(command)
        // With no view the method stops before afterApply, which leaves the command in the queue
        // for the next attach.
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showMessage(message)
        }
        // Removing the command after delivery keeps it from running a second time when the view is
        // recreated.
        viewCommands.afterApply(command)
    }

    /**
     * HomePresenter.refresh sends showProgress(false) when loading ends; if that happens while
     * detached, the command waits in the queue and hides the progress on the next attach.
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
     * HomePresenter.showData sends this on every attach, after super.attachView; a view is present
     * then, so the command is delivered at once and removed rather than building up.
     */
    override fun showSectionData(section: LiveData<List<Coupon>>) {
        val command = ShowSectionDataCommand(section)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showSectionData(section)
        }
        viewCommands.afterApply(command)
    }

    /**
     * HomePresenter passes the same lazily created LiveData on every call, so replaying the
     * command observes the same source.
     */
    override fun showActionSection(section: LiveData<Coupon>) {
        val command = ShowActionSectionCommand(section)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showActionSection(section)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The parameter carries a LiveData of Coupon, which is forwarded unchanged under the name url.
     */
    override fun showLoyaltyImage(url: LiveData<Coupon>) {
        val command = ShowLoyaltyImageCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showLoyaltyImage(url)
        }
        viewCommands.afterApply(command)
    }

    override fun showActivityDescription(activity: LiveData<Coupon>) {
        val command = ShowActivityDescriptionCommand(activity)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showActivityDescription(activity)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This override cannot redeclare a default value, so viewState.openCoupon(id) gets sectionId
     * from HomeView's default, Sections.Coupons.number; both numbers are recorded in the command.
     */
    override fun openCoupon(id: Long, sectionId: Long) {
        val command = OpenCouponCommand(id, sectionId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // Every attached view receives the same id and sectionId pair.
        for (mvpView in views) {
            mvpView.openCoupon(id, sectionId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The id is forwarded and stored as given.
     */
    override fun openLoyaltySection(id: Long) {
        val command = OpenLoyaltySectionCommand(id)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.openLoyaltySection(id)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so each call queues a separate command while no view is attached.
     */
    override fun openCoffeeReview() {
        val command = OpenCoffeeReviewCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.openCoffeeReview()
        }
        viewCommands.afterApply(command)
    }

    override fun openRateCoffee() {
        val command = OpenRateCoffeeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.openRateCoffee()
        }
        viewCommands.afterApply(command)
    }

    /**
     * HomePresenter.openAction sends openAction, then openCoupon(contentId, sectionId), then
     * showProgress(false). If no view is attached, all three are queued and replayed in that order
     * on attach, so the progress is hidden last.
     */
    override fun openAction() {
        val command = OpenActionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.openAction()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Every command stores the arguments of its call in vals, and apply repeats the call on the
     * single view being restored.
     */
    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<HomeView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
            val inProgress: Boolean,
            val message: String?
    ) : ViewCommand<HomeView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showProgress(inProgress, message)
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<HomeView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showError(throwable)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<HomeView>("goToRegistration",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<HomeView>("showConsents",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<HomeView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Shares the "showErrorAlert" tag with ShowErrorAlertCommand; the class is separate because it
     * also keeps the click lambda, which stays referenced while queued.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<HomeView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowSectionDataCommand(
            val section: LiveData<List<Coupon>>
    ) : ViewCommand<HomeView>("showSectionData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showSectionData(section)
        }
    }

    /**
     * Keeps the LiveData reference, not a value, so a late view reads the current action coupon.
     */
    inner class ShowActionSectionCommand(
            val section: LiveData<Coupon>
    ) : ViewCommand<HomeView>("showActionSection", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showActionSection(section)
        }
    }

    inner class ShowLoyaltyImageCommand(
            val url: LiveData<Coupon>
    ) : ViewCommand<HomeView>("showLoyaltyImage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showLoyaltyImage(url)
        }
    }

    inner class ShowActivityDescriptionCommand(
            val activity: LiveData<Coupon>
    ) : ViewCommand<HomeView>("showActivityDescription", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showActivityDescription(activity)
        }
    }

    /**
     * Both ids are kept, so a replayed command opens the same coupon in the same section that the
     * original call asked for.
     */
    inner class OpenCouponCommand(
            val id: Long,
            val sectionId: Long
    ) : ViewCommand<HomeView>("openCoupon", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openCoupon(id, sectionId)
        }
    }

    inner class OpenLoyaltySectionCommand(
            val id: Long
    ) : ViewCommand<HomeView>("openLoyaltySection", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openLoyaltySection(id)
        }
    }

    inner class OpenCoffeeReviewCommand : ViewCommand<HomeView>("openCoffeeReview",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openCoffeeReview()
        }
    }

    inner class OpenRateCoffeeCommand : ViewCommand<HomeView>("openRateCoffee",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openRateCoffee()
        }
    }

    /**
     * Like the other commands, this is removed from the queue after it has been applied once.
     */
    inner class OpenActionCommand : ViewCommand<HomeView>("openAction",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openAction()
        }
    }
}
