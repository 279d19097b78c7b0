package com.app.carwashUS.main.wash

import com.zalnetia.core.db.model.Store

/**
 * Holds the fragment and store passed with updateUserPlateNumber from the plate confirm click.
 */
open class CouponsWashFragmentConfirmPlateCallback(private val fragment: CouponsWashFragment, private val store: Store) {
}
