/*
 * Reads the map screen's optional store from a navigation Bundle under the key "selectedStore",
 * the key that MapSearchStoreFragmentDirections writes, so a missing key gives a map with no store
 * selected.
 */
package com.app.carwashUS.main.map

import android.os.Bundle
import android.os.Parcelable
import com.zalnetia.core.db.model.Store
import java.io.Serializable

data class MapFragmentArgs(val selectedStore: Store? = null) {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            // The class loader is set before any read so a parcelled Store can be rebuilt with the
            // app's classes.
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            val __selectedStore : Store?
            if (bundle.containsKey("selectedStore")) {
                // This type check only decides whether reading is allowed; a Store that is neither
                // Parcelable nor Serializable throws instead of being read.
                if (Parcelable::class.java.isAssignableFrom(Store::class.java) ||
                        Serializable::class.java.isAssignableFrom(Store::class.java)) {
                    __selectedStore = bundle.get("selectedStore") as Store?
                } else {
                    throw UnsupportedOperationException(Store::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedStore = null
            }
            return MapFragmentArgs(__selectedStore)
        }
    }
}
