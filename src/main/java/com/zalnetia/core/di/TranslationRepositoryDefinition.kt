/*
 * Supplies Koin with a TranslationRepository built from one dependency resolved by type and the
 * Android context held by the scope.
 */
package com.zalnetia.core.di

import com.zalnetia.core.repository.TranslationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object TranslationRepositoryDefinition : Function2<Scope, DefinitionParameters, TranslationRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TranslationRepository {
        // The Android context must have been registered with Koin at startup.
        return TranslationRepository(
            scope.get(),
            scope.androidContext()
        )
    }
}
