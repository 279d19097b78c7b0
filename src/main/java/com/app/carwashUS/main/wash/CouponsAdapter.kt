/*
 * Binds a list of Coupon cards, each showing a front image and, when a backUrl is present, a back
 * image behind an EasyFlipView. Tapping a card either flips it or, for cards that cannot flip,
 * opens its contentUrl in BrowserActivity under request code 2028. The side each card shows is
 * kept in frontStates by contentId, so a reused holder is turned to the side stored for its new
 * item. The scan button stores the tapped coupon in selectedItem before launching
 * BarcodeScannerActivity through the fragment's launcher.
 */
package com.app.carwashUS.main.wash

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.main.BrowserActivity
import com.app.util.extensions.setVisible
import com.bumptech.glide.Glide
import com.circlek.R
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.translation.AppStrings

/**
 * Declared with the generic ViewHolder type, so onBindViewHolder casts; the cast holds because
 * onCreateViewHolder only ever builds a CouponsViewHolder.
 */
class CouponsAdapter(val fragment: CouponsWashFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Coupon> = emptyList()
    /**
     * Set only by a scan button click, so reading it before any click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedItem: Coupon
    /**
     * Maps contentId to true while the front side is showing and false while the back is showing.
     */
    var frontStates = hashMapOf<Long, Boolean>()

    fun canFlip(item: Coupon) = !item.backUrl.isNullOrEmpty()

    override fun getItemCount() = items.size

    /**
     * Returns false for an empty list; otherwise position must be within range.
     */
    fun isShareable(position: Int) =
        items.isNotEmpty() && (items[position].shareType == Coupon.ShareType.Shareable.name || items[position].shareType == Coupon.ShareType.ShareAndCare.name)

    /**
     * A null isMultiUserPlan counts as false.
     */
    fun isMultiUserPlan(position: Int) =
        if (items.isNotEmpty()) items[position].isMultiUserPlan ?: false else false


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CouponsViewHolder
        val item = items[position]

        fragment.context?.let { Glide.with(it).load(item.topImageUrl).into(viewHolder.topImage) }
        // Color.parseColor throws IllegalArgumentException if backgroundColor is not a recognised
        // colour string.
        viewHolder.topImage.setBackgroundColor(Color.parseColor(item.backgroundColor))

        // Splits topText at its first "\r\n": "Wash\r\nMain St" shows "Wash" here and "Main St" in
        // storeName; text without the separator is shown whole.
        viewHolder.topText.text = if (item.topText?.contains("\r\n") == true) item.topText!!
            .substring(0, item.topText!!.indexOf("\r\n", startIndex = 0, ignoreCase = false))
        else item.topText
        viewHolder.topText.setVisible(!item.barcodeNumber.isNullOrEmpty())
        // With no separator the store name keeps any earlier text from a reused holder, but the
        // next statement hides it.
        if (item.topText?.contains("\r\n") == true) viewHolder.storeName.text =
            item.topText!!.substringAfter("\r\n")
        viewHolder.storeName.setVisible(!(item.barcodeNumber.isNullOrEmpty()) && item.topText?.contains(
            "\r\n"
        ) == true)
        viewHolder.buttonStartWash.text = AppStrings.scanButton
        viewHolder.buttonStartWash.setVisible(!item.barcodeNumber.isNullOrEmpty())

        viewHolder.buttonStartWash.setOnClickListener {
            selectedItem = item
            // selectedItem is assigned first so that the scan result can be matched to this
            // coupon.
            fragment.activityResultLauncher.launch(Intent(fragment.requireContext(), BarcodeScannerActivity::class.java))
        }

        // A card without a backUrl has flipping disabled and falls through to the link on click.
        if (canFlip(item)) {
            fragment.context?.let {
                Glide.with(it).load(item.backUrl)
                    .into(viewHolder.backImage!!)
            }
            viewHolder.backImage!!.setBackgroundColor(Color.parseColor(item.backgroundColor))
            viewHolder.flipView.isEnabled = true
        } else {
            viewHolder.flipView.isEnabled = false
        }

        viewHolder.itemView.setOnClickListener {
            if (canFlip(item)) {
                viewHolder.flipView.flipTheView()
                val result = viewHolder.flipView.isFrontSide
                frontStates[item.contentId] = result
            } else {
                // Uses the position captured at bind time, not the holder's current adapter
                // position.
                val url = items[position].contentUrl
                if (url != null) {
                    val i = Intent(fragment.context, BrowserActivity::class.java)
                    i.putExtra("url", url)
                    fragment.startActivityForResult(i, 2028)
                }
            }
        }

        // The first bind records the front side. Every bind, the first included, flips a reused
        // holder whose current side differs from the stored one.
        val isFrontState = frontStates.getOrPut(item.contentId) { true }
        if (isFrontState != viewHolder.flipView.isFrontSide) {
            viewHolder.flipView.flipTheView()
            frontStates[item.contentId] = viewHolder.flipView.isFrontSide
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.list_item_coupon_wash, parent, false)
        return CouponsViewHolder(view)
    }
}
