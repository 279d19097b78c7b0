/*
 * One click listener class serves eight unrelated click handlers. Each secondary constructor fixes
 * an integer tag and stores three untyped arguments. `onClick` switches on that tag and casts the
 * arguments back to the types the constructor took. The handlers do the following: flip coupon
 * cards in two adapters, compose a contact email, filter upselling options by the selected
 * machine, open the contact screen from a sheet, apply a chosen upselling option, submit a promo
 * code, and open store ratings.
 */
package com.app.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.app.carwashUS.main.contact.ContactUsFragmentSecondLevel
import com.app.carwashUS.main.wash.BottomDialogSelectTouch
import com.app.carwashUS.main.wash.CouponsWashFragment
import com.app.carwashUS.shop.fragments.ShopOfferFragment
import com.app.main.activities.CouponsForActionFragment
import com.app.main.contact.ContactUsActivity
import com.app.main.rating.StoreRatingsActivity
import com.app.main.rating.reviews.ReviewsFragment
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

// Shared click listener; classId selects which screen's handler runs.
class CouponsAdapterClickListener private constructor(private val classId: Int, private val arg0: Any, private val arg1: Any, private val arg2: Any) : View.OnClickListener  {

	/**
	 * The tag passed to the private constructor must match the casts in the `onClick` branch with
	 * the same number; a mismatch surfaces only at click time as a ClassCastException.
	 */
	constructor(adapter: CouponsFragment.CouponsAdapter, coupon: Coupon, holder: CouponsFragment.ViewHolder) : this(0, adapter, coupon, holder)
	constructor(level: ContactUsFragmentSecondLevel, titleForEmail: String, body: String) : this(1, level, titleForEmail, body)
	/**
	 * The function receives the selected value and the options filtered for it.
	 */
	constructor(list: List<com.zalnetia.api.models.response.UpsellingOptionsResponse>, touch: com.app.carwashUS.main.wash.BottomDialogSelectTouch, function: Function2<Any?, Any?, Any?>) : this(2, list, touch, function)
	constructor(dialog: BottomSheetDialog, fragment: CouponsWashFragment, context: Context) : this(3, dialog, fragment, context)
	constructor(view: View, fragment: com.app.carwashUS.main.wash.CouponsWashFragment, compat: SwitchCompat) : this(4, view, fragment, compat)
	constructor(fragment: ShopOfferFragment, view: View, dialog: BottomSheetDialog) : this(5, fragment, view, dialog)
	constructor(adapter: CouponsForActionFragment.CouponsAdapter, coupon: Coupon, holder: CouponsForActionFragment.ViewHolder) : this(6, adapter, coupon, holder)
	constructor(adapter: ReviewsFragment.StatisticsAdapter, statistics: RatingsStatistics, holder: ReviewsFragment.StatisticsAdapter.ViewHolder) : this(7, adapter, statistics, holder)

