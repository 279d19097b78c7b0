/*
 * Wraps the fragment's setWashProcessStatus as a (Boolean) -> Unit callback that passes the flag
 * straight through.
 */
package com.app.carwashUS.main.wash

class SetWashProcessStatusFunction(private val fragment: CouponsWashFragment) : (Boolean) -> Unit {

    override fun invoke(isWashProcessing: Boolean) {
        fragment.setWashProcessStatus(isWashProcessing)
    }
}
