/*
 * Factory methods in the companion build the NavDirections for the home screen's actions. Two
 * actions carry arguments, written into a new Bundle on each getArguments call, and one carries
 * only its action id. The private data classes stay hidden behind NavDirections and compare equal
 * when their values match.
 */
package com.app.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.circlek.R
import com.zalnetia.api.models.RatingCategoryStateModel
import com.zalnetia.core.model.Sections

/**
 * The actions of the home destination of navigation/main_drawer.xml (Safe Args shape).
 */
class HomeFragmentDirections private constructor() {

    private data class ActionLoyaltyToCoupon(val couponId: Long, val sectionId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_loyalty_to_coupon

        override fun getArguments(): Bundle = Bundle().apply {
            // The keys must match the argument names that the coupon destination reads.
            putLong("couponId", couponId)
            putLong("sectionId", sectionId)
        }
    }

    private data class ActionHomeToRate(val category: RatingCategoryStateModel? = null) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_rate

        override fun getArguments(): Bundle = Bundle().apply {
            // A null category is stored under "category" as null.
            putSerializable("category", category)
            // This action always sets rateCoffee to true.
            putBoolean("rateCoffee", true)
        }
    }

    companion object {
        /**
         * If sectionId is left out, it defaults to Sections.Coupons.number.
         */
        fun actionLoyaltyToCoupon(couponId: Long, sectionId: Long = Sections.Coupons.number): NavDirections =
            ActionLoyaltyToCoupon(couponId, sectionId)

        fun actionHomeToRate(category: RatingCategoryStateModel? = null): NavDirections = ActionHomeToRate(category)

        fun actionHomeToCoffeeReview(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_coffee_review)
    }
}
