/*
 * Lets ListAdapter diff coupon lists: an equal contentId marks the same item, and full equality
 * decides whether that item must be rebound.
 */
package com.app.carwashUS.main.home

import androidx.recyclerview.widget.DiffUtil
import com.zalnetia.core.db.model.Coupon

class CouponDiffCallBack : DiffUtil.ItemCallback<Coupon>() {

    override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon) = oldItem.contentId == newItem.contentId

    override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon) = oldItem == newItem
}
