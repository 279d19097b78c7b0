/*
 * Holds the name, price and checkbox views of one option row, looked up once so each bind does not
 * search again.
 */
package com.app.carwashUS.main.wash

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.circlek.R

class OptionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var name: TextView = view.findViewById(R.id.tvItemOptionName)
    var price: TextView = view.findViewById(R.id.tvItemOptionPrice)
    var checkBox: CheckBox = view.findViewById(R.id.checkboxItemOption)
}
