package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.UserModel

/**
 * emails, store and plateNumber default to null so callers may omit them; store is one String
 * under the same key that UpdateUserStoresRequest sends as a list.
 */
data class UpdateUserSmallInfoRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("Emails")
    val emails: List<String>? = null,
    @SerializedName("Culture")
    val culture: String,
    @SerializedName("ApprovedConsents")
    val approvedConsents: List<Long>,
    @SerializedName("RevokedConsents")
    val revokedConsents: List<Long>,
    @SerializedName("SelectedPreferredStores")
    val store: String? = null,
    @SerializedName("PlateNumber")
    val plateNumber: UserModel.PlateNumberModel? = null
)
