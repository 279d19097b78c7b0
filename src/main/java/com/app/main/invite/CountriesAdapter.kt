/*
 * Adapts a list of country-code-picker countries for a spinner. The closed spinner shows only
 * "+phoneCode", while each drop-down row shows the code and the country's English name.
 * ArrayAdapter inflates both layouts and fills the shared text view, and the overrides then
 * overwrite those texts.
 */
package com.app.main.invite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.circlek.R
import com.hbb20.CCPCountry

class CountriesAdapter(
    context: Context,
    objects: List<CCPCountry>
) :
    ArrayAdapter<CCPCountry>(context, R.layout.spinner_item_country_code, com.hbb20.R.id.text, objects) {

    init {
        setDropDownViewResource(R.layout.spinner_item_country_code_dropdown_item)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = super.getDropDownView(position, convertView, parent)
        // For a country whose phoneCode is 44 this reads "+44"; a null item would give "+null".
        view.findViewById<TextView>(R.id.code).text = "+${getItem(position)?.phoneCode}"
        view.findViewById<TextView>(com.hbb20.R.id.text).text = getItem(position)?.englishName
        return view
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = super.getView(position, convertView, parent)
        view.findViewById<TextView>(com.hbb20.R.id.text).text = "+${getItem(position)?.phoneCode}"
        return view
    }
}
