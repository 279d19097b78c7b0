/*
 * Maps stream values by `$id`: 0 passes a UserModel to AuthRepository.userToEmail, and 1 passes a
 * database User to StoreRepository.storeMapUser.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.models.UserModel
import com.zalnetia.core.db.model.User

import io.reactivex.functions.Function

class AuthRepositoryLambda21(id: Int) : Function<Any, Any> {
    @JvmField val `$id`: Int = id


    override fun apply(value: Any): Any {
        when (this.`$id`) {
            0 -> return AuthRepository.userToEmail(value as UserModel)
            else -> return StoreRepository.storeMapUser(value as User)
        }

    }

    /**
     * Stateless apart from the id, so these two shared instances can be reused freely.
     */
    companion object {
        @JvmField val instance = AuthRepositoryLambda21(0)
        @JvmField val storeInstance = AuthRepositoryLambda21(1)
    }
}
