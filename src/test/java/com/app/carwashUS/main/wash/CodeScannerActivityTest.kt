package com.app.carwashUS.main.wash

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.widget.Button
import com.circlek.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import stub.camera.ScannerCamera
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class CodeScannerActivityTest {

    @Before
    fun backCamera() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
    }

    @Test
    fun scannedCodeIsTheResult() {
        val activity = Robolectric.buildActivity(CodeScannerActivity::class.java).setup().get()
        cameraShowing(activity)

        ScannerCamera.holdUp(activity, "WASH-BAY-3")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("WASH-BAY-3", shadowOf(activity).resultIntent.getStringExtra("result scan"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun washCodeButtonAnswersOneAndCanBeHidden() {
        val activity = Robolectric.buildActivity(CodeScannerActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btnScannerWashCode).performClick()
        assertEquals(1, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)

        val intent = Intent().putExtra("show_button", false)
        val withoutButton = Robolectric.buildActivity(CodeScannerActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, withoutButton.findViewById<Button>(R.id.btnScannerWashCode).visibility)
    }
}
