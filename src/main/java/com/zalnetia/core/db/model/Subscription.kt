/*
 * A Parcelable value holding one subscription's plan name, id, state, multi-user flag and content
 * id, so it can travel in a Parcel on its own or nested inside a User. writeToParcel and CREATOR
 * must agree on field order, because a Parcel carries no field names.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable

data class Subscription(
    val planName: String?,
    val subscriptionId: Int?,
    val subscriptionState: String?,
    val isMultiUserPlan: Boolean,
    val contentId: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = object : Parcelable.Creator<Subscription> {
            override fun createFromParcel(source: Parcel) = Subscription(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readInt() != 0,
                source.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<Subscription>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(planName)
        if (subscriptionId != null) {
            dest.writeInt(1)
            dest.writeInt(subscriptionId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(subscriptionState)
        dest.writeInt(if (isMultiUserPlan) 1 else 0)
        dest.writeLong(contentId)
    }
}
