/*
 * Profile fields, emails and consent ids that Gson writes as JSON under the annotated keys.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.UserModel

/**
 * Only externalIdentifier has a default, null, so callers may omit it; name, surname, dateOfBirth
 * and gender also accept null.
 */
data class UpdateUserPageRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("Name") val name: String?,
    @SerializedName("Surname") val surname: String?,
    @SerializedName("DateOfBirth") val dateOfBirth: String?,
    @SerializedName("Culture") val culture: String,
    @SerializedName("Emails") val emails: List<String>,
    @SerializedName("ApprovedConsents") val approvedConsents: List<Long>,
    @SerializedName("RevokedConsents") val revokedConsents: List<Long>,
    @SerializedName("Gender") val gender: String?,
    @SerializedName("ExternalIdentifiers") val externalIdentifier: List<UserModel.ExternalIdentifierModel>? = null
)
