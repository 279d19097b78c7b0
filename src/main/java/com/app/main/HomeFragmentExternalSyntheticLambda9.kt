/*
 * Runs one of six delayed entrance or attention animations, and the screen that built the Runnable
 * decides which one. Each constructor stores its fragment in `f$0` and a fixed branch number in
 * `$r8$classId`. run() casts `f$0` back to that fragment type and animates one of its views with
 * an AnimatorSet. Every branch first checks that the fragment is still added, so a run after the
 * screen is gone does nothing. Most branches also require the target view to be found, and each
 * animation pass lasts 1000 ms.
 */
package com.app.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.auth.TermsFragment
import com.app.auth.TermsFragmentOnResumeAnimatorListener
import com.app.carwashUS.auth.consents.TermsFragmentForConsent
import com.app.carwashUS.auth.consents.AcceptAnimatorListener
import com.app.carwashUS.main.adduser.AddMembersFragment
import com.app.main.activities.CouponsForActionFragment
import com.app.profile.ConsentsSettingsFragment
import com.circlek.R

// One Runnable shared by several screens; the constructor used picks the branch run.
class HomeFragmentExternalSyntheticLambda9 : Runnable {
    /**
     * Picks the branch in run(). Each constructor stores its own value. (Kind 6, the analytics
     * transport's work initializer, was a library internal and is left out.)
     */
    @JvmField
    val `$r8$classId`: Int

    /**
     * Holds the fragment whose type matches `$r8$classId`; run() casts it with as, so the two must
     * stay paired, which is why only the constructors set them.
     */
    @JvmField
    val `f$0`: Any

    constructor(termsFragment: TermsFragment) {
        this.`$r8$classId` = 1
        this.`f$0` = termsFragment
    }

    constructor(termsFragmentForConsent: TermsFragmentForConsent) {
        this.`$r8$classId` = 2
        this.`f$0` = termsFragmentForConsent
    }

    constructor(addMembersFragment: AddMembersFragment) {
        this.`$r8$classId` = 3
        this.`f$0` = addMembersFragment
    }

    constructor(homeFragment: HomeFragment) {
        this.`$r8$classId` = 0
        this.`f$0` = homeFragment
    }

    constructor(couponsForActionFragment: CouponsForActionFragment) {
        this.`$r8$classId` = 4
        this.`f$0` = couponsForActionFragment
    }

    constructor(consentsSettingsFragment: ConsentsSettingsFragment) {
        this.`$r8$classId` = 5
        this.`f$0` = consentsSettingsFragment
    }

