/*
 * Wraps either a no-argument function or a CouponsPresenter as an RxJava Action; id 0 runs the
 * function, and any other id calls the presenter's close handler.
 */
package com.app

import com.zalnetia.core.screens.main.CouponsPresenter

import io.reactivex.functions.Action

class SplashScreenActivityLambda2 private constructor(
    private val classId: Int,
    private val target: Any
) : Action {
    @Suppress("UNCHECKED_CAST")
    override fun run() = when (this.classId) {
        0 -> (this.target as () -> Unit).invoke()
        else -> CouponsPresenter.handleClose(this.target as CouponsPresenter)
    }

    constructor(unit: () -> Unit) : this(0, unit)

    constructor(couponsPresenter: CouponsPresenter) : this(1, couponsPresenter)
}
