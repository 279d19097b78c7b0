/*
 * Resolves a PreferencesManager from the Koin container reached through the given
 * ComponentCallbacks. It does this on every invoke, so the instance returned depends on how that
 * container defines it.
 */
package com.app

import android.content.ComponentCallbacks
import com.zalnetia.core.utils.prefmanager.PreferencesManager
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier

class SplashScreenActivitySpecialInject2(
    private val thisInject: ComponentCallbacks,
    qualifier: Qualifier?,
    function: (() -> Any)?
) : Function0<PreferencesManager>{
    override fun invoke(): PreferencesManager {
        return thisInject.getKoin().get()
    }
}
