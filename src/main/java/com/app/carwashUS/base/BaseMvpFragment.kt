/*
 * Base for Moxy MVP fragments that carries out the shared BaseView callbacks. It inflates the
 * subclass layout, adds an options menu when one is given, and can route back presses to
 * up-navigation. It turns failures into alerts, toasts, or a switch to registration or consents
 * screens. Every alert it builds checks and sets the isErrorShowing flag, so a second alert is
 * dropped while one is open.
 */
package com.app.carwashUS.base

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
import androidx.navigation.fragment.findNavController
import com.app.auth.consents.MasterConsentsActivity
import com.app.auth.registration.RegistrationActivity
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.toast
import com.app.carwashUS.main.MainActivity
import com.circlek.R
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.network.NoUserException
import com.zalnetia.core.screens.BaseView
import com.zalnetia.core.utils.prefmanager.PreferencesManager
import com.zalnetia.translation.AppStrings
import moxy.MvpAppCompatFragment
import org.koin.android.ext.android.getKoin
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseMvpFragment : MvpAppCompatFragment(), BaseView {

    /**
     * Shared by showAlert and the code "93" dialog so only one alert shows at a time; cleared when
     * the dialog is dismissed.
     */
    private var isErrorShowing = false
    /**
     * Resolved from Koin on first access rather than when the fragment is constructed.
     */
    private val preferencesManager: PreferencesManager by lazy {
        getKoin().get<PreferencesManager>()
    }

    @get:LayoutRes
    protected abstract val layoutId: Int

    /**
     * -1 means no menu; both onCreate and onCreateOptionsMenu test for it.
     */
    @MenuRes
    open val menuRes: Int = -1

    /**
     * Enabled from the start, but it acts only after navigateUpOnBack registers it. From then on,
     * back hides the keyboard and pops the navigation stack instead of the default back handling.
     */
    open val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideKeyboard()
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        restring(inflater.inflate(layoutId, container, false))

    // Hook for subclasses to adjust the inflated view before it is returned
    protected open fun restring(view: View): View = view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(menuRes != -1)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (menuRes != -1) inflater.inflate(menuRes, menu)
    }

    /**
     * Registering with this fragment as lifecycle owner ties the callback to the fragment's
     * lifecycle. The `!!` throws if this is called while the fragment is detached.
     */
    protected fun navigateUpOnBack() = activity!!.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Skipped inside RegistrationActivity so registration is not restarted. Otherwise
     * finishAffinity closes the activities below it in the task, so back cannot return to them.
     */
    override fun goToRegistration() {
        if (activity !is RegistrationActivity) {
            startActivity(Intent(context, RegistrationActivity::class.java))
            activity?.finishAffinity()
        }
    }

    /**
     * The message argument is ignored; MainActivity receives the fragment's class name, and any
     * other host shows nothing.
     */
    override fun showProgress(show: Boolean, message: String?) {
        (activity as? MainActivity)?.showProgress(show, this::class.simpleName)
    }

    override fun showConsents() {
        startActivity(Intent(context, MasterConsentsActivity::class.java))
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        showAlert(message, onPositiveButtonClick)
    }

    override fun showErrorAlert(message: String) {
        showAlert(message) {}
    }

    override fun showMessage(message: String) {
        toast(message)
    }

    override fun showError(throwable: Throwable) {
        // Progress is hidden first so no error path leaves the spinner visible.
        showProgress(false)

        when {
            // Network failures are matched before the other cases, so a timeout always gets the
            // no-connection alert.
            throwable is SocketTimeoutException || throwable is UnknownHostException || throwable is NoNetworkException -> {
                showErrorAlert(AppStrings.errorNoNetworkConnection)
            }
            throwable is NoUserException -> {
                goToRegistration()
            }
            throwable is ApiException -> {
                // Status codes are compared as strings. For example, "48" opens consents, while an
                // unlisted code such as "12" shows apiErrorMessage("12").
                when (throwable.status.code) {
                    "8" -> {
                        goToRegistration()
                    }
                    "48" -> {
                        showConsents()
                    }
                    "93" -> {
                        val title = AppStrings.apiErrorMessage(throwable.status.code)
                        val message = AppStrings.lBappApiErrorMessage93
                        val onPositiveButtonClick = {}
                        // Context is checked before the flag, so a detached fragment returns
                        // without setting isErrorShowing.
                        val alertContext = context ?: return
                        // While another alert is open, this one is dropped, not queued.
                        if (isErrorShowing) return
                        isErrorShowing = true

                        val builder = AlertDialog.Builder(alertContext, R.style.DefaultAlertDialogStyle)
                        builder.setTitle(title)
                        // The dismiss listener resets the flag when the dialog closes in ways
                        // other than the button, such as back or a tap outside.
                        builder.setOnDismissListener { isErrorShowing = false }
                        builder.setMessage(message)
                        builder.setPositiveButton(AppStrings.ok) { dialog, _ ->
                            dialog.dismiss()
                            isErrorShowing = false
                            onPositiveButtonClick.invoke()
                        }
                        builder.create().show()
                    }
                    else -> {
                        showErrorAlert(AppStrings.apiErrorMessage(throwable.status.code))
                    }
                }
            }
            else -> {
                showErrorAlert(AppStrings.somethingWentWrong)
            }
        }
    }

    fun showBottomNavigation(show: Boolean) {
        (activity as? MainActivity)?.let {
            it.showBottomNavigation(show)
        }
    }

    /**
     * Returns silently when detached. If two errors arrive back to back, only the first shows;
     * once it is dismissed, the next call can show again.
     */
    fun showAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val alertContext = context ?: return
        if (!isErrorShowing) {
            isErrorShowing = true
    
            val builder = AlertDialog.Builder(alertContext, R.style.DefaultAlertDialogStyle)
            builder.setMessage(message)
    
            builder.setOnDismissListener { isErrorShowing = false }
            val okBtn = AppStrings.ok
            builder.setPositiveButton(okBtn) { dialog, _ ->
                dialog.dismiss()
                isErrorShowing = false
                onPositiveButtonClick.invoke()
            }
            builder.create().show()
        }
    }
}
