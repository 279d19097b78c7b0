/*
 * Adapts twelve callbacks to one RxJava Consumer, choosing the callback by an integer tag that is
 * fixed at construction. Each public constructor pairs one target type with its tag. accept then
 * casts the stored target and the emitted value back to the types that tag expects and calls a
 * static helper on the presenter's class. Tag 0 instead runs the splash activity's registration
 * function and ignores the value. A value of the wrong runtime type makes a cast throw
 * ClassCastException inside accept.
 */
package com.app

import com.app.base.BaseMvpActivity
import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.api.models.response.GetProcessShopBasketResponse
import com.zalnetia.core.carwashUS.screens.main.AddMemberPresenter
import com.zalnetia.core.carwashUS.screens.main.ProfilePresenter
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import com.zalnetia.core.screens.main.CouponsForActionPresenter
import com.zalnetia.core.screens.main.CouponsPresenter
import com.zalnetia.core.screens.main.contact.ContactUsPresenter
import com.zalnetia.core.screens.points.PointsMainPresenter
import com.zalnetia.core.screens.rating.RatingPresenter
import com.zalnetia.core.screens.receipt.ReceiptPresenter
import com.zalnetia.core.screens.shop.ShopOfferPresenter

import io.reactivex.functions.Consumer

import kotlin.jvm.functions.Function0

/**
 * The primary constructor is private, so tags come only from the public constructors below, and
 * classId and target never change after construction.
 */
class SplashScreenLambda6 private constructor(classId: Int, target: Any): Consumer<Any> {
@JvmField val classId: Int = classId
@JvmField val target: Any = target
public constructor(presenter: RatingPresenter):this(9, presenter)
public constructor(presenter: ReceiptPresenter):this(10, presenter)
public constructor(activity: SplashScreenActivity):this(0, activity)
public constructor(presenter: AddMemberPresenter):this(1, presenter)
public constructor(presenter: ProfilePresenter):this(3, presenter)
public constructor(presenter: InitializeConsentsPresenter):this(4, presenter)
public constructor(presenter: CouponsForActionPresenter):this(5, presenter)
public constructor(presenter: CouponsPresenter):this(6, presenter)
public constructor(presenter: ContactUsPresenter):this(7, presenter)
public constructor(presenter: PointsMainPresenter):this(8, presenter)
public constructor(presenter: ShopOfferPresenter):this(11, presenter)
/**
 * A bare function gets tag 2, whose branch hands it to a ProfilePresenter helper together with a
 * Unit value.
 */
public constructor(function: Function0<*>):this(2, function)
 // Dispatches to the callback chosen by the constructor that was used.
 override fun 
         accept(value: Any):Unit {
   // Tags 0 to 10 have their own branches. The else branch serves tag 11, the only other tag a
   // public constructor sets.
   when (this.classId) {
      0 -> {
         // The cast can be typed as BaseMvpActivity because SplashScreenActivity is one of its
         // subclasses, and registration is read through that base type.
         val activity: BaseMvpActivity = this.target as SplashScreenActivity
         activity.registration.invoke()
      }
      // The list cast checks only that the value is a MutableList. Generic erasure means its
      // element types are not checked here.
      1 ->
         AddMemberPresenter.`handleMembers$lambda-1`(this.target as AddMemberPresenter, value as MutableList<out Any>)
      2 ->
         ProfilePresenter.`registration$lambda-0`(this.target as Function0<*>, value as Unit)
      3 ->
         ProfilePresenter.`handleUser$lambda-6$lambda-1`(this.target as ProfilePresenter, value as User)
      4 ->
         InitializeConsentsPresenter.`handleConsents$lambda-1`(this.target as InitializeConsentsPresenter, value as MutableList<out Any>)
      5 ->
         CouponsForActionPresenter.`handleContent$lambda-1`(this.target as CouponsForActionPresenter, value as GetContentResponse)
      6 ->
         CouponsPresenter.`handleError$lambda-0`(this.target as CouponsPresenter, value as Throwable)
      7 ->
         ContactUsPresenter.`handleUser$lambda-1`(this.target as ContactUsPresenter, value as User)
      8 ->
         PointsMainPresenter.`handleTierStatus$lambda-1`(this.target as PointsMainPresenter, value as PointsTierStatusModel)
      9 ->
         RatingPresenter.`handleList$lambda-0`(this.target as RatingPresenter, value as MutableList<out Any>)
      10 ->
         ReceiptPresenter.`handleError$lambda-0`(this.target as ReceiptPresenter, value as Throwable)
      else ->
         ShopOfferPresenter.`handleBasket$lambda-0`(this.target as ShopOfferPresenter, value as GetProcessShopBasketResponse)
   }
}
}
