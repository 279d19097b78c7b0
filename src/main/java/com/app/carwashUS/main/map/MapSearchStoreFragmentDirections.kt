package com.app.carwashUS.main.map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.circlek.R
import com.zalnetia.core.db.model.Store
import java.io.Serializable

/**
 * Supplies the single navigation action from the store search list to the stores destination.
 */
class MapSearchStoreFragmentDirections private constructor() {
  /**
   * Carries the tapped store into the destination's arguments, which MapFragmentArgs.fromBundle
   * reads back.
   */
  data class ActionMapSearchStoreFragmentToStores(
    val selectedStore: Store? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mapSearchStoreFragment_to_stores

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable; if Store is neither, no key is written and
        // the reader sees a null store.
        if (Parcelable::class.java.isAssignableFrom(Store::class.java)) {
          result.putParcelable("selectedStore", this.selectedStore)
        } else if (Serializable::class.java.isAssignableFrom(Store::class.java)) {
          result.putSerializable("selectedStore", this.selectedStore as Serializable?)
        }
        return result
      }
  }
}
