/*
 * Stateless callbacks whose only state is `$r8$classId`. apply sends a UserModel to AuthRepository
 * for id 0 and a StoreStatusResponse to StoreRepository for any other id. then ignores both the id
 * and its argument. The companion holds three shared instances with ids 1, 0 and 2, so callers
 * reuse them instead of building new ones.
 */
package com.zalnetia.core.repository

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.response.StoreStatusResponse

import io.reactivex.functions.Function

class `AuthRepository$$ExternalSyntheticLambda28` : Function<Any?, Any?>, SuccessContinuation<Any?, Any?> {
    @JvmField val `$r8$classId`: Int

    constructor(classId: Int) {
        this.`$r8$classId` = classId
    }

    override fun apply(obj: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> return AuthRepository.`$r8$lambda$pRubE9arwL8Bhrep0tmXKOC63Rw`(obj as UserModel)
            else -> return StoreRepository.`$r8$lambda$tLllyKLaWy4MV67xCTBkZ01MiJo`(obj as StoreStatusResponse)
        }
    }

    /**
     * Returns a task that is already complete with a null result, whatever the input.
     */
    override fun then(obj: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(null)
    }

    companion object {
        @JvmField
        val `INSTANCE$com$google$firebase$remoteconfig$FirebaseRemoteConfig$$InternalSyntheticLambda$2$05090e72ec5885e04ed0cf45d5400d2999904f1c21ea9ee0b86eddef6fd0b228$0` = `AuthRepository$$ExternalSyntheticLambda28`(1)

        @JvmField
        val INSTANCE = `AuthRepository$$ExternalSyntheticLambda28`(0)

        @JvmField
        val `INSTANCE$com$zalnetia$core$repository$StoreRepository$$InternalSyntheticLambda$0$a015bcea6619b8f5465e96f3e38de2303a05c8a8511fb1bed7dca7535757dd26$0` = `AuthRepository$$ExternalSyntheticLambda28`(2)
    }
}
