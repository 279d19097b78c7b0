/*
 * Room entity for a store that also travels as a Parcelable, with the mapping from the API's store
 * model. writeToParcel and CREATOR walk all seventeen fields in the same order: three longs, four
 * strings, two doubles, then eight strings. A Parcel is read by position, so adding or moving a
 * field means changing both sides in step.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.zalnetia.api.models.StoreModel

/**
 * A store as kept locally. id is the server's store id (serverId holds the same value);
 * openingHours is the JSON text of the server's list of lines.
 */
@Entity(tableName = "stores")
data class Store(
    @PrimaryKey
    val id: Long,
    val serverId: Long,
    val externalId: Long,
    val name: String,
    val shortName: String?,
    val address: String,
    val phone: String?,
    val latitude: Double,
    val longitude: Double,
    val currentState: String?,
    val tagIds: String?,
    val logo: String?,
    val metadata: String?,
    val openingHours: String?,
    val note: String?,
    val zip: String?,
    val city: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = object : Parcelable.Creator<Store> {
            // name and address are non-null, so a null read becomes an empty string; the other
            // strings stay null.
            override fun createFromParcel(source: Parcel) = Store(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readString() ?: "",
                source.readString(),
                source.readString() ?: "",
                source.readString(),
                source.readDouble(),
                source.readDouble(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Store>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(serverId)
        dest.writeLong(externalId)
        dest.writeString(name)
        dest.writeString(shortName)
        dest.writeString(address)
        dest.writeString(phone)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(currentState)
        dest.writeString(tagIds)
        dest.writeString(logo)
        dest.writeString(metadata)
        dest.writeString(openingHours)
        dest.writeString(note)
        dest.writeString(zip)
        dest.writeString(city)
    }
}

/**
 * The server's id fills both id and serverId, and the API's telephone becomes phone; openingHours
 * is stored as Gson JSON text and stays null when absent, so readers must parse it back.
 */
fun StoreModel.toStore() = Store(
    id = id,
    serverId = id,
    externalId = externalId,
    name = name,
    shortName = shortName,
    address = address,
    phone = telephone,
    latitude = latitude.toDouble(),
    longitude = longitude.toDouble(),
    currentState = currentState,
    tagIds = tagIds,
    logo = logo,
    metadata = metadata,
    openingHours = openingHours?.let { Gson().toJson(it) },
    note = note,
    zip = zip,
    city = city
)
