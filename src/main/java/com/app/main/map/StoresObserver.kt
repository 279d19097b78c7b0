/*
 * Receives LiveData values for seven screens and applies each value to its screen. The values are
 * store pins and selection for two maps, section labels, an empty-content flag, a payment row, a
 * profile-card link and review pins. The constructor fixes kind, and kind decides how target is
 * cast and what type value is cast to, so each observer must only watch LiveData of the matching
 * type or the casts in onChanged throw. Most branches write to views through requireView, so they
 * rely on being called only while the view exists.
 */
package com.app.main.map

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.app.carwashUS.main.HomeFragment
import com.app.carwashUS.main.MainActivity
import com.app.carwashUS.main.MoreFragment
import com.app.carwashUS.main.receipts.ReceiptFragment
import com.app.carwashUS.profile.MyPageFragment
import com.app.carwashUS.widgets.ClickableProfileView
import com.app.main.CallbackAdapter
import com.app.main.rating.reviews.ReviewsNearFragment
import com.circlek.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.User
import com.zalnetia.core.model.Sections
import com.app.carwashUS.main.map.MapFragment as CarwashMapFragment

// Observer shared by several screens; kind selects which target and action apply.
class StoresObserver : Observer<Any?> {
    /**
     * Values 0 to 6 are set; the else branch handles kind 6.
     */
    val kind: Int
    val target: Any

    constructor(homeFragment: HomeFragment) {
        kind = 1
        target = homeFragment
    }

    constructor(moreFragment: MoreFragment) {
        kind = 2
        target = moreFragment
    }

    constructor(carwashMapFragment: CarwashMapFragment) {
        kind = 3
        target = carwashMapFragment
    }

    constructor(receiptFragment: ReceiptFragment) {
        kind = 4
        target = receiptFragment
    }

    constructor(myPageFragment: MyPageFragment) {
        kind = 5
        target = myPageFragment
    }

    constructor(mapFragment: MapFragment) {
        kind = 0
        target = mapFragment
    }

    constructor(reviewsNearFragment: ReviewsNearFragment) {
        kind = 6
        target = reviewsNearFragment
    }

