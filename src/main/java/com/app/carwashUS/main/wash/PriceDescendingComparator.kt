/*
 * Sorts options from highest to lowest price; compareValues ranks null lowest, so options without
 * a price come last.
 */
package com.app.carwashUS.main.wash

import com.zalnetia.api.models.response.UpsellingOptionsResponse

class PriceDescendingComparator : Comparator<UpsellingOptionsResponse> {

    override fun compare(a: UpsellingOptionsResponse, b: UpsellingOptionsResponse): Int {
        return compareValues(b.price, a.price)
    }
}
