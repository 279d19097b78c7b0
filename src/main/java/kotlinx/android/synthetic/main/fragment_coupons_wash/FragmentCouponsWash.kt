// View properties of layout fragment_coupons_wash, as the kotlinx synthetic plugin generated them
// (only the ids the code uses).
@file:Suppress("ClassName")

package kotlinx.android.synthetic.main.fragment_coupons_wash

import androidx.fragment.app.Fragment
import com.circlek.R

/**
 * Lookups go through ViewFinder, a package-private Java class that this file can reach only
 * because it shares its package. Like SyntheticViews, it returns null while the fragment has no
 * view, and each read searches again.
 */
val Fragment.slidingLayout get() = ViewFinder.find<com.sothree.slidinguppanel.SlidingUpPanelLayout>(this, R.id.slidingLayout)
val Fragment.llCouponsContainer get() = ViewFinder.find<android.widget.LinearLayout>(this, R.id.llCouponsContainer)
val Fragment.llCouponsContent get() = ViewFinder.find<android.widget.LinearLayout>(this, R.id.llCouponsContent)
val Fragment.vpCoupons get() = ViewFinder.find<androidx.viewpager2.widget.ViewPager2>(this, R.id.vpCoupons)
val Fragment.tbCoupons get() = ViewFinder.find<com.google.android.material.tabs.TabLayout>(this, R.id.tbCoupons)
/**
 * These four error-view ids match those in fragment_coupons, but the getters are separate
 * declarations, so each must be imported from the layout's own package.
 */
val Fragment.errorView get() = ViewFinder.find<android.widget.LinearLayout>(this, R.id.errorView)
val Fragment.ivViewErrorImage get() = ViewFinder.find<android.widget.ImageView>(this, R.id.ivViewErrorImage)
val Fragment.tvViewErrorMessage get() = ViewFinder.find<android.widget.TextView>(this, R.id.tvViewErrorMessage)
val Fragment.btnViewErrorRefresh get() = ViewFinder.find<android.widget.Button>(this, R.id.btnViewErrorRefresh)
val Fragment.washCodeView get() = ViewFinder.find<android.widget.LinearLayout>(this, R.id.washCodeView)
/**
 * Typed as a bare View, so only View members are available without a cast.
 */
val Fragment.v_transparent_overlay get() = ViewFinder.find<android.view.View>(this, R.id.v_transparent_overlay)
val Fragment.shareCouponContainer get() = ViewFinder.find<android.widget.LinearLayout>(this, R.id.shareCouponContainer)
val Fragment.title get() = ViewFinder.find<android.widget.TextView>(this, R.id.title)
val Fragment.text get() = ViewFinder.find<android.widget.TextView>(this, R.id.text)
/**
 * countryCodes is declared only for this layout, not for fragment_coupons.
 */
val Fragment.countryCodes get() = ViewFinder.find<android.widget.Spinner>(this, R.id.countryCodes)
val Fragment.phoneNumber get() = ViewFinder.find<android.widget.EditText>(this, R.id.phoneNumber)
val Fragment.openContacts get() = ViewFinder.find<android.widget.ImageView>(this, R.id.openContacts)
/**
 * A plain Button here, whereas fragment_coupons declares shareCoupon as a CircularProgressButton.
 */
val Fragment.shareCoupon get() = ViewFinder.find<android.widget.Button>(this, R.id.shareCoupon)
