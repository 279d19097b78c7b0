/*
 * Gson fills three nullable strings from Message, ResultCode and ResultMessage, and any absent key
 * simply stays null.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class ShareContentResponse(
        @SerializedName("Message")
        val message: String?,
        @SerializedName("ResultCode")
        val resultCode: String?,
        @SerializedName("ResultMessage")
        val resultMessage: String?
)
