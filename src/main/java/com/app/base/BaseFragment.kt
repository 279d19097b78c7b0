/*
 * Base fragment that inflates the layout named by layoutId, turns on an options menu only when a
 * subclass overrides menuRes, and holds a back callback that navigates up with the Navigation
 * component.
 */
package com.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

abstract class BaseFragment : Fragment() {

    @get: LayoutRes
    protected abstract val layoutId: Int

    /** Returns an ID of menu to show. Return `-1` to disable menu for this fragment */
    @MenuRes
    protected open val menuRes: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default -1 leaves the options menu off, so onCreateOptionsMenu inflates nothing for
        // such fragments.
        setHasOptionsMenu(menuRes != -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (menuRes != -1) inflater.inflate(menuRes, menu)
    }

    /**
     * The callback is enabled from the start but runs only once a subclass adds it to a back-press
     * dispatcher.
     */
    protected val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
