package com.app.carwashUS.shop.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.circlek.R

/**
 * The offer screen's actions of the `main` graph, in Safe Args form.
 */
class ShopOfferFragmentDirections private constructor() {
    companion object {
        fun actionShopOfferToWash(): NavDirections = ActionOnlyNavDirections(R.id.action_shopOffer_to_wash)
    }
}
