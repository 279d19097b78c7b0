/*
 * Maps stream values by `$id`: 0 passes a SubscriptionRestartResp to AuthRepository.restartResp,
 * and 1 passes a UserModel to StoreRepository.storeUserToken.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.response.SubscriptionRestartResp

import io.reactivex.functions.Function

class AuthRepositoryLambda22(id: Int) : Function<Any, Any> {
    @JvmField val `$id`: Int = id

    override fun apply(value: Any): Any {
        when(this.`$id`) {
            0 -> return AuthRepository.restartResp(value as SubscriptionRestartResp)
            else -> return StoreRepository.storeUserToken(value as UserModel)
        }

    }

    /**
     * Each instance holds only its id, so one shared instance per mapping can be reused.
     */
    companion object {
        @JvmField val instance = AuthRepositoryLambda22(0)
        @JvmField val storeInstance = AuthRepositoryLambda22(1)

    }
}
