/*
 * Moxy-based fragment base implementing BaseView, so presenters can drive shared screen behaviour:
 * layout and optional menu inflation, back navigation, progress and error display. Errors are
 * routed by exception type and by build flavor to a toast, a modal alert, the consents screen or
 * the registration screen. A carwashUS build prefers blocking alerts where other flavors show
 * toasts. Alerts go to a BaseMvpActivity host when there is one, and otherwise to a fragment-owned
 * dialog guarded by isErrorShowing.
 */
package com.app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.app.auth.consents.MasterConsentsActivity
import com.app.auth.registration.RegistrationActivity
import com.app.main.MainActivity
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.toast
import com.circlek.BuildConfig
import com.circlek.R
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.network.NoUserException
import com.zalnetia.core.screens.BaseView
import com.zalnetia.translation.AppStrings
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import moxy.MvpAppCompatFragment

/**
 * BRAND is the build's flavor, so the BRAND == BRAND_CARWASH_US checks below hold for carwashUS.
 */
private val BRAND = BuildConfig.FLAVOR
private const val BRAND_CARWASH_US = "carwashUS"

abstract class BaseMvpFragment : MvpAppCompatFragment(), BaseView {

    /**
     * Set while this fragment's own alert is open and cleared only by its OK button, since the
     * dialog cannot be cancelled; repeated errors meanwhile are dropped instead of stacking
     * dialogs.
     */
    private var isErrorShowing = false

    @get: LayoutRes
    protected abstract val layoutId: Int

    /** Returns an ID of menu to show. Return `-1` to disable menu for this fragment */
    @MenuRes
    protected open val menuRes: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(menuRes != -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        restring(inflater.inflate(layoutId, container, false))

    /**
     * Hook applied to every inflated layout before it is returned; subclasses may change or
     * replace the view, and the default returns it unchanged.
     */
    protected open fun restring(layout: View): View = layout

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (menuRes != -1) inflater.inflate(menuRes, menu)
    }

    /**
     * Hides the keyboard before navigating up, so it does not stay open over the previous
     * destination.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideKeyboard()
            findNavController().navigateUp()
        }
    }

    /**
     * Registering with this fragment as lifecycle owner ties the callback to its lifecycle;
     * activity!! throws if the fragment is not attached.
     */
    protected fun navigateUpOnBack() =
        activity!!.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showConsents() {
        startActivity(Intent(context, MasterConsentsActivity::class.java))
    }

    override fun goToRegistration() {
        // When the host is already the registration screen nothing happens, which avoids
        // relaunching it on itself.
        if (activity !is RegistrationActivity) {
            if (BRAND == BRAND_CARWASH_US) {
                // For the carwashUS flavor, the stored login and wash data are removed from the
                // private preferences file before registration starts.
                context!!.getSharedPreferences("circleK", Context.MODE_PRIVATE).edit()
                    .apply {
                        remove("userId")
                        remove("IsLoggedIn")
                        remove("washCode")
                        remove("timestamp")
                        remove("storeName")
                    }.apply()
            }
            startActivity(Intent(context, RegistrationActivity::class.java))
            // finishAffinity closes this activity and those below it in the task, so back cannot
            // return to the screens that needed a user.
            activity?.finishAffinity()
        }
    }

    override fun showError(throwable: Throwable) {
        // Timeouts and unresolved hosts are treated the same as NoNetworkException.
        val noNetwork = throwable is SocketTimeoutException || throwable is UnknownHostException ||
                throwable is NoNetworkException

        // The first matching branch wins: an ApiException with code "8" goes to registration and
        // "48" to consents. Code "12" gives an alert in carwashUS and a toast elsewhere. Any other
        // throwable gives a generic alert in carwashUS or a toast of its message, which is empty
        // when the message is null.
        when {
            noNetwork && BRAND == BRAND_CARWASH_US ->
                showErrorAlert(AppStrings.errorNoNetworkConnection)

            noNetwork -> showMessage(AppStrings.errorNoNetworkConnection)

            throwable is NoUserException -> goToRegistration()

            throwable is ApiException ->
                when (throwable.status.code) {
                    "8" -> goToRegistration()
                    "48" -> showConsents()
                    else -> if (BRAND == BRAND_CARWASH_US)
                        showErrorAlert(AppStrings.apiErrorMessage(throwable.status.code))
                    else
                        showMessage(AppStrings.apiErrorMessage(throwable.status.code))
                }

            BRAND == BRAND_CARWASH_US -> showErrorAlert(AppStrings.somethingWentWrong)


            else -> showMessage(throwable.localizedMessage.orEmpty())
        }
    }

    override fun showErrorAlert(message: String) {
        // Returns without showing anything when the fragment is not attached to a context.
        context ?: return
        when {
            // Delegates to the host activity, which then owns duplicate suppression;
            // isErrorShowing is not touched on this path.
            activity is BaseMvpActivity ->
                (activity!! as BaseMvpActivity).showErrorAlert(message)
            !isErrorShowing -> {
                isErrorShowing = true
                AlertDialog.Builder(context!!, R.style.DefaultAlertDialogStyle)
                    .setMessage(message)
                    .setPositiveButton(AppStrings.ok) { dialog, _ ->
                        isErrorShowing = false
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    override fun showMessage(message: String) = toast(message, 0)

    /**
     * Does nothing when the host is not an AppCompatActivity or has no support action bar.
     */
    fun showActionBar() {
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    /**
     * Only a MainActivity host shows progress, and the message is ignored; other hosts do nothing.
     */
    override fun showProgress(show: Boolean, message: String?) {
        (activity as? MainActivity)?.showProgress(show)
    }
}
