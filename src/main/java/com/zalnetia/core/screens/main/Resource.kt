package com.zalnetia.core.screens.main

enum class Status {
    SUCCESS,
    ERROR
}

/**
 * The outcome of a request handed to a view's callback: its status and, on success, its result.
 */
class Resource<out T>(val status: Status, val model: T?)
