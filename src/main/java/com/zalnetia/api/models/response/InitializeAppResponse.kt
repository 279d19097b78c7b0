package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.ConsentSituationModel
import java.io.Serializable

/**
 * Serializable because the registration screens pass it on in their arguments.
 */
data class InitializeAppResponse(
        @SerializedName("UserId")
        val userId: String,
        @SerializedName("Consents")
        val consents: List<ConsentSituationModel>
) : Serializable
