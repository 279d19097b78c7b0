/*
 * Performs one UI or startup step for the screen that built the instance: each public constructor
 * stores the screen as target and fixes a classId, and run() switches on that id. The
 * SplashScreenActivity branch routes startup: a stored login goes straight to loading the profile;
 * otherwise the current user is checked on an IO thread and the result picks registration, terms
 * or the auth fragment. The fragment branches play entrance or shake animations, advance a coupon
 * pager, show an offline error or expand a map panel. Animation offsets come from view heights and
 * widths read when run() executes, and these read 0 before layout.
 */
package com.app

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.QueryInterceptorDatabase
import androidx.viewpager2.widget.ViewPager2
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.auth.registration.RegistrationFragment
import com.app.carwashUS.auth.TermsFragment
import com.app.carwashUS.main.CouponDetailsFragment
import com.app.carwashUS.main.HomeFragment
import com.app.carwashUS.main.map.MapFragment
import com.app.carwashUS.main.receipts.ReceiptsListFragment
import com.app.main.rating.RateCoffeeFragment
import com.app.profile.ProfileFragment
import com.app.util.Animations
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.translation.AppStrings
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Runs one of several posted UI actions, chosen by classId.
class SplashScreenActivityRunnable private constructor(val classId: Int, val target: Any) : Runnable {


    constructor(target: HomeFragment) : this(6, target)


    constructor(target: MapFragment) : this(7, target)


    constructor(target: RateCoffeeFragment) : this(9, target)


    constructor(target: TermsFragment) : this(3, target)


    constructor(target: ProfileFragment) : this(10, target)


    constructor(target: ReceiptsListFragment) : this(8, target)


    constructor(target: RegistrationFragment) : this(2, target)


    constructor(target: CouponDetailsFragment) : this(5, target)


    constructor(target: com.app.carwashUS.auth.registration.RegistrationFragment) : this(4, target)


    constructor(target: SplashScreenActivity) : this(0, target)

