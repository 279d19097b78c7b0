/*
 * A Runnable that performs one of five deferred UI actions, chosen by the constructor that built
 * it. Each constructor stores a fixed classId from 0 to 4 together with its target, and run casts
 * the target back by that id. The actions are: fading in the coupons pager, hiding a loading bar,
 * refreshing the wash screen's renewal state, wiggling the consents logo, and showing a
 * no-internet error on the shop screen.
 */
package com.app.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewpager2.widget.ViewPager2

import com.app.carwashUS.main.wash.CouponsWashFragment
import com.app.carwashUS.profile.ConsentsSettingsFragment
import com.app.carwashUS.shop.fragments.ShopFragment
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.translation.AppStrings

/**
 * Runnable for several deferred actions; [classId] selects which one runs on [instance].
 */
// (A branch of the installations library, internal to it, is left out.)
class CouponsFragmentLambda7 : Runnable {

	/**
	 * This is set only by the constructors, so it always matches the runtime type of instance, and
	 * the casts in run depend on that.
	 */
	val classId: Int
	val instance: Any

	constructor(instance: CouponsFragment) {
		this.classId = 0
		this.instance = instance
	}

	constructor(instance: ContentLoadingProgressBar) {
		this.classId = 1
		this.instance = instance
	}

	constructor(instance: CouponsWashFragment) {
		this.classId = 2
		this.instance = instance
	}

	constructor(instance: ConsentsSettingsFragment) {
		this.classId = 3
		this.instance = instance
	}

	constructor(instance: ShopFragment) {
		this.classId = 4
		this.instance = instance
	}

	override fun run() {
		when (this.classId) {
			0 -> {
				val fragment = instance as CouponsFragment
				// If the fragment is detached or has no pager, the runnable does nothing and no
				// animation is started.
				if (fragment.isAdded && fragment.view?.findViewById<ViewPager2>(R.id.couponsPager) != null) {
					val view: View? = fragment.view?.findViewById<ViewPager2>(R.id.couponsPager)
					val set = AnimatorSet()
					// setDuration returns the same AnimatorSet, so timedSet and set are one
					// object. For a 400-pixel pager, translationY starts at -100, overshoots to
					// 30, comes back to -10, and settles at 0.
					val timedSet = set.setDuration(1000L)
					// Fade in while sliding down from above with a small bounce.
					timedSet.playTogether(
						ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f, 1.0f, 1.0f),
						ObjectAnimator.ofFloat(view, "translationY", -view?.height?.toFloat()!! / 4, 30.0f, -10.0f, 0.0f)
					)
					set.start()
				}
			}
			1 -> {
				val bar: ProgressBar = instance as ContentLoadingProgressBar
				bar.visibility = View.GONE
			}
			2 -> {
				val fragment = instance as CouponsWashFragment
				fragment.isRenewalPaymentMethodSuccessfullyUpdated = false
				fragment.presenter.onRefreshClicked()
				fragment.checkRenewalState()
			}
			3 -> {
				val fragment = instance as ConsentsSettingsFragment
				if (fragment.isAdded) {
					val view: ImageView? = fragment.view?.findViewById<ImageView>(R.id.imageViewLogo)
					val set = AnimatorSet()
					// Wiggle the logo a few times.
					val animator = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 10.0f, -10.0f, 6.0f, -6.0f, 3.0f, -3.0f, 0.0f)
					// With RESTART and a repeat count of 3, the one-second wiggle plays four times
					// in total.
					animator.repeatCount = 3
					animator.repeatMode = ValueAnimator.RESTART
					animator.setDuration(1000L)
					set.playTogether(animator)
					set.start()
				}
			}
			else -> {
				val fragment = instance as ShopFragment
				val content = fragment.content
				// The error state is shown for null or empty content, or whenever a hand refresh
				// is flagged. Resetting the flag means a later run shows the error again only if
				// the content is still empty.
				if (content.isNullOrEmpty() || fragment.isHandRefresh) {
					val layout: ConstraintLayout = fragment.view!!.findViewById(R.id.contentContainer)
					layout.setVisible(false)
					val errorView: View = fragment.view!!.findViewById(R.id.errorView)
					errorView.setVisible(true)
					fragment.view!!.findViewById<ImageView>(R.id.ivViewErrorImage)
						.setImageResource(R.drawable.ic_no_internet_connection)
					fragment.view!!.findViewById<TextView>(R.id.tvViewErrorMessage)
						.setText(AppStrings.noInternetError)
					fragment.isHandRefresh = false
				}
			}
		}
	}
}
