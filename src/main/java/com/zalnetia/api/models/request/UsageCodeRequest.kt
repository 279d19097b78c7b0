package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Null fields are left out of the JSON. transactionId and uPass are the transRef and code of the
 * signed source. A wash names its store, option, program and machine (CouponsScanPresenter).
 */
data class UsageCodeRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("TransRef") val transactionId: String,
    @SerializedName("Code") val uPass: String?,
    @SerializedName("ContentId") val contentId: Long?,
    @SerializedName("ExternalLoginId") val externalLoginId: String?,
    @SerializedName("UserPhone") val userPhone: String?,
    @SerializedName("ScheduleId") val scheduleId: Int?,
    @SerializedName("StampsCount") val stampsCount: Int?,
    @SerializedName("SecondUserPhone") val secondUserPhone: String?,
    @SerializedName("StoreId") val storeId: Long? = null,
    @SerializedName("UpsellingId") val upsellingId: Int? = null,
    @SerializedName("MachineProgramId") val machineProgramId: Int? = null,
    @SerializedName("MachineDeviceId") val machineDeviceId: String? = null,
    @SerializedName("MachineAttribute") val machineAttribute: String? = null
)
