package com.app.carwashUS.util

/**
 * Set once the renewal payment method was updated: the wash screen then skips the renewal check
 * for one minute.
 */
object RenewalFailedChecker {
    var isRenewalUpdatedSuccessfully = false
}
