/*
 * Tells the user that the master consent has changed. A debounced tap on continue asks the
 * Moxy-injected MasterConsentsPresenter to prepare consents. The presenter answers through
 * showConsents with the user and the app initialization response, and the fragment forwards both
 * to the terms screen as navigation arguments. For the maxol build flavor it also colors the
 * status bar once the activity is created.
 */
package com.app.auth.consents

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.base.BaseMvpFragment
import com.circlek.BuildConfig
import com.circlek.R
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.consents.MasterConsentsPresenter
import com.zalnetia.core.screens.consents.MasterConsentsView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.translation.Restring
import moxy.presenter.InjectPresenter

class MasterConsentsFragment : BaseMvpFragment(), MasterConsentsView {

    @InjectPresenter
    lateinit var presenter: MasterConsentsPresenter

    override val layoutId = R.layout.fragment_master_consents

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The status bar color applies only to the maxol flavor. Other flavors keep the window as
        // it is.
        if (BuildConfig.FLAVOR == "maxol") {
            activity?.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // onActivityCreated runs while the fragment is attached, so context is present for
                // the color lookup.
                statusBarColor = (ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CircularProgressButton>(R.id.continueButton).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The answer comes back through showConsents, which navigates away from this
                // screen.
                presenter.initConsents()
            }
        })
    }

    override fun restring(layout: View): View {
        return layout.apply {
            with(Restring) {
                text(R.id.updatedTerms, "master_consent_update_header")
                text(R.id.updatedTermsText, "master_consent_update_description")
                text(R.id.continueButton, "generic_button_continue_to_terms_and_conditions")
            }
        }
    }

    override fun showConsents(
        user: User,
        initResponse: InitializeAppResponse,
    ) {
        // The keys phone, birthday, store and arg_content match those that TermsFragment's lazyArg
        // delegates read, and user_id is added. store is always null here, which the terms
        // screen's nullable store argument accepts.
        findNavController().navigate(
            R.id.action_masterConsentFragment_to_termsFragment,
            bundleOf(
                "user_id" to user.userId,
                "phone" to user.phoneNumber,
                "birthday" to user.birthday,
                "store" to null,
                "arg_content" to initResponse
            )
        )
    }
}
