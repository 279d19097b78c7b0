/*
 * Wraps the payment configuration models parsed from the PaymentConfigurations key.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.PaymentConfigurationModel

data class GetPaymentConfigurationResponse(
        @SerializedName("PaymentConfigurations")
        val paymentConfigurations: List<PaymentConfigurationModel>
)
