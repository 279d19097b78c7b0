/*
 * Carries a repository and four values into an RxJava Function that turns a stored User into the
 * result of AuthRepository.replaceUser or updateUserRecord. The constructor used decides which one
 * runs, since each sets `$id` and stores car with a different type.
 */
package com.zalnetia.core.repository

import com.zalnetia.core.db.model.User

import io.reactivex.functions.Function

class AuthRepositoryLambda11 : Function<Any, Any> {
    @JvmField val `$id`: Int
    @JvmField val repository: AuthRepository
    @JvmField val function: String
    @JvmField val carNumber: String
    @JvmField val vin: String
    @JvmField val expirations: Long
    /**
     * Typed Any? because it holds a String under `$id` 0 and a Long? under `$id` 1, and apply
     * casts it back according to the id.
     */
    @JvmField val car: Any?

    constructor(repository: AuthRepository, function: String, carNumber: String, vin: String, expirations: Long,
            car: Long?) {
        // This constructor takes repository before function, and updateUserRecord receives its
        // arguments in that same order.
        this.`$id` = 1
        this.repository = repository
        this.function = function
        this.carNumber = carNumber
        this.vin = vin
        this.expirations = expirations
        this.car = car
    }

    /**
     * This constructor takes function before repository and car as a String, matching the argument
     * order of replaceUser.
     */
    constructor(function: String, repository: AuthRepository, carNumber: String, vin: String, car: String,
            expirations: Long) {
        this.`$id` = 0
        this.function = function
        this.repository = repository
        this.carNumber = carNumber
        this.vin = vin
        this.car = car
        this.expirations = expirations
    }

    override fun apply(value: Any): Any {
        when(this.`$id`) {
            0 -> return AuthRepository.replaceUser(this.function, this.repository, this.carNumber, this.vin, this.car as String, this.expirations, value as User)
            else -> return AuthRepository.updateUserRecord(this.repository, this.function, this.carNumber, this.vin, this.expirations, this.car as Long?, value as User)
        }
    }
}
