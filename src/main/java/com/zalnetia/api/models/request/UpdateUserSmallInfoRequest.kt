package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.UserModel

/**
 * emails, nickName and plate default to null so callers may omit them; nickName is one String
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
    val externalIdentifiers: List<Long>,
    @SerializedName("RevokedConsents")
    val consents: List<Long>,
    @SerializedName("SelectedPreferredStores")
    val nickName: String? = null,
    @SerializedName("PlateNumber")
    val plate: UserModel.PlateNumberModel? = null
)
