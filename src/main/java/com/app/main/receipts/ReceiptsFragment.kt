package com.app.main.receipts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The receipts list ReceiptsActivity scrolls back to the top when its toolbar is tapped (added
 * under the tag "receipts").
 */
class ReceiptsFragment : Fragment() {

    class ViewBinding(val recyclerView: RecyclerView)

    lateinit var viewBinding: ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            viewBinding = ViewBinding(this)
        }

    fun canScrollVertically(direction: Int): Boolean = viewBinding.recyclerView.canScrollVertically(direction)
}
