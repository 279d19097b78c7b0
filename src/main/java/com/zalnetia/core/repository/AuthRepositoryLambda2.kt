/*
 * Passes each emitted value, cast to UserModel, to a static AuthRepository handler with the stored
 * repository, and the `$id` given at construction picks the handler.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.models.UserModel

import io.reactivex.functions.Consumer

class AuthRepositoryLambda2(repository: AuthRepository, id: Int) : Consumer<Any> {
    @JvmField val `$id`: Int = id
    @JvmField val repository: AuthRepository = repository


    override fun accept(value: Any) {
        // Only 0 selects onUserStored, and every other id goes to onUserDeleted.
        when(this.`$id`) {
            0 -> {
                AuthRepository.onUserStored(this.repository, value as UserModel)
                return

            }
            else -> {
                AuthRepository.onUserDeleted(this.repository, value as UserModel)
                return

            }
        }
    }
}
