/*
 * Creates a CouponPresenter for Koin, taking its single dependency from the scope by type and
 * ignoring any definition parameters.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.main.coupons.CouponPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * See [coreModule]
 */
internal object CouponPresenterDefinition : Function2<Scope, DefinitionParameters, CouponPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CouponPresenter {
        return CouponPresenter(scope.get())
    }

}
