/*
 * Models the body of a user profile update for Gson, which writes each property under its
 * @SerializedName key. So birthdate goes out as DateOfBirth, the nested group list as UserGroups,
 * and each entry's verificationCode as UserCode.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Consents travel as two lists of Long identifiers, and birthdate is the only nullable field here.
 */
data class UpdateUserProfileRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("Msn")
    val msn: String,
    @SerializedName("DateOfBirth")
    val birthdate: String?,
    @SerializedName("Culture")
    val culture: String,
    @SerializedName("ApprovedConsents")
    val approvedConsents: List<Long>,
    @SerializedName("RevokedConsents")
    val revokedConsents: List<Long>,
    @SerializedName("UserGroups")
    val updateGroupWithVerificationCodes: List<UpdateUserGroupModel>
) {
    /**
     * isUserGroupMember is typed String, not Boolean, so its value is serialized as a JSON string.
     */
    data class UpdateUserGroupModel(
        @SerializedName("GroupId")
        val groupId: String,
        @SerializedName("IsUserMember")
        val isUserGroupMember: String,
        @SerializedName("UserCode")
        val verificationCode: String
    )
}
