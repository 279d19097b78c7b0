/*
 * Lists coupon cards through a ListAdapter diffed by CouponDiffCallBack. Each card takes its
 * background color from the coupon and reports its section name, section id and schedule id on
 * tap. Its layout depends on which of thumbnail and description are present: a square image beside
 * left-aligned text, a wide cropped image alone, or centered text alone.
 */
package com.app.carwashUS.main.home

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.circlek.R
import com.zalnetia.core.carwashUS.screens.utils.gone
import com.zalnetia.core.carwashUS.screens.utils.visible
import com.zalnetia.core.db.model.Coupon

class ReferFriendAdapter(val itemClickListener: ItemClickListener) :
    ListAdapter<Coupon, RecyclerView.ViewHolder>(
        CouponDiffCallBack()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_refer_friend, parent, false)
        return ReferFriendViewHolder(view)
    }

    /**
     * Both Glide caches are off, so every bind fetches the image again and a changed image behind
     * the same URL shows at once.
     */
    fun loadImage(imageUrl: String?, imageView: ImageView) {
        Glide.with(imageView)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imageView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ReferFriendViewHolder) {
            val item = getItem(position)
            val thumbUrl = item.thumbUrl
            val description = item.description

            // parseColor accepts forms such as #RRGGBB and throws for strings it cannot parse, so
            // each coupon needs a parseable backgroundColor.
            itemView.setBackgroundColor(Color.parseColor(item.backgroundColor))
            itemView.setOnClickListener {
                // The card opens the section it belongs to, with its schedule.
                itemClickListener.onClick(item.sectionName, item.sectionId, item.scheduleId)
            }

            val displayMetrics = itemView.resources.displayMetrics

            // This is 22 dp in pixels. At a density of 2.0 it is 44 px.
            val margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                22f,
                displayMetrics).toInt()

            // Blank counts as missing, so a whitespace-only thumbUrl or description takes the same
            // branch as null.
            val hasThumbUrl = thumbUrl.isNullOrBlank().not()
            val hasDescription = description.isNullOrBlank().not()

            // Holders are reused for other coupons, so each branch sets the visibility and
            // alignment it depends on.
            if (hasThumbUrl && hasDescription) {
                image.also { imageView ->
                    imageView.visible()
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    thumbUrl?.let { loadImage(it, imageView) }
                    val lp = image.layoutParams as ConstraintLayout.LayoutParams
                    // The ratio is changed on the existing params object. The updateLayoutParams
                    // call below reassigns the params, which lays the view out again.
                    lp.dimensionRatio = "1:1"
                }

                this.description.also { textView ->
                    textView.visible()
                    textView.text = description
                    textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                }

                // The image gets no start-side margin and 22 dp on its top, right and bottom.
                image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    setMargins(
                        0,
                        margin,
                        margin,
                        margin
                    )
                }

            } else if (hasThumbUrl && !hasDescription) {
                val lp: ConstraintLayout.LayoutParams = image.layoutParams as ConstraintLayout.LayoutParams
                // A 343:128 ratio gives a wide banner: a 343-pixel-wide image is 128 pixels tall.
                // The margins are zeroed so the banner fills the card.
                lp.dimensionRatio = "343:128"
                image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    setMargins(
                        0,
                        0,
                        0,
                        0
                    )
                }

                image.also { imageView ->
                    imageView.visible()
                    thumbUrl?.let { loadImage(it, imageView) }
                    // CENTER_CROP fills the banner frame and trims the edges that do not fit the
                    // ratio.
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }

                this.description.gone()
            } else if (!hasThumbUrl && hasDescription) {
                // show description view only
                image.gone()
                this.description.also { textView ->
                    textView.visible()
                    textView.text = description
                    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
            }
        }
    }

    interface ItemClickListener {
        /**
         * The tapped card's section name, section id and schedule id.
         */
        fun onClick(sectionName: String?, sectionId: Long, scheduleId: Int)
    }


    class ReferFriendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val description: TextView = view.findViewById(R.id.tvDescription)
    }
}
