package com.app.main

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.ui.throwable.ThrowableListFragment
import com.chuckerteam.chucker.internal.ui.transaction.TransactionPayloadFragment
import com.zalnetia.core.db.model.Coupon
import kotlinx.coroutines.launch

/**
 * Serves several fragments. classId is fixed by the constructor used, and it picks the branch in
 * onChanged that decides what the target and value are cast to.
 */
class HomeFragmentObserver5(
    private val classId: Int,
    private val target: Any
) : Observer<Any?> {
    constructor(target: HomeFragment) : this(0, target)
    constructor(target: com.app.carwashUS.main.HomeFragment) : this(1, target)
    constructor(target: ThrowableListFragment) : this(3, target)
    constructor(target: TransactionPayloadFragment) : this(4, target)
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> HomeFragment.showLoyaltyImageLambda6(
                target as HomeFragment,
                value as Coupon
            )
            1 -> {
                val (`this`, resp) = Pair(target as com.app.carwashUS.main.HomeFragment, value as Boolean)
                // Content counts as empty only when subscriptions, offers and this response are
                // all empty. A null subscription or offer flag counts as not empty.
                `this`.isContentEmpty.value =
                    `this`.isSubscriptionsEmpty.value == true &&
                    `this`.isOffersEmpty.value == true && resp
            }
            3 -> {
                val (`this`, errors) = Pair(
                    target as ThrowableListFragment,
                    value as List<Throwable>
                )
                `this`.errorsAdapter.data = errors
                `this`.errorsAdapter.notifyDataSetChanged()
                // This view shows only when there are no errors, and hides once any arrive.
                `this`.errorsBinding.rootView.visibility =
                    if (errors.isEmpty()) View.VISIBLE else View.GONE
            }
            else -> {
                val (`this`, resp) = Pair(
                    target as TransactionPayloadFragment,
                    value as Pair<HttpTransaction?, Boolean>
                )
                val it = resp.first
                val it1 = resp.second
                // A null transaction shows nothing. The payload is shown in a coroutine on the
                // fragment's lifecycleScope, so it is cancelled with the fragment.
                it?.let {
                    `this`.lifecycleScope.launch {
                        `this`.showPayload(it, it1)
                    }
                }
            }
        }
    }
}
