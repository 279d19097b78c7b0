/*
 * Acts as one of three callbacks, chosen by the constructor through `$r8$classId`. Ids 0 and 1 are
 * RxJava functions that pass three captured strings and the incoming User to one of two
 * AuthRepository methods, in different argument orders. Id 2 is a Task continuation that checks
 * two Firebase Installations results, fetches config from the backend and caches a successful
 * fetch. The fields are typed Any? and are cast back in each method.
 */
package com.zalnetia.core.repository

import com.app.carwashUS.main.`MainActivity$$ExternalSyntheticLambda5`
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.zalnetia.core.db.model.User

import io.reactivex.functions.Function

import java.util.Date

class `AuthRepository$$ExternalSyntheticLambda27` : Function<Any?, Any?>, Continuation<Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$2`: Any?
    @JvmField val `f$3`: Any?

    constructor(authRepository: AuthRepository, str: String?, str2: String?, str3: String?) {
        this.`$r8$classId` = 0
        this.`f$0` = authRepository
        this.`f$1` = str
        this.`f$2` = str2
        this.`f$3` = str3
    }

    constructor(str: String?, str2: String?, authRepository: AuthRepository, str3: String?) {
        this.`$r8$classId` = 1
        // The repository is stored in f$0 even though it is the third parameter. apply's else
        // branch puts the arguments back in this constructor's order.
        this.`f$0` = authRepository
        this.`f$1` = str
        this.`f$2` = str2
        this.`f$3` = str3
    }

    constructor(configFetchHandler: ConfigFetchHandler, task: Task<*>, task2: Task<*>, date: Date?) {
        this.`$r8$classId` = 2
        this.`f$0` = configFetchHandler
        this.`f$1` = task
        this.`f$2` = task2
        this.`f$3` = date
    }

    /**
     * The incoming task is not used. The installation ID task is checked first, then the token
     * task, and either failure becomes a failed task that carries the cause.
     */
    override fun then(task: Task<Any?>): Any? {
        val configFetchHandler = this.`f$0` as ConfigFetchHandler
        val task2 = this.`f$1` as Task<*>
        val task3 = this.`f$2` as Task<*>
        val date = this.`f$3` as Date?
        val backoffDurations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES
        if (!task2.isSuccessful()) {
            return Tasks.forException<Any?>(FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", task2.getException()))
        }
        if (!task3.isSuccessful()) {
            return Tasks.forException<Any?>(FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", task3.getException()))
        }
        val installationId = task2.getResult() as String?
        val token = (task3.getResult() as InstallationTokenResult).getToken()
        try {
            // The captured date goes to the backend fetch together with the installation ID and
            // token.
            val fetchResponse = configFetchHandler.fetchFromBackend(installationId, token, date)
            // A non-zero status is returned as it is, with no caching. Only status 0 stores the
            // fetched configs and then continues with the response on the handler's executor.
            if (fetchResponse.status != 0) {
                return Tasks.forResult(fetchResponse)
            }
            return configFetchHandler.fetchedConfigsCache.put(fetchResponse.fetchedConfigs).onSuccessTask(configFetchHandler.executor, `MainActivity$$ExternalSyntheticLambda5`(fetchResponse))
        } catch (e: FirebaseRemoteConfigException) {
            return Tasks.forException<Any?>(e)
        }
    }

    /**
     * Id 0 uses the first constructor's order. Every other id takes the else branch.
     */
    override fun apply(obj: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> return AuthRepository.`$r8$lambda$q9l90oE4RudL85IDarzQq8e4xZY`(this.`f$0` as AuthRepository,
                this.`f$1` as String?, this.`f$2` as String?, this.`f$3` as String?, obj as User)
            else -> return AuthRepository.`$r8$lambda$Nayboi_4AqqF_RRlQHm_jOo08WY`(this.`f$1` as String?,
                this.`f$2` as String?, this.`f$0` as AuthRepository, this.`f$3` as String?, obj as User)
        }
    }
}
