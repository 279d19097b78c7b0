/*
 * Declares the contract for reading, setting and clearing two stored boolean flags.
 */
package com.zalnetia.core.utils.prefmanager

interface PreferencesManager {

    fun clearAll()

    fun isCurrentSession(): Boolean

    fun isNeedEnableGPSDialog(): Boolean

    fun setCurrentSession(value: Boolean)

    fun setNeedEnableGPSDialog(value: Boolean)
}
