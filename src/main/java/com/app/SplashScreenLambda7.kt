/*
 * Lets one RxJava Consumer class stand in for eleven callbacks, each selected by the tag its
 * public constructor stores. accept branches on that tag, casts the saved target and the emitted
 * value to the expected types, and forwards both to a static helper on the matching presenter or
 * repository class. Tag 0 differs: on the splash activity it chooses between loading the user
 * profile and starting registration. A value of an unexpected type ends in ClassCastException.
 */
package com.app

import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.carwashUS.screens.main.AddMemberPresenter
import com.zalnetia.core.carwashUS.screens.registration.RegistrationPresenter
import com.zalnetia.core.db.model.User
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.PointsRepository
import com.zalnetia.core.screens.deals.DealsPresenter
import com.zalnetia.core.screens.main.CouponsPresenter
import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import com.zalnetia.core.screens.pin.EnterPinPresenter
import com.zalnetia.core.screens.profile.EditProfilePresenter
import com.zalnetia.core.screens.profile.ProfilePresenter

import io.reactivex.functions.Consumer

import kotlin.jvm.functions.Function0

class SplashScreenLambda7 private constructor(classId: Int, target: Any): Consumer<Any> {
@JvmField val classId: Int = classId
@JvmField val target: Any = target
public constructor(presenter: CouponsPresenter):this(6, presenter)
public constructor(presenter: EditProfilePresenter):this(9, presenter)
/**
 * Two presenters share the name RegistrationPresenter. This one gets tag 2, while the one in the
 * core registration package gets tag 11 and is written with its full name to keep the two
 * overloads apart.
 */
public constructor(presenter: RegistrationPresenter):this(2, presenter)
/**
 * A bare function takes tag 4, which passes it with a Throwable to a PointsRepository helper.
 */
public constructor(function: Function0<*>):this(4, function)
public constructor(activity: SplashScreenActivity):this(0, activity)
public constructor(presenter: AddMemberPresenter):this(1, presenter)
public constructor(presenter: DealsPresenter):this(5, presenter)
public constructor(presenter: UnauthorizedUserPresenter):this(7, presenter)
public constructor(presenter: EnterPinPresenter):this(8, presenter)
public constructor(presenter: ProfilePresenter):this(10, presenter)
public constructor(presenter: com.zalnetia.core.screens.registration.RegistrationPresenter):this(11, presenter)
 // Dispatches to the callback chosen by the constructor that was used.
 override fun 
         accept(value: Any):Unit {
   // The else branch covers tag 11, the core registration presenter.
   when (this.classId) {
      0 -> {
         val activity = this.target as SplashScreenActivity
         // The cast allows null, so a missing user falls through to registration just like a user
         // whose authorized flag is false. Only a non-null, authorized user reaches
         // initUserProfile.
         val user = value as User?
         if (user != null && user.authorized) {
            activity.presenter.initUserProfile()
         } else {
            activity.registration.invoke()
         }
      }
      1 ->
         AddMemberPresenter.`handleUser$lambda-1`(this.target as AddMemberPresenter, value as User)
      2 ->
         RegistrationPresenter.`handleInitialize$lambda-2`(this.target as RegistrationPresenter, value as InitializeAppResponse)
      3 ->
         ContentRepository.`handleContent$lambda-2`(this.target as ContentRepository, value as GetContentResponse)
      4 ->
         PointsRepository.`refreshTier$lambda-2`(this.target as Function0<*>, value as Throwable)
      5 ->
         DealsPresenter.`handleError$lambda-0`(this.target as DealsPresenter, value as Throwable)
      6 ->
         CouponsPresenter.`handleContent$lambda-1`(this.target as CouponsPresenter, value as GetContentResponse)
      7 ->
         UnauthorizedUserPresenter.`handleError$lambda-2`(this.target as UnauthorizedUserPresenter, value as Throwable)
      8 ->
         EnterPinPresenter.`handleUserModel$lambda-3$lambda-2`(this.target as EnterPinPresenter, value as UserModel)
      9 ->
         EditProfilePresenter.`handleUser$lambda-1`(this.target as EditProfilePresenter, value as User)
      10 ->
         ProfilePresenter.`handleList$lambda-1`(this.target as ProfilePresenter, value as MutableList<out Any>)
      else ->
         com.zalnetia.core.screens.registration.RegistrationPresenter.`handleInitialize$lambda-2`(this.target as com.zalnetia.core.screens.registration.RegistrationPresenter, value as InitializeAppResponse)
   }
}
}
