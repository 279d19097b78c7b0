/*
 * Carries the SMS template from a referral validity check, plus an optional message code.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class CheckIsValidReferralResponse(

        @SerializedName("SmsTemplate")
        val smsTemplate: String,
        val messageCode: String? = ""
)
