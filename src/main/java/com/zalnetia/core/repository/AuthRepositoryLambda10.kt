/*
 * Puts three AuthRepository transformations behind one RxJava Function chosen by `$id`: 0 sends an
 * UpdateUserProfileRequest to updateProfile, 1 sends an UpdateUserSmallInfoRequest to
 * updateSmallInfo, and any other id maps a UserModel through mapUser.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.UpdateUserProfileRequest
import com.zalnetia.api.models.request.UpdateUserSmallInfoRequest

import io.reactivex.functions.Function

class AuthRepositoryLambda10(repository: AuthRepository, id: Int) : Function<Any, Any> {
    @JvmField val `$id`: Int = id
    @JvmField val repository: AuthRepository = repository

    override fun apply(value: Any): Any {
        when(this.`$id`) {
            // The input must match the id, or the cast throws ClassCastException before any
            // repository call.
            0 -> return AuthRepository.updateProfile(this.repository, value as UpdateUserProfileRequest)
            1 -> return AuthRepository.updateSmallInfo(this.repository, value as UpdateUserSmallInfoRequest)
            else -> return AuthRepository.mapUser(this.repository, value as UserModel)
        }
    }
}
