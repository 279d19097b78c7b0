// View properties of layout fragment_own_map_dm, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_own_map_dm

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each getter searches the fragment's view on every read through SyntheticViews.find. It gives
 * null while the fragment has no view, for example after onDestroyView.
 */
val androidx.fragment.app.Fragment.slidingLayout get() = SyntheticViews.find<com.sothree.slidinguppanel.SlidingUpPanelLayout>(this, R.id.slidingLayout)
/**
 * infoLayout is a ConstraintLayout, the only getter of that type in this file.
 */
val androidx.fragment.app.Fragment.infoLayout get() = SyntheticViews.find<androidx.constraintlayout.widget.ConstraintLayout>(this, R.id.infoLayout)
val androidx.fragment.app.Fragment.storeTitle get() = SyntheticViews.find<android.widget.TextView>(this, R.id.storeTitle)
/**
 * tvShopStatus and openStatus are two distinct TextViews with their own ids.
 */
val androidx.fragment.app.Fragment.tvShopStatus get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tvShopStatus)
val androidx.fragment.app.Fragment.openStatus get() = SyntheticViews.find<android.widget.TextView>(this, R.id.openStatus)
val androidx.fragment.app.Fragment.metadataLayout get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.metadataLayout)
/**
 * distanceTime and distance, below, are separate TextViews, each looked up apart from
 * directionLayout.
 */
val androidx.fragment.app.Fragment.directionLayout get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.directionLayout)
val androidx.fragment.app.Fragment.directionTitle get() = SyntheticViews.find<android.widget.TextView>(this, R.id.directionTitle)
val androidx.fragment.app.Fragment.distanceTime get() = SyntheticViews.find<android.widget.TextView>(this, R.id.distanceTime)
val androidx.fragment.app.Fragment.distance get() = SyntheticViews.find<android.widget.TextView>(this, R.id.distance)
