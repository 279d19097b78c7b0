/*
 * Loads the current user's profile from AuthRepository when the first view attaches. It passes the
 * profile to the view's setUserInfo on the Android main thread and sends failures to
 * defaultErrorHandler. The subscription is handed to disposeOnStop.
 */
package com.zalnetia.core.screens.main.contact

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ContactUsPresenter(
    private val authRepository: AuthRepository,
    private val storeRepository: StoreRepository
) : BasePresenter<ContactUsView>() {

    /**
     * onFirstViewAttach runs once for the presenter, so the profile is requested a single time
     * rather than on every re-attach of a view.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getCurrentUser()
    }

    private fun getCurrentUser() {
        disposeOnStop(
            authRepository.getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { userInfo -> viewState.setUserInfo(userInfo) },
                    defaultErrorHandler
                )
        )

    }

    fun getStore(id: Long) {
        storeRepository.getStore(id)
    }
}
