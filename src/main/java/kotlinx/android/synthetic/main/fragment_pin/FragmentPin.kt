/*
 * Unlike the other fragment layouts, these getters use requireView. Reading one before the
 * fragment has a view, or after its view is destroyed, throws IllegalStateException instead of
 * giving null.
 */
package kotlinx.android.synthetic.main.fragment_pin

// Views of layout fragment_pin, as the Kotlin Android Extensions plugin offered them to fragments.

import androidx.fragment.app.Fragment
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.circlek.R

/**
 * The non-null declared types make Kotlin check the findViewById result too, so an id missing from
 * the layout also throws when read.
 */
val Fragment.sendPinButton: CircularProgressButton get() = requireView().findViewById(R.id.sendPinButton)
val Fragment.imageView: ImageView get() = requireView().findViewById(R.id.imageView)
val Fragment.authorizeTitle: TextView get() = requireView().findViewById(R.id.authorizeTitle)
val Fragment.authorizeText: TextView get() = requireView().findViewById(R.id.authorizeText)
val Fragment.passwordContainer: LinearLayout get() = requireView().findViewById(R.id.passwordContainer)
val Fragment.password: EditText get() = requireView().findViewById(R.id.password)
val Fragment.goBack: TextView get() = requireView().findViewById(R.id.goBack)
