/*
 * Detects the soft keyboard showing or hiding from changes in the height of the activity's content
 * view between layout passes, and reports them to the optional listener. It registers only when
 * the window's soft input mode has the resize bit set, because only then does the content view
 * shrink for the keyboard.
 */
package com.app.util.keyboard

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import kotlin.math.abs

class KeyboardWatcher(
    activity: FragmentActivity,
    private val onKeyboardListener: OnKeyboardListener?
) {
    /**
     * Held weakly, so the watcher does not keep the view alive; once the view is collected, layout
     * callbacks do nothing.
     */
    internal val containerWeak: WeakReference<ViewGroup>

    internal val keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            val container = containerWeak.get()
            if (null != container) {
                // The first pass only records a height, and a change equal to the status bar
                // height is ignored. For example, with a 63 px bar, a drop from 1800 to 1000 means
                // shown, while 1800 to 1737 reports nothing.
                if (0 != lastHeight && abs(lastHeight - container.height) != statusBarHeight) {
                    if (lastHeight > container.height) // keyboard is shown
                    {
                        onKeyboardListener?.onKeyboardShow()
                    } else if (lastHeight < container.height) // keyboard is hidden
                    {
                        onKeyboardListener?.onKeyboardHide()
                    }
                }
                lastHeight = container.height
            }
        }

    internal var keyboardListenersAttached = false
    internal var lastHeight: Int = 0
    private var statusBarHeight: Int = 0

    init {
        containerWeak = WeakReference(activity.findViewById<ViewGroup>(android.R.id.content))
        // Falls back to 0 when the system dimension is missing or its lookup throws.
        statusBarHeight = try {
            val statusBarHeightId =
                activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarHeightId > 0) {
                activity.resources.getDimensionPixelSize(statusBarHeightId)
            } else {
                0
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            0
        }

        if (!keyboardListenersAttached) {
            val windowSoftInputMode = activity.window?.attributes?.softInputMode ?: 0
            val softInputModeAdjustResize =
                windowSoftInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE != 0
            if (softInputModeAdjustResize) {
                this.subscribe()
            }
        }
    }


    internal fun subscribe() {
        containerWeak.get()?.viewTreeObserver?.apply {
            // Removing the listener first keeps a repeated subscribe from registering it twice.
            removeOnGlobalLayoutListener(keyboardLayoutListener)
            addOnGlobalLayoutListener(keyboardLayoutListener)
            keyboardListenersAttached = true
        }
    }
}
