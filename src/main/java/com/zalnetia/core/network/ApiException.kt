package com.zalnetia.core.network

import com.zalnetia.api.models.ResponseStatus
import java.io.IOException

/**
 * An API reply with an error status: [code] is the HTTP code, [status] the API's own error code
 * and message.
 */
class ApiException(val code: Int, val status: ResponseStatus) : IOException(status.message)
