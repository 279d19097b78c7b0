/*
 * Builds a ConsentsSettingsPresenter for Koin, resolving both constructor arguments from the scope
 * by their parameter types.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object ConsentsSettingsPresenterDefinition : Function2<Scope, DefinitionParameters, ConsentsSettingsPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConsentsSettingsPresenter {
        // Definition parameters are ignored, so values passed by the caller have no effect.
        return ConsentsSettingsPresenter(scope.get(), scope.get())
    }

}
