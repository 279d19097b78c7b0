/*
 * An RxJava Consumer that sends each emitted value to one repository or presenter callback. The
 * constructor decides which one by storing the receiver in f$0 and fixing `$r8$classId`, and
 * accept casts both the receiver and the value to the types that case expects. The value can be an
 * InitializeAppResponse, a ShopOfferModel, a UserModel, a Throwable or a User, so an instance must
 * only be subscribed to a stream of its case's type. Ids 0 to 6 each have a case, and any other id
 * goes to RatingPresenter.
 */
package com.zalnetia.core.repository

import com.app.carwashUS.shop.presenter.ShopOfferPresenter
import com.app.carwashUS.shop.presenter.ShopOfferView
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView
import com.zalnetia.core.screens.consents.MasterConsentsPresenter
import com.zalnetia.core.screens.main.CouponsPresenter
import com.zalnetia.core.screens.points.PointsMainPresenter
import com.zalnetia.core.screens.profile.ProfileStoresPresenter
import com.zalnetia.core.screens.rating.RatingPresenter

import io.reactivex.functions.Consumer

import java.text.ParseException

class `AuthRepository$$ExternalSyntheticLambda3` : Consumer<Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: Any?

    constructor(authRepository: AuthRepository) {
        this.`$r8$classId` = 0
        this.`f$0` = authRepository
    }

    constructor(contentRepository: ContentRepository) {
        this.`$r8$classId` = 2
        this.`f$0` = contentRepository
    }

    constructor(masterConsentsPresenter: MasterConsentsPresenter) {
        this.`$r8$classId` = 3
        this.`f$0` = masterConsentsPresenter
    }

    constructor(couponsPresenter: CouponsPresenter) {
        this.`$r8$classId` = 4
        this.`f$0` = couponsPresenter
    }

    constructor(pointsMainPresenter: PointsMainPresenter) {
        this.`$r8$classId` = 5
        this.`f$0` = pointsMainPresenter
    }

    constructor(profileStoresPresenter: ProfileStoresPresenter) {
        this.`$r8$classId` = 6
        this.`f$0` = profileStoresPresenter
    }

    constructor(ratingPresenter: RatingPresenter) {
        this.`$r8$classId` = 7
        this.`f$0` = ratingPresenter
    }

    constructor(shopOfferPresenter: ShopOfferPresenter) {
        // The shop offer constructor is listed last but uses id 1, which matches case 1 in accept.
        this.`$r8$classId` = 1
        this.`f$0` = shopOfferPresenter
    }

    /**
     * A ParseException from a callback is declared rather than handled here, so it propagates to
     * the caller of accept.
     */
    @Throws(ParseException::class)
    override fun accept(obj: Any?) {
        when (this.`$r8$classId`) {
            0 -> {
                AuthRepository.`$r8$lambda$fF3Nzd0LfCODOVNYqhuPl4PUYBA`(this.`f$0` as AuthRepository, obj as InitializeAppResponse)
                return
            }
            1 -> {
                val shopOfferPresenter = this.`f$0` as ShopOfferPresenter
                val shopOfferModel = obj as ShopOfferModel
                // Progress is hidden before the offer is shown, and both calls go to the
                // presenter's current view state.
                val viewState = shopOfferPresenter.getViewState()
                (viewState as BaseView).showProgress(false)
                (shopOfferPresenter.getViewState() as ShopOfferView).initShopOfferRx(shopOfferModel)
                return
            }
            2 -> {
                ContentRepository.`$r8$lambda$F9yxaWgBuZIEBsvkwVx3YsLcfFY`(this.`f$0` as ContentRepository, obj as UserModel)
                return
            }
            3 -> {
                MasterConsentsPresenter.`$r8$lambda$lb_jn2bQk5xTQM_AV3mVLHL7P28`(this.`f$0` as MasterConsentsPresenter, obj as InitializeAppResponse)
                return
            }
            4 -> {
                // This case receives a Throwable, so it suits an error callback, while the other
                // cases receive data.
                CouponsPresenter.`$r8$lambda$wb9PVWQ6BhOmvP9dQlLusF9Z848`(this.`f$0` as CouponsPresenter, obj as Throwable)
                return
            }
            5 -> {
                PointsMainPresenter.`$r8$lambda$GuUXS8pa_Rrw4MYfGV50GNEdjEs`(this.`f$0` as PointsMainPresenter, obj as User)
                return
            }
            6 -> {
                ProfileStoresPresenter.`$r8$lambda$jJ35lMCqq4ajUfwHG7RL_qDayIY`(this.`f$0` as ProfileStoresPresenter, obj as User)
                return
            }
            else -> {
                RatingPresenter.`$r8$lambda$SxMCxZMBzHCuZJzT9MPHZHVg69I`(this.`f$0` as RatingPresenter, obj as User)
                return
            }
        }
    }
}
