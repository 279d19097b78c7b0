/*
 * Shows per-store rating statistics as a vertical list. Moxy injects the presenter, onCreate
 * builds the adapter once, and onViewCreated shows progress and attaches that adapter, with a
 * divider, to the layout's RecyclerView. The presenter then hands LiveData to showStatistics,
 * which observes it through an observer given this fragment. The adapter binds each row from its
 * items list by position.
 */
package com.app.main.rating.reviews

import com.app.util.extensions.hideKeyboard
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.base.BaseMvpFragment
import com.circlek.R
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.screens.rating.StatisticsPresenter
import com.zalnetia.core.screens.rating.StatisticsView

import kotlinx.android.synthetic.main.fragment_reviews.*

import com.app.carwashUS.main.ReviewsFragmentStatisticsObserver
import com.app.main.CouponsAdapterClickListener
import moxy.presenter.InjectPresenter

abstract class ReviewsFragment: BaseMvpFragment(), StatisticsView {
    @InjectPresenter
    lateinit var presenter: StatisticsPresenter

    /**
     * Set in onCreate, which runs before onViewCreated, so it is ready when the list is wired. It
     * lives as long as the fragment, so the rows survive a view rebuild.
     */
    lateinit var adapter: StatisticsAdapter

    /**
     * This layout must contain storeRecyclerView, which onViewCreated looks up through synthetic
     * properties.
     */
    override val layoutId = R.layout.fragment_reviews

    override fun showStatistics(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
        // viewLifecycleOwner ties the observer to the view, so it stops when the view is
        // destroyed. Calling this before onCreateView or after onDestroyView throws. Every row
        // rebinds on each emission, and the progress shown in onViewCreated ends.
        ratingsStatistics.observe(viewLifecycleOwner, ReviewsFragmentStatisticsObserver(this))
    }

    /**
     * Left empty, so map statistics never reach this list.
     */
    override fun showStatisticsForMap(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is attached by onCreate, so context!! does not throw here.
        adapter = StatisticsAdapter(context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress shows until the first statistics arrive.
        showProgress(true)

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        storeRecyclerView.layoutManager = layoutManager
        storeRecyclerView.adapter = adapter
        // A new RecyclerView comes with each view creation, so the divider is not added twice. The
        // !! throws if line_divider cannot be loaded.
        storeRecyclerView.addItemDecoration(DividerItemDecoration(storeRecyclerView.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(storeRecyclerView.context, R.drawable.line_divider)!!)
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class StatisticsAdapter(
            val context: Context
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Assigning a new list does not notify the adapter by itself, so the caller must refresh
         * the rows.
         */
        var items = listOf<RatingsStatistics>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_statistics_store, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder as ViewHolder).apply {
                storeName.text = item.storeName
                tot2Rating.text = item.tot2MonthRatings.toString()
                av2Rating.text = item.av2MonthRating.toString()
                av2RatingBar.rating = item.av2MonthRating.toFloat()

                // The listener is set again on each bind, so a recycled row never keeps an older
                // item.
                itemView.setOnClickListener(CouponsAdapterClickListener(this@StatisticsAdapter, item, this))
            }
        }

        /**
         * The views are looked up once per holder in init, not on every bind.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val storeName: TextView
            val tot2Rating: TextView
            val av2Rating: TextView
            val av2RatingBar: RatingBar

            init {
                storeName = view.findViewById(R.id.storeName)
                tot2Rating = view.findViewById(R.id.tot2Rating)
                av2Rating = view.findViewById(R.id.av2Rating)
                av2RatingBar = view.findViewById(R.id.av2RatingBar)
            }
        }
    }
}
