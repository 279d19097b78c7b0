/*
 * A Room entity for the users table that is also Parcelable, so one object is both stored in the
 * database and passed between Android components. Parceling writes scalars and strings first, then
 * each nullable collection or object with a presence flag. Nested PaymentMethod, PlateNumber,
 * ExternalIdentifier and Subscription values are written by their own writeToParcel and read back
 * by their own CREATOR. writeToParcel and createFromParcel must stay in the same order field for
 * field, since a Parcel is read back purely by position.
 */
package com.zalnetia.core.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.ArrayList

@Entity(tableName = "users")
class User(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var userId: String? = null,

    var authorized: Boolean = false,
    var phoneNumber: String = "",
    var birthday: Long = 0L,
    var deviceId: String = "",

    var firstEmail: String = "",
    var name: String = "",
    var surname: String = "",
    var emails: String = "[]",
    var address: String = "",
    var city: String = "",
    var gender: String = "",
    var culture: String = "",
    var userMyPage: String = "",

    var selectedPreferredStores: ArrayList<Long>? = null,
    var paymentMethods: ArrayList<PaymentMethod>? = null,
    @Embedded
    var plateNumber: PlateNumber? = null,
    var externalIdentifiers: ArrayList<ExternalIdentifier>? = null,
    var subscriptions: ArrayList<Subscription>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // Reads run in exactly the order writeToParcel writes. Adding or moving a field on one
            // side without the other shifts every later read.
            override fun createFromParcel(source: Parcel): User {
                val id = source.readLong()

                val userId = source.readString()

                val authorized = source.readInt() != 0
                // These constructor parameters are non-null. A null read here throws, so the
                // writer must never put a null string in these slots.
                val phoneNumber = source.readString()!!
                val birthday = source.readLong()
                val deviceTokenId = source.readString()!!

                val firstEmail = source.readString()!!
                val name = source.readString()!!
                val surname = source.readString()!!
                val emails = source.readString()!!
                val address = source.readString()!!
                val city = source.readString()!!
                val gender = source.readString()!!
                val culture = source.readString()!!
                val myPage = source.readString()!!

                // Each list is encoded as a presence flag (0 means null), then a size, then that
                // many elements. Reading a 0 flag skips the size entirely.
                var preferredStores: ArrayList<Long>? = null
                if (source.readInt() != 0) {
                    val preferredStoresSize = source.readInt()
                    preferredStores = ArrayList(preferredStoresSize)
                    for (i in 0 until preferredStoresSize) preferredStores.add(source.readLong())
                }

                var arrayList: ArrayList<PaymentMethod>? = null
                if (source.readInt() != 0) {
                    val paymentMethodsSize = source.readInt()
                    arrayList = ArrayList(paymentMethodsSize)
                    for (i in 0 until paymentMethodsSize) {
                        arrayList.add(PaymentMethod.CREATOR.createFromParcel(source))
                    }
                }

                // The plate number is a single object, so it has a presence flag but no size
                // before its own parceled fields.
                var plateNumber: PlateNumber? = null
                if (source.readInt() != 0) {
                    plateNumber = PlateNumber.CREATOR.createFromParcel(source)
                }

                var arrayIds: ArrayList<ExternalIdentifier>? = null
                if (source.readInt() != 0) {
                    val arrayIdsSize = source.readInt()
                    arrayIds = ArrayList(arrayIdsSize)
                    for (i in 0 until arrayIdsSize) {
                        arrayIds.add(ExternalIdentifier.CREATOR.createFromParcel(source))
                    }
                }

                var arraySubscriptions: ArrayList<Subscription>? = null
                if (source.readInt() != 0) {
                    val arraySubscriptionsSize = source.readInt()
                    arraySubscriptions = ArrayList(arraySubscriptionsSize)
                    for (i in 0 until arraySubscriptionsSize) {
                        arraySubscriptions.add(Subscription.CREATOR.createFromParcel(source))
                    }
                }

                // Arguments are positional and follow the constructor's parameter order. The local
                // deviceTokenId fills the deviceId property.
                return User(
                    id,
                    userId,
                    authorized,
                    phoneNumber,
                    birthday,
                    deviceTokenId,
                    firstEmail,
                    name,
                    surname,
                    emails,
                    address,
                    city,
                    gender,
                    culture,
                    myPage,
                    preferredStores,
                    arrayList,
                    plateNumber,
                    arrayIds,
                    arraySubscriptions
                )

            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order here defines the wire layout that createFromParcel expects, from id through
     * subscriptions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeLong(id)
        dest.writeString(userId)

        dest.writeInt(if (authorized) 1 else 0)
        dest.writeString(phoneNumber)
        dest.writeLong(birthday)
        dest.writeString(deviceId)

        dest.writeString(firstEmail)
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(emails)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(gender)
        dest.writeString(culture)
        dest.writeString(userMyPage)

        // For selectedPreferredStores = [5, 9], this writes 1, 2, 5, 9. For null it writes only 0.
        // An empty list writes 1, 0, so it reads back as empty, not null.
        if(selectedPreferredStores == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(selectedPreferredStores!!.size)
            for (i in selectedPreferredStores!!) {
                dest.writeLong(i)
            }
        }

        if(paymentMethods == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(paymentMethods!!.size)
            for (i in paymentMethods!!) {
                // Each element appends its own fields in place, so element boundaries depend on
                // PaymentMethod's reader consuming exactly what its writer produced.
                i.writeToParcel(dest, flags)
            }
        }

        if(plateNumber == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The same flags are passed down so nested writers see the caller's parcel flags.
            plateNumber!!.writeToParcel(dest, flags)
        }

        if(externalIdentifiers == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(externalIdentifiers!!.size)
            for (i in externalIdentifiers!!) {
                i.writeToParcel(dest, flags)
            }
        }

        // Subscriptions are written last. Subscription's nullable id adds its own inner flag
        // within each element.
        if(subscriptions == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(subscriptions!!.size)
            for (i in subscriptions!!) {
                i.writeToParcel(dest, flags)
            }
        }

    }


}
