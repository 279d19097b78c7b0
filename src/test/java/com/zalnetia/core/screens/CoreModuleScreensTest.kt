/*
 * Resolves presenters from the Koin container that ScreenTests.koin() returns and checks that each
 * one comes with a view state. The presenters that take a section receive the Offers section
 * number as their parameter.
 */
package com.zalnetia.core.screens

import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.deals.DealsPresenter
import com.zalnetia.core.screens.deals.DealsRedeemPresenter
import com.zalnetia.core.screens.orders.OrdersPresenter
import com.zalnetia.core.screens.profile.ProfileStoresPresenter
import com.zalnetia.core.screens.promo.PromosPresenter
import com.zalnetia.core.screens.shop.ShopOfferPresenter
import moxy.MvpPresenter
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class CoreModuleScreensTest {

    /**
     * The presenters no screen of this app uses come from coreModule with their view states
     * (the points and shop tests take theirs from coreModule too).
     */
    @Test
    fun presentersWithoutAScreenResolveFromCoreModule() {
        val koin = ScreenTests.koin()
        // One parameter set is built once and passed through a lambda to each presenter that needs
        // a section.
        val section = parametersOf(Sections.Offers.number)
        // The presenter's simple class name is the assertion message, so a failure names the
        // presenter without a view state.
        listOf<MvpPresenter<*>>(
            koin.get<DealsPresenter> { section },
            koin.get<DealsRedeemPresenter>(),
            koin.get<OrdersPresenter> { section },
            koin.get<PromosPresenter> { section },
            koin.get<ProfileStoresPresenter>(),
            koin.get<ShopOfferPresenter>()
        ).forEach { assertNotNull(it.javaClass.simpleName, it.viewState) }
    }
}
