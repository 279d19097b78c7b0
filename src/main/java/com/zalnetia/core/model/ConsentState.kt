package com.zalnetia.core.model

/**
 * A consent's state as the server writes it. An unknown or missing value reads as NO_CONSENT.
 */
enum class ConsentState(val value: String) {
    GIVEN("Given"),
    NO_CONSENT("NoConsent"),
    REVOKED("Revoked"),
    RENEWAL_REQUIRED("RenewalRequired");

    companion object {
        fun fromValue(value: String?): ConsentState =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NO_CONSENT
    }
}
