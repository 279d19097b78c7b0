package com.app.main

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.findNavController

/**
 * Navigates the NavController that hosts this view.
 */
fun View.navigate(directions: NavDirections) = findNavController().navigate(directions)
