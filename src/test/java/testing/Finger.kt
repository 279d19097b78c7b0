package testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A finger's tap: a touch down and up at the view's centre (or at ([x], [y]) in it), sent through
 * the window that shows it (activity or dialog), so it reaches whatever a user would hit there.
 */
object Finger {
    fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$view is not on screen", view.isShown && view.width > 0 && view.height > 0)
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val inWindowX = at[0] + x
        val inWindowY = at[1] + y
        val time = SystemClock.uptimeMillis()
        val root = view.rootView
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, inWindowX, inWindowY, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, inWindowX, inWindowY, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
