package com.app.carwashUS.main.wash

import android.content.Intent
import android.view.View
import android.widget.Button
import com.circlek.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testing.AppTestRunner

/**
 * The scanner's wash-code button hidden: the wash screen asks for that at a store that takes QR
 * codes only, which the stand-in's stores don't (a scan and the button from the wash tab: WashFlowTest).
 */
@RunWith(AppTestRunner::class)
class CodeScannerActivityTest {

    @Test
    fun washCodeButtonCanBeHidden() {
        val intent = Intent().putExtra("show_button", false)
        val withoutButton = Robolectric.buildActivity(CodeScannerActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, withoutButton.findViewById<Button>(R.id.btnScannerWashCode).visibility)
    }
}
