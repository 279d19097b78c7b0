/*
 * Gson maps a wash result's status, wash code and backup code, each optional.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class WashSuccessModel(
    @SerializedName("Status")
    val status: String?,

    @SerializedName("WashCode")
    val washCode: Long?,

    @SerializedName("BackupCode")
    val backUpCode: Long?
)
