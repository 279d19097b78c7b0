/*
 * Loads consent setup data through the registration interactor, then reads the current user from
 * the database and shows both on the consents screen. Failures from either step go to
 * defaultErrorHandler.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.screens.registration.RegistrationInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class MasterConsentsPresenter constructor(
    private val registrationInteractor: RegistrationInteractor,
    private val database: LiquidDatabase
) : BasePresenter<MasterConsentsView>() {

    /**
     * firstOrError takes only the first user emitted; if the query completes with nothing, the
     * error handler runs instead of the view.
     */
    private fun fetchProfile(response: InitializeAppResponse) = disposeOnStop(
        database.authDao().currentUser()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                viewState.showConsents(user, response)
            }, defaultErrorHandler))

    /**
     * The outer success callback is empty because the work happens in doOnSuccess; the user lookup
     * runs as its own subscription, registered separately with disposeOnStop.
     */
    fun initConsents() {
        disposeOnStop(registrationInteractor.initializeConsents()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response ->
                fetchProfile(response)
            }
            .subscribe({}, { defaultErrorHandler.invoke(it) }))
    }
}
