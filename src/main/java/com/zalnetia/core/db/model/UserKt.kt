/*
 * Maps the API user model and its nested plate, payment, identifier, subscription, consent and
 * group models into database entities, with one reverse mapping for plate numbers. toUser
 * overwrites an existing User in place and returns that same object, turning nulls into empty
 * strings, 0L, null or empty lists. The nested converters run from toUser, while toConsentList and
 * toGroup are called on their own. If birthday parsing throws, userId, name and gender are already
 * written.
 */
package com.zalnetia.core.db.model

import com.google.gson.Gson
import com.zalnetia.api.models.UserModel
import com.zalnetia.core.utils.CoreDates
import java.text.ParseException

// Copies the API user model into the given database user and returns it
@Throws(ParseException::class)
fun UserModel.toUser(userDB: User): User {
    userDB.userId = this.userId
    userDB.name = this.name ?: ""
    userDB.gender = this.gender ?: ""
    // A missing or empty date of birth stores 0L; otherwise the string is parsed, which is the
    // step declared to throw ParseException.
    userDB.birthday = if (this.dateOfBirth.isNullOrEmpty()) 0L else CoreDates.formatBirthdayToDate(
        this.dateOfBirth!!
    )
    // Takes the first email, or "" when the list is empty; the whole list is also kept below as a
    // JSON array string.
    userDB.firstEmail = if(this.emails.size > 0) this.emails[0] else ""
    userDB.emails = Gson().toJson(this.emails)
    userDB.authorized = true
    userDB.deviceId = this.deviceId
    userDB.surname = this.surname ?: ""
    userDB.address = this.address ?: ""
    userDB.city = this.city ?: ""
    userDB.culture = this.culture ?: ""
    userDB.userMyPage = this.userMyPage
    // Null and empty lists both become null, so the entity never holds an empty store list;
    // otherwise it gets a new ArrayList copy.
    userDB.selectedPreferredStores = if (this.selectedPreferredStores.isNullOrEmpty()) {
        null
    } else {
        this.selectedPreferredStores?.let { ArrayList(it) }
    }
    userDB.paymentMethods = ArrayList(this.paymentMethods?.map { it.toPaymentMethod() }
        ?: emptyList())
    // Stays null when the API has no plate, so toPlateNumber's null-receiver case is never reached
    // from here.
    userDB.plateNumber = this.plateNumber?.toPlateNumber()
    userDB.externalIdentifiers = ArrayList(this.externalIdentifiers.map { it.toExternalIdentifier() })
    userDB.phoneNumber =  this.msn
    userDB.subscriptions = ArrayList(this.subscriptions.map { it.toSubscribtion() })
    return userDB
}

/**
 * A null receiver still yields a PlateNumber, with null id and title and an empty plate number.
 */
fun UserModel.PlateNumberModel?.toPlateNumber(): PlateNumber {
    return PlateNumber(
        plateId = this?.id,
        plateNumber = this?.plateNumber ?: "",
        title = this?.title
    )
}

fun PlateNumber.toPlateNumberModel(): UserModel.PlateNumberModel {
    return UserModel.PlateNumberModel(
        id = this.plateId,
        plateNumber = this.plateNumber,
        title = this.title
    )
}

fun UserModel.PaymentMethodModel.toPaymentMethod(): PaymentMethod {
    return PaymentMethod(
        methodId = this.id,
        title = this.title
    )
}

fun UserModel.ExternalIdentifierModel.toExternalIdentifier(): ExternalIdentifier {
    return ExternalIdentifier(
        value = this.identifier,
        name = this.name,
        type = this.type
    )
}

fun UserModel.SubscriptionModel.toSubscribtion(): Subscription {
    // The arguments are positional, so their order must match the Subscription constructor.
    return Subscription(
        this.planName,
        this.subscriptionId,
        this.subscriptionState,
        this.isMultiUserPlan,
        this.contentId
    )
}

// Converts the user's consent situations into database consents
fun UserModel.toConsentList(): ArrayList<Consent> {
    // Empty consents give an empty list, never null.
    return ArrayList<Consent>().apply {
        this@toConsentList.consents.forEach {
            add(it.toConsent())
        }
    }
}

fun UserModel.UserGroupModel.toGroup(): Group {
    return Group(
        id = this.groupId,
        description = this.groupDescription ?: "",
        configurable = this.userConfigurable,
        isUserMember = this.isUserMember
    )
}
