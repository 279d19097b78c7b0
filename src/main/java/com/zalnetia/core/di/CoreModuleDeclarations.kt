package com.zalnetia.core.di

import androidx.room.Room
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.repository.PointsRepository
import com.zalnetia.core.repository.RatingRepository
import com.zalnetia.core.repository.ReceiptsRepository
import com.zalnetia.core.repository.StatisticsRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.repository.TranslationRepository
import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import com.zalnetia.core.screens.consents.MasterConsentsPresenter
import com.zalnetia.core.screens.deals.DealsPresenter
import com.zalnetia.core.screens.deals.DealsRedeemPresenter
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.screens.invite.InvitePresenter
import com.zalnetia.core.screens.main.CouponsForActionPresenter
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import com.zalnetia.core.screens.main.contact.ContactUsPresenter
import com.zalnetia.core.screens.main.coupons.CouponPresenter
import com.zalnetia.core.screens.orders.OrdersPresenter
import com.zalnetia.core.screens.pin.EnterPinPresenter
import com.zalnetia.core.screens.points.PointsPresenter
import com.zalnetia.core.screens.profile.ConsentsInteractor
import com.zalnetia.core.screens.profile.ConsentsSettingsPresenter
import com.zalnetia.core.screens.profile.EditProfilePresenter
import com.zalnetia.core.screens.profile.GroupActivationPresenter
import com.zalnetia.core.screens.profile.ProfilePresenter
import com.zalnetia.core.screens.profile.ProfileStoresPresenter
import com.zalnetia.core.screens.promo.PromosPresenter
import com.zalnetia.core.screens.rating.RatingPresenter
import com.zalnetia.core.screens.rating.StatisticsPresenter
import com.zalnetia.core.screens.rating.StoreStatisticsPresenter
import com.zalnetia.core.screens.receipt.ReceiptPresenter
import com.zalnetia.core.screens.registration.RegistrationInteractor
import com.zalnetia.core.screens.registration.RegistrationPresenter
import com.zalnetia.core.screens.registration.StoresPresenter
import com.zalnetia.core.screens.store.StorePresenter
import com.zalnetia.core.screens.terms.TermsPresenter
import com.zalnetia.core.utils.CountryProvider
import com.zalnetia.core.utils.prefmanager.PreferencesManager
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import retrofit2.Retrofit

/**
 * Implementing (Module) -> Unit lets the object itself be passed wherever a Koin module body
 * lambda is expected.
 */
internal object CoreModuleDeclarations : (Module) -> Unit {

    /**
     * Koin resolves definitions lazily on first request, so declaration order here does not
     * matter. A missing or duplicated type fails at runtime, not at compile time.
     */
    override fun invoke(module: Module) {
        // Shared singletons
        module.single { OkHttpClient.Builder().build() }
        module.single {
            // Retrofit requires the base URL to end with "/", otherwise build() throws. The client
            // is the OkHttpClient single above, so every service call shares one client.
            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(get())
                .build()
                .create(ZalneTiaService::class.java)
        }

        // There is one database instance for the whole app. Changing the file name opens a new,
        // empty database instead of the existing one.
        module.single { Room.databaseBuilder(androidContext(), LiquidDatabase::class.java, "liquid_database").build() }

        module.single { PreferencesManager(get()) }

        // Each get() is matched by its constructor parameter's type. Any dependency declared with
        // single is the same instance in every repository that takes it.
        module.single { AuthRepository(get(), get(), get(), get()) }
        module.single { ContentRepository(get(), get(), get()) }
        module.single { StoreRepository(get(), get(), get()) }
        module.single { InviteRepository(get(), get()) }
        module.single { RatingRepository(get()) }
        module.single { StatisticsRepository(get()) }
        module.single() { PointsRepository(get()) }
        module.single { ReceiptsRepository(get()) }
        module.single { TranslationRepository(get()) }

        // New instance on every request
        module.factory() { RegistrationPresenter(get(), get(), get(), get(), get()) }
        // Because these are factories, each injection gets a fresh presenter, and presenter state
        // never carries over between screens.
        module.factory() { TermsPresenter(get(), get()) }
        module.factory() { EnterPinPresenter(get(), get()) }
        module.factory() { CouponPresenter(get(), get(), get(), get()) }
        module.factory() { CountryProvider() }
        module.factory() { ProfilePresenter(get(), get(), get()) }
        module.factory() { EditProfilePresenter(get()) }
        module.factory() { ConsentsSettingsPresenter(get(), get(), get()) }
        module.factory() { GroupActivationPresenter(get(), get(), get()) }
        module.factory() { InvitePresenter(get(), get(), get(), get()) }
        module.factory() { MasterConsentsPresenter(get(), get(), get()) }
        module.factory() { MainPresenter(get(), get(), get(), get()) }
        module.factory() { RatingPresenter(get(), get(), get()) }
        module.factory() { StatisticsPresenter(get(), get()) }
        module.factory() { StoreStatisticsPresenter(get(), get()) }
        module.factory() { PointsPresenter(get()) }
        module.factory() { UnauthorizedUserPresenter(get()) }
        module.factory() { ReceiptPresenter(get(), get(), get()) }
        module.factory() { CountryPresenter(get()) }
        module.factory() { StorePresenter(get()) }
        module.factory() { StoresPresenter(get(), get(), get(), get()) }
        module.factory() { CouponsForActionPresenter(get(), get()) }
        module.factory() { DealsPresenter(get(), get()) }
        module.factory() { ContactUsPresenter(get(), get(), get()) }
        module.factory() { InitializeConsentsPresenter(get()) }
        module.factory() { DealsRedeemPresenter(get(), get(), get()) }
        module.factory() { PromosPresenter(get()) }
        module.factory() { OrdersPresenter(get(), get(), get(), get()) }
        module.factory() { ProfileStoresPresenter(get(), get()) }

        // Interactors are factories too, so any state they hold is never shared between two
        // injections.
        module.factory() { RegistrationInteractor(get(), get(), get()) }
        module.factory() { ConsentsInteractor(get(), get(), get()) }
    }
}
