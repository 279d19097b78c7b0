/*
 * One LiveData observer serves three screens: each constructor stores its target and a fixed
 * classId, and onChanged casts both the target and the emitted value according to that id. For the
 * invite screen it loads the first coupon's top image. For the store detail screen it fills in the
 * status, address, phone and weekly hours, then fetches a driving route on a background thread and
 * posts its distance and time back to the UI thread. For the reviews screen it stores the emitted
 * list and asks the presenter for statistics.
 */
package com.app.main.invite

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.app.carwashUS.main.map.StoreDetailActivity
import com.app.carwashUS.util.geoApiContext
import com.app.main.map.StoreDetailActivityExternalSyntheticLambda0
import com.app.main.rating.reviews.ReviewsNearFragment
import com.app.profile.ProfileFragmentLambda1
import com.app.util.StoreUtils
import com.bumptech.glide.Glide
import com.circlek.R
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.errors.ApiException
import com.google.maps.model.DirectionsResult
import com.google.maps.model.DirectionsRoute
import com.google.maps.model.TravelMode
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Store

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

// Observer shared by several screens; classId selects the screen the target belongs to
class InviteFragmentLambda1 : Observer<Any?>{

    /**
     * Fixed by the constructor: 0 Invite, 1 StoreDetail, 2 ReviewsNear.
     */
    private val classId: Int
    /**
     * Set only together with classId in the constructors, so the cast chosen in onChanged always
     * matches the constructor that was used.
     */
    private var target: Any


