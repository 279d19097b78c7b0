/*
 * A payment method's id and title, passed as a Parcelable; the int is written and read before the
 * string, and the two sides must keep that order.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethod(
    val methodId: Int,
    val title: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            // title is non-null, so a null read from the parcel becomes an empty string.
            override fun createFromParcel(source: Parcel) = PaymentMethod(
                source.readInt(),
                source.readString() ?: ""
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentMethod>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(methodId)
        dest.writeString(title)
    }
}
