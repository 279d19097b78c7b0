/*
 * Bottom sheet that pages through instruction images taken from the host MainActivity. The
 * dialog's show listener sizes the sheet to 88% of the screen height and opens it fully expanded.
 * onViewCreated then fills the pager adapter and shows page dots only when there is more than one
 * image.
 */
package com.app.carwashUS.main.home

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.app.carwashUS.base.BaseBottomSheetDialogFragment
import com.app.carwashUS.main.MainActivity
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HowToNavigateBottomSheet : BaseBottomSheetDialogFragment() {
    override fun getLayoutId(): Int = R.layout.bottom_sheet_how_to_navigate
    private lateinit var adapter: HowToNavigateAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        // Sizing waits for the show event, when the design_bottom_sheet view exists. If that view
        // is not found, the sheet keeps its default size.
        dialog.setOnShowListener { dialog1 ->

            val bottomSheet = (dialog1 as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)
                ?: return@setOnShowListener

            val behaviour = BottomSheetBehavior.from(bottomSheet)

            // Expand the sheet to most of the screen height
            val layoutParams = bottomSheet.layoutParams
            val height = context!!.resources.displayMetrics.heightPixels
            // For example, a 2000-pixel-tall screen gives a 1760-pixel sheet.
            layoutParams.height = (height * 0.88).toInt()
            bottomSheet.layoutParams = layoutParams
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            // When the sheet is hideable, dragging down hides it rather than stopping at the
            // collapsed height.
            behaviour.skipCollapsed = true
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = HowToNavigateAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.vpInstructions).adapter = adapter

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // The host must be MainActivity and instructionUris must hold strings, or the casts fail.
        val uris = (activity as MainActivity).instructionUris as List<String>
        adapter.items = uris
        adapter.notifyDataSetChanged()

        if (uris.size > 1) {
            requireView().findViewById<TabLayout>(R.id.dotsIndicator).visibility = View.VISIBLE

            // The mediator makes one dot tab per page and keeps the selected dot in step with the
            // pager. The empty lambda leaves the tabs without text.
            TabLayoutMediator(
                requireView().findViewById<TabLayout>(R.id.dotsIndicator),
                requireView().findViewById<ViewPager2>(R.id.vpInstructions)
            ) { _, _ -> }.attach()
        } else {
            requireView().findViewById<TabLayout>(R.id.dotsIndicator).visibility = View.INVISIBLE
        }
    }
}
