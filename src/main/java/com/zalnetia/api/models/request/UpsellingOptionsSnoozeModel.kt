package com.zalnetia.api.models.request

/**
 * Holds the user, content and schedule identifiers, with no store or machine.
 */
data class UpsellingOptionsSnoozeModel(
    val userId: String,
    val contentId: Long,
    val scheduleId: Int,
)
