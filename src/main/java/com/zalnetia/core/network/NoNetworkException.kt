/*
 * An IOException with no message, whose own type lets callers tell an absent network apart from
 * other I/O failures.
 */
package com.zalnetia.core.network

import java.io.IOException

class NoNetworkException : IOException()
