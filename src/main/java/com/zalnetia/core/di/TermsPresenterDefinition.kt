package com.zalnetia.core.di

import com.zalnetia.core.screens.terms.TermsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object TermsPresenterDefinition : Function2<Scope, DefinitionParameters, TermsPresenter> {
    /**
     * Creates a TermsPresenter for Koin, taking its single dependency from the scope by type and
     * ignoring definition parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsPresenter {
        return TermsPresenter(scope.get())
    }
}
