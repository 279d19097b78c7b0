/*
 * Holds the single Url value that Gson reads from a payment configuration response.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class PaymentConfigurationModel(
    @SerializedName("Url")
    val url: String
)
