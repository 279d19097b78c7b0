/*
 * Base for bottom-sheet dialogs whose content comes from the layout id a subclass returns. That
 * layout is inflated without being attached to the container, and onDestroyView adds nothing
 * beyond the parent's behaviour.
 */
package com.app.carwashUS.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        LayoutInflater.from(context).inflate(getLayoutId(), container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
