package com.zalnetia.core.screens.main.coupons

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import moxy.InjectViewState

/**
 * Presenter of a coupon screen; no screen of this app uses it.
 */
@InjectViewState
class CouponPresenter(val contentRepository: ContentRepository) : BasePresenter<CouponView>()
