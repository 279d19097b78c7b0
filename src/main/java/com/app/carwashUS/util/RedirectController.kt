package com.app.carwashUS.util

/**
 * Session-wide switches of the automatic redirect to the wash tab after the check-in location fix.
 */
object RedirectController {

    /**
     * True until the user refreshes home, leaves home, or the check-in finds no store nearby.
     */
    var isAutoRedirectToWashAvailable = true

    /**
     * Set while the GPS settings screen is opened from the GPS-off dialog, so that home stopping
     * for it keeps the redirect available.
     */
    var isHomeFragmentStopIgnore = false
}
