package com.app.carwashUS.main.wash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.app.util.extensions.setVisible
import com.circlek.R
import com.google.zxing.Result
import com.zalnetia.translation.AppStrings
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * The machine's QR code scanner (request 2024 of the wash screen). A scanned code comes back as
 * RESULT_OK with the extra "result scan"; the wash-code button (shown unless `show_button` is
 * false) answers with result code 1.
 */
open class CodeScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    var scannerView: ZXingScannerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_scanner)
        scannerView = findViewById(R.id.scannerView)

        findViewById<ImageView>(R.id.ivScannerClose).setOnClickListener { finish() }
        val button = findViewById<Button>(R.id.btnScannerWashCode)
        button.text = AppStrings.washCodeHeader
        button.setOnClickListener {
            setResult(1)
            finish()
        }
        button.setVisible(intent.getBooleanExtra("show_button", true))
    }

    override fun onResume() {
        super.onResume()
        scannerView?.setResultHandler(this)
        scannerView?.startCamera()
    }

    override fun onPause() {
        super.onPause()
        scannerView?.stopCamera()
    }

    override fun handleResult(result: Result?) {
        setResult(Activity.RESULT_OK, Intent().putExtra("result scan", result?.text))
        finish()
    }
}
