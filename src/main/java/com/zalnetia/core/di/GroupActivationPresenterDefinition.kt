/*
 * Produces a GroupActivationPresenter for Koin; its only dependency is resolved from the scope by
 * type, and definition parameters are not read.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.profile.GroupActivationPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object GroupActivationPresenterDefinition : Function2<Scope, DefinitionParameters, GroupActivationPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GroupActivationPresenter {
        return GroupActivationPresenter(scope.get())
    }

}
