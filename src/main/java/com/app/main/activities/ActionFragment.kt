/*
 * Shows coupons through ActionsAdapter, whose card binding depends on the build flavor chosen at
 * compile time. The fragment adds offer and loyalty section ids, a refresh when returning from
 * another screen, and re-enabling of the main container on resume. For the "carwashUS" flavor the
 * adapter fills both images, the background colour and three optional texts, and it keeps the
 * parent's back side and flipping. Other flavors load only the top image, have an empty back side
 * and never flip. Several flavors also attach a gesture detector to each card's scroll view.
 */
package com.app.main.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.util.extensions.setAllEnabled
import com.bumptech.glide.Glide
import com.circlek.BuildConfig
import com.circlek.R
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import com.zalnetia.core.screens.main.UnauthorizedUserView
import moxy.presenter.InjectPresenter

open class ActionFragment :
    CouponsForActionFragment(), UnauthorizedUserView {

    @InjectPresenter
    lateinit var presenterProfile: UnauthorizedUserPresenter

    override val sectionId = Sections.Offers.number
    override val actionSectionId = Sections.Loyalty.number

    var authorized = true

    override fun createAdapter() = ActionsAdapter(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code refreshes. The progress overlay is shown before the presenter
        // reload starts, so it appears even if the reload answers quickly.
        if (requestCode == 2026) {
            showProgress(true)
            presenter.onRefreshClicked()
        }
    }

    override fun onResume() {
        super.onResume()

        val layout = requireView().findViewById<FrameLayout>(R.id.mainContainer)

        // Resuming always re-enables every view under the main container, so nothing stays
        // disabled when the user comes back to this screen.
        layout.setAllEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookup allows null, so a layout without emptyView is skipped instead of failing.
        view.findViewById<TextView?>(R.id.emptyView)?.apply {
            visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showUser(authorized: Boolean) {
    }

    class ActionsAdapter(val fragment: Fragment) : CouponsAdapter(fragment.requireContext()) {

        /**
         * Each optional view is handled with a safe call, so layouts that lack it are skipped.
         */
        override fun bindFrontSide(item: Coupon, holder: ViewHolder) {
            when (BuildConfig.FLAVOR) {
                "carwashUS" -> {
                    holder.topImage.let {
                        Glide.with(it.context).load(item.topImageUrl).into(it)
                    }

                    holder.bottomImage?.let {
                        Glide.with(it.context).load(item.barcodeUrl).into(it)
                    }

                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, and this would fail the bind.
                    holder.topImage.setBackgroundColor(Color.parseColor(item.backgroundColor))
                    // The text is set even when it is empty, and then the view is hidden. A
                    // recycled holder therefore never shows the previous coupon's text or barcode;
                    // for example, an empty subText gives a gone bottomText.
                    holder.bottomImage?.isVisible = !item.barcodeUrl.isNullOrEmpty()

                    holder.title?.let { title ->
                        title.text = item.topText
                        title.isVisible = !item.topText.isNullOrEmpty()
                    }

                    holder.number?.let { number ->
                        number.text = item.bottomText
                        number.isVisible = !item.bottomText.isNullOrEmpty()
                    }

                    holder.bottomText?.let { bottomText ->
                        bottomText.text = item.subText
                        bottomText.isVisible = !item.subText.isNullOrEmpty()
                    }
                }

                else -> {
                    holder.topImage.let {
                        Glide.with(context).load(item.topImageUrl).into(it)
                    }
                }
            }
        }

        override fun bindBackSide(item: Coupon, holder: ViewHolder) {
            when (BuildConfig.FLAVOR) {
                "carwashUS" -> super.bindBackSide(item, holder)
                else -> { }
            }
        }

        /**
         * Outside "carwashUS" this always returns false, which matches the empty back side above.
         */
        override fun canFlip(item: Coupon): Boolean = when (BuildConfig.FLAVOR) {
            "carwashUS" -> super.canFlip(item)
            else -> false
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val item = items[position]

            // A new detector is made on every bind. setOnTouchListener replaces the one from the
            // previous bind, so recycled holders keep only one listener. The listener returns the
            // detector's result, so it takes the touch only when the detector handles it.
            when (BuildConfig.FLAVOR) {
                "circlek",
                "sunshineg",
                "sprinttank",
                "carwashUS",
                "applegreen",
                "narvesen" -> {
                    val gestureDetector = GestureDetector(
                        holder.itemView.context,
                        GestureListener(holder)
                    )
                    holder.scrollView?.apply {
                        setOnTouchListener { _, motionEvent -> gestureDetector.onTouchEvent(motionEvent) }
                    }
                }

                else -> {
                    // no action
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The parent is passed so layout params are set correctly, and attachToRoot is false
            // because RecyclerView adds the view itself.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_activity, parent, false)
            return ViewHolder(view)
        }
    }
}
