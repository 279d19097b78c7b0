/*
 * Binds a list of shop offers to RecyclerView rows inflated from item_prod, showing each offer's
 * price and thumbnail and passing row taps to the ShopPresenter. When an offer's default price
 * differs from its retail price, the row also shows the struck-through default price and a rounded
 * discount percentage. Otherwise those two views are hidden.
 */
package com.app.carwashUS.shop

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.app.carwashUS.shop.presenter.ShopPresenter
import com.bumptech.glide.Glide
import com.circlek.R
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

import java.util.Locale
import kotlin.math.roundToInt

class ShopAdapter(
    val fragment: Fragment,
    var presenter: ShopPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder; adapter positions index into it
     * directly.
     */
    var items: List<ShopOfferModel> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).apply {
            val item = items[position]
            this.shopOfferPrice.text =
                Utils.priceWithCurrency(item.retailPrice, AppStrings.signCurrency)
            Glide.with(shopOfferImage).load(item.thumbUrl).into(shopOfferImage)

            itemView.setOnClickListener {
                presenter.onItemClick(item)
            }

            // Equal prices mean no discount. Both views are hidden explicitly because a recycled
            // holder may still show them from an earlier offer, and the return skips the discount
            // math.
            if (item.defaultPrice.minus(item.retailPrice) == 0.0) {
                defaultPrice?.visibility = View.GONE
                percentage?.visibility = View.GONE
                return
            }
            defaultPrice?.apply {
                visibility = View.VISIBLE
                text = Utils.priceWithCurrency(item.defaultPrice, AppStrings.signCurrency)

                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // Example: default 20.0 and retail 15.0 give (1 - 0.75) * 100 = 25, shown as "25% "
            // followed by the uppercased discount label.
            val discount = ((1 - item.retailPrice / item.defaultPrice) * 100).roundToInt()
            percentage?.apply {
                visibility = View.VISIBLE
                text = "$discount% ${AppStrings.discountCalculation.uppercase(Locale.getDefault())}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With attachToRoot set to false, RecyclerView attaches the row itself, while the layout
        // parameters are still taken from parent.
        return ViewHolder(
            LayoutInflater.from(fragment.context).inflate(R.layout.item_prod, parent, false)
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var shopOfferImage: ImageView = view.findViewById(R.id.shop_offer_image)
        var shopOfferPrice: TextView = view.findViewById(R.id.shop_offer_price)
        /**
         * Nullable because findViewById returns null when the layout lacks these ids; the bind
         * code reaches them only through safe calls.
         */
        var defaultPrice: TextView? = view.findViewById(R.id.defaultPrice)
        var percentage: TextView? = view.findViewById(R.id.percentage)
    }
}
