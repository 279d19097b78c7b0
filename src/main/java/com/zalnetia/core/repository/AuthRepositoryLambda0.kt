/*
 * Passes each value an RxJava stream emits to a static AuthRepository handler along with the
 * stored repository, and the `$id` fixed at construction picks the handler.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.models.UserModel

import io.reactivex.functions.Consumer

class AuthRepositoryLambda0(repository: AuthRepository, id: Int) : Consumer<Any> {
    @JvmField val `$id`: Int = id
    @JvmField val repository: AuthRepository = repository

    override fun accept(value: Any) {
        // Only 0 selects onUserLoaded, and every other id falls to onUserRefreshed.
        when(this.`$id`) {
               0 -> {
                   AuthRepository.onUserLoaded(this.repository, value as UserModel)
                   return
                }
            else -> {
                AuthRepository.onUserRefreshed(this.repository, value as UserModel)
                return
            }
        }
    }
}
