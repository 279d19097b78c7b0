/*
 * Serves as the base for MVP activities. It turns errors into either a short toast or a single
 * blocking alert, depending on the flavor. It sends the user to registration or consents for
 * certain failures, and posts startMainScreenTask on a main-thread Handler when certain flavors
 * start. That task is cancelled on back press and in onStop. Toolbar and image-button taps go
 * through the shared click-handler classes, which call home or finish on this activity.
 */
package com.app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.app.SplashScreenActivity
import com.app.SplashScreenLambda8
import com.app.auth.consents.MasterConsentsActivity
import com.app.auth.registration.RegistrationActivity
import com.app.main.MainActivity
import com.app.util.extensions.startMainActivityWithAlias
import com.circlek.BuildConfig
import com.circlek.R
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.network.NoUserException
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BaseView
import com.zalnetia.translation.AppStrings
import moxy.MvpAppCompatActivity
import org.koin.android.ext.android.getKoin
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseMvpActivity : MvpAppCompatActivity(), BaseView {
    /**
     * Resolved from the Koin container while the instance is constructed, before onCreate, so Koin
     * must already be started by then.
     */
    var authRepository: AuthRepository = getKoin().get()

    /**
     * Set by showErrorAlert and cleared only by the alert's OK handler
     * (BaseMvpActivityExternalSyntheticLambda0, kind 0); while it is true, further alerts are
     * dropped rather than queued.
     */
    var isErrorShowing = false

    override fun goToRegistration() {
        // Does nothing when already on RegistrationActivity, so repeated auth failures there do
        // not restart the screen over itself.
        if (this.javaClass != RegistrationActivity::class.java) {
            if (BuildConfig.FLAVOR == "carwashUS") {
                // For carwashUS only, the stored login keys are removed from the app's private
                // preferences; apply() updates the in-memory copy at once and writes to disk in
                // the background.
                val sp = getSharedPreferences("circleK", Context.MODE_PRIVATE)
                val edit = sp.edit()
                edit.remove("userId")
                edit.remove("IsLoggedIn")
                edit.remove("washCode")
                edit.remove("timestamp")
                edit.remove("storeName")
                edit.apply()
            }

            startActivity(Intent(this, RegistrationActivity::class.java))
            // Finishes this and every activity below it with the same affinity, so back cannot
            // return to screens that assumed a logged-in user.
            finishAffinity()
        }
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which is the main
     * thread for an activity.
     */
    val handler: Handler = Handler()
    /**
     * Wraps goToRegistration as a value; BaseMvpActivityExternalSyntheticLambda5 kind 0 invokes it
     * when a loaded user is not authorized.
     */
    val registration: () -> Unit = { goToRegistration() }
    /**
     * Runs from the toolbar logo and image-button handlers; only the five listed flavors act, and
     * only when this is not MainActivity, otherwise the tap does nothing.
     */
    val home: () -> Unit = {
        val activity: Activity = this
        if ((BuildConfig.FLAVOR == "puma"
                    || BuildConfig.FLAVOR == "pumaPuertoRico"
                    || BuildConfig.FLAVOR == "pumaAngola"
                    || BuildConfig.FLAVOR == "jordbarpikene"
                    || BuildConfig.FLAVOR == "maxol")
            && activity.javaClass != MainActivity::class.java
        ) {
            activity.startMainActivityWithAlias()
            activity.finishAffinity()
        }
    }
    /**
     * The same instance must be used for post and removeCallbacks, because removeCallbacks matches
     * the Runnable by reference.
     */
    open val startMainScreenTask: Runnable = SplashScreenLambda8(this)

    override fun onBackPressed() {
        // Cancels a pending main-screen task so it cannot fire after the user has left by pressing
        // back.
        handler.removeCallbacks(startMainScreenTask)

        super.onBackPressed()
    }

    /**
     * Progress is shown first; post queues the task on the main looper, so it runs only after
     * onStart has returned.
     */
    open val onStartAction: () -> Unit = {
        showProgress(true)
        handler.post(startMainScreenTask)
    }

    override fun onStart() {
        super.onStart()
        // Only these three flavors run onStartAction, and they run it on every onStart, not just
        // the first. The splash runs its own onStartAction from its onStart.
        if (BuildConfig.FLAVOR != "circlek" && BuildConfig.FLAVOR != "sunshineg" && BuildConfig.FLAVOR != "sprinttank"
            || this is SplashScreenActivity) {
            // Nothing to do
        } else {
            onStartAction()
        }
    }

    fun setListener(button: ImageView) {
        // The image button runs home through BaseMvpActivityExternalSyntheticLambda2 kind 0.
        button.setOnClickListener(BaseMvpActivityExternalSyntheticLambda2(this))
    }

    fun setListeners(toolbar: Toolbar) {
        // The navigation icon finishes this activity, while a tap on the toolbar body calls home
        // only if the toolbar has a logo.
        toolbar.setNavigationOnClickListener(BaseMvpActivityExternalSyntheticLambda1(this))

        toolbar.setOnClickListener(BaseMvpActivityExternalSyntheticLambda3(toolbar, this))
    }

    /**
     * Starts consents on top without finishing, so back returns here.
     */
    override fun showConsents() {
        startActivity(Intent(this, MasterConsentsActivity::class.java))
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the post in onStart, so at most one task is pending per visible period and
        // none runs while stopped.
        handler.removeCallbacks(startMainScreenTask)
    }

    /**
     * Three network exception types share the no-network text. For ApiException, code "8" goes to
     * registration, "48" to consents, and any other code, for example "500", shows
     * apiErrorMessage("500"). carwashUS uses the blocking alert; other flavors use a toast.
     */
    override fun showError(throwable: Throwable) {

        when (throwable) {
            is SocketTimeoutException -> {
                if (BuildConfig.FLAVOR == "carwashUS") {
                    showErrorAlert(AppStrings.errorNoNetworkConnection)
                } else {
                    showMessage(AppStrings.errorNoNetworkConnection)
                }
            }
            is UnknownHostException -> {
                if (BuildConfig.FLAVOR == "carwashUS") {
                    showErrorAlert(AppStrings.errorNoNetworkConnection)
                } else {
                    showMessage(AppStrings.errorNoNetworkConnection)
                }
            }
            is NoUserException -> goToRegistration()
            is NoNetworkException -> {
                if (BuildConfig.FLAVOR == "carwashUS") {
                    showErrorAlert(AppStrings.errorNoNetworkConnection)
                } else {
                    showMessage(AppStrings.errorNoNetworkConnection)
                }
            }
            is ApiException -> {
                when (throwable.status.code) {
                    "8" -> goToRegistration()
                    "48" -> showConsents()
                    else -> {
                        if (BuildConfig.FLAVOR == "carwashUS") {
                            showErrorAlert(AppStrings.apiErrorMessage(throwable.status.code))
                        } else {
                            showMessage(AppStrings.apiErrorMessage(throwable.status.code))
                        }
                    }
                }

            }
            else -> {
                if (BuildConfig.FLAVOR == "carwashUS") {
                    showErrorAlert(AppStrings.somethingWentWrong)
                } else {
                    // Falls back to the exception's localized message, or a toast with empty text
                    // when there is none.
                    showMessage(throwable.localizedMessage ?: "")
                }
            }
        }
    }

    override fun showErrorAlert(message: String) {
        if (!isErrorShowing) {
            isErrorShowing = true
            val alertBuilder = AlertDialog.Builder(this, R.style.DefaultAlertDialogStyle)
            alertBuilder.setMessage(message)
            alertBuilder.setPositiveButton(AppStrings.ok, BaseMvpActivityExternalSyntheticLambda0(this))
            // Not cancelable, so the OK button is the only way out and the only path that resets
            // isErrorShowing.
            alertBuilder.setCancelable(false)
            alertBuilder.create().show()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
