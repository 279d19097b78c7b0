// View properties of layout fragment_coupons, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_coupons

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each getter returns null whenever the fragment has no view, because SyntheticViews.find checks
 * getView first. Nothing is cached, so a view read twice is looked up twice.
 */
val androidx.fragment.app.Fragment.slidingLayout get() = SyntheticViews.find<com.sothree.slidinguppanel.SlidingUpPanelLayout>(this, R.id.slidingLayout)
val androidx.fragment.app.Fragment.contentLayout get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.contentLayout)
val androidx.fragment.app.Fragment.couponsPager get() = SyntheticViews.find<androidx.viewpager2.widget.ViewPager2>(this, R.id.couponsPager)
val androidx.fragment.app.Fragment.couponsIndicator get() = SyntheticViews.find<com.google.android.material.tabs.TabLayout>(this, R.id.couponsIndicator)
val androidx.fragment.app.Fragment.shareCouponContainer get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.shareCouponContainer)
/**
 * Like most names here, title and text are also declared on Fragment in fragment_coupons_wash. A
 * file that star-imports both packages gets an ambiguity on these names.
 */
val androidx.fragment.app.Fragment.title get() = SyntheticViews.find<android.widget.TextView>(this, R.id.title)
val androidx.fragment.app.Fragment.text get() = SyntheticViews.find<android.widget.TextView>(this, R.id.text)
val androidx.fragment.app.Fragment.phoneNumber get() = SyntheticViews.find<android.widget.EditText>(this, R.id.phoneNumber)
val androidx.fragment.app.Fragment.openContacts get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.openContacts)
/**
 * Typed as CircularProgressButton here, but as a plain Button under the same name in
 * fragment_coupons_wash.
 */
val androidx.fragment.app.Fragment.shareCoupon get() = SyntheticViews.find<br.com.simplepass.loadingbutton.customViews.CircularProgressButton>(this, R.id.shareCoupon)
val androidx.fragment.app.Fragment.emptyView get() = SyntheticViews.find<android.widget.TextView>(this, R.id.emptyView)
/**
 * errorView and the three getters after it give the error state's container, image, message and
 * refresh button.
 */
val androidx.fragment.app.Fragment.errorView get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.errorView)
val androidx.fragment.app.Fragment.ivViewErrorImage get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.ivViewErrorImage)
val androidx.fragment.app.Fragment.tvViewErrorMessage get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tvViewErrorMessage)
val androidx.fragment.app.Fragment.btnViewErrorRefresh get() = SyntheticViews.find<android.widget.Button>(this, R.id.btnViewErrorRefresh)
/**
 * progressBar is typed as a FrameLayout, not a ProgressBar widget.
 */
val androidx.fragment.app.Fragment.progressBar get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.progressBar)
