/*
 * Creates an EditProfilePresenter for Koin, with its one constructor argument looked up in the
 * scope by type; definition parameters go unused.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.profile.EditProfilePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object EditProfilePresenterDefinition : Function2<Scope, DefinitionParameters, EditProfilePresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EditProfilePresenter {
        return EditProfilePresenter(scope.get())
    }

}
