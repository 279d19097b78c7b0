/*
 * Terms-and-conditions screen of the sign-up flow. Once the view exists, the Moxy-injected
 * TermsPresenter receives the phone, birthday, content and store arguments. The presenter answers
 * through showContent, showEnterPinScreen, showMessage or showError. A debounced tap on the accept
 * button disables it. onResume, showMessage and showError enable it again, so a second tap cannot
 * fire while the presenter handles the first. ConsentsTermsFragment reuses this layout and
 * presenter wiring.
 */
package com.app.auth

import com.app.util.extensions.lazyArg
import com.app.util.extensions.hideKeyboard
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.base.BaseMvpFragment
import com.circlek.R
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.screens.terms.TermsFragmentView
import com.zalnetia.core.screens.terms.TermsPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import moxy.presenter.InjectPresenter

open class TermsFragment : BaseMvpFragment(), TermsFragmentView {

    @InjectPresenter
    lateinit var presenter: TermsPresenter

    private val argPhone: String by lazyArg("phone")
    /**
     * Kept as a Number and widened with toLong() when handed to the presenter.
     */
    private val argBirthday: Number by lazyArg("birthday")
    /**
     * The store id is nullable and goes to onArgumentsArrived as is, including null.
     */
    private val argStore: Long? by lazyArg("store")
    private val argContent: InitializeAppResponse by lazyArg("arg_content")

    override val layoutId = R.layout.fragment_terms

    override fun onResume() {
        super.onResume()
        // Posted to the view's queue so it runs after the current frame. A return to this screen
        // therefore re-enables a button that an earlier tap left disabled.
        view?.post {
            requireView().findViewById<TextView>(R.id.accept).apply {
                setClickable(true)
                setEnabled(true)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        navigateUpOnBack()
        // Runs on every onViewCreated, so a recreated view hands the same arguments to the
        // presenter again.
        presenter.onArgumentsArrived(
            argPhone,
            argBirthday.toLong(),
            argContent,
            argStore,
        )
        requireView().findViewById<TextView>(R.id.accept).text = AppStrings.accept
        // The debounced listener keeps rapid double taps from reaching onAcceptClicked twice.
        requireView().findViewById<TextView>(R.id.accept).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                presenter.onAcceptClicked()
                // Disabled after the presenter call. Only onResume, showMessage and showError turn
                // it back on.
                requireView().findViewById<TextView>(R.id.accept).setEnabled(false)
            }
        })
    }

    override fun restring(layout: View): View {
        return layout.apply {
            with(Restring) {
                text(R.id.accept, "generic_button_accept")
                toolbarTitle(R.id.toolbar, "generic_title_terms_and_conditions")
            }
        }
    }

    override fun showContent(title: Spanned, content: Spanned) {
        // Only the content is rendered. BufferType.SPANNABLE keeps its spans intact.
        requireView().findViewById<TextView>(R.id.content).setText(content, TextView.BufferType.SPANNABLE)
    }

    /**
     * The PIN screen gets the user id, birthday, consent and store. A null store is put in the
     * bundle as a null value under "store".
     */
    override fun showEnterPinScreen(userId: String, birthday: Long, consent: Long, store: Long?) {
        findNavController().navigate(
            R.id.action_termsFragment_to_pinFragment,
            bundleOf(
                "user_id" to userId,
                "birthday" to birthday,
                "store" to store,
                "consent" to consent
            )
        )
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Re-enables accept so the user can retry after a message. showError below does the same
        // after a failure.
        requireView().findViewById<TextView>(R.id.accept).setEnabled(true)
    }

    override fun showError(throwable: Throwable) {
        super.showError(throwable)
        requireView().findViewById<TextView>(R.id.accept).setEnabled(true)
    }
}
