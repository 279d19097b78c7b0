/*
 * Shows the shop offers in a grid with category checkboxes above them. onViewCreated sets up the
 * grid and the error view's refresh button, then calls refresh. refresh asks the presenter for the
 * categories and for the offers of the ticked categories. The presenter answers through
 * initCategories, which rebuilds the boxes and keeps their ticks, and through initOffersRx, which
 * fills the grid. The categories list, content and isHandRefresh are shared between these
 * callbacks and decide whether showError covers the list with a no-connection message.
 */
package com.app.carwashUS.shop.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.carwashUS.base.BaseMvpFragment
import com.app.carwashUS.shop.ShopAdapter
import com.app.carwashUS.shop.presenter.ShopPresenter
import com.app.carwashUS.shop.presenter.ShopView
import com.app.carwashUS.shop.presenter.ValuesOfCheckBox
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.core.db.ShopCategoryModel
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.translation.AppStrings
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import moxy.presenter.InjectPresenter

/**
 * The shop tab: the offers of the chosen categories (all when none is ticked), two a row. A tap
 * opens the offer (`shopOffer`).
 */
class ShopFragment : BaseMvpFragment(), ShopView {

    /**
     * ShopFragment$$PresentersBinder assigns this; onViewCreated passes it to the adapter, so it
     * must be bound before then.
     */
    @InjectPresenter
    lateinit var presenter: ShopPresenter

    override val layoutId: Int = R.layout.fragment_shop

    /**
     * The offers shown; null until the first list arrives.
     */
    var content: List<ShopOfferModel>? = null
    /**
     * The error view's refresh button sets this, and it is cleared when a list arrives or the
     * no-connection view is shown; while it is set, a network failure replaces even a non-empty
     * list.
     */
    var isHandRefresh = false

    /**
     * initCategories rebuilds this in the order the server gives; each box's isChecked is the
     * source that selectedCategories reads.
     */
    private val categories = arrayListOf<ValuesOfCheckBox>()
    /**
     * This is created in onViewCreated, and initOffersRx throws if it runs before then.
     */
    private lateinit var adapter: ShopAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomNavigation(true)
        adapter = ShopAdapter(this, presenter)
        view.findViewById<RecyclerView>(R.id.rvShopOffers).apply {
            layoutManager = GridLayoutManager(context, 2)
            // The label is needed because inside apply a bare `adapter` would be
            // RecyclerView.adapter itself.
            adapter = this@ShopFragment.adapter
        }
        view.findViewById<Button>(R.id.btnViewErrorRefresh).text = AppStrings.refresh
        view.findViewById<Button>(R.id.btnViewErrorRefresh).setOnClickListener {
            isHandRefresh = true
            refresh()
        }
        refresh()
    }

    fun refresh() {
        presenter.getAllCategories()
        presenter.uploadAllShopsFromNet(selectedCategories())
    }

    /**
     * Duplicate ids collapse into the set; before the first category list, or with nothing ticked,
     * the set is empty.
     */
    private fun selectedCategories() = categories.filter { it.isChecked }.map { it.categoryId }.toSet()

    override fun initCategories(list: List<ShopCategoryModel>) {
        // The ticks are read before clear so they survive a reload: with 2 and 7 ticked and a new
        // list of 2, 7 and 9, boxes 2 and 7 start ticked and 9 does not, while an id missing from
        // the new list drops out.
        val checked = selectedCategories()
        categories.clear()
        list.forEach { categories.add(ValuesOfCheckBox(it.categoryId, it.categoryName, it.categoryNameSpain, checked.contains(it.categoryId))) }
        val container = requireView().findViewById<LinearLayout>(R.id.llShopCategories)
        // Old boxes are removed so that repeated loads do not stack duplicate rows.
        container.removeAllViews()
        categories.forEach { value ->
            container.addView(CheckBox(requireContext()).apply {
                text = value.name
                // isChecked is set before the listener is attached, so restoring a tick does not
                // fire getAllOffers.
                isChecked = value.isChecked
                setOnCheckedChangeListener { _, isChecked ->
                    value.isChecked = isChecked
                    // Each toggle queries again with the whole new selection through getAllOffers;
                    // it does not go through uploadAllShopsFromNet.
                    presenter.getAllOffers(selectedCategories())
                }
            })
        }
    }

    override fun initOffersRx(list: List<ShopOfferModel>) {
        // Kept so that showError can tell whether a list is already on screen.
        content = list
        isHandRefresh = false
        requireView().findViewById<ConstraintLayout>(R.id.contentContainer).setVisible(true)
        requireView().findViewById<View>(R.id.errorView).setVisible(false)
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun onClickSelectedOffer(model: ShopOfferModel) {
        // The destination reads the offer id under the key "shop_offer_id".
        findNavController().navigate(R.id.shopOffer, bundleOf("shop_offer_id" to model.shopOfferId))
    }

    /**
     * Without a connection, the error view replaces an empty list or a list the user asked to
     * refresh; other errors go to the common handling.
     */
    override fun showError(throwable: Throwable) {
        if (throwable is SocketTimeoutException || throwable is UnknownHostException || throwable is NoNetworkException) {
            // This branch skips super.showError, so it hides the progress itself.
            showProgress(false)
            // If 4 offers are shown and an automatic reload fails, the list stays and no message
            // appears; if nothing is shown yet, or the user tapped refresh, the error view
            // replaces the list.
            if (content.isNullOrEmpty() || isHandRefresh) {
                requireView().findViewById<ConstraintLayout>(R.id.contentContainer).setVisible(false)
                requireView().findViewById<View>(R.id.errorView).setVisible(true)
                requireView().findViewById<ImageView>(R.id.ivViewErrorImage).setImageResource(R.drawable.ic_no_internet_connection)
                requireView().findViewById<TextView>(R.id.tvViewErrorMessage).text = AppStrings.noInternetError
                // Reset so that a later automatic failure keeps the list it has.
                isHandRefresh = false
            }
        } else {
            super.showError(throwable)
        }
    }
}
