/*
 * Declares the callbacks a shop screen receives to show its categories and offers and to react
 * when an offer is selected, on top of those BaseView already declares.
 */
package com.app.carwashUS.shop.presenter

import com.zalnetia.core.db.ShopCategoryModel
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every method here uses OneExecutionStateStrategy, so each call reaches an attached view exactly
 * once.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ShopView: BaseView {
    fun initCategories(list: List<ShopCategoryModel>)
    fun initOffersRx(list: List<ShopOfferModel>)
    fun onClickSelectedOffer(model: ShopOfferModel)
}
