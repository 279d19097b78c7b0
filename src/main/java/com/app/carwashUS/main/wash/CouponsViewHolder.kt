/*
 * Looks up the views of one coupon card once, when the holder is created, so that each bind can
 * set images, texts and the flip state directly.
 */
package com.app.carwashUS.main.wash

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.circlek.R
import com.wajahatkarim3.easyflipview.EasyFlipView

class CouponsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val topImage: ImageView = view.findViewById(R.id.ivItemCouponTopImage)
    val topText: TextView = view.findViewById(R.id.tvItemCouponTopText)
    val storeName: TextView = view.findViewById(R.id.tvItemCouponStoreName)
    val buttonStartWash: TextView = view.findViewById(R.id.btnItemCouponStartWash)
    val flipView: EasyFlipView = view.findViewById(R.id.flipView)
    /**
     * Nullable, yet CouponsAdapter dereferences it with !! whenever a coupon has a backUrl.
     */
    val backImage: ImageView? = view.findViewById(R.id.backImage)
}
