/*
 * Loads consents on the io scheduler, delivers them on the main thread and shows them through the
 * view. Each subscription is registered with disposeOnStop, so onDestroyView cancels it.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class InitializeConsentsPresenter(private val authRepository: AuthRepository) : BasePresenter<InitializeConsentsView>() {
    
    fun initUserProfile() {
        disposeOnStop(authRepository.loadUserConsents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onUserConsentsLoaded, ::onUserConsentsLoadFailed))
    }

    fun initUserProfile(userId: String) {
        disposeOnStop(authRepository.loadUserConsents(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onConsentsLoaded, ::onConsentsLoadFailed))
    }
    
    private fun onUserConsentsLoaded(list: List<Consent>) {
        viewState.showConsents(list)
    }
    
    /**
     * A failure loading the current user's consents sends the user back to registration.
     */
    private fun onUserConsentsLoadFailed(throwable: Throwable) {
        viewState.goToRegistration()
        defaultErrorHandler
    }

    private fun onConsentsLoaded(list: List<Consent>) {
        viewState.showConsents(list)
    }

    /**
     * When consents for a given user id fail to load, the screen moves on to main instead of
     * registration.
     */
    private fun onConsentsLoadFailed(throwable: Throwable) {
        viewState.goToMain()
        defaultErrorHandler
    }

}