    /**
     * Reads the stored fragment once, then dispatches on the branch number; an unknown number
     * matches no branch and does nothing.
     */
    override fun run() {
        val obj = this.`f$0`
        when (this.`$r8$classId`) {
            0 -> {
                val homeFragment = obj as HomeFragment
                // The Runnable may fire after the fragment is detached, so this check keeps
                // startAnimation from running on a removed screen.
                if (homeFragment.isAdded) {
                    homeFragment.startAnimation()
                }
            }
            1 -> {
                val termsFragment = obj as TermsFragment
                // The accept view is looked up once for the null test and again for use; a
                // fragment with no view gives null through the safe call and skips the shake.
                if (termsFragment.isAdded && termsFragment.view?.findViewById<TextView>(R.id.accept) != null) {
                    val textView = termsFragment.view?.findViewById<TextView>(R.id.accept)
                    val animatorSet = AnimatorSet()
                    // Ten translationX keyframes spread evenly over 1000 ms, about 111 ms apart:
                    // two swings of 35 px each way, then 15 and 6 px, ending back at 0.
                    animatorSet.setDuration(1000L).playTogether(ObjectAnimator.ofFloat(textView, "translationX", 0.0f, 35.0f, -35.0f, 35.0f, -35.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f))
                    // The listener is built with the fragment, so it has the screen in hand when
                    // animation events arrive.
                    animatorSet.addListener(TermsFragmentOnResumeAnimatorListener(termsFragment))
                    animatorSet.start()
                }
            }
            2 -> {
                val termsFragmentForConsent = obj as TermsFragmentForConsent
                if (termsFragmentForConsent.isAdded && termsFragmentForConsent.view?.findViewById<CircularProgressButton>(R.id.accept) != null) {
                    val circularProgressButton = termsFragmentForConsent.view?.findViewById<CircularProgressButton>(R.id.accept)
                    val animatorSet2 = AnimatorSet()
                    // Same shake as branch 1, applied to the progress button that carries the
                    // accept id.
                    animatorSet2.setDuration(1000L).playTogether(ObjectAnimator.ofFloat(circularProgressButton, "translationX", 0.0f, 35.0f, -35.0f, 35.0f, -35.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f))
                    animatorSet2.addListener(AcceptAnimatorListener(termsFragmentForConsent))
                    animatorSet2.start()
                }
            }
            3 -> {
                val addMembersFragment = obj as AddMembersFragment
                // Found before the isAdded test; a missing view or layout gives null here, and the
                // combined check below skips the animation.
                val findViewById: View? = addMembersFragment.view?.findViewById<LinearLayout>(R.id.contentLayout)
                if (addMembersFragment.isAdded && findViewById != null) {
                    // Alpha keyframes 0, 1, 1, 1 reach full opacity in the first third, about 333
                    // ms, and hold it while the slide settles.
                    val animatorSet3 = AnimatorSet()
                    // Starts a quarter of the view's height above rest, overshoots 30 px down,
                    // then settles; a height of 200 gives -50, 30, -10, 0. The null check above
                    // keeps the !! from throwing.
                    animatorSet3.setDuration(1000L).playTogether(ObjectAnimator.ofFloat(findViewById, "alpha", 0.0f, 1.0f, 1.0f, 1.0f), ObjectAnimator.ofFloat(findViewById, "translationY", -findViewById?.height?.toFloat()!! / 4, 30.0f, -10.0f, 0.0f))
                    animatorSet3.start()
                }
            }
            4 -> {
                val couponsForActionFragment = obj as CouponsForActionFragment
                if (couponsForActionFragment.isAdded && couponsForActionFragment.view?.findViewById<ViewPager2>(R.id.couponsPager) != null) {
                    val viewPager2: View? = couponsForActionFragment.view?.findViewById<ViewPager2>(R.id.couponsPager)
                    val animatorSet4 = AnimatorSet()
                    // Same fade-and-drop entrance as branch 3, applied to the coupons pager; a
                    // pager 400 px tall starts 100 px above rest.
                    animatorSet4.setDuration(1000L).playTogether(ObjectAnimator.ofFloat(viewPager2, "alpha", 0.0f, 1.0f, 1.0f, 1.0f), ObjectAnimator.ofFloat(viewPager2, "translationY", -viewPager2?.height?.toFloat()!! / 4, 30.0f, -10.0f, 0.0f))
                    animatorSet4.start()
                }
            }
            5 -> {
                val consentsSettingsFragment = obj as ConsentsSettingsFragment
                if (consentsSettingsFragment.isAdded) {
                    // Only isAdded is tested here; the logo lookup itself is not checked.
                    val imageView = consentsSettingsFragment.view?.findViewById<ImageView>(R.id.imageViewLogo)
                    val animatorSet5 = AnimatorSet()
                    // Rotation wobbles 10, 6, then 3 degrees each way and returns to 0 within each
                    // pass.
                    val duration = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 10.0f, -10.0f, 6.0f, -6.0f, 3.0f, -3.0f, 0.0f)
                    // A repeatCount of 3 gives four passes, so the wobble runs about 4000 ms in
                    // all.
                    duration.repeatCount = 3
                    // Mode 1 is ValueAnimator.RESTART, so every pass starts again from 0 degrees
                    // instead of playing backwards.
                    duration.repeatMode = 1
                    duration.setDuration(1000L)
                    animatorSet5.playTogether(duration)
                    animatorSet5.start()
                }
            }
        }
    }
}
