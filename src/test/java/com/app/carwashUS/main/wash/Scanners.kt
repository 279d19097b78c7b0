package com.app.carwashUS.main.wash

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Waits until the scanner view of [activity] has its camera: the library opens it on its own
 * camera thread and then lays out the preview and view finder from the main looper, so the main
 * looper is run until the preview is there, then once more for its layout.
 */
internal fun cameraShowing(activity: Activity) {
    val scanner = scannerOf(activity.window.decorView)!!
    val main = shadowOf(Looper.getMainLooper())
    val deadline = System.currentTimeMillis() + 10_000
    while (scanner.childCount == 0) {
        check(System.currentTimeMillis() < deadline) { "the scanner's camera did not open" }
        Thread.sleep(10)
        main.idle()
    }
    main.idleFor(Duration.ofMillis(100))
}

private fun scannerOf(view: View): ZXingScannerView? = when (view) {
    is ZXingScannerView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { scannerOf(view.getChildAt(it)) }
    else -> null
}
