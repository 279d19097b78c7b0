@file:JvmName("ConsentKt")

package com.zalnetia.core.db.model

import com.zalnetia.api.models.ConsentSituationModel

/**
 * A missing current version gives currentId 0 and an empty title. A missing lastApproved stays
 * null.
 */
fun ConsentSituationModel.toConsent() = Consent(
    consentName = this.name ?: "",
    value = this.state,
    mandatory = this.mandatory,
    lastApproved = this.lastApproved?.id,
    currentId = this.currentVersion?.id ?: 0,
    title = this.currentVersion?.title ?: "",
    consentData = this.currentVersion.toConsentData()
)
