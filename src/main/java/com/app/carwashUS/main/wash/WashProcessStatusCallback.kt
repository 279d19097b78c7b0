/*
 * Forwards a wash process status flag to the fragment's setWashProcessStatus.
 */
package com.app.carwashUS.main.wash


class WashProcessStatusCallback(private val receiver: CouponsWashFragment) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        receiver.setWashProcessStatus(status)
    }

}
