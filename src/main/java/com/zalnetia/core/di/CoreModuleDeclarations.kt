/*
 * Registers the app's core dependencies with Koin: one shared HTTP client, REST service, Room
 * database, preferences store and set of repositories, then a fresh presenter or interactor for
 * each request. Each `get()` is resolved by the constructor parameter's type against these same
 * declarations, so repositories feed on the service and database, and presenters feed on the
 * repositories. Singletons are built on first lookup and reused afterwards. Presenters that need a
 * section id read it from the parameters passed by the caller at lookup time.
 */
package com.zalnetia.core.di

import androidx.room.InvalidationTracker
import androidx.room.Room
import com.zalnetia.api.controller.RestController
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.network.createOkHttpClient
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.repository.RatingRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import com.zalnetia.core.screens.deals.DealsPresenter
import com.zalnetia.core.screens.deals.DealsRedeemPresenter
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.screens.main.CouponsForActionPresenter
import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import com.zalnetia.core.screens.main.contact.ContactUsPresenter
import com.zalnetia.core.screens.orders.OrdersPresenter
import com.zalnetia.core.screens.points.PointsMainPresenter
import com.zalnetia.core.screens.points.PointsPresenter
import com.zalnetia.core.screens.profile.ConsentsInteractor
import com.zalnetia.core.screens.profile.ProfileStoresPresenter
import com.zalnetia.core.screens.promo.PromosPresenter
import com.zalnetia.core.screens.rating.RatingPresenter
import com.zalnetia.core.screens.rating.StatisticsPresenter
import com.zalnetia.core.screens.rating.StoreStatisticsPresenter
import com.zalnetia.core.screens.receipt.ReceiptPresenter
import com.zalnetia.core.screens.registration.RegistrationInteractor
import com.zalnetia.core.screens.registration.StoresPresenter
import com.zalnetia.core.screens.shop.ShopOfferPresenter
import com.zalnetia.core.screens.shop.ShopPresenter
import com.zalnetia.core.screens.store.StorePresenter
import com.zalnetia.core.utils.prefmanager.PreferencesManager
import com.zalnetia.core.utils.prefmanager.PreferencesManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Being a function from `Module` to `Unit`, the object can be passed wherever such a function
 * applied to a module is expected, so all these declarations land in whichever module invokes it.
 */
internal object CoreModuleDeclarations : (Module) -> Unit {

    /**
     * Declarations are order-independent here: Koin resolves `get()` lazily when an instance is
     * first requested, not while registering.
     */
    override fun invoke(module: Module) {
        // Shared singletons
        module.single { createOkHttpClient(androidContext(), get()) }
        // The signed REST client; the base URL and salt come from the flavor's configuration.
        module.single { RestController(get(), coreConf.baseUrl, coreConf.salt).getService() }

        // There is one database instance for the whole app. Changing the file name opens a new,
        // empty database instead of the existing one.
        // Every table stays observed from the start, so Room 2.3 syncs its change triggers once, as
        // the database opens: a sync skipped while another thread synced let a write go unseen (the
        // drawer's titles, the home's coupons stayed empty).
        module.single {
            // `apply` runs on the built database before the singleton is handed out, so every
            // consumer receives it with the observer already attached.
            Room.databaseBuilder(androidContext(), LiquidDatabase::class.java, "liquid_database").build().apply {
                // Every name listed must be a table known to the database; Room rejects an
                // observer naming an unknown table, which would make this singleton fail on first
                // lookup. The observer is never removed, so it lives as long as the database.
                invalidationTracker.addObserver(object : InvalidationTracker.Observer(
                    "users", "coupons", "shopoffers", "sections", "user_groups", "consents", "stores", "store_ids",
                    "shopcategories", "receipts", "points_issues", "points_program", "ratings_statistics"
                ) {
                    // Nothing happens on change; the observer is kept only so these tables stay
                    // tracked.
                    override fun onInvalidated(tables: Set<String>) = Unit
                })
            }
        }

        // Bound to the interface type, so lookups must ask for `PreferencesManager`; a request for
        // `PreferencesManagerImpl` itself finds no definition.
        module.single<PreferencesManager> { PreferencesManagerImpl(androidContext()) }

        // One instance per repository, shared by every presenter that requests it, so any cached
        // state is app-wide.
        module.single { AuthRepository(get(), get()) }
        module.single { ContentRepository(get(), get()) }
        module.single { StoreRepository(get(), get()) }
        module.single { InviteRepository(get(), get()) }
        module.single { RatingRepository(get()) }
        // These definition objects supply the construction lambda, with the same single-instance
        // scope as the lines above.
        module.single(definition = StatisticsRepositoryDefinition)
        module.single(definition = PointsRepositoryDefinition)
        module.single(definition = ReceiptsRepositoryDefinition)
        module.single(definition = TranslationRepositoryDefinition)

        // New instance on every request
        module.factory(definition = RegistrationPresenterDefinition)
        module.factory(definition = TermsPresenterDefinition)
        module.factory(definition = EnterPinPresenterDefinition)
        module.factory(definition = CouponPresenterDefinition)
        module.factory(definition = CountryProviderDefinition)
        module.factory(definition = ProfilePresenterDefinition)
        module.factory(definition = EditProfilePresenterDefinition)
        module.factory(definition = ConsentsSettingsPresenterDefinition)
        module.factory(definition = GroupActivationPresenterDefinition)
        module.factory(definition = InvitePresenterDefinition)
        module.factory(definition = MasterConsentsPresenterDefinition)
        module.factory(definition = MainPresenterDefinition)
        // Factory scope means no two screens share presenter state; each injection builds a new
        // one.
        module.factory() { RatingPresenter(get(), get()) }
        module.factory() { StatisticsPresenter(get()) }
        module.factory() { StoreStatisticsPresenter(get()) }
        module.factory() { PointsPresenter(get(), get()) }
        module.factory() { PointsMainPresenter(get(), get()) }
        module.factory() { ShopPresenter(get()) }
        module.factory() { ShopOfferPresenter(get(), get()) }
        module.factory() { UnauthorizedUserPresenter(androidContext(), get(), get()) }
        module.factory() { ReceiptPresenter(get(), get()) }
        module.factory() { CountryPresenter(get()) }
        module.factory() { StorePresenter(get()) }
        module.factory() { StoresPresenter(get()) }
        // The section ids come with the request's parameters.
        module.factory() { (sectionId: Long, actionSection: Long) -> CouponsForActionPresenter(sectionId, actionSection, get()) }
        // The caller must supply a `Long` through the lookup parameters, e.g. `parametersOf(12L)`
        // yields `DealsPresenter(12, …)`. A missing or wrongly typed parameter fails at
        // resolution. With two ids, as in the line above, they bind by position, so swapping them
        // swaps `sectionId` and `actionSection`.
        module.factory() { (sectionId: Long) -> DealsPresenter(sectionId, get()) }
        module.factory() { ContactUsPresenter(get(), get()) }
        module.factory() { InitializeConsentsPresenter(get()) }
        module.factory() { DealsRedeemPresenter(get()) }
        module.factory() { (sectionId: Long) -> PromosPresenter(sectionId, get()) }
        module.factory() { (sectionId: Long) -> OrdersPresenter(sectionId, get()) }
        module.factory() { ProfileStoresPresenter(get(), get()) }

        // Interactors are also built anew on every request, each receiving its own resolved
        // dependencies.
        module.factory() { RegistrationInteractor(androidContext(), get()) }
        module.factory() { ConsentsInteractor(get()) }
    }
}
