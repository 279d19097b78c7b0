/*
 * Rx consumers that take a value and discard it. classId 0 casts the value to Throwable and any
 * other id casts it to Boolean, so each instance fits one stream type.
 */
package com.app

import com.zalnetia.core.screens.profile.ProfilePresenter
import io.reactivex.functions.Consumer

class SplashScreenActivityOnStartActionConsumer(private val classId: Int) : Consumer<Any?> {

    companion object {
        /**
         * INSTANCE uses id 0, the Throwable branch. profileInstance uses id 1, which falls into
         * the Boolean branch.
         */
        @JvmField
        val INSTANCE = SplashScreenActivityOnStartActionConsumer(0)
        @JvmField
        val profileInstance = SplashScreenActivityOnStartActionConsumer(1)
    }

    override fun accept(t: Any?) {
        when (classId) {
            0 -> {
                // A null value or one of another type makes the cast throw instead of being
                // ignored.
                val throwable = t as Throwable
            }
            else -> {
                // ProfilePresenter.updateGroupMembership ignores a success result.
                val id = t as Boolean
            }
        }
    }

}
