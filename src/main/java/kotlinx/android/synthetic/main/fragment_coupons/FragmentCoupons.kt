// View properties of layout fragment_coupons, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_coupons

import com.circlek.R

val androidx.fragment.app.Fragment.slidingLayout: com.sothree.slidinguppanel.SlidingUpPanelLayout get() = requireView().findViewById(R.id.slidingLayout)
val androidx.fragment.app.Fragment.contentLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.contentLayout)
val androidx.fragment.app.Fragment.couponsPager: androidx.viewpager2.widget.ViewPager2 get() = requireView().findViewById(R.id.couponsPager)
val androidx.fragment.app.Fragment.couponsIndicator: com.google.android.material.tabs.TabLayout get() = requireView().findViewById(R.id.couponsIndicator)
val androidx.fragment.app.Fragment.shareCouponContainer: android.widget.LinearLayout get() = requireView().findViewById(R.id.shareCouponContainer)
val androidx.fragment.app.Fragment.title: android.widget.TextView get() = requireView().findViewById(R.id.title)
val androidx.fragment.app.Fragment.text: android.widget.TextView get() = requireView().findViewById(R.id.text)
val androidx.fragment.app.Fragment.phoneNumber: android.widget.EditText get() = requireView().findViewById(R.id.phoneNumber)
val androidx.fragment.app.Fragment.openContacts: android.widget.ImageView get() = requireView().findViewById(R.id.openContacts)
val androidx.fragment.app.Fragment.shareCoupon: br.com.simplepass.loadingbutton.customViews.CircularProgressButton get() = requireView().findViewById(R.id.shareCoupon)
val androidx.fragment.app.Fragment.emptyView: android.widget.TextView get() = requireView().findViewById(R.id.emptyView)
val androidx.fragment.app.Fragment.errorView: android.widget.LinearLayout get() = requireView().findViewById(R.id.errorView)
val androidx.fragment.app.Fragment.ivViewErrorImage: android.widget.ImageView get() = requireView().findViewById(R.id.ivViewErrorImage)
val androidx.fragment.app.Fragment.tvViewErrorMessage: android.widget.TextView get() = requireView().findViewById(R.id.tvViewErrorMessage)
val androidx.fragment.app.Fragment.btnViewErrorRefresh: android.widget.Button get() = requireView().findViewById(R.id.btnViewErrorRefresh)
val androidx.fragment.app.Fragment.progressBar: android.widget.FrameLayout get() = requireView().findViewById(R.id.progressBar)
