/*
 * Each helper finds the view by id in the given layout and sets its text, hint or toolbar title
 * from Translations.getString(key). The View extensions call the same helpers with the receiver as
 * the layout.
 */
package com.zalnetia.translation

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout

/**
 * Puts the translated text of a key into a view of an inflated layout. A view the layout lacks is
 * skipped.
 */
object Restring {

    fun text(layout: View, @IdRes id: Int, key: String) {
        layout.findViewById<TextView>(id)?.text = Translations.getString(key)
    }

    /**
     * TextInputLayout and TextView both get the hint; a view of any other type at that id is left
     * unchanged.
     */
    fun hint(layout: View, @IdRes id: Int, key: String) {
        when (val view = layout.findViewById<View>(id)) {
            is TextInputLayout -> view.hint = Translations.getString(key)
            is TextView -> view.hint = Translations.getString(key)
        }
    }

    fun toolbarTitle(layout: View, @IdRes id: Int, key: String) {
        layout.findViewById<Toolbar>(id)?.title = Translations.getString(key)
    }

    /**
     * JvmName is needed because this extension compiles to the same JVM signature, text(View, int,
     * String), as the member above.
     */
    @JvmName("textOf")
    fun View.text(@IdRes id: Int, key: String) = text(this, id, key)

    @JvmName("hintOf")
    fun View.hint(@IdRes id: Int, key: String) = hint(this, id, key)

    @JvmName("toolbarTitleOf")
    fun View.toolbarTitle(@IdRes id: Int, key: String) = toolbarTitle(this, id, key)
}
