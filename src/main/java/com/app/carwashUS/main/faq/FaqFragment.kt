/*
 * Backs the FAQ section. The refresh menu item turns on progress and asks the presenter to
 * refresh. Progress is drawn by the host FaqActivity, tagged with this class's simple name.
 */
package com.app.carwashUS.main.faq

import android.view.MenuItem
import androidx.lifecycle.LiveData
import com.app.main.activities.ActionFragment
import com.app.main.faq.FaqActivity
import com.circlek.R
import com.zalnetia.core.model.Sections

class FaqFragment : ActionFragment() {

    override val sectionId: Long = Sections.FAQ.number
    override fun showSectionName(sectionName: LiveData<String>) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh) {
            showProgress(true)
            presenter.onRefreshClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The message argument is dropped. A host other than FaqActivity makes the cast throw.
     */
    override fun showProgress(show: Boolean, message: String?) {
        (activity as FaqActivity).showProgress(show, FaqFragment::class.simpleName)
    }

    override val menuRes: Int = R.menu.refresh_menu

}
