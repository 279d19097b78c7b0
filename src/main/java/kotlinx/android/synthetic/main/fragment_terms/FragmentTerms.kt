package kotlinx.android.synthetic.main.fragment_terms

// Views of layout fragment_terms, as the Kotlin Android Extensions plugin offered them to fragments.

import androidx.fragment.app.Fragment
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.circlek.R

val Fragment.accept: CircularProgressButton get() = requireView().findViewById(R.id.accept)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.titleTerms: TextView get() = requireView().findViewById(R.id.titleTerms)
val Fragment.content: TextView get() = requireView().findViewById(R.id.content)
