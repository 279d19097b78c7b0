package com.app.carwashUS.main.wash

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Forwards the wash-process status to the fragment.
 */
class WashProcessStatusCallback(private val receiver: CouponsWashFragment) : Function1<Boolean, Unit> {
    override fun invoke(status: Boolean) {
        receiver.setWashProcessStatus(status)
    }

}