    /**
     * The casts are unchecked, so the emitted value must have the type its branch expects: a
     * coupon list, a nullable Store, or a nullable store list.
     */
    override fun onChanged(value: Any?) {
        when(classId){
            0->{
                val fragment = target as InviteFragment
                val couponList: List<Coupon> = value as List<Coupon>
                // An empty list leaves the image as it was; only the first coupon's topImageUrl is
                // used, and Glide.with on the view ties the load to that view.
                if (couponList.isNotEmpty()) {

                    Glide.with(fragment.requireView().findViewById<ImageView>(R.id.topImage))
                        .load(couponList.get(0).topImageUrl).into(fragment.requireView().findViewById(R.id.topImage))
                }
            }
            1->{
                val activity = target as StoreDetailActivity

                // A null store skips the whole branch, including the showProgress(false) call at
                // its end.
                val store: Store? = value as Store?
                if (null != store) {
                    activity.findViewById<TextView>(R.id.openStatus).text =
                        StoreUtils.getOpenStatus(store)

                    // Joins address, zip and city, so "12 Main St", "10001" and "Springfield" give
                    // "12 Main St, 10001 Springfield"; an empty address drops the comma, and a
                    // missing zip or city becomes an empty string on either side of the single
                    // space.
                    activity.findViewById<TextView>(R.id.storeAddress).text = StringBuilder()
                        .append(if (!store.address.isNullOrEmpty()) store.address + ", " else "")
                        .append(store.zip ?: "").append(" ").append(store.city ?: "").toString()
                    activity.findViewById<TextView>(R.id.callValue).text = store.phone
                    // Hidden when the phone is null or empty, so no blank call row is shown.
                    activity.findViewById<TextView>(R.id.callValue).visibility =
                        if (store?.phone.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // one entry per weekday, starting with Monday
                    (Gson().fromJson(store?.openingHours, ArrayList::class.java))?.forEachIndexed { index, item ->
                        val hours = item as String?

                        when (index) {
                            // The stored JSON text is parsed into a list whose elements must be
                            // strings or null. A null openingHours makes Gson return null, so no
                            // day is bound, and entries past index 6 are ignored.
                            0 -> activity.bindTime(
                                activity.findViewById(R.id.mondayName),
                                activity.findViewById(R.id.mondayValue),
                                hours
                            )
                            1 -> activity.bindTime(
                                activity.findViewById(R.id.tuesdayName),
                                activity.findViewById(R.id.tuesdayValue),
                                hours
                            )
                            2 -> activity.bindTime(
                                activity.findViewById(R.id.wednesdayName),
                                activity.findViewById(R.id.wednesdayValue),
                                hours
                            )
                            3 -> activity.bindTime(
                                activity.findViewById(R.id.thursdayName),
                                activity.findViewById(R.id.thursdayValue),
                                hours
                            )
                            4 -> activity.bindTime(
                                activity.findViewById(R.id.fridayName),
                                activity.findViewById(R.id.fridayValue),
                                hours
                            )
                            5 -> activity.bindTime(
                                activity.findViewById(R.id.saturdayName),
                                activity.findViewById(R.id.saturdayValue),
                                hours
                            )
                            6 -> {
                                activity.bindTime(
                                    activity.findViewById(R.id.sundayName),
                                    activity.findViewById(R.id.sundayValue),
                                    hours
                                )
                            }
                        }
                    }
                    // distance
                    if (activity.lastKnownLocation != null) {
                        // Once a location is known, store.latitude and longitude must be non-null;
                        // the !! below throws otherwise.
                        var data: DirectionsRoute? = null
                        val lat = store.latitude!!.toDouble()
                        val lng = store.longitude!!.toDouble()
                        val destinationLatLng = LatLng(lat, lng)
                        // The request uses the maps key string resource and runs on a new thread
                        // because await blocks until the Directions response arrives.
                        var context: GeoApiContext = geoApiContext(activity.getString(R.string.google_maps_key))
                        Thread {
                        var route: DirectionsResult? = null
                        try {

                            route = DirectionsApi.newRequest(context)
                                .mode(TravelMode.DRIVING)
                                .origin(
                                    com.google.maps.model.LatLng(
                                        activity.lastKnownLocation!!.latitude,
                                        activity.lastKnownLocation!!.longitude
                                    )
                                )
                                .destination(
                                    com.google.maps.model.LatLng(
                                        destinationLatLng.latitude,
                                        destinationLatLng.longitude
                                    )
                                )
                                .await()
                        } catch (e: ApiException) {
                            // API, interruption and I/O failures are only printed and leave route
                            // null, which the UI step treats as no route found.
                            e.printStackTrace()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // Only the first returned route is used; a null result or an empty route
                        // array leaves data null.
                        if (route != null && route.routes.isNotEmpty()) {
                            data = route.routes[0]
                        }
                        // Copied into a val because the lambda below cannot smart-cast the
                        // captured var after the null check.
                        val result = data
                        // Views may only be changed on the main thread, so the outcome is applied
                        // there.
                        activity.runOnUiThread {
                        if (null == result) {
                            activity.findViewById<TextView>(R.id.directionTime).visibility = View.GONE
                            activity.findViewById<TextView>(R.id.distance).visibility = View.GONE
                        } else {
                            // Sums every leg, so legs of 1200 m/90 s and 800 m/60 s give 2000 m
                            // and 150 s; StoreUtils formats the time, and formats the distance
                            // using the default locale's country name.
                            var distance: Long = 0
                            var duration: Long = 0
                            for (leg in result.legs) {
                                distance += leg.distance.inMeters
                                duration += leg.duration.inSeconds
                            }

                            val timeString = StoreUtils.getTime(duration)
                            activity.findViewById<TextView>(R.id.directionTime).text = timeString
                            activity.findViewById<TextView>(R.id.directionTime).visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.distance).text =
                                StoreUtils.getDistanceKmOrMiles(
                                    distance,
                                    Locale.getDefault().displayCountry
                                )
                            activity.findViewById<TextView>(R.id.distance).visibility = View.VISIBLE
                        }
                        }
                        }.start()
                    } else {
                        // Without a last known location no request is made and both route fields
                        // stay hidden.
                        activity.findViewById<TextView>(R.id.distance).visibility = View.GONE
                        activity.findViewById<TextView>(R.id.directionTime).visibility = View.GONE
                    }

                    // Both rows get the store instance that was just bound to the views.
                    activity.findViewById<LinearLayout>(R.id.callLayout).setOnClickListener(StoreDetailActivityExternalSyntheticLambda0(activity, store))
                    activity.findViewById<LinearLayout>(R.id.directionLayout).setOnClickListener(
                        ProfileFragmentLambda1(
                            activity, store
                        )
                    )
                    // Runs before the route thread finishes, so the distance and time can appear
                    // after the progress indicator is hidden.
                    activity.showProgress(false)
                }
            }
            else->{
                val fragment = target as ReviewsNearFragment
                val mapDeals = value as MutableList<Store>?
                fragment.stores = mapDeals ?: mutableListOf()

                fragment.presenter.getAllStatistics()
            }
        }
    }
    /**
     * The constructors are the only place classId is set: 0 here, 2 for the reviews fragment, 1
     * for the store detail activity.
     */
    constructor(target: InviteFragment) {
        this.classId = 0
        this.target = target
    }

    constructor(target: ReviewsNearFragment) {
        this.classId = 2
        this.target = target
    }


    constructor(target: StoreDetailActivity) {
        this.classId = 1
        this.target = target
    }
}
