/*
 * Gson reads the JSON array StoreMachinesStatus into a list named identifiers.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class StatusResponse(
	@SerializedName("StoreMachinesStatus")
	val identifiers: List<StoreMachinesStatus>
)
