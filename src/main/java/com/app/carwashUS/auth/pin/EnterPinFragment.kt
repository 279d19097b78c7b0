/*
 * Runs the one-time PIN entry screen. It reads the user id, birthday, consent and store from the
 * fragment arguments and hands them to the presenter. The continue button is enabled only while
 * exactly four characters are typed. A debounced tap checks the network, starts the button's
 * progress animation and sends the PIN with the device language. The presenter then answers
 * through showConsentsScreen or showError, which finish or revert that animation. onResume clears
 * the field and resets the button, so coming back to the screen starts from an empty state.
 */
package com.app.carwashUS.auth.pin

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.carwashUS.base.BaseMvpFragment
import com.app.util.extensions.showDialog
import com.app.util.extensions.showKeyboardDelayed
import com.circlek.R
import com.zalnetia.core.screens.pin.EnterPinFragmentView
import com.zalnetia.core.screens.pin.EnterPinPresenter
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import moxy.presenter.InjectPresenter

class EnterPinFragment : BaseMvpFragment(), EnterPinFragmentView {

    @InjectPresenter
    lateinit var presenter: EnterPinPresenter
    override val layoutId = R.layout.fragment_pin

    /**
     * Registered in onViewCreated with this fragment as lifecycle owner, so it only handles system
     * back while the fragment is at least started; it is enabled from construction, so back always
     * takes the same action as the go-back link.
     */
    override val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigate(R.id.action_pinFragment_back)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told the view is gone only after the base class has finished its own
        // teardown.
        presenter.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Reverts a spinner that may still be running from before the screen was left, for example
        // after moving on to consents and returning.
        requireView().findViewById<CircularProgressButton>(R.id.sendPinButton).revertAnimation()
        // Posted so clearing and showing the keyboard run after the view's pending work; clearing
        // the text also fires the watcher below, which disables the button again.
        view?.post {
            requireView().findViewById<EditText>(R.id.password).let {
                it.text.clear()
                it.showKeyboardDelayed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("EnterPinFragment", "dm:: 6 RegistrationActivity ")

        requireView().findViewById<EditText>(R.id.password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An exact match: three or five characters both disable the button, and a null
                // editable compares as false.
                requireView().findViewById<CircularProgressButton>(R.id.sendPinButton).isEnabled =
                        s?.length == 4
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<EditText>(R.id.password)?.showKeyboardDelayed()

        // Bundle.getString gives null for an absent key, so a missing user_id throws here; getLong
        // gives 0 for an absent key, so birthday, consent and store are null only when there is no
        // arguments bundle at all.
        val userId: String = arguments?.getString("user_id")!!
        val birthday: Long = arguments?.getLong("birthday")!!
        val consent: Long = arguments?.getLong("consent")!!
        val store = arguments?.getLong("store")


        presenter.onArgumentsArrived(userId, birthday, consent, store)

        requireView().findViewById<CircularProgressButton>(R.id.sendPinButton)
            .setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // Network is checked before the animation starts, so an offline tap only shows
                    // a dialog and leaves the button idle.
                    if (context?.let { Utils.isNetworkAvailable(it) } == true) {
                        requireView().findViewById<CircularProgressButton>(R.id.sendPinButton)
                            .startAnimation()
                        presenter.sendUserPin(
                            requireView().findViewById<EditText>(R.id.password).text.toString(),
                            Utils.getLanguage(context!!)
                        )
                    } else {
                        context?.showDialog(AppStrings.errorNoNetworkConnection)
                    }
                }
            })

        activity!!.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        requireView().findViewById<TextView>(R.id.goBack).setOnClickListener {
            findNavController().navigate(R.id.action_pinFragment_back)
        }
        requireView().findViewById<TextView>(R.id.goBack).paintFlags =
                Paint.UNDERLINE_TEXT_FLAG
    }

    override fun restring(view: View): View {
        Restring.text(view, R.id.authorizeTitle, "registration_header")
        Restring.text(view, R.id.authorizeText, "registration_description")
        Restring.hint(view, R.id.password, "one_time_pin_code_label")
        Restring.text(view, R.id.sendPinButton, "generic_button_continue")
        Restring.text(view, R.id.goBack, "generic_button_go_back")
        return view
    }

    override fun showConsentsScreen() {
        requireView().findViewById<CircularProgressButton>(R.id.sendPinButton)
            .doneLoadingAnimation(
                ContextCompat.getColor(context!!, R.color.colorAccent),
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_done_white_48dp
                )
            )
        // Navigates only while the pin destination is current, because the action is resolved from
        // the current destination and a second or late callback after leaving would not find it.
        if (findNavController().currentDestination?.id == R.id.pinFragment) {
            findNavController().navigate(R.id.action_profile_to_consentsRegistration)
        }
    }

    override fun showError(throwable: Throwable) {
        requireView().findViewById<CircularProgressButton>(R.id.sendPinButton)
            .revertAnimation()

        // The button is reverted first so the base error display appears over an idle button
        // rather than a spinner.
        super.showError(throwable)

        // Shake the button sideways to signal the error
        val buttonAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<CircularProgressButton>(R.id.sendPinButton),
            "translationX", 0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f
        )
        // Ten keyframes give nine equal segments of about 111 ms over the 1000 ms. The offset
        // swings by 35, then 15, then 6 px and ends at 0, so the button settles back where it
        // started.
        val animation = AnimatorSet()
        animation.duration = 1000
        animation.playTogether(buttonAnimator)
        animation.start()
    }
}
