/*
 * Configures Firebase Remote Config settings when invoked with a builder, setting a minimum fetch
 * interval of five seconds.
 */
package com.app

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object SplashScreenActivityRemoteConfigSettings : Function1<FirebaseRemoteConfigSettings.Builder, Unit>{
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.minimumFetchIntervalInSeconds = 5L
    }
}
