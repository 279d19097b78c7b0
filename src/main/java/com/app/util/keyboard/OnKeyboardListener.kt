/*
 * Callbacks a keyboard watcher makes when the content view shrinks or grows back.
 */
package com.app.util.keyboard

interface OnKeyboardListener {
    fun onKeyboardShow()
    fun onKeyboardHide()
}
