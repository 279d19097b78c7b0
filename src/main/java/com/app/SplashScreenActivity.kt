/*
 * Runs the splash screen: onCreate sets up the layout, session flags and refresh button, then
 * onStart calls onStartAction, after a remote config fetch for car wash flavors. With a network
 * connection that schedules startMainScreenTask after a short delay; without one it shows the
 * refresh button, whose click repeats onStartAction. The task either opens the main screen or, for
 * carwashUS, has the presenter load the user profile, which reports back through showConsents,
 * showMessage or showError. The pending task is removed in onStop and on back press, so a delayed
 * start is dropped once the screen is left.
 */
package com.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.auth.consents.MasterConsentsActivity
import com.app.base.BaseMvpActivity
import com.app.util.extensions.showDialog
import com.app.util.extensions.startMainActivityWithAlias
import com.circlek.BuildConfig
import com.circlek.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import com.zalnetia.core.screens.consents.InitializeConsentsView
import com.zalnetia.core.utils.Utils
import com.zalnetia.core.utils.prefmanager.PreferencesManager
import com.zalnetia.translation.AppStrings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject

class SplashScreenActivity : BaseMvpActivity(), InitializeConsentsView {

    companion object {
        /**
         * Delay between onStartAction and startMainScreenTask, so on a connected device the splash
         * stays visible for about 700 ms.
         */
        private const val START_MAIN_DELAY_MILLIS: Long = 700

        /**
         * Asks for READ_CONTACTS; the contact picker opens on a later tap once it is granted.
         */
        @JvmStatic
        fun checkContactsPermission(activity: Activity) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), 2025)
        }
    }

    @InjectPresenter lateinit var presenter: InitializeConsentsPresenter

    private val rep: StoreRepository by inject()
    private val preferencesManager: PreferencesManager by inject()
    /**
     * Assigned only in onStart for carwashUS and carwashCA; reading it in any other flavor throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * carwashUS checks the user first (SplashScreenActivityRunnable, branch 0): a stored sign-in
     * loads its consents (showConsents; a failure opens main); else the database's user: an
     * authorized one loads its consents (a failure opens registration), none registers.
     */
    override val startMainScreenTask: Runnable = Runnable {
        val preferences = getSharedPreferences("circleK", Context.MODE_PRIVATE)
        val userId = preferences.getString("userId", null)
        // Every flavor other than carwashUS skips the user check and opens main directly.
        if (BuildConfig.FLAVOR != "carwashUS") {
            goToMain()
        } else if (preferences.getBoolean("IsLoggedIn", false) && !userId.isNullOrEmpty()) {
            // A stored sign-in flag plus a non-empty stored user id lets the profile load start
            // without asking the auth repository.
            presenter.initUserProfile(userId)
        } else {
            // Otherwise the current user is looked up off the main thread; an authorized user
            // loads the profile with no id, while an unauthorized user, an error, or completion
            // with no user all lead to registration.
            authRepository.checkCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user -> if (user.authorized) presenter.initUserProfile() else registration() },
                    { registration() }, { registration() })
        }
    }

    override val onStartAction: () -> Unit = {
        if (!Utils.isNetworkAvailable(this)) {
            // The no-network dialog is limited to these flavors, but the refresh button appears
            // for every flavor so the check can be retried.
            if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg" ||
                BuildConfig.FLAVOR == "sprinttank" || BuildConfig.FLAVOR == "applegreen" ||
                BuildConfig.FLAVOR == "carwashUS" || BuildConfig.FLAVOR == "narvesen") {
                showDialog(AppStrings.errorNoNetworkConnection)
            }
            findViewById<CircularProgressButton>(R.id.refresh).visibility = View.VISIBLE
        } else {
            // The task is scheduled only when a network is available; it is posted on handler so
            // that onStop and onBackPressed can remove it.
            handler.postDelayed(startMainScreenTask, START_MAIN_DELAY_MILLIS)
        }
        if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg" ||
                BuildConfig.FLAVOR == "sprinttank" || BuildConfig.FLAVOR == "applegreen" ||
                BuildConfig.FLAVOR == "carwashUS") {
            // Stores are requested for these flavors whether or not a network is available, and
            // each refresh tap requests them again; both the result and any error are discarded.
            rep.loadStores().subscribe({ }, { })
        }
    }

    override fun onBackPressed() {
        // Cancels the pending start so that leaving the splash with back does not open main or
        // registration afterwards.
        handler.removeCallbacks(startMainScreenTask)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen)
        // Both flags are set to true on every creation, marking a new session and resetting the
        // GPS dialog flag.
        preferencesManager.setCurrentSession(true)
        preferencesManager.setNeedEnableGPSDialog(true)

        if (BuildConfig.FLAVOR == "circlek") {
            val imageView = findViewById<ImageView>(R.id.ivAnimation)
            com.bumptech.glide.Glide.with(this)
                .asGif()
                .load(R.drawable.splash_animation)
                .into(imageView)
        } else if (BuildConfig.FLAVOR == "maxol") {
            val window = this.window
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }
        findViewById<CircularProgressButton>(R.id.refresh).text = AppStrings.refresh
        // The refresh button reruns the whole start check, including the network test and the
        // store load.
        findViewById<CircularProgressButton>(R.id.refresh).setOnClickListener { onStartAction() }
    }

    override fun onStart() {
        super.onStart()
        // Car wash flavors load remote config before continuing
        if (BuildConfig.FLAVOR == "carwashUS" || BuildConfig.FLAVOR == "carwashCA") {
            remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                // Fetched values are served from cache for up to 3600 seconds, so a restart within
                // an hour skips the network fetch.
                minimumFetchIntervalInSeconds = 3600
            }
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // The completion listener fires on success or failure, so onStartAction runs even when
            // the fetch fails; passing this ties the listener to the activity's lifecycle.
            remoteConfig.fetchAndActivate().addOnCompleteListener(this) { onStartAction() }
        } else {
            onStartAction()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping drops the pending start; when the screen returns, onStart runs onStartAction
        // again and posts a fresh one.
        handler.removeCallbacks(startMainScreenTask)
    }

    override fun goToMain() {
        startMainActivityWithAlias()
        // Finishing removes the splash from the back stack, so back from main does not return
        // here.
        finish()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Presenter messages and errors reveal the refresh button, giving the user a way to retry.
        findViewById<CircularProgressButton>(R.id.refresh).visibility = View.VISIBLE
    }

    override fun showError(throwable: Throwable) {
        super.showError(throwable)
        findViewById<CircularProgressButton>(R.id.refresh).visibility = View.VISIBLE
    }

    override fun showConsents(consents: List<Consent>) {
        // Only the consent named exactly Master decides the route; if several share that name, the
        // first one found is used.
        val masterConsent = consents.find { it.name == "Master" }

        // A missing Master consent is treated the same as a given one.
        if (masterConsent == null || ConsentState.fromValue(masterConsent.state) == ConsentState.GIVEN) {
            startMainActivityWithAlias()
            finish()
        } else {
            val intent = Intent(this, MasterConsentsActivity::class.java)
            // The consents screen opens without finish, so the splash stays underneath it.
            startActivity(intent)
        }
    }
}
