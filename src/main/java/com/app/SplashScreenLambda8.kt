/*
 * Packs five UI actions into one Runnable, picked by the tag its constructor stores. They are the
 * splash activity's own runnable, a user check that may start registration, two fade-and-slide
 * entrance animations for fragment content, and showing the soft keyboard for a view. For a splash
 * activity, Kotlin overload resolution picks the more specific SplashScreenActivity constructor
 * over the BaseMvpActivity one, so tag 0 is used rather than tag 2.
 */
package com.app

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.base.BaseMvpActivity
import com.app.carwashUS.main.invite.InviteFragment
import com.app.carwashUS.main.wash.CouponsWashFragment
import com.circlek.R
import com.zalnetia.core.db.model.User

import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.maybe.MaybeObserveOn
import io.reactivex.schedulers.Schedulers

class SplashScreenLambda8 private constructor(classId: Int, target: Any): Runnable {
@JvmField val classId: Int = classId
@JvmField val target: Any = target
public constructor(view: View):this(5, view)
public constructor(fragment: InviteFragment):this(3, fragment)
public constructor(fragment: CouponsWashFragment):this(4, fragment)
public constructor(activity: SplashScreenActivity):this(0, activity)
public constructor(activity: BaseMvpActivity):this(2, activity)
 // Runs the action chosen by the constructor that was used.
 override fun 
         run():Unit {
   when (this.classId) {
      0 -> SplashScreenRunnable(this.target as SplashScreenActivity).run()
      2 -> {
         val activity = this.target as BaseMvpActivity
         // The lookup runs on the io scheduler, and MaybeObserveOn delivers its result on the
         // Android main thread, where showing progress and starting registration touch the UI.
         val maybe = activity.authRepository.checkCurrentUser().subscribeOn(Schedulers.io())
         val scheduler: Scheduler = AndroidSchedulers.mainThread()
         val observed: Maybe<User> = MaybeObserveOn(maybe, scheduler)
         // Progress is hidden for a user; one that is not authorized goes to registration.
         val onUser = Consumer<User> { user ->
            activity.showProgress(false)
            if (!user.authorized) {
               activity.registration.invoke()
            }
         }
         // Progress is shown before registration starts.
         val onError = Consumer<Throwable> {
            activity.showProgress(true)
            activity.registration.invoke()
         }
         // The completion action calls the function read here at subscription time, not whatever
         // the property holds when the Maybe completes.
         val registration: () -> Unit = activity.registration
         // A Maybe ends one of three ways. A user goes to onUser, an error goes to onError, and
         // completing with no user starts registration.
         observed.subscribe(onUser, onError, Action { registration() })
      }
      3 -> {
         val fragment = this.target as InviteFragment
         if (fragment.isAdded) {
            val view: View? = fragment.view?.findViewById<LinearLayout>(R.id.contentLayout)
            val set = AnimatorSet()
            // setDuration returns the same AnimatorSet, so timedSet and set are one object and the
            // 1000 ms applies to both child animators.
            val timedSet = set.setDuration(1000L)
            val animators = arrayOfNulls<Animator>(2)
            // The four values are evenly spaced keyframes, so alpha reaches 1 a third of the way
            // through and then holds.
            animators[0] = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f, 1.0f, 1.0f)
            val offsets = FloatArray(4)
            val height: Float? = view?.height?.toFloat()
            // If the fragment has no view or no contentLayout, height is null and this throws
            // NullPointerException. For a 400 px tall layout, the slide starts at -100 px,
            // overshoots to 30, swings back to -10 and settles at 0.
            offsets[0] = -height!! / 4
            offsets[1] = 30.0f
            offsets[2] = -10.0f
            offsets[3] = 0.0f
            animators[1] = ObjectAnimator.ofFloat(view, "translationY", *offsets)
            timedSet.playTogether(*animators)
            set.start()
         }
      }
      4 -> {
         val fragment = this.target as CouponsWashFragment
         // Unlike the invite branch, this one checks for the ViewPager2 before animating, so view
         // and height are non-null below.
         if (fragment.isAdded && fragment.view?.findViewById<ViewPager2>(R.id.vpCoupons) != null) {
            val view: View? = fragment.view?.findViewById<ViewPager2>(R.id.vpCoupons)
            val set = AnimatorSet()
            val timedSet = set.setDuration(1000L)
            val animators = arrayOfNulls<Animator>(2)
            animators[0] = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f, 1.0f, 1.0f)
            val offsets = FloatArray(4)
            val height: Float? = view?.height?.toFloat()
            offsets[0] = -height!! / 4
            offsets[1] = 30.0f
            offsets[2] = -10.0f
            offsets[3] = 0.0f
            animators[1] = ObjectAnimator.ofFloat(view, "translationY", *offsets)
            timedSet.playTogether(*animators)
            set.start()
         }
      }
      else -> {
         val view = this.target as View
         // In touch mode, requestFocus fails for a view that is not focusable in touch mode, so
         // this flag is set first.
         view.isFocusableInTouchMode = true
         view.requestFocus()
         val context = view.context
         val service = context?.getSystemService("input_method")
         val manager = service as? InputMethodManager
         // The safe cast skips the call when no InputMethodManager comes back. Flag 1 is
         // SHOW_IMPLICIT.
         manager?.showSoftInput(view, 1)
      }
   }
}
}
