/*
 * Applies one of two mappings chosen by `$id`: 0 passes a UserModel to AuthRepository.mapShopUser,
 * and 1 passes a GetProcessShopBasketResponse to StoreRepository.storeMapBasket.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.response.GetProcessShopBasketResponse

import io.reactivex.functions.Function

class AuthRepositoryLambda19(id: Int) : Function<Any, Any> {
    @JvmField val `$id`: Int = id

    override fun apply(value: Any): Any {
        when(this.`$id`) {
            0 -> return AuthRepository.mapShopUser(value as UserModel)
            else -> return StoreRepository.storeMapBasket(value as GetProcessShopBasketResponse)
        }

    }

    /**
     * An instance holds nothing but its id, so one shared instance per id can be reused.
     */
    companion object {
        @JvmField val instance = AuthRepositoryLambda19(0)
        @JvmField val storeInstance = AuthRepositoryLambda19(1)

    }
}
