/*
 * Registers the user with a PIN and moves the view to the consents screen on success.
 * onArgumentsArrived must run first, because sendUserPin reads the lateinit userId and would throw
 * otherwise. sendUserPin also passes on the stored approvedConsent and selectedStore.
 */
package com.zalnetia.core.screens.pin

import com.zalnetia.api.models.UserModel
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import moxy.InjectViewState

@InjectViewState
class EnterPinPresenter(
    private var authRepository: AuthRepository
) :
    BasePresenter<EnterPinFragmentView>() {
    lateinit var userId: String
    var selectedStore: Long? = null

    fun onArgumentsArrived(userId: String, birthday: Long, approvedConsent: Long, selectedStore: Long? = null) {
        this.userId = userId
        this.birthday = birthday
        this.approvedConsent = approvedConsent
        this.selectedStore = selectedStore
    }

    var birthday: Long = 0
    var approvedConsent: Long = 0

    /**
     * The returned UserModel is not read; any success shows the consents screen, failures go to
     * defaultErrorHandler, and the subscription is handed to disposeOnStop.
     */
    fun sendUserPin(pin: String, lang: String) {
        disposeOnStop(authRepository
                .registerUserWithPin(userId, pin, lang, approvedConsent,selectedStore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t: UserModel? ->
                            viewState.showConsentsScreen()
                        },
                        defaultErrorHandler
                ))
    }
}
