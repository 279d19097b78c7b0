package testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * The activity's screen drawn frame after frame, as the device draws it: views that slide (a drawer,
 * a sliding panel) move on only while they are drawn.
 */
fun drawFrames(activity: Activity, count: Int = 25) {
    val screen = activity.window.decorView
    val canvas = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
    repeat(count) {
        screen.draw(canvas)
        Backend.settle(20)
    }
}
