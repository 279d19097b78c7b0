/*
 * Builds an EnterPinPresenter, resolving its sole dependency from the Koin scope by the
 * constructor parameter's type and ignoring definition parameters.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.pin.EnterPinPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object EnterPinPresenterDefinition : Function2<Scope, DefinitionParameters, EnterPinPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EnterPinPresenter {
        return EnterPinPresenter(scope.get())
    }
}
