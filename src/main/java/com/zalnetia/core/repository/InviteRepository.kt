package com.zalnetia.core.repository

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.utils.Utils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Inviting a friend by phone number: the server checks that the number may be invited and gives
 * the SMS text to send; once sent, the referral is registered for the current user.
 */
class InviteRepository(
    private val service: ZalneTiaService,
    private val database: LiquidDatabase
) {

    /**
     * The SMS text, or what the invite screen shows instead: "api" when the server refuses the
     * number, "error" without a network. Other failures (a revoked consent, an unknown user) reach
     * the subscriber.
     */
    fun invite(phoneNumber: String): Single<String> =
        database.authDao().getCurrentUser()
            .flatMap { service.checkIsValidReferral(it.userId!!, phoneNumber) }
            .map { it.smsTemplate }
            .onErrorResumeNext { e: Throwable ->
                when {
                    e is ApiException && e.status.code != "48" -> Single.just("api")
                    e is NoNetworkException || e is SocketTimeoutException || e is UnknownHostException -> Single.just("error")
                    else -> Single.error<String>(e)
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * As invite, but a refusal of the server reaches the subscriber as an HttpException.
     */
    fun inviteWithResponse(phoneNumber: String): Single<String> =
        database.authDao().getCurrentUser()
            .flatMap { service.checkIsValidReferralWithResponse(it.userId!!, phoneNumber) }
            .map { response -> response.body()?.smsTemplate ?: throw HttpException(response) }
            .subscribeOn(Schedulers.io())

    /**
     * Fire-and-forget: errors are only logged.
     */
    fun inviteIsSent(phoneNumber: String) {
        database.authDao().getCurrentUser()
            .flatMap { service.referUser(it.userId!!, phoneNumber) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, Utils.logError())
    }
}
