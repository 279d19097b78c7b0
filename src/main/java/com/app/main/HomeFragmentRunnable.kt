/*
 * Runs delayed work for a few fragments through one Runnable. Each constructor pairs its receiver
 * with a classId, and run switches on that id. Id 0 moves the home coupons pager one page forward
 * and wraps to the first page after the last. Id 3 plays an entrance animation on the invite
 * screen.
 */
package com.app.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.app.main.invite.InviteFragment
import com.circlek.R

// Shared runnable; classId selects the action performed on receiver. (Kind 1, a database
// library's internal query callback, is left out.)
class HomeFragmentRunnable private constructor(
	val classId: Int,
	val receiver: Any
) : Runnable {

	constructor(fragment: com.app.carwashUS.main.HomeFragment) : this(2, fragment)

	constructor(fragment: HomeFragment) : this(0, fragment)

	constructor(fragment: InviteFragment) : this(3, fragment)

	override fun run() {
		when (this.classId) {
			0 -> {
				val homeFragment = this.receiver as HomeFragment
				val couponsPager = homeFragment.view?.findViewById<ViewPager2>(R.id.couponsPager)
				// This stays false when the view or pager is missing. Control then takes the
				// advance branch, where the null pager makes it do nothing.
				var isLastItem = false
				if (couponsPager != null) {
					val position = couponsPager.currentItem
					val adapter = homeFragment.adapter
					isLastItem = position == adapter.items.size - 1
				}
				if (isLastItem) {
					val pagerToReset = homeFragment.view?.findViewById<ViewPager2>(R.id.couponsPager)
					if (pagerToReset != null) {
						// For example, with 3 items at position 2 the pager jumps to 0 without
						// animation; at position 1 it scrolls smoothly to 2.
						pagerToReset.setCurrentItem(0, false)
					}
				} else {
					val pagerToAdvance = homeFragment.view?.findViewById<ViewPager2>(R.id.couponsPager)
					if (pagerToAdvance != null) {
						val pagerForPosition = homeFragment.view?.findViewById<ViewPager2>(R.id.couponsPager)
						pagerToAdvance.setCurrentItem(pagerForPosition?.currentItem!! + 1)
					}
				}
			}
			2 -> (this.receiver as com.app.carwashUS.main.HomeFragment).isAdded
			else -> {
				val inviteFragment = this.receiver as InviteFragment
				// The animation is skipped when the fragment is no longer attached.
				if (inviteFragment.isAdded) {
					val levelLayout: View? = inviteFragment.view?.findViewById<LinearLayout>(R.id.contentLayout)
					val animationSet = AnimatorSet()
					// The keyframes of each animator are spread evenly over this 1000 ms. Alpha
					// reaches 1 after the first third and then holds.
					animationSet.setDuration(1000L)
					val animator1 = ObjectAnimator.ofFloat(levelLayout, "alpha", 0.0f, 1.0f, 1.0f, 1.0f)
					// The content starts a quarter of its height above its place, overshoots to
					// 30, bounces back to -10 and settles at 0. For example, a height of 200
					// starts it at -50. This line throws if the view or contentLayout is missing.
					val animator2 = ObjectAnimator.ofFloat(levelLayout, "translationY", -(levelLayout?.height?.toFloat()!!) / 4.0f, 30.0f, -10.0f, 0.0f)
					animationSet.playTogether(animator1, animator2)
					animationSet.start()
				}
			}
		}
	}
}
