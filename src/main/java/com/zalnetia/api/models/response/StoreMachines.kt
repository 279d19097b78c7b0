/*
 * Gson maps one machine's name, device id, status and its AvailableAttributes array of
 * StoreMachinesAttribute id and text pairs.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class StoreMachines(
        @SerializedName("Name")
        val name: String,
        @SerializedName("MachineDeviceId")
        val machineDeviceId: String,
        @SerializedName("Status")
        val status: String,
        @SerializedName("AvailableAttributes")
        val availableAttributes: List<StoreMachinesAttribute>)
