package com.zalnetia.core.di

import com.zalnetia.core.screens.registration.RegistrationPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object RegistrationPresenterDefinition : Function2<Scope, DefinitionParameters, RegistrationPresenter> {
    /**
     * Produces a RegistrationPresenter for Koin, resolving its two constructor dependencies from
     * the scope by type; values passed as definition parameters have no effect.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegistrationPresenter {
        return RegistrationPresenter(
            scope.get(),
            scope.get()
        )
    }
}
