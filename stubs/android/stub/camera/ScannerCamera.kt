// Stand-in for the device camera behind the code scanner (the camera that feeds the served
// me.dm7.barcodescanner ZXingScannerView its preview frames): these machines have none. A code
// held up to the "lens" is drawn as a QR code by ZXing's own writer into one preview frame (the
// luminance plane of an NV21 frame, at the camera's preview size) and handed to the scanner view.
// The view decodes it with its own ZXing reader and gives the text to its result handler, the
// scanner activity, as it does on a device.
package stub.camera

import android.app.Activity
import android.graphics.Rect
import android.hardware.Camera
import android.view.View
import android.view.ViewGroup
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import me.dm7.barcodescanner.zxing.ZXingScannerView

object ScannerCamera {

    /**
     * Shows [text] as a QR code to the scanner view of [activity]'s screen. The view must be laid
     * out and started (its activity resumed); the result reaches the activity through the main
     * looper.
     */
    fun holdUp(activity: Activity, text: String) {
        val scanner = find(activity.window.decorView) ?: throw IllegalStateException("no scanner view on screen")
        val camera = Camera.open()
        try {
            val size = camera.parameters.previewSize
            val area = scanner.getFramingRectInPreview(size.width, size.height)
                ?: throw IllegalStateException("the scanner view is not laid out")
            scanner.onPreviewFrame(frame(text, size.width, size.height, area), camera)
        } finally {
            camera.release()
        }
    }

    /** A grey frame with the code in the middle of the view finder's [area], filling most of it. */
    private fun frame(text: String, width: Int, height: Int, area: Rect): ByteArray {
        val data = ByteArray(width * height * 3 / 2) { 0x80.toByte() }
        val side = minOf(area.width(), area.height()) * 9 / 10
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val left = area.centerX() - matrix.width / 2
        val top = area.centerY() - matrix.height / 2
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                data[(top + y) * width + left + x] = if (matrix.get(x, y)) 0 else 0xFF.toByte()
            }
        }
        return data
    }

    private fun find(view: View): ZXingScannerView? {
        if (view is ZXingScannerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
