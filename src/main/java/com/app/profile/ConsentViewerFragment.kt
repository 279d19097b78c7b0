/*
 * Renders a consent's HTML body and an optional title, both read from the fragment arguments under
 * ARG_CONTENT and ARG_TITLE. Subclasses swap the layout through layoutId.
 */
package com.app.profile

import com.app.util.extensions.hideKeyboard
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.app.base.BaseFragment
import com.app.util.extensions.setVisible
import com.circlek.R

open class ConsentViewerFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_consent_viewer

    /**
     * Read once on first access, and null when the bundle or the key is absent.
     */
    private val argContent by lazy { arguments?.get(ARG_CONTENT) as String? }

    private val argTitle by lazy { arguments?.get(ARG_TITLE) as String? }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        // Null content becomes an empty string, which leaves the text blank instead of failing.
        // Legacy mode separates block elements with blank lines.
        val spannableContent = HtmlCompat.fromHtml(argContent ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        view.findViewById<TextView>(R.id.content).setText(spannableContent, TextView.BufferType.SPANNABLE)
        requireView().findViewById<TextView>(R.id.title).text = argTitle
        // A null, empty or whitespace-only title hides the title view.
        requireView().findViewById<TextView>(R.id.title).setVisible(!argTitle.isNullOrBlank())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val ARG_CONTENT = "arg_content"
        const val ARG_TITLE = "arg_title"
    }
}
