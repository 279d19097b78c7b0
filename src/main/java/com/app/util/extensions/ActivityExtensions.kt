package com.app.util.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import com.circlek.BuildConfig

/**
 * Opens the flavor's main screen: the car wash flavors have their own bottom-navigation
 * MainActivity, every other flavor the drawer one. [showHowTo] asks the car wash main screen to
 * show its how-to-navigate sheet (set at the end of registration).
 */
fun Activity.startMainActivityWithAlias(showHowTo: Boolean = false) {
    val main = when (BuildConfig.FLAVOR) {
        "carwashUS", "carwashCA" -> "com.app.carwashUS.main.MainActivity"
        else -> "com.app.main.MainActivity"
    }
    startActivity(
        Intent().setClassName(this, main)
            .putExtra("shouldShowHowToNavigateBottomSheet", showHowTo)
    )
}

fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
