package com.zalnetia.core.di

import com.zalnetia.core.screens.main.MainPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object MainPresenterDefinition : Function2<Scope, DefinitionParameters, MainPresenter> {
    /**
     * Builds a MainPresenter for Koin from two dependencies resolved from the scope by their
     * constructor parameter types; definition parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainPresenter {
        return MainPresenter(
            scope.get(),
            scope.get()
        )
    }
}