    /**
     * The generic casts check only the outer type at run time; a wrong element type fails later,
     * at the point where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val mapFragment = target as MapFragment
                // Follows the same flow as MapFragment.showStores, except that the map is not
                // cleared first, so each emission adds markers on top of those already drawn;
                // empty lists are ignored.
                val stores = value as List<Store>
                if (stores.isNotEmpty()) {
                    mapFragment.stores = stores
                    if (mapFragment.selectedStore == null) {
                        mapFragment.selectedStore = stores[0]
                    }
                    mapFragment.selectStore(mapFragment.selectedStore ?: stores[0])
                    for (store in stores) {
                        val position = LatLng(store.latitude?.toDouble()!!, store.longitude?.toDouble()!!)
                        val marker = mapFragment.googleMap?.addMarker(
                            MarkerOptions().position(position).title(store.name).icon(mapFragment.storePin)
                        )
                        // Tags carry externalId so MapFragment.onMarkerClick can match a tapped
                        // marker back to its store.
                        marker?.tag = store.externalId
                    }
                }
            }
            1 -> {
                val homeFragment = target as HomeFragment
                // The result is true only when both flags are true and the new value is true; a
                // null flag counts as not empty. For example, isOffersEmpty true, isBottomEmpty
                // null and value true give false.
                homeFragment.isContentEmpty.value =
                    homeFragment.isOffersEmpty.value == true &&
                        homeFragment.isBottomEmpty.value == true &&
                        (value as Boolean)
            }
            2 -> {
                val moreFragment = target as MoreFragment
                // Sections with other ids are skipped; each matching label takes the section's
                // name.
                for (section in value as Iterable<Section>) {
                    when (section.sectionId) {
                        Sections.FAQ.number -> {
                            moreFragment.requireView().findViewById<TextView>(R.id.labelFAQ).text =
                                section.sectionName
                        }
                        Sections.ReferAFriend.number -> {
                            moreFragment.requireView().findViewById<TextView>(R.id.labelReferAFriend).text =
                                section.sectionName
                            // The ReferAFriend row gets its click handler only when that section
                            // arrives; PhoneClickListener kind 2 then opens the invite screen or
                            // logs out.
                            moreFragment.requireView().findViewById<LinearLayout>(R.id.itemReferAFriend)
                                .setOnClickListener(PhoneClickListener(moreFragment))
                        }
                        Sections.Activities.number -> {
                            moreFragment.requireView().findViewById<TextView>(R.id.labelActivities).text =
                                section.sectionName
                        }
                    }
                }
            }
            3 -> {
                val mapFragment = target as CarwashMapFragment
                val storesList = value as List<Store>?
                if (!storesList.isNullOrEmpty()) {
                    // A store chosen elsewhere replaces the current selection, and a camera-idle
                    // listener is attached; if the map is not ready, no listener is set.
                    val storeFromSelect = mapFragment.storeFromSelect
                    if (storeFromSelect != null) {
                        mapFragment.selectedStore = storeFromSelect
                        mapFragment.googleMap?.setOnCameraIdleListener(CallbackAdapter(mapFragment))
                    }
                    mapFragment.stores = storesList
                    // isSelectedStore records whether a selection exists at this point, and it
                    // decides which pin is used below.
                    mapFragment.isSelectedStore = mapFragment.selectedStore != null
                    // Markers are created only once: when listMarkers already holds them, only the
                    // first marker matching the selected store or the selected marker's tag gets
                    // the selected pin and becomes selectedMarker, and the other markers keep
                    // their icons.
                    if (mapFragment.listMarkers.isNotEmpty()) {
                        val marker = mapFragment.listMarkers.firstOrNull {
                            it.tag == mapFragment.selectedStore?.externalId ||
                                it.tag == mapFragment.selectedMarker?.tag
                        }
                        if (marker != null) {
                            marker.setIcon(mapFragment.selectedStorePin)
                            mapFragment.selectedMarker = marker
                        }
                    } else {
                        // On the first pass, one marker is added per store, with the selected pin
                        // for the selected store, and each marker goes into listMarkers so later
                        // emissions take the branch above. If the map is still null, nothing is
                        // drawn and listMarkers stays empty, so the next emission tries again.
                        for (store in storesList) {
                            val position = LatLng(store.latitude?.toDouble()!!, store.longitude?.toDouble()!!)
                            val marker = mapFragment.googleMap?.addMarker(
                                MarkerOptions().position(position).title(store.name).icon(
                                    if (mapFragment.selectedStore?.externalId == store.externalId &&
                                        mapFragment.isSelectedStore
                                    ) mapFragment.selectedStorePin else mapFragment.storePin
                                )
                            )
                            marker?.tag = store.externalId
                            if (marker != null) {
                                mapFragment.listMarkers.add(marker)
                            }
                        }
                    }
                    // Location depends on the GPS setting and the permission: with GPS off, the
                    // first store is selected; with the permission granted (0 is
                    // PackageManager.PERMISSION_GRANTED), location starts; otherwise the
                    // permission is requested with code 2025 and the first store is selected in
                    // the meantime.
                    if (!(mapFragment.activity as MainActivity).onCheckIfGpsProviderEnabled()) {
                        mapFragment.selectFirstStore()
                    } else if (ContextCompat.checkSelfPermission(
                            mapFragment.context!!,
                            "android.permission.ACCESS_FINE_LOCATION"
                        ) == 0
                    ) {
                        mapFragment.getCurrentLocation()
                    } else {
                        mapFragment.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 2025)
                        mapFragment.selectFirstStore()
                    }
                }
            }
            4 -> {
                val receiptFragment = target as ReceiptFragment
                val user = value as User?
                val paymentMethods = user?.paymentMethods
                // Only the first payment method's title is shown; when paymentMethods is null or
                // empty the row is left unchanged.
                if (!paymentMethods.isNullOrEmpty()) {
                    receiptFragment.requireView().findViewById<TextView>(R.id.tvReceiptPayment).text =
                        paymentMethods[0].title
                    receiptFragment.requireView().findViewById<TextView>(R.id.tvReceiptPayment).visibility =
                        View.VISIBLE
                }
            }
            5 -> {
                val myPageFragment = target as MyPageFragment
                val response = value as GetPaymentConfigurationResponse
                // With no configuration or a null url the method returns early; an empty url also
                // leaves the card without a click handler.
                val url = response.paymentConfigurations.firstOrNull()?.url ?: return
                if (url.isNotEmpty()) {
                    // The card's click handler is built from the fragment and the url.
                    myPageFragment.requireView().findViewById<ClickableProfileView>(R.id.cpvProfileCard)
                        .setOnClickListener(StoreDetailActivityExternalSyntheticLambda0(myPageFragment, url))
                }
            }
            else -> {
                val reviewsNearFragment = target as ReviewsNearFragment
                val statistics = value as Iterable<RatingsStatistics>
                // stores must already be set when statistics arrive; here it supplies only
                // addresses.
                val stores = reviewsNearFragment.stores!!
                // Clearing first makes each emission replace all review pins.
                reviewsNearFragment.googleMap?.clear()
                for (statistic in statistics) {
                    val store = stores.firstOrNull { it.serverId == statistic.storeId }
                    // A statistic whose storeId matches no store's serverId still gets a pin, with
                    // a single space as its address.
                    val address = store?.address ?: " "
                    val position = LatLng(statistic.latitude, statistic.longitude)
                    // The title joins store name and address with "%", so name "A" and address "B
                    // St" give "A%B St"; the snippet carries av2MonthRating as text, and the tag
                    // holds storeId.
                    val marker = reviewsNearFragment.googleMap?.addMarker(
                        MarkerOptions()
                            .position(position)
                            .title(statistic.storeName + "%" + address)
                            .snippet(statistic.av2MonthRating.toString())
                            .icon(reviewsNearFragment.storePin)
                    )
                    marker?.tag = statistic.storeId
                }
            }
        }
    }
}
