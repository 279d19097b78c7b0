package com.zalnetia.core.network

import java.io.IOException

/**
 * The API no longer knows the stored user (error code 8).
 */
class NoUserException : IOException()
