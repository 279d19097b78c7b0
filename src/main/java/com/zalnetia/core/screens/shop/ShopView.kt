/*
 * Declares the commands the shop presenter sends its screen: category and offer LiveData, and a
 * chosen offer. Each is applied once rather than replayed on re-attach.
 */
package com.zalnetia.core.screens.shop

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.ShopCategoryModel
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ShopView : BaseView {

    fun initCategories(list: LiveData<List<ShopCategoryModel>>)
    fun initOffers(list: LiveData<List<ShopOfferModel>>)
    fun onClickSelectedOffer(offerModel: ShopOfferModel)
}
