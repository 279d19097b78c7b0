/*
 * Asks the presenter for the upselling option that matches the selected coupon at this store's
 * server id.
 */
package com.app.carwashUS.main.wash

import com.zalnetia.core.db.model.Store

class UpsellingOptionAction(
        private val fragment: CouponsWashFragment,
        private val store: Store
) : () -> Unit { override fun invoke() = fragment.presenter.upsellingOption(fragment.couponAdapter.selectedItem, store.serverId) }
