package com.zalnetia.core

import android.content.Context

/**
 * Entry point of the core library: holds the application context, set once at app start.
 */
object LiquidManager {

    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
