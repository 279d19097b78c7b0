package com.zalnetia.core.di

import com.zalnetia.core.screens.profile.ProfilePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object ProfilePresenterDefinition : Function2<Scope, DefinitionParameters, ProfilePresenter> {
    /**
     * Builds a ProfilePresenter from the one dependency Koin resolves in the scope by type,
     * ignoring definition parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfilePresenter {
        return ProfilePresenter(scope.get())
    }

}
