/*
 * Builds the navigation actions that leave the home screen: one to the stores screen carrying an
 * optional Store, and one to the product screen carrying an Int schedule id. Callers use the
 * companion factories. These return NavDirections, whose action id and Bundle of arguments the
 * navigation controller reads.
 */
package com.app.carwashUS.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.circlek.R
import com.zalnetia.core.db.model.Store
import java.io.Serializable

class HomeFragmentDirections private constructor() {
  class ActionHomeToStores(
    public val selectedStore: Store? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_stores

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The Store is put as a Parcelable if its class implements Parcelable, and otherwise as a
        // Serializable. If it is neither, the Bundle stays empty. A null selectedStore is still
        // put under the key.
        if (Parcelable::class.java.isAssignableFrom(Store::class.java)) {
          result.putParcelable("selectedStore", this.selectedStore as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Store::class.java)) {
          result.putSerializable("selectedStore", this.selectedStore as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is HomeFragmentDirections.ActionHomeToStores) return false
      if (this.selectedStore != other.selectedStore) return false
      return true
    }

    public override fun hashCode(): Int {
          // A null store hashes to 0, which agrees with equals, where two actions with null stores
          // are equal.
          var result = selectedStore?.hashCode() ?: 0
      return result
    }

    public override fun toString(): String = """ActionHomeToStores(selectedStore=${selectedStore})"""
  }

  data class ActionHomeFragmentToProductFragment(
    val scheduleId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.actionHomeFragmentToProductFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("scheduleId", this.scheduleId)
        return result
      }
  }

  companion object {
    fun actionHomeToStores(selectedStore: Store? = null): NavDirections =
        ActionHomeToStores(selectedStore)

    fun actionHomeFragmentToProductFragment(scheduleId: Int): NavDirections =
        ActionHomeFragmentToProductFragment(scheduleId)
  }
}
