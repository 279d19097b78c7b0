/*
 * Keeps pending consent toggles in memory and commits them, merged over the consent states fetched
 * from AuthRepository.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.repository.AuthRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ConsentsInteractor(private val authRepository: AuthRepository) {

    /**
     * Pending changes are keyed by consent id and cleared only after a commit reports true.
     */
    val updatedConsents: MutableMap<Long, Boolean> = HashMap()

    /**
     * Example: fetched consents 1 (given) and 2 (not given) with pending {2=true} yield granted
     * [1, 2] and revoked []. Pending ids absent from the fetched list are not sent.
     */
    fun commitUpdate(): Single<Boolean> {
        return authRepository.getUserConsentsOnce()
            // pending local changes win over the state stored on the server
            .map { consentList: List<Consent> -> consentList.map { it.data.consentId to (updatedConsents[it.data.consentId] ?: (ConsentState.fromValue(it.state) == ConsentState.GIVEN)) }.toMap() }
            .flatMap { consentMap ->
                val grantedConsents = consentMap.filter { it.value }.keys
                val revokedConsents = consentMap.filter { !it.value }.keys
                authRepository.updateUserConsents(
                    grantedConsents.toList(),
                    revokedConsents.toList()
                )
            }
            .doOnSuccess {
                // On false or an error the pending map is kept, so a later commit resends the same
                // changes.
                if (it) {
                    updatedConsents.clear()
                }
            }
            .subscribeOn(Schedulers.io())
    }

    fun updateConsentStatus(consentId: Long, checked: Boolean) {
        updatedConsents[consentId] = checked
    }

}
