/*
 * Visibility shortcuts for views; hiding uses GONE, so a hidden view also gives up its layout
 * space.
 */
package com.zalnetia.core.carwashUS.screens.utils

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(visible: Boolean) {
    if (visible) visible() else gone()
}
