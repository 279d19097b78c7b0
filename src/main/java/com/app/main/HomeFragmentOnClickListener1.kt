/*
 * Routes clicks for another group of screens and one bottom-sheet dialog through a single
 * View.OnClickListener. Each constructor pairs its receiver with a fixed classId, and onClick
 * switches on that id and casts receiver back to the matching type. Ids 0 to 6 are each handed out
 * once, and the else branch serves id 6.
 */
package com.app.main

import androidx.navigation.fragment.NavHostFragment
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import com.app.auth.pin.EnterPinFragment
import com.app.carwashUS.main.contact.ContactUsFragmentFirstLevel
import com.app.main.activities.CouponsForActionFragment
import com.app.profile.MyPageActivity
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sothree.slidinguppanel.SlidingUpPanelLayout

// Shared click listener; classId selects the action performed on receiver.
class HomeFragmentOnClickListener1 private constructor(
	val classId: Int,
	val receiver: Any
) : View.OnClickListener {

	constructor(fragment: EnterPinFragment) : this(1, fragment)

	/**
	 * This EnterPinFragment comes from another package and gets its own id, but case 2 gives it
	 * the same back behaviour as case 1.
	 */
	constructor(fragment: com.app.carwashUS.auth.pin.EnterPinFragment) : this(2, fragment)

	constructor(level: ContactUsFragmentFirstLevel) : this(3, level)

	constructor(fragment: HomeFragment) : this(0, fragment)

	constructor(fragment: CouponsForActionFragment) : this(5, fragment)

	constructor(activity: MyPageActivity) : this(6, activity)

	constructor(dialog: BottomSheetDialog) : this(4, dialog)

	override fun onClick(v: View) {
		when (this.classId) {
			0 -> {
				val homeFragment = this.receiver as HomeFragment
				homeFragment.presenter.onCoffeeReviewClicked()
			}
			1 -> {
				val enterPinFragment = this.receiver as EnterPinFragment
				// The click goes through the fragment's back-press callback, so it behaves the
				// same as the system back action on that screen.
				enterPinFragment.onBackPressedCallback.handleOnBackPressed()
			}
			2 -> {
				val enterPinFragment = this.receiver as com.app.carwashUS.auth.pin.EnterPinFragment
				enterPinFragment.onBackPressedCallback.handleOnBackPressed()
			}
			// Navigates with optionNumber 1 in the argument bundle and no NavOptions.
			3 -> NavHostFragment.findNavController(this.receiver as ContactUsFragmentFirstLevel)
				.navigate(
					R.id.action_contactUsFragmentFirstLevel_to_contactUsFragmentSecondLevel,
					bundleOf(Pair("optionNumber", 1)),
					null as NavOptions?
				)
			4 -> {
				val bottomSheetDialog = this.receiver as BottomSheetDialog
				bottomSheetDialog.dismiss()
			}
			// The fragment's view must exist here, because a null view makes the cast to
			// SlidingUpPanelLayout throw.
			5 -> {
				val couponsForActionFragment = this.receiver as CouponsForActionFragment
				(couponsForActionFragment.view
					?.findViewById<View>(R.id.slidingLayout) as SlidingUpPanelLayout)
					.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
			}
			else -> {
				val myPageActivity = this.receiver as MyPageActivity
				// Home is invoked only while the toolbar shows a logo, so the click does nothing
				// otherwise.
				if (myPageActivity.findViewById<Toolbar>(R.id.toolbar).logo != null) {
					myPageActivity.home.invoke()
				}
			}
		}
	}
}
