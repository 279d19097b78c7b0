package com.zalnetia.core.di

import com.zalnetia.core.screens.consents.MasterConsentsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object MasterConsentsPresenterDefinition : Function2<Scope, DefinitionParameters, MasterConsentsPresenter> {
    /**
     * Creates a MasterConsentsPresenter for Koin, filling both constructor arguments from the
     * scope by type and not reading any definition parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MasterConsentsPresenter {
        return MasterConsentsPresenter(scope.get(), scope.get())
    }

}
