package com.zalnetia.core.screens.registration

import android.content.Context
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.utils.Utils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Starts a registration: POST initialize with this device's id and language.
 */
class RegistrationInteractor(
    private val context: Context,
    private val authRepository: AuthRepository
) {

    /**
     * Replaces the stored user with a new one holding the issued userId.
     */
    fun silentInitialize(): Single<InitializeAppResponse> =
        authRepository.initializeApp(Utils.getDeviceId(context), Utils.getLanguage(context))
            .subscribeOn(Schedulers.io())

    /**
     * The same call, for the consents it returns; nothing is stored.
     */
    fun initializeConsents(): Single<InitializeAppResponse> =
        authRepository.initializeConsents(Utils.getDeviceId(context), Utils.getLanguage(context))
            .subscribeOn(Schedulers.io())
}
