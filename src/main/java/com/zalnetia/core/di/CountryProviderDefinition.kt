/*
 * Supplies Koin with a CountryProvider, backed by a SimpleCountryProvider that is built from the
 * Android context held by the scope.
 */
package com.zalnetia.core.di

import com.zalnetia.core.utils.CountryProvider
import com.zalnetia.core.utils.SimpleCountryProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object CountryProviderDefinition : Function2<Scope, DefinitionParameters, CountryProvider> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CountryProvider {
        // This only works if an Android context was registered with Koin at startup.
        return SimpleCountryProvider(scope.androidContext())
    }
}
