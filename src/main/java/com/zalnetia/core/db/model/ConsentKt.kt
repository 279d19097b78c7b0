/*
 * Maps API consent models to local Consent and ConsentData values. toConsent uses an empty string
 * for missing text and 0 for a missing current version id, and leaves lastApproved null when it is
 * absent. It builds its data from the current version through toConsentData, which copies fields
 * one to one.
 */
@file:JvmName("ConsentKt")

package com.zalnetia.core.db.model

import com.zalnetia.api.models.ConsentModel
import com.zalnetia.api.models.ConsentSituationModel

fun ConsentSituationModel.toConsent() = Consent(
    name = this.name ?: "",
    state = this.state,
    mandatory = this.mandatory,
    lastApproved = this.lastApproved?.id,
    currentId = this.currentVersion?.id ?: 0,
    title = this.currentVersion?.title ?: "",
    data = this.currentVersion.toConsentData()
)

fun ConsentModel.toConsentData() = ConsentData(
    defaultState = this.defaultState,
    description = this.description,
    title = this.title,
    consentId = this.id,
    minimumAge = this.minimumAge,
    minimumAgeText = this.minimumAgeText,
    privacyPolicy = this.privacyPolicy,
    revokeWarningText = this.revokeWarningText,
    version = this.version
)
