/*
 * Shows a one-time PIN screen: it animates its views in on each resume and passes the typed
 * four-digit code to EnterPinPresenter. onViewCreated sets up the text watcher, click listeners
 * and back handling. It also hands the presenter the user id, birthday, consent and optional store
 * before any PIN can be sent. The presenter answers through showConsentsScreen, which moves on to
 * consents registration, or through showError, which resets and shakes the button. System back
 * presses and the goBack button both end up in pinBackPressedCallback.
 */
package com.app.auth.pin

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.app.base.BaseMvpFragment
import com.app.util.Animations
import com.app.util.extensions.showKeyboardDelayed
import com.circlek.R
import com.zalnetia.core.screens.pin.EnterPinFragmentView
import com.zalnetia.core.screens.pin.EnterPinPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.Restring
import kotlinx.android.synthetic.main.fragment_pin.*
import moxy.presenter.InjectPresenter

class EnterPinFragment : BaseMvpFragment(), EnterPinFragmentView {
    @InjectPresenter
    lateinit var presenter: EnterPinPresenter

    override val layoutId = R.layout.fragment_pin

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Undoes startAnimation from an earlier send, since the screen can come back with the
        // button still in its loading state.
        sendPinButton.revertAnimation()
        // Posting waits until layout has run, so the heights and widths used as offsets below are
        // measured. isAdded drops the work if the fragment was detached before the runnable ran.
        view?.post {
            if (!isAdded) return@post

            val animImageView1 = AnimatorSet()
            animImageView1.run {
                // After an 800 ms delay the image fades in over 1000 ms. It scales 0.3 → 1.05 →
                // 0.9 → 1 for an overshoot bounce, and its alpha is already 1 a third of the way
                // in.
                startDelay = 800
                duration = 1000
                playTogether(
                    ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(imageView, "scaleX", 0.3f, 1.05f, 0.9f, 1f),
                    ObjectAnimator.ofFloat(imageView, "scaleY", 0.3f, 1.05f, 0.9f, 1f)
                )
                start()
            }

            val animViews2 = AnimatorSet()
            animViews2.run {
                duration = 800
                // All five pairs go into the same set with an 800 ms duration, so they play at
                // once. Offsets come from measured sizes: both authorize texts use
                // authorizeTitle's height, and the bottom two use twice sendPinButton's height.
                playTogether(
                    Animations.alpha(authorizeTitle),
                    Animations.translationY(authorizeTitle, -authorizeTitle.height)
                )
                playTogether(
                    Animations.alpha(authorizeText),
                    Animations.translationY(authorizeText, -authorizeTitle.height)
                )
                playTogether(
                    Animations.alpha(passwordContainer),
                    Animations.translationX(passwordContainer, -passwordContainer.width)
                )
                playTogether(
                    Animations.alpha(sendPinButton),
                    Animations.translationY(sendPinButton, sendPinButton.height * 2)
                )
                playTogether(
                    Animations.alpha(goBack),
                    Animations.translationY(goBack, sendPinButton.height * 2)
                )
                start()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only exactly four characters enable the button; a null Editable disables it
                // because null == 4 is false.
                sendPinButton.isEnabled = s?.length == 4
            }
        })

        password?.showKeyboardDelayed()

        // Bundle.getLong returns 0 for a missing key, so these !! checks only fail when arguments
        // itself is null. The store stays null when none was chosen.
        presenter.onArgumentsArrived(
            arguments?.getString("user_id")!!,
            arguments?.getLong("birthday")!!,
            arguments?.getLong("consent")!!,
            arguments?.get("store") as Long?
        )
        sendPinButton.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The loading animation starts before the call, and either showConsentsScreen or
                // showError later ends it.
                sendPinButton.startAnimation()
                presenter.sendUserPin(
                    password.text.toString(),
                    Utils.getLanguage(context!!)
                )
            }
        })
        // With this fragment as the lifecycle owner, the callback is removed automatically when
        // the fragment is destroyed.
        activity!!.onBackPressedDispatcher.addCallback(
            this,
            pinBackPressedCallback
        )
        // onBackPressed goes through the dispatcher, so this button takes the same route as
        // pinBackPressedCallback.
        goBack.setOnClickListener { activity?.onBackPressed() }
    }

    /**
     * Enabled from creation, so while the fragment is started every back press navigates along
     * action_pinFragment_back instead of popping the stack.
     */
    val pinBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigate(R.id.action_pinFragment_back)
        }
    }

    /**
     * Replaces the visible texts and the password hint with translated strings looked up by key,
     * then returns the same layout.
     */
    override fun restring(layout: View): View {
        Restring.apply {
            text(layout, R.id.authorizeTitle, "registration_header")
            text(layout, R.id.authorizeText, "registration_description")
            hint(layout, R.id.password, "one_time_pin_code_label")
            text(layout, R.id.sendPinButton, "generic_button_continue")
            text(layout, R.id.goBack, "generic_button_back")
        }
        return layout
    }

    override fun showConsentsScreen() {
        sendPinButton.doneLoadingAnimation(
            ContextCompat.getColor(context!!, R.color.colorAccent),
            BitmapFactory.decodeResource(resources, R.drawable.ic_done_white_48dp)
        )

        // The navigation only happens while pinFragment is current. A repeated success callback
        // finds another destination and does nothing.
        val currentdestado = findNavController().currentDestination
        if (currentdestado != null
            && currentdestado.id == R.id.pinFragment
        )
            findNavController().navigate(
                R.id.action_profile_to_consentsRegistration
            )
    }

    override fun showError(throwable: Throwable) {
        sendPinButton.revertAnimation()
        super.showError(throwable)
        // Over 1000 ms the button swings through translationX 35, -35, 35, -35, 15, -15, 6, -6 and
        // comes to rest at 0.
        val shakeAnimation = AnimatorSet()
        shakeAnimation.duration = 1000
        shakeAnimation.playTogether(
            ObjectAnimator.ofFloat(
                sendPinButton,
                "translationX",
                0f,
                35f,
                -35f,
                35f,
                -35f,
                15f,
                -15f,
                6f,
                -6f,
                0f
            )
        )
        shakeAnimation.start()
    }
}
