package com.zalnetia.api.models.response

/**
 * API response without any fields.
 */
class ReceiptForwardResponse
