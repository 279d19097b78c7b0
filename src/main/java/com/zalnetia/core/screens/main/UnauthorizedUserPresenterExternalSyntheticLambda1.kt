/*
 * Adapts a no-argument callback to an RxJava Consumer, ignoring the emitted value.
 */
package com.zalnetia.core.screens.main

import io.reactivex.functions.Consumer

class UnauthorizedUserPresenterExternalSyntheticLambda1(private val onSuccess: () -> Unit) : Consumer<Any> {
    override fun accept(obj: Any) {
        onSuccess()
    }
}
