/*
 * Passes each value an RxJava stream emits to a static AuthRepository handler along with the
 * stored repository, and the `$id` set at construction chooses which one.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.models.UserModel

import io.reactivex.functions.Consumer

class AuthRepositoryLambda1(repository: AuthRepository, id: Int) : Consumer<Any> {
    @JvmField val `$id`: Int = id
    @JvmField val repository: AuthRepository = repository

    override fun accept(value: Any) {
        // Only 0 selects onUserSynced, and any other id goes to onUserChanged.
        when(this.`$id`) {
            0 -> {
                AuthRepository.onUserSynced(this.repository, value as UserModel)
                return
            }
            else -> {
                AuthRepository.onUserChanged(this.repository, value as UserModel)
                return
            }
        }
    }
}
