/*
 * Stores a repository or Uploader, one more value and an expirations count, and dispatches on
 * `$id`. Ids 0, 2 and 3 pass a User to AuthRepository.userRetry, PointsRepository.pointsRetry or
 * StoreRepository.storeRetry with expirations and the stored number or text. Id 1 acts as a
 * critical section that asks the Uploader's work scheduler to schedule the transport context.
 */
package com.zalnetia.core.repository

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.zalnetia.core.db.model.User

import io.reactivex.functions.Function

class AuthRepositoryLambda25 : Function<Any, Any?>, SynchronizationGuard.CriticalSection<Any?>
{
    @JvmField val `$id`: Int
    @JvmField val `function`: Any
    /**
     * Holds an Int? for id 0, a TransportContext for id 1 and a String for ids 2 and 3.
     */
    @JvmField val carNumber: Any?
    @JvmField val expirations: Int

    override fun apply(value: Any): Any {
        when(this.`$id`) {
            // Argument order differs per target: userRetry takes the number before expirations,
            // while the other two take expirations first.
            0 -> return AuthRepository.userRetry(this.`function` as AuthRepository, this.carNumber as Int?, this.expirations, value as User)
            2 -> return PointsRepository.pointsRetry(this.`function` as PointsRepository, this.expirations, this.carNumber as String, value as User)
            else -> return StoreRepository.storeRetry(this.`function` as StoreRepository, this.expirations, this.carNumber as String, value as User)
        }
    }

    /**
     * Meant for the id 1 instance, since it casts function to Uploader and carNumber to
     * TransportContext.
     */
    override fun execute(): Any? {
        val uploader : Uploader = this.`function` as Uploader;
        val context : TransportContext = this.carNumber as TransportContext
        // The scheduler receives expirations plus one, so a stored 2 is passed on as 3.
        uploader.workScheduler.schedule(context, this.expirations+1)
        // Scheduling is the only effect, and the critical section returns no value.
        return null
    }
    constructor(repository: AuthRepository, number: Int?, expirations: Int) {
        this.`$id` = 0
        this.`function` = repository
        this.carNumber = number
        this.expirations = expirations
    }

    constructor(uploader: Uploader, context: TransportContext, expirations: Int) {
        this.`$id` = 1;
        this.`function` = uploader;
        this.carNumber = context;
        this.expirations = expirations;
    }

    /**
     * The Points and Store constructors have the same shape and differ only in repository type,
     * which picks id 2 or 3.
     */
    constructor(repository: PointsRepository, expirations: Int, text: String) {
        this.`$id` = 2
        this.`function` = repository
        this.carNumber = text
        this.expirations = expirations
    }


    constructor(repository: StoreRepository, expirations: Int, text: String) {
        this.`$id` = 3
        this.`function` = repository
        this.carNumber = text
        this.expirations = expirations
    }

}
