/*
 * Maps incoming RxJava values to one of nine targets chosen by classId, which the constructor
 * sets. The splash branch starts registration whatever value arrives, and the shop-offer branch
 * updates its view directly. The rest cast the value to the expected response, list or flag and
 * pass it to a static handler with the held presenter or repository. A value of a type other than
 * the chosen branch expects throws ClassCastException.
 */
package com.app

import com.app.base.BaseMvpActivity
import com.app.carwashUS.shop.presenter.ShopOfferPresenter
import com.zalnetia.api.models.response.GetPointsProgramResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.api.models.response.GetStoresResponse
import com.zalnetia.api.models.response.SharePointsResponse
import com.zalnetia.api.models.response.UsageCodeResponse
import com.zalnetia.core.carwashUS.screens.main.HomePresenter
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.PointsRepository
import com.zalnetia.core.screens.deals.DealsRedeemPresenter
import com.zalnetia.core.screens.main.CouponsScanPresenter
import com.zalnetia.core.screens.points.PointsPresenter
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter

import io.reactivex.functions.Consumer

class SplashScreenActivityLambda5 private constructor(
    private val classId: Int,
    private val target: Any
) : Consumer<Any> {

    override fun accept(obj: Any) {
        when (this.classId) {
            0 -> {
                // The activity is read through its BaseMvpActivity type to reach registration; obj
                // is not used.
                val activity: BaseMvpActivity<*> = this.target as SplashScreenActivity
                activity.registration.invoke()
            }
            1 -> {
                val presenter = this.target as ShopOfferPresenter
                val response = obj as GetPromoCodeVerifyResponse
                // Progress is hidden first, so the view has left its loading state by the time the
                // promo-code result is shown.
                presenter.viewState.showProgress(false)
                presenter.viewState.checkPromoCodeRx(response)
            }
            2 -> HomePresenter.handleStores(this.target as HomePresenter, obj as GetStoresResponse)
            3 -> ContentRepository.handleStores(this.target as ContentRepository, obj as GetStoresResponse)
            4 -> PointsRepository.handlePoints(this.target as PointsRepository, obj as GetPointsProgramResponse)
            5 -> DealsRedeemPresenter.handleUsageCode(this.target as DealsRedeemPresenter, obj as UsageCodeResponse)
            // This takes the same presenter type as id 6 of SplashScreenActivityLambda4, but this
            // branch calls its result handler.
            6 -> CouponsScanPresenter.handleCouponsResult(this.target as CouponsScanPresenter, obj as List<*>)
            7 -> PointsPresenter.handleShare(this.target as PointsPresenter, obj as SharePointsResponse)
            else -> ConsentsSettingsPresenter.handleSetting(this.target as ConsentsSettingsPresenter, obj as Boolean)
        }
    }

    constructor(activity: SplashScreenActivity) : this(0, activity)

    constructor(promoCodePresenter: ShopOfferPresenter) : this(1, promoCodePresenter)

    constructor(homePresenter: HomePresenter) : this(2, homePresenter)

    constructor(contentRepository: ContentRepository) : this(3, contentRepository)

    constructor(pointsRepository: PointsRepository) : this(4, pointsRepository)

    constructor(dealsRedeemPresenter: DealsRedeemPresenter) : this(5, dealsRedeemPresenter)

    constructor(couponsScanPresenter: CouponsScanPresenter) : this(6, couponsScanPresenter)

    constructor(pointsPresenter: PointsPresenter) : this(7, pointsPresenter)

    constructor(consentsSettingsPresenter: ConsentsSettingsPresenter) : this(8, consentsSettingsPresenter)
}
