/*
 * Holds the receipt screen's navigation argument and reads it from a Bundle.
 */
package com.app.carwashUS.main.receipts

import android.os.Bundle

data class ReceiptFragmentArgs(
  val receiptId: String = " "
) {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReceiptFragmentArgs {
      bundle.classLoader = ReceiptFragmentArgs::class.java.classLoader
      val __receiptId : String
      // A missing key falls back to the single-space default used by the constructor, while a key
      // present with a null value throws IllegalArgumentException.
      if (bundle.containsKey("receiptId")) {
        __receiptId = bundle.getString("receiptId") ?: throw IllegalArgumentException("Argument \"receiptId\" is marked as non-null but was passed a null value.")
      } else {
        __receiptId = " "
      }
      return ReceiptFragmentArgs(__receiptId)
    }
  }
}
