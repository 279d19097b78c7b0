/*
 * Orders upselling options by whether the name contains "current", ignoring case; under
 * compareValues, false ranks before true.
 */
package com.app.carwashUS.main.wash

import com.zalnetia.api.models.response.UpsellingOptionsResponse

class CurrentFirstComparator : Comparator<UpsellingOptionsResponse> {

    override fun compare(a: UpsellingOptionsResponse, b: UpsellingOptionsResponse): Int {
        return compareValues(a.name.contains("current", true), b.name.contains("current", true))
    }
}
