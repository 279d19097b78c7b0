// View properties of layout fragment_contact_us_first_level, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_contact_us_first_level

import com.circlek.R

val androidx.fragment.app.Fragment.tvInformation: android.widget.TextView get() = requireView().findViewById(R.id.tvInformation)
val androidx.fragment.app.Fragment.tvContactUsTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvContactUsTitle)
val androidx.fragment.app.Fragment.cpvChatBot: com.app.carwashUS.widgets.ClickableProfileView get() = requireView().findViewById(R.id.cpvChatBot)
val androidx.fragment.app.Fragment.cpvContactUsFirst: com.app.carwashUS.widgets.ClickableProfileView get() = requireView().findViewById(R.id.cpvContactUsFirst)
val androidx.fragment.app.Fragment.cpvContactUsSecond: com.app.carwashUS.widgets.ClickableProfileView get() = requireView().findViewById(R.id.cpvContactUsSecond)
val androidx.fragment.app.Fragment.cpvContactUsThird: com.app.carwashUS.widgets.ClickableProfileView get() = requireView().findViewById(R.id.cpvContactUsThird)
