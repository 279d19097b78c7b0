/*
 * Shows terms text supplied by a TermsPresenter and lets the user accept them. When the view is
 * created, the phone, birthday, initialize response and optional store arguments go to the
 * presenter, which calls back showContent with the title and body. Tapping accept disables the
 * button until the presenter answers with showMessage, showError or showEnterPinScreen. The last
 * of these navigates to the PIN screen with the user id, birthday, consent and store.
 */
package com.app.carwashUS.auth.consents

import com.app.util.extensions.hideKeyboard
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.carwashUS.base.BaseMvpFragment
import com.circlek.R
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.screens.terms.TermsFragmentView
import com.zalnetia.core.screens.terms.TermsPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import moxy.presenter.InjectPresenter

open class TermsFragmentForConsent : BaseMvpFragment(), TermsFragmentView {

    @InjectPresenter
    lateinit var presenter: TermsPresenter

    override val layoutId: Int = R.layout.fragment_terms

    /**
     * Each value is read lazily on first use. phone, birthday and arg_content must be present,
     * because the non-null casts throw otherwise, while store may be missing.
     */
    private val argPhone: String by lazy { arguments?.get("phone") as String }
    private val argBirthday: Long by lazy { arguments?.get("birthday") as Long }
    private val argStore: Long? by lazy { arguments?.get("store") as Long? }
    private val argResponse: InitializeAppResponse by lazy { arguments?.get("arg_content") as InitializeAppResponse }

   override fun restring(view: View) = view.apply {
        Restring.text(this, R.id.accept, "generic_button_accept")
        Restring.toolbarTitle(this, R.id.toolbar, "generic_title_terms_and_conditions")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().onBackPressed() }
        navigateUpOnBack()

        // This runs every time the view is created, so the presenter receives the arguments again
        // whenever the fragment's view is rebuilt.
        presenter.onArgumentsArrived(argPhone, argBirthday, argResponse, argStore)

        requireView().findViewById<CircularProgressButton>(R.id.accept).text = AppStrings.accept

        requireView().findViewById<CircularProgressButton>(R.id.accept).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                presenter.onAcceptClicked()
                // The button stays disabled until showMessage, showError or AcceptAnimatorListener
                // enables it again, so the presenter is not called twice while it is still
                // working.
                requireView().findViewById<CircularProgressButton>(R.id.accept).isEnabled = false
            }
        })
    }

    override fun showContent(title: Spanned, desc: Spanned) {
        requireView().findViewById<TextView>(R.id.titleTerms).text = title
        requireView().findViewById<TextView>(R.id.content).setText(desc, TextView.BufferType.SPANNABLE)
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the view is attached. The listener is then set on the button's
        // view-property animator, so accept is re-enabled when that animator's next animation
        // ends.
        view?.post {
            view?.findViewById<CircularProgressButton>(R.id.accept)
                ?.animate()
                ?.setListener(AcceptAnimatorListener(this))
        }
    }

    /**
     * Re-enabling accept after a message or an error lets the user try again.
     */
    override fun showMessage(text: String) {
        super.showMessage(text)
        requireView().findViewById<CircularProgressButton>(R.id.accept).isEnabled = true
    }

    override fun showError(tr: Throwable) {
        super.showError(tr)
        requireView().findViewById<CircularProgressButton>(R.id.accept).isEnabled = true
    }

    override fun showEnterPinScreen(userId: String, birthday: Long, consent: Long, store: Long?) {

        // store may be null and is passed on under the same key it arrived with; consent comes
        // from the presenter, not from the arguments.
        val params = bundleOf(
            "user_id" to userId,
            "birthday" to birthday,
            "store" to store,
            "consent" to consent
        )

        findNavController().navigate(R.id.action_termsFragment_to_pinFragment, params, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
