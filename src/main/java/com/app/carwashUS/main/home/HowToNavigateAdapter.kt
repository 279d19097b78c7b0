/*
 * Pages instruction images. Each string in items is loaded by Glide into one inflated item view,
 * with Glide tied to the owning fragment's lifecycle. Assigning items does not notify the adapter,
 * so callers must call a notify method themselves.
 */
package com.app.carwashUS.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.circlek.R

class HowToNavigateAdapter(private val fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = listOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // requireContext throws if the fragment is detached when a holder is created.
        val view = LayoutInflater.from(fragment.requireContext()).inflate(
            R.layout.item_how_to_navigate, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ViewHolder) {
            Glide.with(fragment).load(items[position]).into(image)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivInstruction)
    }
}
