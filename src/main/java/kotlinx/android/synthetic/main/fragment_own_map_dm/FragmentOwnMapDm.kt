// View properties of layout fragment_own_map_dm, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_own_map_dm

import com.circlek.R

val androidx.fragment.app.Fragment.slidingLayout: com.sothree.slidinguppanel.SlidingUpPanelLayout get() = requireView().findViewById(R.id.slidingLayout)
val androidx.fragment.app.Fragment.infoLayout: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.infoLayout)
val androidx.fragment.app.Fragment.storeTitle: android.widget.TextView get() = requireView().findViewById(R.id.storeTitle)
val androidx.fragment.app.Fragment.tvShopStatus: android.widget.TextView get() = requireView().findViewById(R.id.tvShopStatus)
val androidx.fragment.app.Fragment.openStatus: android.widget.TextView get() = requireView().findViewById(R.id.openStatus)
val androidx.fragment.app.Fragment.metadataLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.metadataLayout)
val androidx.fragment.app.Fragment.directionLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.directionLayout)
val androidx.fragment.app.Fragment.directionTitle: android.widget.TextView get() = requireView().findViewById(R.id.directionTitle)
val androidx.fragment.app.Fragment.distanceTime: android.widget.TextView get() = requireView().findViewById(R.id.distanceTime)
val androidx.fragment.app.Fragment.distance: android.widget.TextView get() = requireView().findViewById(R.id.distance)
