/*
 * Holds one consent version's display texts, default state, minimum age and policy fields, with
 * consentId identifying that version.
 */
package com.zalnetia.core.db.model

data class ConsentData(
    val defaultState: Boolean,
    val description: String? = "",
    val title: String? = "",
    val consentId: Long,
    val minimumAge: Int? = 0,
    val minimumAgeText: String? = "",
    val privacyPolicy: String? = "",
    val revokeWarningText: String? = "",
    val version: String? = ""
)
