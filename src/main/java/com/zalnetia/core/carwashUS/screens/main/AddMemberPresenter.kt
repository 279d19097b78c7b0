/*
 * Connects the add-member screen to AuthRepository by starting one Rx chain per call and reporting
 * the outcome through viewState. Every chain is handed to disposeOnStop, observed on the Android
 * main thread and sends failures to defaultErrorHandler. Adding a member chains straight into
 * reloading the subscription users for the same integer, so the view gets the refreshed list in
 * one step. Deleting only runs the caller's onSuccess, so any refresh after a delete is left to
 * the caller.
 */
package com.zalnetia.core.carwashUS.screens.main

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class AddMemberPresenter(private val authRepository: AuthRepository) :
        BasePresenter<AddMemberView>() {

    fun addNewSubscriptionUser(personalIdentifier: String, integer: Int? = null,
            onSuccess: () -> Unit) {
        viewState.showProgress(true)
        // The reload inside flatMap starts only after the add succeeds and gets the same integer,
        // so a failed add goes to defaultErrorHandler with no reload.
        disposeOnStop(authRepository.addNewSubscriptionUser(personalIdentifier, integer)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { authRepository.loadSubscriptionUsers(integer) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showMembers(it)
                    // onSuccess runs after the new list reaches the view but before progress is
                    // hidden.
                    onSuccess()
                    viewState.showProgress(false)
                }, defaultErrorHandler))
    }

    fun deleteSubscriptionUser(userId: Int, integer: Int? = null,
            onSuccess: () -> Unit) {
        viewState.showProgress(true)
        disposeOnStop(authRepository.deleteSubscriptionUser(userId, integer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSuccess()
                }, defaultErrorHandler))
    }

    fun getCurrentUser() {
        viewState.showProgress(true)
        // Unlike the other three chains, this one sets its own subscription thread to
        // Schedulers.io().
        disposeOnStop(authRepository.getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showUserInfo(it)
                }, defaultErrorHandler))
    }

    fun loadSubscriptionUsers(integer: Int? = null) {
        disposeOnStop(authRepository.loadSubscriptionUsers(integer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showMembers(it)
                    viewState.showProgress(false)
                }, defaultErrorHandler))
    }
}
