package com.app.main

import androidx.lifecycle.Observer
import com.zalnetia.core.db.model.Coupon

/**
 * Serves several fragments. classId is fixed by the constructor used, and it picks the branch in
 * onChanged that decides what the target and value are cast to. (The branches of the network
 * inspector's screens, internals of that library, are left out.)
 */
class HomeFragmentObserver5(
    private val classId: Int,
    private val target: Any
) : Observer<Any?> {
    constructor(target: HomeFragment) : this(0, target)
    constructor(target: com.app.carwashUS.main.HomeFragment) : this(1, target)
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> HomeFragment.showLoyaltyImageLambda6(
                target as HomeFragment,
                value as Coupon?
            )
            else -> {
                val (`this`, resp) = Pair(target as com.app.carwashUS.main.HomeFragment, value as Boolean)
                // Content counts as empty only when subscriptions, offers and this response are
                // all empty. A null subscription or offer flag counts as not empty.
                `this`.isContentEmpty.value =
                    `this`.isSubscriptionsEmpty.value == true &&
                    `this`.isOffersEmpty.value == true && resp
            }
        }
    }
}
