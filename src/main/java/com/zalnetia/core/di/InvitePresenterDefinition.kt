/*
 * Creates an InvitePresenter from one caller-supplied value and two dependencies resolved from the
 * scope.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.invite.InvitePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object InvitePresenterDefinition : Function2<Scope, DefinitionParameters, InvitePresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InvitePresenter {
        return InvitePresenter(
            parameters.get<Long>(0),
            scope.get(),
            scope.get()
        )
    }

}
