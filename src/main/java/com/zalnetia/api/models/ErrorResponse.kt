/*
 * Wraps the ResponseStatus object found under the JSON key ResponseStatus.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("ResponseStatus")
    val status: ResponseStatus
)
