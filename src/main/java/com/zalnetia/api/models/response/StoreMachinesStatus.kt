/*
 * Gson maps a numeric StoreId, read as a Long, with its Status string.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class StoreMachinesStatus(
	@SerializedName("StoreId")
	val storeId: Long,
	@SerializedName("Status")
	val status: String)
