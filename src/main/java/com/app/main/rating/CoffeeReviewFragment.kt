/*
 * A coupon screen for the coffee-review section. It renders the first coupon's HTML description
 * into a TextView, with images supplied by URLImageParser. The toolbar always shows the fixed
 * coffee-reviews title with no logo, and every options menu item is hidden. The section's data
 * arrives as LiveData through the overridden show methods and is observed for the lifetime of the
 * view.
 */
package com.app.main.rating

import android.os.Build
import android.text.Html
import android.view.Menu
import android.widget.TextView
import androidx.core.view.size
import androidx.lifecycle.LiveData
import com.app.main.CouponsFragment
import com.app.main.MainActivity
import com.app.util.URLImageParser
import com.circlek.R
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.translation.AppStrings

class CoffeeReviewFragment : CouponsFragment() {

    /**
     * Sets which section the coupon base class works with.
     */
    override val sectionId: Long = Sections.CoffeeReview.number
    override val layoutId: Int = R.layout.fragment_coffee_review
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides every item in the menu, including items added by the base class or the activity.
        for (i in 0 until menu.size) {
            menu.getItem(i).isVisible = false
        }
    }
    override fun onResume() {
        super.onResume()
        // Toolbar is updated once the view has been laid out
        view?.post {
            (this.activity as MainActivity).supportActionBar?.setTitle(AppStrings.coffeeReviewsTitle)
            (this.activity as MainActivity).setToolbarLogo(false)

        }
    }

    /**
     * The name passed in is ignored, and the fixed title is set instead.
     */
    override fun showSectionName(sectionName: LiveData<String>) {
        (this.activity as MainActivity).supportActionBar?.setTitle(AppStrings.coffeeReviewsTitle)
        (this.activity as MainActivity).setToolbarLogo(false)
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {

        // Built once for each showSectionData call and shared by every render in that observer.
        val imageGetter = URLImageParser(context!!,requireView().findViewById(R.id.content))
        // Captured by the observer, so it is reset whenever showSectionData is called again. If
        // the same markup is emitted twice in a row, the second emission is skipped.
        var lastContent = ""// last rendered markup, unchanged content is not rendered again

        section.observe(viewLifecycleOwner) { coupon: List<Coupon> ->

            if (!coupon.isEmpty()) {
                coupon[0].descriptionMarkup?.let {
                    if (lastContent != it) {
                        val htmlString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
                            // we are using this flag to give a consistent behaviour
                            Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
                        } else {
                            // Overload for versions below N, which takes no mode flag.
                            Html.fromHtml(it, imageGetter, null)
                        }
                        requireView().findViewById<TextView>(R.id.content).text = htmlString
                        // Updated only after the text has been set.
                        lastContent = it
                    }
                }
            }
        }
    }
}
