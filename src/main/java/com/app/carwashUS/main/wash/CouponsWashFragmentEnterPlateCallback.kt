package com.app.carwashUS.main.wash

import com.zalnetia.core.db.model.Store

/**
 * Holds the fragment and store passed with updateUserPlateNumber from the second confirm layout.
 */
open class CouponsWashFragmentEnterPlateCallback(private val fragment: CouponsWashFragment, private val store: Store) : () -> Unit {

    /**
     * Once the plate is saved, the wash goes on to the store's upselling options.
     */
    override fun invoke() = UpsellingOptionAction(fragment, store).invoke()
}
