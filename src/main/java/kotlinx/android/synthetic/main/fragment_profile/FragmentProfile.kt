/*
 * Gives fragments typed getters for the views of layout fragment_profile. Each getter reaches the
 * fragment's root view through requireView, so reading one before the view exists or after it is
 * destroyed throws. It then runs findViewById again on every read, with nothing cached. The view
 * class comes from the declared property type, so a layout element of another class fails on
 * access instead of yielding a wrong view.
 */
package kotlinx.android.synthetic.main.fragment_profile

// Views of layout fragment_profile, as the Kotlin Android Extensions plugin offered them to fragments.

import androidx.fragment.app.Fragment
import android.widget.LinearLayout
import android.widget.TextView
import com.circlek.R

/**
 * An id absent from the current view hierarchy makes this getter throw rather than return null,
 * because the declared type is non-null.
 */
val Fragment.itemPrivacyPolicy: LinearLayout get() = requireView().findViewById(R.id.itemPrivacyPolicy)
val Fragment.groupsContainer: LinearLayout get() = requireView().findViewById(R.id.groupsContainer)
val Fragment.valuePhoneNumber: TextView get() = requireView().findViewById(R.id.valuePhoneNumber)
val Fragment.valueBirthday: TextView get() = requireView().findViewById(R.id.valueBirthday)
val Fragment.itemAdditionalSettings: LinearLayout get() = requireView().findViewById(R.id.itemAdditionalSettings)
val Fragment.itemUserAgreement: LinearLayout get() = requireView().findViewById(R.id.itemUserAgreement)
/**
 * Header and label getters are plain TextViews: changing one of them to a custom view class means
 * changing the declared type here as well.
 */
val Fragment.headerMyInformation: TextView get() = requireView().findViewById(R.id.headerMyInformation)
val Fragment.labelPhoneNumber: TextView get() = requireView().findViewById(R.id.labelPhoneNumber)
val Fragment.labelBirthday: TextView get() = requireView().findViewById(R.id.labelBirthday)
val Fragment.headerPrivacyPolicy: TextView get() = requireView().findViewById(R.id.headerPrivacyPolicy)
val Fragment.labelPrivacyPolicy: TextView get() = requireView().findViewById(R.id.labelPrivacyPolicy)
val Fragment.labelUserAgreement: TextView get() = requireView().findViewById(R.id.labelUserAgreement)
val Fragment.labelAdditionalSettings: TextView get() = requireView().findViewById(R.id.labelAdditionalSettings)
