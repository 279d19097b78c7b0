/*
 * Holds the Moxy view state for ShopOfferView. Each view method builds a command holding its
 * arguments, hands it to viewCommands, forwards the call to every attached view, then marks it
 * applied. Every command uses OneExecutionStateStrategy. A call made while no view is attached
 * stays queued and is replayed once on the next attach. A delivered call is removed after
 * afterApply, so it is not replayed when a view reattaches. The inner command classes keep the
 * arguments so that replay can call apply with the same values.
 */
package com.zalnetia.core.screens.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.db.model.StoreId

import io.reactivex.Single

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ShopOfferView$$State` : MvpViewState<ShopOfferView>(), ShopOfferView {

    /**
     * This is inherited from BaseView, since ShopOfferView does not declare it, and it is routed
     * through the same queue as the screen's own commands.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // The command is queued before any view is checked, so a call made with no view attached
        // still lands in viewCommands.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the queued command stays and is applied when a view
        // attaches.
        if (hasNotView()) return

        // Several views can be attached to one view state, and each of them receives the call.
        views.forEach { it.goToRegistration() }

        // Under OneExecutionStateStrategy this removes the command again, so an already delivered
        // call is not repeated on reattach.
        viewCommands.afterApply(command)
    }
    
    inner class GoToRegistrationCommand :
            ViewCommand<ShopOfferView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.goToRegistration()
        }
    }
    

    
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }
    
    inner class ShowMessageCommand(val message: String) :
            ViewCommand<ShopOfferView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showMessage(message)
        }
    }
    

    
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // The callback lambda is stored in the command, so a replayed alert still runs the same
        // onPositiveButtonClick.
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorAlert(message, onPositiveButtonClick) }

        viewCommands.afterApply(command)
    }
    
    /**
     * This class shares the "showErrorAlert" tag with ShowErrorAlertCommand. The separate classes
     * let a replay call the matching overload, either with the callback or with the message alone.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
            ViewCommand<ShopOfferView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }
    

    
    override fun showError(throwable: Throwable) {
        // The throwable stays referenced by the queued command until a view attaches and the
        // command runs.
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(throwable) }

        viewCommands.afterApply(command)
    }
    
    inner class ShowErrorCommand(val throwable: Throwable) :
            ViewCommand<ShopOfferView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showError(throwable)
        }
    }
    

    
    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorAlert(message) }

        viewCommands.afterApply(command)
    }
    
    inner class ShowErrorAlertCommand(val message: String) :
            ViewCommand<ShopOfferView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showErrorAlert(message)
        }
    }
    

    
    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showConsents() }

        viewCommands.afterApply(command)
    }
    
    inner class ShowConsentsCommand :
            ViewCommand<ShopOfferView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showConsents()
        }
    }
    

    
    /**
     * The presenter calls showProgress(true) with one argument, so key takes BaseView's default
     * here.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(visible, key) }

        viewCommands.afterApply(command)
    }
    
    inner class ShowProgressCommand(val visible: Boolean, val key: String?) :
            ViewCommand<ShopOfferView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showProgress(visible, key)
        }
    }
    

    /**
     * Only the LiveData handle is passed on, not its current value. A view attaching later gets
     * the same LiveData and observes whatever it holds then.
     */
    override fun initShopOffer(shopOfferModel: LiveData<ShopOfferModel>) {
        val command = InitShopOfferCommand(shopOfferModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.initShopOffer(shopOfferModel) }

        viewCommands.afterApply(command)
    }

    inner class InitShopOfferCommand(val shopOfferModel: LiveData<ShopOfferModel>) :
        ViewCommand<ShopOfferView>("initShopOffer", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.initShopOffer(shopOfferModel)
        }
    }

    /**
     * The Single is not subscribed here. Each receiving view decides when to subscribe to it.
     */
    override fun checkPayment(bool: Single<Boolean>) {
        val command = CheckPaymentCommand(bool)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.checkPayment(bool) }

        viewCommands.afterApply(command)
    }

    inner class CheckPaymentCommand(val bool: Single<Boolean>) :
        ViewCommand<ShopOfferView>("checkPayment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.checkPayment(bool)
        }
    }


    /**
     * A MutableLiveData is passed, so the receiving view can write to it as well as observe it.
     */
    override fun checkPromoCode(promoCodeVerify: MutableLiveData<GetPromoCodeVerifyResponse>) {
        val command = CheckPromoCodeCommand(promoCodeVerify)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.checkPromoCode(promoCodeVerify) }

        viewCommands.afterApply(command)
    }

    inner class CheckPromoCodeCommand(val promoCodeVerify: MutableLiveData<GetPromoCodeVerifyResponse>) :
        ViewCommand<ShopOfferView>("checkPromoCode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.checkPromoCode(promoCodeVerify)
        }
    }
    

    /**
     * A basket result arriving while the screen is detached is kept and delivered once on the next
     * attach. For example, (false, rejectMessage) is shown after the view returns.
     */
    override fun processShopBasket(success: Boolean, message: String?) {
        val command = ProcessShopBasketCommand(success, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.processShopBasket(success, message) }

        viewCommands.afterApply(command)
    }

    inner class ProcessShopBasketCommand(val success: Boolean, val message: String?) :
        ViewCommand<ShopOfferView>("processShopBasket", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.processShopBasket(success, message)
        }
    }


    /**
     * This carries the repository's MutableLiveData to the view unchanged. The view reads the
     * payment configuration from it.
     */
    override fun getPaymentConfiguration(resp: MutableLiveData<GetPaymentConfigurationResponse>) {
        val command = GetPaymentConfigurationCommand(resp)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.getPaymentConfiguration(resp) }

        viewCommands.afterApply(command)
    }

    inner class GetPaymentConfigurationCommand(val resp: MutableLiveData<GetPaymentConfigurationResponse>) :
        ViewCommand<ShopOfferView>("getPaymentConfiguration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.getPaymentConfiguration(resp)
        }
    }

    /**
     * The list of StoreId rows is handed over as LiveData, so the view receives the list whenever
     * it observes, not at this call.
     */
    override fun getStoreIdAndSendConfirm(resp: LiveData<List<StoreId>>) {
        val command = GetStoreIdAndSendConfirmCommand(resp)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.getStoreIdAndSendConfirm(resp) }

        viewCommands.afterApply(command)
    }

    /**
     * The LiveData is stored so that apply can give the exact handle to a view attached later.
     */
    inner class GetStoreIdAndSendConfirmCommand(val resp: LiveData<List<StoreId>>) :
        ViewCommand<ShopOfferView>("getStoreIdAndSendConfirm", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.getStoreIdAndSendConfirm(resp)
        }
    }
}
