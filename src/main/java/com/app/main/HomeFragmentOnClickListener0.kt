/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each public
 * constructor tags its receiver with a fixed classId, and onClick switches on that id, casts
 * receiver back to the matching type and runs that screen's action. The private constructor keeps
 * classId and receiver paired, so each cast in onClick matches the type the constructor accepted.
 * The actions include presenter calls, navigating up, finishing or launching activities, and
 * scheduling the splash screen's next steps on its handler.
 */
package com.app.main

import androidx.navigation.fragment.NavHostFragment
import com.app.util.extensions.hideKeyboard
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.SplashScreenActivity
import com.app.SplashScreenRunnable
import com.app.auth.TermsFragment
import com.app.carwashUS.auth.consents.ConsentsTermsFragment
import com.app.carwashUS.main.MoreFragment
import com.app.carwashUS.main.adduser.AddMembersFragment
import com.app.carwashUS.main.contact.ContactUsFragmentSecondLevel
import com.app.carwashUS.shop.fragments.ShopOfferFragment
import com.app.carwashUS.widgets.ClickableProfileView
import com.app.main.contact.ContactUsActivity
import com.app.main.faq.FaqActivity
import com.app.main.rating.StoreRatingsActivity
import com.app.profile.ConsentRegistrationViewerFragment
import com.app.util.extensions.showDialog
import com.circlek.BuildConfig
import com.circlek.R
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

// Shared click listener; classId selects the action performed on receiver.
class HomeFragmentOnClickListener0 private constructor(
	val classId: Int,
	val receiver: Any
) : View.OnClickListener {

	constructor(activity: SplashScreenActivity) : this(1, activity)

	constructor(fragment: TermsFragment) : this(2, fragment)

	constructor(fragment: ConsentsTermsFragment) : this(3, fragment)

	constructor(fragment: MoreFragment) : this(4, fragment)

	constructor(fragment: AddMembersFragment) : this(5, fragment)

	constructor(level: ContactUsFragmentSecondLevel) : this(6, level)

	constructor(fragment: ShopOfferFragment) : this(7, fragment)

	constructor(fragment: CouponsFragment) : this(8, fragment)

	/**
	 * HomeFragment takes id 0, and the other constructors take 1 to 11 with no gaps or repeats.
	 */
	constructor(fragment: HomeFragment) : this(0, fragment)

	constructor(activity: FaqActivity) : this(9, activity)

	constructor(activity: StoreRatingsActivity) : this(10, activity)

	constructor(fragment: ConsentRegistrationViewerFragment) : this(11, fragment)

	override fun onClick(v: View) {
		// The else branch serves id 11, the only id the constructors hand out that no earlier
		// branch matches.
		when (this.classId) {
			0 -> {
				val homeFragment = this.receiver as HomeFragment
				homeFragment.presenter.onRateCoffeeClicked()
			}
			1 -> {
				val splashScreenActivity = this.receiver as SplashScreenActivity
				// When there is no network, the app stays on the splash screen: some flavors show
				// an error dialog and all flavors reveal the refresh button.
				if (!Utils.isNetworkAvailable(splashScreenActivity)) {
					// The listed flavors (carwashUS among them) show the offline dialog.
					val showsOfflineDialog = BuildConfig.FLAVOR == "roadstop" ||
						BuildConfig.FLAVOR == "dayfuel" ||
						BuildConfig.FLAVOR == "quickfill" ||
						BuildConfig.FLAVOR == "leafstation" ||
						BuildConfig.FLAVOR == "carwashUS" ||
						BuildConfig.FLAVOR == "kiosknord"
					if (showsOfflineDialog) {
						splashScreenActivity.showDialog(AppStrings.errorNoNetworkConnection)
					}
					// A visibility of 0 is View.VISIBLE, so the refresh button becomes visible for
					// a retry whatever the flavor.
					splashScreenActivity.findViewById<CircularProgressButton>(R.id.refresh).visibility = 0
				} else {
					// With a network, the button starts its progress animation before the delayed
					// tasks are posted.
					splashScreenActivity.findViewById<CircularProgressButton>(R.id.refresh).startAnimation()
					val handler = splashScreenActivity.handler
					val runnable = SplashScreenRunnable(splashScreenActivity)
					// Both tasks go on the same handler, so SplashScreenRunnable runs at 350 ms
					// and startMainScreenTask at 700 ms, always in that order.
					handler.postDelayed(runnable, 350)
					splashScreenActivity.handler.postDelayed(splashScreenActivity.startMainScreenTask, 700)
				}
			}
			2 -> {
				val termsFragment = this.receiver as TermsFragment
				termsFragment.hideKeyboard()
				NavHostFragment.findNavController(termsFragment).navigateUp()
			}
			3 -> {
				val consentsTermsFragment = this.receiver as ConsentsTermsFragment
				consentsTermsFragment.hideKeyboard()
				NavHostFragment.findNavController(consentsTermsFragment).navigateUp()
			}
			4 -> {
				val moreFragment = this.receiver as MoreFragment
				moreFragment.startActivity(Intent(moreFragment.context, ContactUsActivity::class.java))
			}
			5 -> {
				val addMembersFragment = this.receiver as AddMembersFragment
				// Opens a picker limited to phone-number rows in the contacts provider, with
				// request code 2015 attached to the result that comes back to this fragment.
				addMembersFragment.startActivityForResult(Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 2015)
			}
			6 -> {
				val contactUsFragmentSecondLevel = this.receiver as ContactUsFragmentSecondLevel
				val optionNumber = contactUsFragmentSecondLevel.optionNumberFromPreviousLevel
				// This condition reduces to optionNumber == 2. A value of 2 gives sheet 23, while
				// null, 1 or any other value gives 13.
				val sheetNumber = if ((optionNumber == null || optionNumber != 1) && (optionNumber != null && optionNumber == 2)) {
					23
				} else {
					13
				}
				// The fragment's view and cpvContactUsThird must both exist, because the !! throws
				// if either lookup returns null.
				val titleOfExpandableRowParent = contactUsFragmentSecondLevel
					.view
					?.findViewById<ClickableProfileView>(R.id.cpvContactUsThird)!!
					.title
				contactUsFragmentSecondLevel.showBottomSheetThirdLevel(sheetNumber, titleOfExpandableRowParent)
			}
			7 -> {
				val shopOfferFragment = this.receiver as ShopOfferFragment
				// The safe call skips cancel when there is no sheet. The flag below is cleared in
				// either case, so it always reads false afterwards.
				shopOfferFragment.bottomSheetConfirmPayment?.cancel()
				shopOfferFragment.shouldBottomSheetConfirmPaymentBeOnScreen = false
			}
			8 -> {
				val couponsFragment = this.receiver as CouponsFragment
				// The progress indicator is turned on before the presenter is asked to refresh.
				couponsFragment.showProgress(true)
				couponsFragment.presenter.onRefreshClicked()
			}
			9 -> {
				val faqActivity = this.receiver as FaqActivity
				faqActivity.finish()
			}
			10 -> {
				val storeRatingsActivity = this.receiver as StoreRatingsActivity
				storeRatingsActivity.finish()
			}
			else -> {
				val consentRegistrationViewerFragment = this.receiver as ConsentRegistrationViewerFragment
				consentRegistrationViewerFragment.hideKeyboard()
				NavHostFragment.findNavController(consentRegistrationViewerFragment).navigateUp()
			}
		}
	}
}
