package com.app.carwashUS.main.wash

import com.zalnetia.core.db.model.Store
import kotlin.Unit
import kotlin.jvm.functions.Function0

class UpsellingOptionAction(
    private val fragment: CouponsWashFragment,
    private val store: Store
) : Function0<Unit> {
    /**
     * Reads the coupon selected when invoked, not when constructed.
     */
    override fun invoke() {
        fragment.presenter.upsellingOption(fragment.couponAdapter.getSelectedItem(), store.serverId)
    }
}
