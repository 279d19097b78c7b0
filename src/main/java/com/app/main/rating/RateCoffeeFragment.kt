/*
 * Shows the rating categories supplied by RatingPresenter as a vertical RecyclerView list. Each
 * row draws a ten-cell grid of progress toward a reward. When the category has a pending rating,
 * the row also shows a star bar and a rate button. Pressing the button sends the star count to
 * presenter.onSubmitRate. The RatingView callbacks then close the loop: submitRate stores a level
 * label in ratingLevel and forwards the submission, showSubmitDialog uses that label in its
 * message and reloads the categories, and showRatingCategories replaces the adapter's items.
 */
package com.app.main.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.BaseMvpFragment
import com.app.main.MainActivity
import com.circlek.R
import com.zalnetia.api.models.RatingCategoryStateModel
import com.zalnetia.core.screens.rating.RatingPresenter
import com.zalnetia.core.screens.rating.RatingView
import com.zalnetia.translation.AppStrings
import java.util.Date
import java.util.concurrent.TimeUnit
import moxy.presenter.InjectPresenter

class RateCoffeeFragment : BaseMvpFragment(), RatingView {
    @InjectPresenter
    lateinit var presenter: RatingPresenter

    /**
     * Holds the label text for the last submitted level, set in submitRate and read when the
     * completion dialog text is formatted, so submitRate must run before showSubmitDialog.
     */
    private var ratingLevel: String = ""

    override val layoutId: Int = R.layout.fragment_rate_coffee

