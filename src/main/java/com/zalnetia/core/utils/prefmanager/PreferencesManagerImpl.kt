package com.zalnetia.core.utils.prefmanager

import android.content.Context
import com.circlek.BuildConfig
import android.content.SharedPreferences

class PreferencesManagerImpl(context: Context) : PreferencesManager {

    companion object {

        private const val PREFS_NAME = "${BuildConfig.FLAVOR}_prefs"

        private const val IS_CURRENT_SESSION = "is_current_session"
        private const val IS_NEED_GPS_ENABLED = "is_need_gps_enabled"
    }

    private val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    override fun clearAll() {
        // Wipes the whole <flavor>_prefs file, not just these two keys. apply() writes to disk
        // later, but reads in this process see the change at once.
        prefs.edit().clear().apply()
    }

    /**
     * Both flags are false when absent, including right after clearAll.
     */
    override fun isCurrentSession(): Boolean = prefs.getBoolean(IS_CURRENT_SESSION, false)

    override fun isNeedEnableGPSDialog(): Boolean = prefs.getBoolean(IS_NEED_GPS_ENABLED, false)

    override fun setCurrentSession(value: Boolean) {
        prefs.edit().putBoolean(IS_CURRENT_SESSION, value).apply()
    }

    override fun setNeedEnableGPSDialog(value: Boolean) {
        prefs.edit().putBoolean(IS_NEED_GPS_ENABLED, value).apply()
    }
}
