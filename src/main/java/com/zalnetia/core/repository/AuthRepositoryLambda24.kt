/*
 * Serves as an RxJava Function over a stored User and as a SynchronizationGuard critical section,
 * and the constructor sets the `$id` that decides which role the instance plays. Ids 0 and 2 pass
 * the stored text and the User to AuthRepository.userLookup or ContentRepository.contentLookup. Id
 * 1 wraps an Uploader and reports whether its event store has pending events for a transport
 * context.
 */
package com.zalnetia.core.repository

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.zalnetia.core.db.model.User

import io.reactivex.functions.Function

class AuthRepositoryLambda24 : Function<Any, Any>, SynchronizationGuard.CriticalSection<Any> {
    @JvmField val `$id`: Int

    override fun apply(value: Any): Any {
        when(this.`$id`) {
            0 -> return AuthRepository.userLookup(this.function as AuthRepository, this.carNumber as String, value as User)
            else -> return ContentRepository.contentLookup(this.function as ContentRepository, this.carNumber as String, value as User)
        }
    }

    /**
     * Meant for the id 1 instance, because it casts function to Uploader and carNumber to
     * TransportContext.
     */
    override fun execute(): Any {
        return (this.function as Uploader).eventStore.hasPendingEventsFor(this.carNumber as TransportContext)
    }

    @JvmField val function: Any
    @JvmField val carNumber: Any
    constructor(repository: AuthRepository, text: String) {
        this.`$id` = 0
        this.function = repository
        this.carNumber = text
    }

    constructor(uploader: Uploader, context: TransportContext) {
        this.`$id` = 1
        this.function = uploader
        this.carNumber = context
    }

    constructor(repository: ContentRepository, text: String) {
        this.`$id` = 2
        this.function = repository
        this.carNumber = text
    }

}
