/*
 * Maps stream values by `$id`: 0 passes a UserModel to AuthRepository.userToId, and 1 passes a
 * list to StoreRepository.storeMapList.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.models.UserModel

import io.reactivex.functions.Function

class AuthRepositoryLambda20(id: Int) : Function<Any, Any> {
    @JvmField val `$id`: Int = id


    override fun apply(value: Any): Any {
        when(this.`$id`) {
            0 -> return AuthRepository.userToId(value as UserModel)
            else -> return StoreRepository.storeMapList(value as List<*>)
        }

    }

    /**
     * The object keeps no state besides its id, so one shared instance per id is enough.
     */
    companion object {
        @JvmField val instance = AuthRepositoryLambda20(0)
        @JvmField val storeInstance = AuthRepositoryLambda20(1)
    }
}