    private lateinit var adapter: CategoriesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built in onCreate and kept across view recreation; it takes the presenter
        // field, so the presenter must already be set once super.onCreate returns.
        adapter = CategoriesAdapter(this, presenter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        view?.post {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).supportActionBar?.title = AppStrings.rateCoffeeTitle
        (activity as MainActivity).setToolbarLogo(false)

        requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@RateCoffeeFragment.context, RecyclerView.VERTICAL, false)
            // The qualified reference is needed because inside apply a bare adapter means the
            // RecyclerView's own property.
            adapter = this@RateCoffeeFragment.adapter
        }
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Refreshing the list rebinds every row, which also resets each star bar to zero and its
        // label to the default text.
        adapter.notifyDataSetChanged()
    }

    override fun showRatingCategories(categories: List<RatingCategoryStateModel>) {
        showProgress(false)
        // The list is replaced wholesale and fully redrawn rather than diffed.
        adapter.items = categories
        adapter.notifyDataSetChanged()
    }

    override fun showSubmitDialog(withoutBonus: Boolean) {
        showProgress(false)
        context?.let {
            val title = AppStrings.ratingCompletedTitle
            // The message is built as the prompt with ratingLevel inserted, then ". ", the subtext
            // and ". ", followed by the status-updated line when a bonus applies or the
            // without-bonus line otherwise.
            val bonusMessage = String.format(AppStrings.ratingCompletedPrompt, ratingLevel) + ". " + AppStrings.ratingCompletedPromptSubtext + ". "
            val message = if (!withoutBonus) {
                bonusMessage + AppStrings.ratingStatusUpdated
            } else {
                bonusMessage + AppStrings.ratingCompletedWithoutBonus
            }
            val builder = AlertDialog.Builder(it)
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(AppStrings.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
            builder.create().show()
            // Reloading after the dialog lets the rows pick up the new counts. It runs only when
            // the fragment still has a context.
            presenter.loadRatingsCategories()
        }
    }

    override fun submitRate(id: Long, level: Int) {
        // Maps stars to label keys the same way the bar listener does: 5 or more gives "4", 4
        // gives "3", 2 or 3 gives "2", and anything else passes through as its own number, so 1
        // gives "1" and 0 gives "0".
        ratingLevel = AppStrings.getRatingLabelLevel(
                when {
                    level >= 5 -> "4"
                    level == 4 -> "3"
                    level in 2..3 -> "2"
                    else -> level.toString()
                }
        )
        presenter.submitRate(id, level)
    }

    class CategoriesAdapter(
            fragment: Fragment,
            private val presenter: RatingPresenter,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Callers must follow an assignment with notifyDataSetChanged, as showRatingCategories
         * does.
         */
        var items: List<RatingCategoryStateModel> = emptyList()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ViewHolder).setCategoryInfo(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_categories, parent, false)
            return ViewHolder(view)
        }

        /**
         * Declared inner so click handlers can reach the adapter's presenter.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val waitingLayout: LinearLayout = view.findViewById(R.id.waitingLayout)
            val waitingTitle: TextView = view.findViewById(R.id.title)
            val waitingText: TextView = view.findViewById(R.id.text)

            val ratingLayout: ConstraintLayout = view.findViewById(R.id.ratingLayout)
            val rateButton: Button = view.findViewById(R.id.rateButton)
            val ratingLabel: TextView = view.findViewById(R.id.ratingLabel)
            val ratingText: TextView = view.findViewById(R.id.ratingText)
            val ratingBar: RatingBar = view.findViewById(R.id.ratingBar)

            private val statusTitle: TextView = view.findViewById(R.id.statusTitle)
            private val rewardCountText: TextView = view.findViewById(R.id.rewardCountText)
            private val coffeeGrid: GridLayout = view.findViewById(R.id.coffeeGrid)

            fun setCategoryInfo(model: RatingCategoryStateModel) {
                // Holders are recycled, so the grid is emptied first; without this, cells from
                // earlier binds would pile up.
                coffeeGrid.removeAllViews()
                this.coffeeGrid.columnCount = 5
                // One filled cell per rating since the last reward, empty cells for the rest of the 10
                for (i in 1..model.ratingsSinceReward) {
                    val v = LayoutInflater.from(coffeeGrid.context)
                            .inflate(R.layout.item_since_reward, null)
                    this.coffeeGrid.addView(v)
                }
                // For example, with 3 ratings since the reward this adds 7 empty cells. When the
                // count exceeds 10 this range is empty, and only filled cells appear.
                for (i in 1..(10 - model.ratingsSinceReward)) {
                    val v = LayoutInflater.from(coffeeGrid.context)
                            .inflate(R.layout.item_until_reward, null)
                    this.coffeeGrid.addView(v)
                }

                waitingTitle.text = AppStrings.waitingTitle
                waitingText.text = AppStrings.waitingText
                rateButton.text = AppStrings.ratingButtonLabel
                ratingLabel.text = AppStrings.ratingButtonLabel
                // The bar is reset on every bind so that a recycled row does not show another
                // category's stars.
                ratingBar.rating = 0f
                statusTitle.text = AppStrings.ratingStatusTitle
                // The singular or plural text is chosen by ratingsUntilReward, but the number
                // shown is 10 minus ratingsSinceReward; with 9 since the reward, the number shown
                // is 1.
                rewardCountText.text = if (model.ratingsUntilReward == 1) {
                    String.format(AppStrings.ratingOneCoffee, 10 - model.ratingsSinceReward)
                } else {
                    String.format(AppStrings.ratingMoreCoffee, 10 - model.ratingsSinceReward)
                }

                val pendingRating = model.pendingRating
                if (pendingRating != null) {
                    // Both layouts are set in each branch because a recycled holder may carry the
                    // other state.
                    ratingLayout.visibility = View.VISIBLE
                    waitingLayout.visibility = View.GONE

                    // Minutes left until the pending rating expires, never negative
                    ratingText.text = String.format(
                            AppStrings.ratingPendingStore,
                            pendingRating.store?.name
                    ) + ". " + String.format(
                            AppStrings.ratingPendingPrompt,
                            TimeUnit.MINUTES.convert(
                                    (pendingRating.timeToLive ?: Date(System.currentTimeMillis())).time - Date(System.currentTimeMillis()).time,
                                    TimeUnit.MILLISECONDS
                            ).takeIf { it >= 0 } ?: 0L
                    )

                    // The listener is replaced on each bind and captures this row's pendingRating,
                    // so the id sent is the one bound last.
                    rateButton.setOnClickListener {
                        // The rating is truncated to whole stars, so 3.5 is submitted as 3. An
                        // untouched bar submits 0. The view's submitRate keeps the level for the
                        // completion dialog.
                        presenter.onSubmitRate(pendingRating.id, ratingBar.rating.toInt())
                    }
                } else {
                    // Here the rate button keeps whatever click listener an earlier bind gave it.
                    ratingLayout.visibility = View.GONE
                    waitingLayout.visibility = View.VISIBLE
                }
                // The fromUser check ignores programmatic changes such as the reset to 0 above, so
                // only touches change the label. Exact values 1, 2 to 3 and 4 map to keys "1", "2"
                // and "3"; 5 and any value not matched above fall to "4".
                ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
                    if (fromUser && rating > 0) {
                        when (rating) {
                            1f -> {
                                ratingLabel.text = AppStrings.getRatingLabelLevel("1")
                            }
                            in 2f..3f -> {
                                ratingLabel.text = AppStrings.getRatingLabelLevel("2")
                            }
                            4f -> {
                                ratingLabel.text = AppStrings.getRatingLabelLevel("3")
                            }
                            else -> {
                                ratingLabel.text = AppStrings.getRatingLabelLevel("4")
                            }
                        }
                    }
                }
            }
        }

    }
}
