package com.app.carwashUS.main.wash

/**
 * The scanner the coupon card's start button opens through `activityResultLauncher`: the same
 * scanner screen without the wash-code button; a scan answers RESULT_OK with "result scan".
 */
class BarcodeScannerActivity : CodeScannerActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        intent.putExtra("show_button", false)
        super.onCreate(savedInstanceState)
    }
}
