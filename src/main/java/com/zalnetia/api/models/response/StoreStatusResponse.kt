/*
 * Holds the MachineTriggerTypes string array, and the list property is var, so it can be
 * reassigned.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

class StoreStatusResponse (
	@SerializedName("MachineTriggerTypes")
	var machineTriggerTypes: List<String>
	)
