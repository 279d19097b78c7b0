/*
 * Pairs a machine code and content code with their issue date and a nullable use date, dates kept
 * as raw strings.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class CodeStatusResponse(
        @SerializedName("MachineCode")
        val machineCode: String,
        @SerializedName("ContentCode")
        val contentCode: String,
        @SerializedName("IssueDate")
        val issueDate: String,
        @SerializedName("UseDate")
        val useDate: String?
)
