/*
 * Parcels a car plate; the nullable plateId is written behind a presence flag, because a Parcel
 * cannot hold a null long.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's car plate, stored in the users row (plateId, plateNumber, title columns).
 */
data class PlateNumber(
    val plateId: Long?,
    val plateNumber: String,
    val title: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlateNumber> = object : Parcelable.Creator<PlateNumber> {
            // The flag decides whether a long follows, and plateNumber falls back to an empty
            // string when the parcel holds null.
            override fun createFromParcel(source: Parcel) = PlateNumber(
                if (source.readInt() == 0) null else source.readLong(),
                source.readString() ?: "",
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PlateNumber>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes flag 1 and then the long, or flag 0 alone; a null id writes just 0, so the reader
        // sees 0, skips readLong and stays aligned for plateNumber.
        if (plateId != null) {
            dest.writeInt(1)
            dest.writeLong(plateId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(plateNumber)
        dest.writeString(title)
    }
}
