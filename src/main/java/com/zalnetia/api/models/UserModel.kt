/*
 * Gson data classes for one user record as read from or written to JSON, with each property bound
 * to a capitalized key through SerializedName. UserModel holds flat profile fields plus lists of
 * the nested types declared inside it, so a single parse fills the whole tree. Gson sets fields by
 * reflection, so the Kotlin nullability marks here describe the expected JSON shape rather than
 * being enforced while parsing.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * Representation of a user as an API model.
 */
data class UserModel(
        @SerializedName("UserId")       val userId: String,
        @SerializedName("Msn")          val msn: String,
        @SerializedName("Name")         val name: String?,
        @SerializedName("Surname")      val surname: String?,
        @SerializedName("Address")      val address: String?,
        @SerializedName("DeviceId")     val deviceId: String,
        @SerializedName("PostCode")     val postCode: String?,
        @SerializedName("City")         val city: String?,
        @SerializedName("Emails")       val emails: List<String>,
        @SerializedName("DateOfBirth")  val dateOfBirth: String?,
        @SerializedName("Gender")       val gender: String?,
        @SerializedName("PreferredStores")  val preferredStores: List<Long>,
        @SerializedName("SelectedPreferredStores") val selectedPreferredStores: List<Long>,
        @SerializedName("UserGroups")   val userGroups: List<UserGroupModel>,
        @SerializedName("PaymentMethods") val paymentMethods: List<PaymentMethodModel>?,
        @SerializedName("Culture")  val culture: String?,
        @SerializedName("Consents") val consents: List<ConsentSituationModel>,
        @SerializedName("UserMyPage") val userMyPage: String,
        @SerializedName("PlateNumber") val plateNumber: PlateNumberModel?,
        @SerializedName("ExternalIdentifiers") val externalIdentifiers: List<ExternalIdentifierModel>,
        @SerializedName("Subscriptions") val subscriptions: List<SubscriptionModel>
) {
    /**
     * One group entry: isUserMember is a JSON boolean, while userConfigurable is kept as raw text
     * and never converted here.
     */
    data class UserGroupModel(
            @SerializedName("GroupId") val groupId: String,
            @SerializedName("GroupDescription") val groupDescription: String?,
            @SerializedName("IsUserMember") val isUserMember: Boolean,
            @SerializedName("UserConfigurable") val userConfigurable: String
    )

    /**
     * A payment method pairs an integer id with a display title; the parent list is nullable, so
     * an absent key stays distinct from an empty list.
     */
    data class PaymentMethodModel(
            @SerializedName("Id")   val id: Int,
            @SerializedName("Title")    val title: String
    )

    /**
     * Only the plate text is required here; the id may be null, and the parent holds at most one
     * plate.
     */
    data class PlateNumberModel(
            @SerializedName("Id") val id: Long?,
            @SerializedName("PlateNumber") val plateNumber: String,
            @SerializedName("Title") val title: String?
    )

    /**
     * All three fields are nullable, so an identifier entry may arrive with any key absent.
     */
    data class ExternalIdentifierModel(
            @SerializedName("Identifier") val identifier: String?,
            @SerializedName("Type") val type: String?,
            @SerializedName("Name") val name: String?
    )

    /**
     * The subscription id is a nullable Int, while the content id is a non-null Long, so content
     * reference values beyond the Int range still fit.
     */
    data class SubscriptionModel(
            @SerializedName("PlanName") val planName: String?,
            @SerializedName("SubscriptionId") val subscriptionId: Int?,
            @SerializedName("SubscriptionState") val subscriptionState: String?,
            @SerializedName("RenewalState") val renewalState: String?,
            @SerializedName("IsMultiUserPlan") val isMultiUserPlan: Boolean,
            @SerializedName("ContentId") val contentId: Long
    )
}
