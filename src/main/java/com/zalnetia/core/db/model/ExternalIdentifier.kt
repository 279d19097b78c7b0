/*
 * A Parcelable holding three optional texts; writeToParcel and CREATOR must keep the same field
 * order (value, name, type), because a Parcel is read back by position.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable

data class ExternalIdentifier(
    val value: String?,
    val name: String?,
    val type: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalIdentifier> = object : Parcelable.Creator<ExternalIdentifier> {
            // Null strings come back as null, so no fallback is needed for these nullable fields.
            override fun createFromParcel(source: Parcel) = ExternalIdentifier(
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ExternalIdentifier>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(name)
        dest.writeString(type)
    }
}
