/*
 * Records each HomeView call as a command object and forwards it to every attached view, so that a
 * view attaching later can be replayed the commands kept in viewCommands. Each method builds its
 * command, lets that command's strategy update the queue in beforeApply, and returns early when no
 * view is attached. Otherwise it calls the same method on each view in views and then lets the
 * strategy finish in afterApply. The inner command classes carry the call's arguments and, through
 * apply, replay one call onto a given view.
 */
package com.zalnetia.core.carwashUS.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Store
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements HomeView itself, so a presenter can hold this object as its view and every call
 * passes through the command queue.
 */
class `HomeView$$State` : MvpViewState<HomeView>(), HomeView {
    override fun showStores(stores: LiveData<List<Store>>) {
        val command = ShowStoresCommand(stores)
        // With SkipStrategy, beforeApply leaves the queue unchanged, so a stores LiveData sent
        // while no view is attached is dropped and never replayed on a later attach.
        viewCommands.beforeApply(command)

        // hasNotView is true when no view is attached; returning here skips afterApply as well as
        // the view calls.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showStores(stores)
        }

        viewCommands.afterApply(command)
    }

    override fun openCoupon(scheduleId: Int) {
        val command = OpenCouponCommand(scheduleId)
        viewCommands.beforeApply(command)

        // Returning before afterApply matters for OneExecutionStateStrategy: the command added in
        // beforeApply stays queued, so a coupon opened while detached is delivered once when a
        // view attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.openCoupon(scheduleId)
        }

        // afterApply removes this one-shot command after delivery, so a view attaching later does
        // not open the same coupon again.
        viewCommands.afterApply(command)
    }

    override fun showReferFriendSection(coupons: LiveData<List<Coupon>>) {
        val command = ShowReferFriendSectionCommand(coupons)
        // AddToEndSingleStrategy drops any earlier queued command of this class before appending,
        // so only the latest coupons LiveData is replayed to a new view.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showReferFriendSection(coupons)
        }

        viewCommands.afterApply(command)
    }

    override fun showSectionOffers(data: LiveData<List<Coupon>>) {
        val command = ShowSectionOffersCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSectionOffers(data)
        }

        viewCommands.afterApply(command)
    }

    override fun showSectionSubscriptions(data: LiveData<List<Coupon>>) {
        val command = ShowSectionSubscriptionsCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSectionSubscriptions(data)
        }

        viewCommands.afterApply(command)
    }

    override fun openAction() {
        val command = OpenActionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.openAction()
        }

        // Same one-shot handling as openCoupon: removed from the queue once the attached views
        // have run it.
        viewCommands.afterApply(command)
    }

    override fun setContentObserver() {
        val command = SetContentObserverCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            // The single queued copy means each newly attached view gets setContentObserver
            // replayed once, even if it was called several times before.
            view.setContentObserver()
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(
        message: String,
        onPositiveButtonClick: () -> Unit
    ) {
        // Uses its own command class because this overload also stores the positive-button
        // callback, which is replayed together with the message.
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

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToRegistration()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(
        visible: Boolean,
        key: String?
    ) {
        // Only the latest ShowProgressCommand stays queued whatever its key; for example,
        // showProgress(true, "a") followed by showProgress(false, "b") replays just (false, "b")
        // to a re-attached view.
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

    override fun showError(throwable: Throwable) {
        // The Throwable is held in the queue until a later showError replaces it.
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

    /**
     * The strategy class passed here decides how beforeApply and afterApply treat the command;
     * with SkipStrategy this command is never stored.
     */
    inner class ShowStoresCommand(val stores: LiveData<List<Store>>) :
            ViewCommand<HomeView>(
                    "showStores", SkipStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showStores(stores)
        }
    }

    inner class OpenCouponCommand(val scheduleId: Int) : ViewCommand<HomeView>(
            "openCoupon", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openCoupon(scheduleId)
        }
    }

    inner class ShowReferFriendSectionCommand(val coupons: LiveData<List<Coupon>>) :
            ViewCommand<HomeView>(
                    "showReferFriendSection", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showReferFriendSection(coupons)
        }
    }

    inner class ShowSectionOffersCommand(val data: LiveData<List<Coupon>>) :
            ViewCommand<HomeView>(
                    "showSectionOffers", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showSectionOffers(data)
        }
    }

    inner class ShowSectionSubscriptionsCommand(val data: LiveData<List<Coupon>>) :
            ViewCommand<HomeView>(
                    "showSectionSubscriptions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showSectionSubscriptions(data)
        }
    }

    /**
     * Shares OneExecutionStateStrategy with OpenCouponCommand: it stays queued until delivered to
     * an attached view, then is removed.
     */
    inner class OpenActionCommand : ViewCommand<HomeView>(
            "openAction", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openAction()
        }
    }

    inner class SetContentObserverCommand : ViewCommand<HomeView>(
            "setContentObserver", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.setContentObserver()
        }
    }

    /**
     * Shares the "showErrorAlert" tag with ShowErrorAlertCommand, but AddToEndSingleStrategy
     * compares command classes, so queuing one overload does not remove the other.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<HomeView>(
            "showErrorAlert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowConsentsCommand :
            ViewCommand<HomeView>(
                    "showConsents", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showConsents()
        }
    }

    inner class GoToRegistrationCommand :
            ViewCommand<HomeView>(
                    "goToRegistration", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * The key argument is stored only to pass back on replay; it plays no part in which command is
     * kept.
     */
    inner class ShowProgressCommand(val visible: Boolean, val key: String?) :
            ViewCommand<HomeView>(
                    "showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowMessageCommand(val message: String) :
            ViewCommand<HomeView>(
                    "showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Only the latest message-only alert survives in the queue; earlier ones are never replayed.
     */
    inner class ShowErrorAlertCommand(val message: String) :
            ViewCommand<HomeView>(
                    "showErrorAlert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
            ViewCommand<HomeView>(
                    "showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showError(throwable)
        }
    }
}
