/*
 * Presents the user's optional consents and routes checkbox changes into ConsentsInteractor,
 * committing them on request. Consents load once on first view attach, and toggles are only
 * recorded until commitConsentsUpdate sends them.
 */
package com.zalnetia.core.screens.profile

import android.util.Log
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ConsentsSettingsPresenter constructor(
    private val authRepository: AuthRepository,
    private val consentsInteractor: ConsentsInteractor
) : BasePresenter<ConsentsSettingsView>() {


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        fetchConsents()
    }

    /**
     * Mandatory consents are filtered out before reaching the view, so only optional ones can be
     * toggled.
     */
    private fun fetchConsents() {
        disposeOnStop(
            authRepository.getUserConsents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { consents ->
                        viewState.initConsents(consents.filter { !it.mandatory })
                    },
                    defaultErrorHandler
                )
        )
    }

    /**
     * Only forwards to the view; recording the change for commit is done separately by
     * updateConsent.
     */
    fun onConsentStateChanged(consent: Consent, checked: Boolean) {
        viewState.onConsentStateChanged(consent, checked)
    }

    fun openConsent(consent: Consent) {
        viewState.openConsent(consent)
    }

    fun updateConsent(consent: Consent, checked: Boolean) {
        consentsInteractor.updateConsentStatus(consent.data.consentId, checked)
    }

    /**
     * Exposes the interactor's own map through a read-only type, so it reflects pending changes
     * live and is emptied after a successful commit.
     */
    val updatedConsent: Map<Long, Boolean> get() = consentsInteractor.updatedConsents

    fun commitConsentsUpdate() {
        Log.d("ConsentsSettingsPresent", "dm::s ConsentsSettingsPresenter !")
        viewState.showProgress(true)
        disposeOnStop(
            consentsInteractor.commitUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Progress is hidden on any successful result, but onConsentsUpdated fires
                        // only when the repository reports true.
                        viewState.showProgress(false)
                        if (it) {
                            viewState.onConsentsUpdated()
                        }
                    },
                    defaultErrorHandler
                )
        )
    }

}