	override fun onClick(view: View) {
		// Any tag outside 0 to 6 falls into the else branch, which handles the tag 7 ratings case.
		when(classId) {
			0 -> {
				arg0 as CouponsFragment.CouponsAdapter
				arg1 as Coupon
				arg2 as CouponsFragment.ViewHolder

				// The adapter is told the new side only after the flip, so `isFrontSide` reports
				// the state the card has just turned to.
				if (arg0.canFlip(arg1)) {
					arg2.flipView.flipTheView()
					arg0.onCurrentSideChanged(arg1, arg2.flipView.isFrontSide)
				}
			}

			1 -> {
				arg0 as ContactUsFragmentSecondLevel
				arg1 as String
				arg2 as String

				val subject = arg1
				// The body starts with four blank lines, then the header, a comma, two line breaks
				// and the passed text; the footer is appended after it.
				val message = "\n\n\n\n" + AppStrings.contactUsMessageHeader + ",\n\n" + arg2
				// `ACTION_SENDTO` with a "mailto:" URI restricts the chooser to email handlers;
				// the recipient comes from the "email" social link.
				val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
				intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(AppStrings.getSocialLink("email")))
				intent.putExtra(Intent.EXTRA_SUBJECT, subject)
				// Missing store, user or context values become empty strings, and the phone number
				// gets a "+" prefix only when it is non-empty.
				intent.putExtra(Intent.EXTRA_TEXT, message + arg0.getString(
					R.string.contact_us_footer,
					arg0.store?.name ?: "",
					if (arg0.currentUser?.phoneNumber.isNullOrEmpty()) "" else "+" + arg0.currentUser?.phoneNumber,
					arg0.currentUser?.firstEmail ?: "",
					"2.1.4",
					Build.VERSION.RELEASE,
					arg0.currentUser?.userId ?: "",
					arg0.context?.let { Utils.getDeviceId(it) } ?: "",
					Build.MODEL))
				arg0.startActivity(intent)
			}

			2 -> {
				arg0 as List<UpsellingOptionsResponse>
				arg1 as BottomDialogSelectTouch
				arg2 as Function2<Any?, Any?, Any?>

				val optionsList = arrayListOf<UpsellingOptionsResponse>()
				// An option is kept if any of its machines has the selected device id; `break`
				// stops it being added twice. Example: A has machines d1 and d2, B has d3, and d2
				// is selected, so the list becomes [A].
				for (option in arg0) {
					for (machine in option.storeMachines) {
						if (machine.machineDeviceId == arg1.selectedValue) {
							optionsList.add(option)
							break
						}
					}
				}
				arg2.invoke(arg1.selectedValue, optionsList)
			}

			3 -> {
				arg0 as BottomSheetDialog
				arg1 as CouponsWashFragment
				arg2 as Context

				arg0.dismiss()
				arg1.startActivity(Intent(arg2, ContactUsActivity::class.java))
			}

			4 -> {
				arg0 as View
				arg1 as com.app.carwashUS.main.wash.CouponsWashFragment
				arg2 as SwitchCompat

				arg0.findViewById<TextView>(R.id.tvCouponsOptionsCancel).isEnabled = false
				// The `!!` throws if the options adapter has no selection.
				val selectedMachine = arg1.optionsAdapter.selectedItem!!
				arg1.presenter.upsellingName = selectedMachine.name
				arg1.presenter.upsellingId = selectedMachine.id
				arg1.presenter.machineProgramId = selectedMachine.machineProgramId
				// The attributes come from the first machine of the chosen option whose device id
				// matches the presenter's; if there is none, an empty list is used below.
				val machineAttributes = selectedMachine.storeMachines.firstOrNull {
					it.machineDeviceId == arg1.presenter.machineDeviceId
				}?.availableAttributes
				// With the switch off, snooze is requested first and attribute selection runs in
				// its callback; with the switch on, selection runs at once.
				if (!arg2.isChecked) {
					arg1.presenter.upsellingOptionSnooze(arg1.couponAdapter.selectedItem) { arg1.selectMachineAttribute(machineAttributes ?: emptyList()) }
				} else {
					arg1.selectMachineAttribute(machineAttributes ?: emptyList())
				}
			}

			5 -> {
				arg0 as ShopOfferFragment
				arg1 as View
				arg2 as BottomSheetDialog

				arg0.enteredPromoCode = arg1.findViewById<TextInputEditText>(R.id.shopPromoCodeEditText).text.toString()
				// The request is sent and the sheet cancelled only when a code was typed and an
				// offer is selected; otherwise the sheet stays open and the field's hint shows the
				// prompt.
				if (arg0.enteredPromoCode.isNotEmpty() && arg0.selectedOfferId != null) {
					arg0.presenter.sendRequestUrlGetPromoCodesRx(arg0.selectedOfferId!!, arg0.enteredPromoCode)
					arg2.cancel()
				} else {
					arg1.findViewById<TextInputEditText>(R.id.shopPromoCodeEditText).hint = AppStrings.enterPromoCode
				}
			}

			6 -> {
				arg0 as CouponsForActionFragment.CouponsAdapter
				arg1 as Coupon
				arg2 as CouponsForActionFragment.ViewHolder

				if (arg0.canFlip(arg1)) {
					arg2.flipView.flipTheView()
					arg0.onCurrentSideChanged(arg1, arg2.flipView.isFrontSide)
				}
			}

			else -> {
				arg0 as ReviewsFragment.StatisticsAdapter
				arg1 as RatingsStatistics
				arg2 as ReviewsFragment.StatisticsAdapter.ViewHolder

				// The intent is built from the adapter's context but started from the row view's
				// context.
				arg2.itemView.context.startActivity(Intent(arg0.context, StoreRatingsActivity::class.java).apply {
					putExtra("storeId", arg1.storeId)
					putExtra("storeName", arg1.storeName)
				})
			}
		}
	}
}
