package com.app

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.circlek.R

/**
 * Switches the splash's refresh button to its done state, using the accent color and the done
 * icon.
 */
class SplashScreenRunnable(private val activity: SplashScreenActivity) : Runnable {
    override fun run() {
        val color = ContextCompat.getColor(activity, R.color.colorAccent)
        val button = activity.findViewById<CircularProgressButton>(R.id.refresh)
        val bitmap: Bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.ic_done_white_48dp)
        button.doneLoadingAnimation(color, bitmap)
    }
}
