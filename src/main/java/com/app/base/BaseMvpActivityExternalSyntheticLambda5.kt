/*
 * Acts as an RxJava Consumer shared by an activity, presenters and a repository. Each constructor
 * records a kind and a target, and accept casts the target back and casts the emitted value to the
 * type that owner's callback takes. Kind 0 hides progress on BaseMvpActivity and sends an
 * unauthorized user to registration. Kinds 6 and 11 take a Throwable, so they serve as error
 * consumers, while the rest take results.
 */
package com.app.base

import com.app.carwashUS.shop.presenter.ShopPresenter
import com.app.carwashUS.shop.presenter.ShopView
import com.zalnetia.api.models.response.GetPointsIssuesResponse
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.carwashUS.screens.main.ProfilePresenter
import com.zalnetia.core.carwashUS.screens.registration.RegistrationPresenter
import com.zalnetia.core.db.model.User
import com.zalnetia.core.repository.PointsRepository
import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import com.zalnetia.core.screens.main.CouponsPresenter
import com.zalnetia.core.screens.points.PointsMainPresenter
import com.zalnetia.core.screens.profile.GroupActivationPresenter
import com.zalnetia.core.screens.rating.RatingPresenter
import com.zalnetia.core.utils.Utils
import io.reactivex.functions.Consumer

// Result consumer shared by several screens and repositories; the owner is picked by kind.
class BaseMvpActivityExternalSyntheticLambda5 private constructor(
        val kind: Int,
        val target: Any
) : Consumer<Any?> {

    /**
     * Kind 0 is BaseMvpActivity's consumer of the current user.
     */
    constructor(activity: BaseMvpActivity) : this(0, activity)

    constructor(presenter: ShopPresenter) : this(1, presenter)

    constructor(presenter: ProfilePresenter) : this(2, presenter)

    constructor(presenter: RegistrationPresenter) : this(3, presenter)

    constructor(repository: PointsRepository) : this(4, repository)

    constructor(presenter: InitializeConsentsPresenter) : this(5, presenter)

    constructor(presenter: CouponsPresenter) : this(6, presenter)

    constructor(presenter: PointsMainPresenter) : this(7, presenter)

    constructor(presenter: GroupActivationPresenter) : this(8, presenter)

    constructor(presenter: com.zalnetia.core.screens.profile.ProfilePresenter) : this(9, presenter)

    constructor(presenter: RatingPresenter) : this(10, presenter)

    /**
     * The String overload falls into the final else, where the string is the first argument to
     * Utils.logError and the value must be a Throwable.
     */
    constructor(message: String) : this(11, message)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as BaseMvpActivity
                val user = value as User?
                activity.showProgress(false)
                // A null user only hides progress; a user who is present but not authorized goes
                // to registration.
                if (user != null && !user.authorized) {
                    activity.registration.invoke()
                }
            }
            1 -> {
                // The presenter's viewState must be a ShopView, or the cast throws.
                val presenter = target as ShopPresenter
                (presenter.viewState as ShopView).initCategories(value as List<Nothing>)
            }
            // The List casts are unchecked because of generic erasure, so a list of the wrong
            // element type passes here and fails only where its elements are used.
            2 -> (target as ProfilePresenter).onItemsLoaded(value as List<Nothing>)
            3 -> (target as RegistrationPresenter).onAppInitialized(value as InitializeAppResponse)
            4 -> (target as PointsRepository).onPointsIssuesLoaded(value as GetPointsIssuesResponse)
            5 -> (target as InitializeConsentsPresenter).onConsentsLoaded(value as List<Nothing>)
            6 -> (target as CouponsPresenter).onCouponsError(value as Throwable)
            // A null value throws here, because User is cast as non-null.
            7 -> (target as PointsMainPresenter).onUserLoaded(value as User)
            8 -> (target as GroupActivationPresenter).onGroupActivated(value as Boolean)
            9 -> (target as com.zalnetia.core.screens.profile.ProfilePresenter)
                    .onItemsLoaded(value as List<Nothing>)
            10 -> (target as RatingPresenter).onRatingResult(value as Boolean)
            else -> Utils.logError(target as String, value as Throwable)
        }
    }
}
