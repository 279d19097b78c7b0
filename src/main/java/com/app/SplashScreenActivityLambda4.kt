/*
 * Acts as an RxJava Consumer whose classId, set by the constructor used, picks one of nine targets
 * and how each incoming value is handled. Two branches drive splash and registration flow on an
 * activity. The rest cast the value to the expected user, response, list or error type and hand it
 * to a static handler along with the held repository, presenter or live data. A value of the wrong
 * type for the chosen id throws ClassCastException.
 */
package com.app

import androidx.lifecycle.MutableLiveData

import com.app.base.BaseMvpActivity
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.core.db.model.User
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.ReceiptsRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import com.zalnetia.core.screens.main.CouponsScanPresenter
import com.zalnetia.core.screens.points.PointsPresenter
import com.zalnetia.core.screens.receipt.ReceiptPresenter

import io.reactivex.functions.Consumer

import java.text.ParseException

class SplashScreenActivityLambda4 private constructor(
    private val classId: Int,
    private val target: Any
) : Consumer<Any> {
    /**
     * Declares ParseException so that Java callers of accept must handle it.
     */
    @Throws(ParseException::class)
    override fun accept(obj: Any) {
        when (this.classId) {
            0 -> {
                val activity = this.target as SplashScreenActivity
                // A null user and an unauthorized one both lead to registration; only an
                // authorized user triggers profile loading.
                val user = obj as User?
                if (user != null && user.authorized) {
                    activity.presenter.initUserProfile()
                } else {
                    activity.registration.invoke()
                }
            }
            1 -> {
                val activity = this.target as BaseMvpActivity<*>
                // obj is ignored here, and progress is shown before registration starts.
                activity.showProgress(true)
                activity.registration.invoke()
            }
            2 -> ContentRepository.handleContent(this.target as ContentRepository, obj as GetContentResponse)
            3 -> ReceiptsRepository.handleUser(this.target as ReceiptsRepository, obj as UserModel)
            // Unlike the other delegating branches, this one holds live data rather than a
            // repository or presenter.
            4 -> StoreRepository.handlePromoCode(this.target as MutableLiveData<*>, obj as GetPromoCodeVerifyResponse)
            5 -> InitializeConsentsPresenter.handleError(this.target as InitializeConsentsPresenter, obj as Throwable)
            6 -> CouponsScanPresenter.handleCoupons(this.target as CouponsScanPresenter, obj as List<*>)
            7 -> PointsPresenter.handleUser(this.target as PointsPresenter, obj as User)
            else -> ReceiptPresenter.handleError(this.target as ReceiptPresenter, obj as Throwable)
        }
    }

    constructor(activity: SplashScreenActivity) : this(0, activity)

    constructor(activity: BaseMvpActivity<*>) : this(1, activity)

    constructor(contentRepository: ContentRepository) : this(2, contentRepository)

    constructor(receiptsRepository: ReceiptsRepository) : this(3, receiptsRepository)

    constructor(mutableLiveData: MutableLiveData<*>) : this(4, mutableLiveData)

    constructor(initializeConsentsPresenter: InitializeConsentsPresenter) : this(5, initializeConsentsPresenter)

    constructor(couponsScanPresenter: CouponsScanPresenter) : this(6, couponsScanPresenter)

    constructor(pointsPresenter: PointsPresenter) : this(7, pointsPresenter)

    constructor(receiptPresenter: ReceiptPresenter) : this(8, receiptPresenter)
}
