/*
 * Lets the user search store ratings by text. Every keystroke in the search field either clears
 * the results or sends the current text to the presenter's query. The fragment registers itself as
 * the field's TextWatcher in onViewCreated, where it also makes the Enter key close the keyboard.
 */
package com.app.main.rating.reviews

import com.app.util.extensions.hideKeyboard
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.circlek.R
import com.zalnetia.translation.Restring

class ReviewsSearchFragment : ReviewsFragment(), TextWatcher {

    override val layoutId = R.layout.fragment_reviews_search

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty input hides the list and clears its items without querying; any other text, even a
        // single character, triggers a new query.
        if (s == null || s.isEmpty()) {
            showContent(false)
            adapter.items = emptyList()
        } else {
            showContent(true)
            presenter.getStatisticsByQuery(s.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatEditText>(R.id.search).addTextChangedListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.search)
            .setOnKeyListener { v, keyCode, event ->
                if ((event.action == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    hideKeyboard()
                    return@setOnKeyListener true
                }
                false
            }
    }

    override fun restring(layout: View): View {
        Restring.hint(layout, R.id.search, "ratings_search_bar_hint")
        return layout
    }

    /**
     * Only toggles the result list; this screen has no separate empty view to swap in.
     */
    fun showContent(flag: Boolean) {
        val emptyView = requireView().findViewById<RecyclerView>(R.id.storeRecyclerView)
        emptyView.visibility = if (flag) View.VISIBLE else View.GONE
    }

}
