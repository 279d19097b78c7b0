package com.zalnetia.api.models.request

/**
 * Holds the user, content, schedule and store identifiers; only machineId may be null.
 */
data class UpsellingOptionsModel(
    val userId: String,
    val contentId: Long,
    val scheduleId: Int,
    val storeId: Long,
    val machineId: Long?,
)
