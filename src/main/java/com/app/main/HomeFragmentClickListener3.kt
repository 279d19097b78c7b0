/*
 * Handles clicks that need a target and a payload, routing each to one of seven actions by a
 * classId set in the constructor. Every constructor fixes classId, target and payload together,
 * and onClick casts both back to the types that constructor took. The longest path starts a wash
 * with a chosen coupon: it records the coupon, checks location permission, GPS and network, then
 * asks the fused location client for high-accuracy updates that LocationResultCallback handles.
 * The other branches pass a coupon id or selected value on, close dialogs, confirm a subscription
 * restart, clear a promo code or open a consent.
 */
package com.app.main

import android.Manifest
import android.content.pm.PackageManager
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.app.carwashUS.main.wash.BottomDialogSelectMachineAttribute
import com.app.carwashUS.main.wash.CouponsAdapter
import com.app.carwashUS.main.wash.CouponsWashFragment
import com.app.carwashUS.main.wash.LocationResultCallback
import com.app.carwashUS.profile.MyPageFragment
import com.app.carwashUS.profile.DismissDialogListener
import com.app.carwashUS.profile.SubscriptionRestartClickListener
import com.app.carwashUS.shop.fragments.ShopOfferFragment
import com.app.profile.ConsentsSettingsFragment
import com.circlek.R
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.User
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

class HomeFragmentClickListener3 : View.OnClickListener {
    val classId: Int
    val target: Any
    /**
     * Its type depends on classId, just as target's does, and it is cast back only inside the
     * matching branch.
     */
    val payload: Any

    constructor(adapter: CouponsAdapter, coupon: Coupon) {
        classId = 2
        target = adapter
        payload = coupon
    }

    constructor(fragment: CouponsWashFragment, dialog: BottomSheetDialog) {
        classId = 3
        target = fragment
        payload = dialog
    }

    constructor(fragment: MyPageFragment, user: User) {
        classId = 4
        target = fragment
        payload = user
    }

    constructor(fragment: HomeFragment, coupon: Coupon) {
        classId = 0
        target = fragment
        payload = coupon
    }

    constructor(adapter: ConsentsSettingsFragment.ConsentsAdapter, consent: Consent) {
        classId = 6
        target = adapter
        payload = consent
    }

    /**
     * Argument order is reversed here: the dialog becomes target and the fragment payload.
     */
    constructor(dialog: BottomSheetDialog, fragment: ShopOfferFragment) {
        classId = 5
        target = dialog
        payload = fragment
    }

    constructor(function: (Any?) -> Unit, attribute: BottomDialogSelectMachineAttribute) {
        classId = 1
        target = function
        payload = attribute
    }

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                (target as HomeFragment).run {
                    presenter.onLoyaltyClicked((payload as Coupon).id)
                }
            }
            1 -> {
                (target as ((Any?) -> Unit)).invoke((payload as BottomDialogSelectMachineAttribute).selectedValue)
            }
            2 -> {
                val adapter = target as CouponsAdapter
                val fragment = adapter.fragment
                // The trigger is cleared and the coupon recorded before any check, so both stay
                // set even if a check below stops the flow.
                fragment.triggerType = null
                adapter.selectedItem = payload as Coupon
                // Marks a wash start in progress; each exit below that cannot go on resets it to
                // false, and only the path that requests location leaves it true.
                fragment.isWashingProcess = true

                fragment.continueScan = true

                // context!! throws if the fragment is detached.
                if (ContextCompat.checkSelfPermission(
                        fragment.context!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (ContextCompat.checkSelfPermission(
                            fragment.context!!,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            fragment.context!!,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.isWashingProcess = false
                        return
                    }
                    if (fragment.continueScan) {
                        val mainActivity = fragment.activity as com.app.carwashUS.main.MainActivity
                        // With GPS off the user is asked to enable it and the wash start is
                        // abandoned.
                        if (!mainActivity.onCheckIfGpsProviderEnabled()) {
                            mainActivity.showEnableGpsAlertDialog(null)
                            fragment.isWashingProcess = false
                        } else if (!Utils.isNetworkAvailable(fragment.requireContext())) {
                            fragment.showDialog(AppStrings.noInternetError)
                            fragment.isWashingProcess = false
                        } else {
                            fragment.showProgress(true)
                            // A null Looper passed below makes the callbacks run on the calling
                            // thread's looper, which for a click handler is the main thread.
                            val request = LocationRequest()
                            request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                            val client = LocationServices.getFusedLocationProviderClient(fragment.requireContext())
                            // LocationResultCallback receives the fragment and this same client
                            // instance.
                            client.requestLocationUpdates(
                                request,
                                LocationResultCallback(fragment, client),
                                null
                            )
                            // Cleared once updates are requested, after being set to true above.
                            fragment.continueScan = false
                        }
                    }
                } else {
                    // Without fine location permission no location is requested and the user sees
                    // an error instead.
                    fragment.showDialog(AppStrings.washConfirmationLocationError)
                    fragment.isWashingProcess = false
                }
            }
            3 -> {
                (target as CouponsWashFragment).run {
                    isWashingProcess = false
                    (payload as BottomSheetDialog).dismiss()
                }
            }
            4 -> {
                (target as MyPageFragment).run {
                    val user = payload as User
                    // Only the first subscription is used; when subscriptions is null the name
                    // falls back to an empty string and the id to 0.
                    val planName = user.subscriptions?.get(0)?.planName ?: ""
                    val subscriptionId: Int = user.subscriptions?.get(0)?.subscriptionId ?: 0
                    context?.let {
                        val builder = AlertDialog.Builder(
                            it,
                            R.style.DefaultAlertDialogStyle
                        )
                        // Replaces each exact "%s" with planName; for example "Restart %s?" with
                        // planName "Gold" becomes "Restart Gold?".
                        builder.setMessage(AppStrings.restartConfirmationMessage.replace("%s", planName, false))
                        builder.setPositiveButton(
                            AppStrings.confirm,
                            SubscriptionRestartClickListener(this, subscriptionId)
                        )
                        builder.setNegativeButton(
                            AppStrings.cancel,
                            DismissDialogListener
                        )

                        builder.create().show()
                    }
                }
            }
            5 -> {
                (target as BottomSheetDialog).cancel()
                (payload as ShopOfferFragment).run {
                    // The stored promo code is cleared before bottomSheetConfirm is called with an
                    // empty code.
                    enteredPromoCode = ""
                    bottomSheetConfirm("")
                }
            }
            else -> {
                (target as ConsentsSettingsFragment.ConsentsAdapter).run {
                    // Only the consents adapter constructor, with classId 6, leads here.
                    presenter.openConsent(payload as Consent)
                }
            }
        }

    }
}
