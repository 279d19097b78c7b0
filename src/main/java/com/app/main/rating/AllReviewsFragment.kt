/*
 * Shows three review pages in a ViewPager2, with a tab strip whose labels come from titles.
 * Swiping is turned off, so the user changes pages only by tapping a tab. On view creation it also
 * sets the host activity's action bar title and turns the toolbar logo off.
 */
package com.app.main.rating

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.app.base.BaseMvpFragment
import com.app.main.MainActivity
import com.circlek.R
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.translation.AppStrings

class AllReviewsFragment : BaseMvpFragment() {

    override val layoutId: Int = R.layout.fragment_all_reviews
    /**
     * Indexed by pager position in the tab callback, so the order here must match the positions in
     * createFragment.
     */
    val titles = arrayOf(
        AppStrings.ratingNearYou,
        AppStrings.ratingTopList,
        AppStrings.ratingSearch,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.activity as MainActivity).supportActionBar?.setTitle(AppStrings.allReviewsTitle)
        (this.activity as MainActivity).setToolbarLogo(false)
        val contentsAdapter = ViewPagerAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = contentsAdapter
        // With swiping off, the tabs are the only way to change pages.
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false

        // attach() creates one tab for each adapter item and labels it with titles[position], so
        // titles needs at least getItemCount() entries.
        TabLayoutMediator(requireView().findViewById(R.id.dotsIndicator),
            requireView().findViewById(R.id.viewPager)) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The pages are the fragment's own child fragments, so they go with its view.
     */
    class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Fixed at 3, which matches both the when branches below and the size of titles.
         */
        override fun getItemCount(): Int = 3
        /**
         * Each page gets its own position as the RatingFragment argument, and any position outside
         * 0..2 throws.
         */
        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0->RatingFragment(0)
                1->RatingFragment(1)
                2->RatingFragment(2)
                else->throw IllegalStateException("Fragment number $itemCount doesn't exist")
            }
        }
    }
}
