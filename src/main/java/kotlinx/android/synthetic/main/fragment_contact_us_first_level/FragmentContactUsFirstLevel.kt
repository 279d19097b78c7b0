// View properties of layout fragment_contact_us_first_level, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_contact_us_first_level

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Every getter goes through SyntheticViews.find for fragments, so each read returns null until the
 * fragment has a view and again after it loses it.
 */
val androidx.fragment.app.Fragment.tvInformation get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tvInformation)
val androidx.fragment.app.Fragment.tvContactUsTitle get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tvContactUsTitle)
/**
 * cpvChatBot and the three contact getters share the ClickableProfileView type from
 * com.app.carwashUS.widgets, while this file takes its ids from com.circlek.R.
 */
val androidx.fragment.app.Fragment.cpvChatBot get() = SyntheticViews.find<com.app.carwashUS.widgets.ClickableProfileView>(this, R.id.cpvChatBot)
val androidx.fragment.app.Fragment.cpvContactUsFirst get() = SyntheticViews.find<com.app.carwashUS.widgets.ClickableProfileView>(this, R.id.cpvContactUsFirst)
val androidx.fragment.app.Fragment.cpvContactUsSecond get() = SyntheticViews.find<com.app.carwashUS.widgets.ClickableProfileView>(this, R.id.cpvContactUsSecond)
val androidx.fragment.app.Fragment.cpvContactUsThird get() = SyntheticViews.find<com.app.carwashUS.widgets.ClickableProfileView>(this, R.id.cpvContactUsThird)
