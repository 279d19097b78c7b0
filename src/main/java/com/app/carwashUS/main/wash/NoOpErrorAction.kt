package com.app.carwashUS.main.wash

// Error callback that does nothing
object NoOpErrorAction : () -> Unit {
    /**
     * Empty body: a caller given this gets no reaction on error.
     */
    override fun invoke() {}
}
