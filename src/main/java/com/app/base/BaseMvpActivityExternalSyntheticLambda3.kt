/*
 * Acts as a click listener that captures two values, first and second, for several screens and
 * adapters. Each constructor fixes a kind, and onClick casts both values back by that kind. Kind 0
 * is the toolbar body tap from BaseMvpActivity.setListeners, which calls home only when a logo is
 * set. Other kinds open store or information screens, forward a button or dismiss a bottom dialog,
 * navigate to the master consent, and pass a shop offer to the view. The argument order differs
 * between overloads, so the casts in each branch are the reference for which value is which.
 */
package com.app.base

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.carwashUS.main.HomeFragment
import com.app.carwashUS.main.information.InformationActivity
import com.app.carwashUS.main.map.MapFragment
import com.app.carwashUS.main.map.StoreDetailActivity
import com.app.carwashUS.main.wash.BottomDialogSelectMachineAttribute
import com.app.carwashUS.main.wash.BottomDialogSelectTouch
import com.app.carwashUS.profile.MyPageFragment
import com.app.carwashUS.shop.ShopAdapter
import com.app.carwashUS.shop.presenter.ShopView
import com.app.main.map.StoreSearchActivity
import com.circlek.R
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.db.model.Store

// Click handler with two captured values, shared by several screens; the screen is picked by kind.
class BaseMvpActivityExternalSyntheticLambda3 private constructor(
        val kind: Int,
        val first: Any,
        val second: Any?
) : View.OnClickListener {

    constructor(toolbar: Toolbar, activity: BaseMvpActivity) : this(0, toolbar, activity)

    constructor(fragment: HomeFragment, coupon: Coupon?) : this(1, fragment, coupon)

    constructor(fragment: MapFragment, store: Store) : this(2, fragment, store)

    constructor(attribute: BottomDialogSelectMachineAttribute, context: Context) : this(3, attribute, context)

    constructor(adapter: ShopAdapter, model: ShopOfferModel) : this(6, adapter, model)

    constructor(holder: StoreSearchActivity.StoreAdapter.ViewHolder, store: Store) : this(7, holder, store)

    /**
     * Here the consents list comes first and the fragment second, and this overload takes kind 5
     * while the next one takes 4, so the kind numbers do not follow declaration order.
     */
    constructor(consents: List<Consent>, fragment: MyPageFragment) : this(5, consents, fragment)

    constructor(onDismiss: (Boolean) -> Unit, touch: BottomDialogSelectTouch) : this(4, onDismiss, touch)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val toolbar = first as Toolbar
                val activity = second as BaseMvpActivity
                // Taps on a toolbar without a logo are ignored.
                if (toolbar.logo != null) {
                    activity.home.invoke()
                }
            }
            1 -> {
                val fragment = first as HomeFragment
                val coupon = second as Coupon?
                if (fragment.findNavController().currentDestination?.id == R.id.home) {
                    // Starts only while the home destination is current; a null coupon puts a null
                    // scheduleId extra.
                    fragment.startActivity(Intent(fragment.context, InformationActivity::class.java)
                            .putExtra("scheduleId", coupon?.scheduleId))
                }
            }
            2 -> {
                val fragment = first as MapFragment
                val store = second as Store
                val intent = Intent(fragment.context, StoreDetailActivity::class.java)
                intent.putExtra("storeId", store.serverId)
                intent.putExtra("storeName", store.name)
                intent.putExtra("storeMetadata", store.metadata)
                // Request code 2026 comes back to the fragment. The selected store is then cleared
                // and the info layout and title disabled, so they no longer respond to taps until
                // something re-enables them.
                fragment.startActivityForResult(intent, 2026)
                fragment.storeFromSelect = null
                fragment.requireView().findViewById<ConstraintLayout>(R.id.infoLayout).isEnabled = false
                fragment.requireView().findViewById<TextView>(R.id.storeTitle).isEnabled = false
            }
            3 -> {
                val attribute = first as BottomDialogSelectMachineAttribute
                val context = second as Context
                // The clicked view must be a Button, or the cast throws.
                attribute.buttonClick(context, view as Button)
            }
            4 -> {
                val onDismiss = first as (Boolean) -> Unit
                val dialog = second as BottomDialogSelectTouch
                // The callback gets false before the dialog is dismissed.
                onDismiss(false)
                dialog.dismiss()
            }
            5 -> {
                val consents = first as List<Consent>
                val fragment = second as MyPageFragment
                // Uses the first consent named "Master". With description "A" and privacy policy
                // "B", the content is "AB". Without such a consent the content is empty and the
                // title null.
                val consent = consents.firstOrNull { it.name == "Master" }
                val bundle = bundleOf(
                        "arg_content" to (consent?.data?.description ?: "") + (consent?.data?.privacyPolicy ?: ""),
                        "arg_title" to consent?.data?.title
                )
                // Navigates only from the profile destination, as in
                // BaseMvpActivityExternalSyntheticLambda1 kind 8.
                if (fragment.findNavController().currentDestination?.id == R.id.profile) {
                    fragment.setContainerEnabled(false)
                    fragment.findNavController().navigate(R.id.action_profile_to_consent, bundle)
                }
            }
            6 -> {
                val adapter = first as ShopAdapter
                // The adapter's presenter must be set, since presenter!! throws otherwise.
                val model = second as ShopOfferModel
                (adapter.presenter!!.viewState as ShopView).onClickSelectedOffer(model)
            }
            else -> {
                val holder = first as StoreSearchActivity.StoreAdapter.ViewHolder
                val store = second as Store
                val context = holder.itemView.context
                // Opens com.app.main.map.StoreDetailActivity, not the carwashUS one that kind 2
                // opens, with the same three extras; plain startActivity returns no result.
                val intent = Intent(context, com.app.main.map.StoreDetailActivity::class.java)
                intent.putExtra("storeId", store.serverId)
                intent.putExtra("storeName", store.name)
                intent.putExtra("storeMetadata", store.metadata)
                context.startActivity(intent)
            }
        }
    }
}
