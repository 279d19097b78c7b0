/*
 * Shows whether a store is available by finding its id among the identifiers of a status response.
 * The text and background of tvShopStatus are set and the view is made visible. If no identifier
 * matches, the view is left as it is.
 */
package com.app.carwashUS.main

import android.widget.TextView
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.api.models.response.StatusResponse
import com.zalnetia.translation.AppStrings

class HomeStoreStatusCallback(private val receiver: HomeFragment) : Function2<Long, StatusResponse, Unit> {

    override fun invoke(storeId: Long, statusResponse: StatusResponse): Unit {
        val status = statusResponse.identifiers.find { it.storeId == storeId }
        status?.let {
            // Only the exact string "Available" counts as available. Any other status gets the
            // not-available text and the orange background.
            if (it.status == "Available") {
                receiver.view?.findViewById<TextView>(R.id.tvShopStatus)?.background = receiver.resources.getDrawable(
                    R.drawable.rounded_corner)
                receiver.view?.findViewById<TextView>(R.id.tvShopStatus)?.text =
                    AppStrings.storeAvailable
            } else {
                receiver.view?.findViewById<TextView>(R.id.tvShopStatus)?.text =
                    AppStrings.storeNotAvailable
                receiver.view?.findViewById<TextView>(R.id.tvShopStatus)?.background =
                    receiver.resources.getDrawable(R.drawable.rounded_corner_orange)
            }
            receiver.view?.findViewById<TextView>(R.id.tvShopStatus)?.setVisible(true)
        }
    }
}
