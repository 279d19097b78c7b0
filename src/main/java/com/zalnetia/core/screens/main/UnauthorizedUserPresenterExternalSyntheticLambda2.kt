/*
 * An RxJava Consumer that ignores every value, shared through the static INSTANCE field.
 */
package com.zalnetia.core.screens.main

import io.reactivex.functions.Consumer

class UnauthorizedUserPresenterExternalSyntheticLambda2 : Consumer<Any> {
    override fun accept(obj: Any) {}

    companion object {
        @JvmField
        val INSTANCE = UnauthorizedUserPresenterExternalSyntheticLambda2()
    }
}
