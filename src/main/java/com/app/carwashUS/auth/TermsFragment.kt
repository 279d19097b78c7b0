/*
 * Runs the terms-and-conditions step of sign-up. It reads the phone, birthday, optional store and
 * an initialization response from the navigation arguments, hands them to the presenter, and then
 * acts on the presenter's calls back through the view methods. An accept click checks the network,
 * starts the button's loading animation and asks the presenter to proceed, passing a lambda that
 * finishes the animation with a done icon. The message and error callbacks revert and shake the
 * button, and showEnterPinScreen moves on to the PIN screen.
 */
package com.app.carwashUS.auth

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.carwashUS.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.showDialog
import com.circlek.R
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.screens.terms.TermsFragmentView
import com.zalnetia.core.screens.terms.TermsPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import kotlinx.android.synthetic.main.fragment_terms.*
import moxy.presenter.InjectPresenter

class TermsFragment : BaseMvpFragment(), TermsFragmentView {

    override val layoutId = R.layout.fragment_terms
    /**
     * The cast is to non-null String, so a missing "phone" argument throws the first time this is
     * read, which is in onViewCreated.
     */
    private val argPhone by lazy { arguments?.get("phone") as String }
    private val argBirthday by lazy { arguments?.get("birthday") as Long }
    /**
     * Nullable cast: a missing "store" argument gives null, and that null is passed on to the
     * presenter and later to the PIN screen.
     */
    private val argStore by lazy { arguments?.get("store") as Long? }
    private val argResponse by lazy { arguments?.get("arg_content") as InitializeAppResponse }

    @InjectPresenter
    lateinit var presenter: TermsPresenter

    override fun onResume() {
        super.onResume()
        // Posting defers the work until the view has been attached. The animation changes no
        // properties, so it ends quickly and its listener turns the button back on.
        view?.post {
            // Re-enables the accept button once its animation has ended
            accept?.animate()?.setListener(TermsFragmentOnResumeListener(this))?.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()

        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        navigateUpOnBack()

        // The lazy arguments are all evaluated here, before the accept button is wired up.
        presenter.onArgumentsArrived(argPhone, argBirthday, argResponse, argStore)

        accept.text = AppStrings.accept
        accept.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {

                //check networkAvaliable
                if (context == null || !Utils.isNetworkAvailable(context!!)) {
                    context?.let { it.showDialog(AppStrings.errorNoNetworkConnection) }
                    return
                }

                // The loading animation starts before the presenter call, so the failure callbacks
                // below can revert it.
                accept.startAnimation()

                presenter.onAcceptClicked {
                    // If the fragment has lost its context by the time the presenter runs this,
                    // the done animation is skipped.
                    context?.let {
                        val endColor = ContextCompat.getColor(it, R.color.colorAccent)
                        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_done_white_48dp)
                        accept.doneLoadingAnimation(endColor, bitmap)
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun restring(view: View): View {
        Restring.text(view, R.id.accept, "generic_button_accept")
        Restring.toolbarTitle(view, R.id.toolbar, "generic_title_terms_and_conditions")
        return view
    }

    override fun showContent(title: Spanned, content: Spanned) {
        titleTerms.text = title
        // SPANNABLE keeps the spans of the presenter-built text editable on the view.
        this.content.setText(content, TextView.BufferType.SPANNABLE)
    }

    override fun showMessage(message: String) {
        showErrorAlert(message)

        accept.revertAnimation()
        val button = accept
        val set = AnimatorSet()
        // This is a decaying shake: ten keyframes over 1000 ms give nine segments of about 111 ms.
        // The swing falls from 35 to 15 to 6 px and ends at 0, so the button comes back to where
        // it started.
        set.setDuration(1000L)
                .playTogether(ObjectAnimator.ofFloat(button, "translationX",
                        0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f))
        set.start()
    }

    override fun showPinOnItsWayMessage(onPositiveButtonClick: () -> Unit) {
        // The presenter's callback runs only when the alert's positive button is pressed.
        showErrorAlert(AppStrings.pinOnItsWayMessage) {
            onPositiveButtonClick()
        }

        accept.revertAnimation()
        val button = accept
        val set = AnimatorSet()
        set.setDuration(1000L)
                .playTogether(ObjectAnimator.ofFloat(button, "translationX",
                        0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f))
        set.start()
    }

    override fun showError(throwable: Throwable) {
        super.showError(throwable)

        // This is the same revert and shake as showMessage, so every failure path leaves the
        // button clickable-looking and back in place.
        accept.revertAnimation()
        val button = accept
        val set = AnimatorSet()
        set.setDuration(1000L)
                .playTogether(ObjectAnimator.ofFloat(button, "translationX",
                        0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f))
        set.start()
    }

    override fun showEnterPinScreen(userId: String, birthday: Long, consent: Long, store: Long?) {
        // The PIN screen gets keys user_id, birthday, store and consent, and store may be null.
        findNavController().navigate(R.id.action_termsFragment_to_pinFragment,
                bundleOf("user_id" to userId,
                        "birthday" to birthday,
                        "store" to store,
                        "consent" to consent), null)
    }
}
