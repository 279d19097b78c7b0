/*
 * Typed getters for the views of layout fragment_registration on any Fragment. Each one asks
 * requireView for the root and looks the id up anew on each access. It therefore throws when the
 * fragment has no view, and a view of another class fails on use.
 */
package kotlinx.android.synthetic.main.fragment_registration

// Views of layout fragment_registration, as the Kotlin Android Extensions plugin offered them to fragments.

import androidx.fragment.app.Fragment
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.circlek.R

val Fragment.registrationSelectStoreLayout: ConstraintLayout get() = requireView().findViewById(R.id.registrationSelectStoreLayout)
/**
 * The declared type must be the loading-button library's CircularProgressButton, matching the
 * element in the layout, or the getter fails its cast.
 */
val Fragment.registerUserButton: CircularProgressButton get() = requireView().findViewById(R.id.registerUserButton)
val Fragment.phoneNumber: EditText get() = requireView().findViewById(R.id.phoneNumber)
val Fragment.registrationSelectStoreTitle: TextView get() = requireView().findViewById(R.id.registrationSelectStoreTitle)
val Fragment.clearPhone: ImageView get() = requireView().findViewById(R.id.clearPhone)
/**
 * The country-code Spinner is read by callers through its selected item, whose type is set by
 * whatever adapter the screen attaches.
 */
val Fragment.countryCodes: Spinner get() = requireView().findViewById(R.id.countryCodes)
