/*
 * Shows a contact screen whose image and button target come from the first coupon of its section,
 * reusing the section loading of CouponsFragment. Section data is observed through
 * HomeFragmentObserver6, and bindSectionData loads the coupon's top image and stores its content
 * URL in targetUrl. The submit button opens BrowserActivity with that URL, and each resume plays
 * an entrance animation on the content layout.
 */
package com.app.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.bumptech.glide.Glide
import com.circlek.R
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring

class ContactUsFragment : CouponsFragment() {

    override val sectionId = Sections.ContactUs.number
    override val layoutId = R.layout.fragment_contact_us
    /**
     * Stays at this default until a bound coupon supplies a non-null contentUrl; the click handler
     * reads it at click time, so the latest bound value is used.
     */
    var targetUrl = "https://shop.example/"

    override fun showSectionName(sectionName: LiveData<String>) {
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        section.observe(viewLifecycleOwner, HomeFragmentObserver6(this))
    }

    fun bindSectionData(coupons: List<Coupon>) {
        // An empty list leaves both the image and targetUrl unchanged, and a null contentUrl keeps
        // the previous URL.
        if (coupons.isNotEmpty()) {
            val first = coupons[0]
            Glide.with(requireView().findViewById<ImageView>(R.id.image))
                .load(first.topImageUrl)
                .into(requireView().findViewById<ImageView>(R.id.image))
            first.contentUrl?.let { targetUrl = it }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Hides every menu item while this screen is shown.
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until layout has run, so the content height is measured; the isAdded check
        // skips the animation if the fragment was detached in between.
        this.view?.post {
            if (!isAdded) {
                return@post
            }

            val content: LinearLayout? = this.view?.findViewById(R.id.contentLayout)
            val animatorSet = AnimatorSet()
            // Keyframes are evenly spaced over 1000 ms, so alpha reaches 1 at about 333 ms; with a
            // height of 400 the content starts at -100, moves to 30, then -10, and settles at 0.
            animatorSet.setDuration(1000).playTogether(
                ObjectAnimator.ofFloat(content, "alpha", 0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(
                    content,
                    "translationY",
                    -content!!.height.toFloat() / 4,
                    30.toFloat(),
                    -10.toFloat(),
                    0.toFloat()
                )
            )
            animatorSet.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).setToolbarLogo(false)
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            AppStrings.titleContactUsSection

        val buCont: CircularProgressButton = view.findViewById(R.id.submit)
        // The debounced listener drops rapid repeat clicks.
        buCont.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra("url", targetUrl)
                startActivity(intent)
            }
        })
    }

    override fun restring(layout: View): View {

        // Button and label texts are set from translation keys.
        Restring.text(layout, R.id.submit, "generic_button_contact_us")
        Restring.text(layout, R.id.textContactUs, "generic_label_contact_us")


        return layout
    }
}
