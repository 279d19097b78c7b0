/*
 * Lets the user join the group passed as an argument by entering a code in a one-time-code field.
 * onCreate leaves the screen when there is no group, when the user is already a member, or when
 * the group is not code-configurable. The code listener turns the activate button on when the code
 * is complete and off while it is edited. A click sends the group and the code to the presenter,
 * which answers through showProgress and groupActivated.
 */
package com.app.profile

import com.app.util.extensions.toast
import com.app.util.extensions.hideKeyboard
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.base.BaseMvpFragment
import com.app.util.extensions.lazyArg
import com.app.util.extensions.showKeyboardDelayed
import com.circlek.BuildConfig
import com.circlek.R
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.model.GroupConfigurable
import com.zalnetia.core.screens.profile.GroupActivationPresenter
import com.zalnetia.core.screens.profile.GroupActivationView
import com.zalnetia.translation.AppStrings

import `in`.aabhasjindal.otptextview.OTPListener
import `in`.aabhasjindal.otptextview.OtpTextView

import moxy.presenter.InjectPresenter

open class GroupActivationFragment: BaseMvpFragment(), GroupActivationView {

    override val layoutId: Int = R.layout.fragment_group_activation

    /**
     * Read lazily from the arguments under "arg_group"; it is null when that argument is absent.
     */
    val argGroup: Group? by lazyArg("arg_group")

    @InjectPresenter
    lateinit var presenter: GroupActivationPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? AppCompatActivity)?.supportActionBar?.title = argGroup?.description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        argGroup?.let {
            // Example: a group with isUserMember true, or whose configurable value maps to
            // anything other than CODE_CONFIGURABLE, triggers navigateUp. A null group does too,
            // through the elvis branch. onCreate still returns normally in each case.
            if(it.isUserMember || GroupConfigurable.fromValue(it.configurable) != GroupConfigurable.CODE_CONFIGURABLE) {
                findNavController().navigateUp()
            }
        } ?: findNavController().navigateUp()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen loses focus, so it does not stay open over the next
        // screen.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Each resume puts focus back in the code field and opens the keyboard after a delay.
        requireView().findViewById<OtpTextView>(R.id.otpView).otpChildEditText?.requestFocus()
        requireView().findViewById<OtpTextView>(R.id.otpView).focusedChild?.showKeyboardDelayed()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.groupActivationLabel).text = AppStrings.labelGroupActivation

        requireView().findViewById<CircularProgressButton>(R.id.activateButton).text = AppStrings.buttonGroupActivation
        // Stays disabled until OtpActivationListener reports a complete code.
        requireView().findViewById<CircularProgressButton>(R.id.activateButton).isEnabled = false
        requireView().findViewById<CircularProgressButton>(R.id.activateButton).setOnClickListener {
            // With no group the click does nothing. A null code is sent as an empty string.
            presenter.activateGroup(
                argGroup ?: return@setOnClickListener,
                requireView().findViewById<OtpTextView>(R.id.otpView).otp ?: ""
            )
        }

        requireView().findViewById<OtpTextView>(R.id.otpView).setOtpListener(OtpActivationListener())
    }

    /**
     * The tag is ignored; progress is shown only on the activate button.
     */
    override fun showProgress(visible: Boolean, tag: String?) {
        if(visible) {
            requireView().findViewById<CircularProgressButton>(R.id.activateButton).startAnimation()
        } else {
            // Every hide of progress also plays the shake animation below.
            requireView().findViewById<CircularProgressButton>(R.id.activateButton).revertAnimation()
            // Shake the button horizontally
            val button = requireView().findViewById<CircularProgressButton>(R.id.activateButton)
            val animatorSet = AnimatorSet()
            animatorSet.duration = 1000
            // The ten translationX values, in pixels, are spread evenly over 1000 ms, about 111 ms
            // per step over nine steps. The swing shrinks from 35 through 15 and 6 back to 0.
            animatorSet.playTogether(ObjectAnimator.ofFloat(button, "translationX", 0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f))
            animatorSet.start()
        }
    }

    override fun groupActivated() {
        requireView().findViewById<CircularProgressButton>(R.id.activateButton).revertAnimation()
        // The success toast is shown only for the build flavors in this list.
        if(BuildConfig.FLAVOR in listOf("circlek", "sunshineg", "sprinttank", "carwashUS", "narvesen") &&
            BuildConfig.FLAVOR != "applegreen") {
            toast(AppStrings.messageGroupActivated)
        }
        findNavController().navigateUp()
    }

    /**
     * Declared inner so it can reach requireView to toggle the activate button.
     */
    inner class OtpActivationListener: OTPListener {

        override fun onOTPComplete(otp: String) {
            requireView().findViewById<CircularProgressButton>(R.id.activateButton).isEnabled = true
        }

        override fun onInteractionListener() {
            // Any further interaction with the field turns the button off again until the code is
            // complete.
            requireView().findViewById<CircularProgressButton>(R.id.activateButton).isEnabled = false
        }
    }
}