    /**
     * Each branch casts target back to the type that its constructor accepted, so an id paired
     * with a different target type throws ClassCastException.
     */
    override fun run() {
        when (classId) {
            0 -> {

                val activity = target as SplashScreenActivity

                if ("carwashUS" == "carwashUS") {
                    // The login flag and user id come from the activity's private shared
                    // preferences, and both must be present for the fast path.
                    val preferences = activity.getSharedPreferences("circleK", Context.MODE_PRIVATE)
                    val isLoggedIn = preferences.getBoolean("IsLoggedIn", false)
                    val userId = preferences.getString("userId", null)

                    // A null user id counts as empty through the elvis fallback, so the profile
                    // path needs the flag set and a non-empty id.
                    if (isLoggedIn && !(userId?.isEmpty() ?: true)) {
                        // The id is read a second time here and asserted non-null, which the check
                        // above has already ensured.
                        activity.presenter.initUserProfile(preferences.getString("userId", null)!!)
                    } else {
                        // The check runs on the IO scheduler and its callbacks on the main thread,
                        // because the fragment transactions below must run on the UI thread.
                        activity.authRepository.checkCurrentUser()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ isNewUser ->
                                    if (isNewUser) {
                                        // A new user goes to registration; a known user gets the
                                        // auth fragment in the auth container.
                                        activity.registration()
                                    } else {
                                        ((activity)).setLightStatusAndNavBar(R.id.auth_container, true)
                                        // commitAllowingStateLoss lets the callback commit even if
                                        // it arrives after the activity saved its state, where
                                        // commit() would throw IllegalStateException; the change
                                        // can be lost if the activity is later restored.
                                        activity.supportFragmentManager.beginTransaction()
                                                .replace(R.id.auth_container, ((activity)).authFragment)
                                                .commitAllowingStateLoss()
                                    }
                                }, {
                                    // On error, chechUserInWrongStateAndClear decides the route: a
                                    // true result sends the user to registration, and false falls
                                    // back to the auth fragment.
                                    if (activity.chechUserInWrongStateAndClear(activity.supportFragmentManager)) {
                                        activity.registration()
                                    } else {
                                        activity.supportFragmentManager.beginTransaction()
                                                .replace(R.id.auth_container, ((activity)).authFragment)
                                                .commitAllowingStateLoss()
                                    }
                                }, activity.registration)

                    }
                } else {
                    // This path routes the same way but shows the terms fragment instead of
                    // starting registration for a new user; the third subscribe argument,
                    // activity.registration, is again the completion callback.
                    activity.authRepository.checkCurrentUser()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ isNewUser ->
                                if (isNewUser) {
                                    activity.supportFragmentManager.beginTransaction()
                                            .replace(R.id.auth_container, activity.termsFragment)
                                            .commitAllowingStateLoss()
                                } else {
                                    activity.supportFragmentManager.beginTransaction()
                                            .replace(R.id.auth_container, activity.authFragment)
                                            .commitAllowingStateLoss()
                                }
                            }, {
                                // As above, a true result from the wrong-state check leads to the
                                // terms fragment rather than the auth fragment.
                                if (activity.chechUserInWrongStateAndClear(activity.supportFragmentManager)) {
                                    activity.supportFragmentManager.beginTransaction()
                                            .replace(R.id.auth_container, activity.termsFragment)
                                            .commitAllowingStateLoss()
                                } else {
                                    activity.supportFragmentManager.beginTransaction()
                                            .replace(R.id.auth_container, activity.authFragment)
                                            .commitAllowingStateLoss()
                                }
                            }, activity.registration)
                }

            }
            1 -> {
                // The only effect of this branch is to report the "BEGIN EXCLUSIVE TRANSACTION"
                // statement, with no bind arguments, to the database's query callback.
                val database = target as QueryInterceptorDatabase
                database.mQueryCallback.onQuery("BEGIN EXCLUSIVE TRANSACTION", emptyList<Any>())
            }
            2 -> {
                val fragment = target as RegistrationFragment
                // requireView throws when the fragment has no view, so the animation is skipped
                // once the fragment is no longer added.
                if (fragment.isAdded) {
                    val set = AnimatorSet()
                    // The logo waits 800 ms and then animates for 1000 ms; the four keyframes are
                    // evenly spaced, so scale reaches 1.05 at about 333 ms and 0.9 at about 667 ms
                    // before settling at 1, which gives a small bounce.
                    set.startDelay = 800
                    set.duration = 1000
                    set.playTogether(ObjectAnimator.ofFloat(fragment.requireView().findViewById<ImageView>(R.id.imageView), "alpha", 0f, 1f, 1f, 1f),
                            ObjectAnimator.ofFloat(fragment.requireView().findViewById<ImageView>(R.id.imageView), "scaleX", 0.3f, 1.05f, 0.9f, 1f),
                            ObjectAnimator.ofFloat(fragment.requireView().findViewById<ImageView>(R.id.imageView), "scaleY", 0.3f, 1.05f, 0.9f, 1f)
                    )
                    set.start()

                    // set2 has no start delay, so the form elements start moving right away,
                    // before the logo appears.
                    val set2 = AnimatorSet()
                    set2.duration = 800

                    // Repeated playTogether calls on one AnimatorSet add to the same set, so every
                    // animator passed below runs at once for 800 ms.
                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.authorizeTitle)),
                            Animations.translationY(fragment.requireView().findViewById(R.id.authorizeTitle), -fragment.requireView().findViewById<TextView>(R.id.authorizeTitle).height.toFloat()))
                    // The text's offset is taken from the title's height, not from its own.
                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.authorizeText)),
                            Animations.translationY(fragment.requireView().findViewById(R.id.authorizeText), -fragment.requireView().findViewById<TextView>(R.id.authorizeTitle).height.toFloat()))

                    // The phone block is offset by minus its own width and the birthday block by
                    // plus its own, so the two move in from opposite sides.
                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.phoneContainer)),
                            Animations.translationX(fragment.requireView().findViewById(R.id.phoneContainer), -fragment.requireView().findViewById<LinearLayout>(R.id.phoneContainer).width.toFloat())
                    )
                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.birthdayContainer)),
                            Animations.translationX(fragment.requireView().findViewById(R.id.birthdayContainer), fragment.requireView().findViewById<LinearLayout>(R.id.birthdayContainer).width.toFloat()))


                    // The button and privacy note both use twice the button's height; a 48 px
                    // button gives 96f.
                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.registerUserButton)),
                            Animations.translationY(fragment.requireView().findViewById(R.id.registerUserButton), (fragment.requireView().findViewById<CircularProgressButton>(R.id.registerUserButton).height * 2).toFloat()))
                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.privacyNote)),
                            Animations.translationY(fragment.requireView().findViewById(R.id.privacyNote), (fragment.requireView().findViewById<CircularProgressButton>(R.id.registerUserButton).height* 2).toFloat()))
                    set2.start()

                }
            }
            3 -> {
                val fragment = target as TermsFragment
                if (fragment.isAdded) {
                    // The accept button is looked up twice, first to check that it exists and then
                    // to animate it.
                    if (fragment.view?.findViewById<CircularProgressButton>(R.id.accept) != null) {
                        val view = fragment.view?.findViewById<CircularProgressButton>(R.id.accept)
                        val set = AnimatorSet()

                        set.duration = 1000

                        // Ten keyframes give nine steps of about 111 ms over 1000 ms, and the
                        // swing shrinks from 35 to 15 to 6 px before it returns to 0.
                        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(0.0f, 35.0f, -35.0f, 35.0f, -35.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f)))
                        set.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // One second after each shake ends, the fragment's
                                // mAnimationRunnable is posted on its handler; the !! throws if
                                // that field is null at that time.
                                fragment.mHandler.postDelayed(fragment.mAnimationRunnable!!, 1000)
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }
                        })
                        set.start()
                    }
                }
            }
            4 -> {
                val fragment = target as com.app.carwashUS.auth.registration.RegistrationFragment
                if (fragment.isAdded) {
                    // Same sequence as the registration branch above, except that the store picker
                    // layout takes the place of the birthday block and moves in from the right by
                    // its own width.
                    val set = AnimatorSet()
                    set.startDelay = 800
                    set.duration = 1000
                    set.playTogether(ObjectAnimator.ofFloat(fragment.requireView().findViewById<ImageView>(R.id.imageView), "alpha", 0f, 1f, 1f, 1f),
                            ObjectAnimator.ofFloat(fragment.requireView().findViewById<ImageView>(R.id.imageView), "scaleX", 0.3f, 1.05f, 0.9f, 1f),
                            ObjectAnimator.ofFloat(fragment.requireView().findViewById<ImageView>(R.id.imageView), "scaleY", 0.3f, 1.05f, 0.9f, 1f)
                    )
                    set.start()

                    val set2 = AnimatorSet()
                    set2.duration = 800

                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.authorizeTitle)),
                            Animations.translationY(fragment.requireView().findViewById(R.id.authorizeTitle), -fragment.requireView().findViewById<TextView>(R.id.authorizeTitle).height.toFloat()))
                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.authorizeText)),
                            Animations.translationY(fragment.requireView().findViewById(R.id.authorizeText), -fragment.requireView().findViewById<TextView>(R.id.authorizeTitle).height.toFloat()))

                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.phoneContainer)),
                            Animations.translationX(fragment.requireView().findViewById(R.id.phoneContainer), -fragment.requireView().findViewById<LinearLayout>(R.id.phoneContainer).width.toFloat()))

                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.registrationSelectStoreLayout)),
                            Animations.translationX(fragment.requireView().findViewById(R.id.registrationSelectStoreLayout), fragment.requireView().findViewById<ConstraintLayout>(R.id.registrationSelectStoreLayout).width.toFloat()))

                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.registerUserButton)),
                            Animations.translationY(fragment.requireView().findViewById(R.id.registerUserButton), (fragment.requireView().findViewById<CircularProgressButton>(R.id.registerUserButton).height * 2).toFloat()))
                    set2.playTogether(Animations.alpha(fragment.requireView().findViewById(R.id.privacyNote)),
                            Animations.translationY(fragment.requireView().findViewById(R.id.privacyNote), (fragment.requireView().findViewById<CircularProgressButton>(R.id.registerUserButton).height * 2).toFloat()))

                    set2.start()
                }
            }
            5 -> {
                val fragment = target as CouponDetailsFragment
                val viewPager = fragment.view?.findViewById<ViewPager2>(R.id.couponsPager)
                // Pages advance by one with smooth scrolling, and the last page jumps back to 0
                // without animation; with 3 items, page 1 goes to 2 and page 2 goes to 0.
                if (viewPager == null || viewPager.currentItem != fragment.adapter.items.size - 1) {
                    fragment.view?.findViewById<ViewPager2>(R.id.couponsPager)?.setCurrentItem(viewPager!!.currentItem+1)
                } else {
                    fragment.view?.findViewById<ViewPager2>(R.id.couponsPager)?.setCurrentItem(0, false)
                }
            }
            6 -> {
                val homeFragment = target as HomeFragment
                // A null LiveData value counts as not empty, so only a true value or a pending
                // manual refresh shows the error.
                if (homeFragment.isContentEmpty.value == true || homeFragment.isHandRefresh) {
                    homeFragment.requireView().findViewById<View>(R.id.errorView).setVisible(true)
                    homeFragment.requireView().findViewById<LinearLayoutCompat>(R.id.contentLayout).setVisible(false)

                    // The error view is given the no-internet image and text, and the content
                    // layout is hidden.
                    homeFragment.requireView().findViewById<ImageView>(R.id.ivViewErrorImage).setImageResource(R.drawable.ic_no_internet_connection)
                    homeFragment.requireView().findViewById<TextView>(R.id.tvViewErrorMessage).text = AppStrings.noInternetError

                    // Clearing the flag means the next run shows the error only if the content is
                    // still empty.
                    homeFragment.isHandRefresh = false
                }
            }
            // The panel expands and the camera-idle listener is removed; when googleMap is null,
            // only the panel changes.
            7 -> {
                (target as MapFragment).view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                (target as MapFragment).googleMap?.setOnCameraIdleListener(null)
            }
            8 -> {
                val fragment = target as ReceiptsListFragment
                // The container fades in and drops from a quarter of its height above its
                // position; a 400 px container goes through -100, 30 and -10 to 0, about 333 ms
                // per step, and the !! throws if the container is missing.
                if (fragment.isAdded) {
                    val mainContainer = fragment.view?.findViewById<FrameLayout>(R.id.mainContainer)
                    AnimatorSet().apply {
                        setDuration(1000).playTogether(
                                ObjectAnimator.ofFloat(mainContainer, "alpha", 0f, 1f, 1f, 1f), ObjectAnimator.ofFloat(mainContainer, "translationY", (-mainContainer?.height!!.toFloat() / 4), 30f, -10f, 0f))
                    }.start()
                }
            }
            9 -> {
                val fragment = target as RateCoffeeFragment
                // Here the container is checked for null before it is animated, so a missing
                // container skips the animation instead of throwing.
                if (fragment.isAdded && fragment.view?.findViewById<LinearLayout>(R.id.mainContainer) != null) {
                    val mainContainer = fragment.view?.findViewById<LinearLayout>(R.id.mainContainer)
                    AnimatorSet().apply {
                        setDuration(1000).playTogether(
                                ObjectAnimator.ofFloat(mainContainer, "alpha", 0f, 1f, 1f, 1f), ObjectAnimator.ofFloat(mainContainer, "translationY", (-mainContainer?.height!!.toFloat() / 4), 30f, -10f, 0f))
                    }.start()
                }
            }
            else -> {
                // Every id without its own branch, including 10, is treated as a ProfileFragment
                // and gets the same fade and drop on its scroll container.
                val fragment = target as ProfileFragment
                if(fragment.isAdded) {
                    val mainContainer = fragment.view?.findViewById<ScrollView>(R.id.mainContainer)
                    AnimatorSet().apply {
                        setDuration(1000).playTogether(ObjectAnimator.ofFloat(mainContainer, "alpha", 0f, 1f, 1f, 1f), ObjectAnimator.ofFloat(mainContainer, "translationY", (-mainContainer?.height!!.toFloat() / 4), 30f, -10f, 0f))
                    }.start()
                }
            }
        }
    }
}
