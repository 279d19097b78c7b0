/*
 * When posted and run, builds and shows the wash status bottom sheet for a CouponsWashFragment. It
 * first hides the progress indicator and clears the current dialog. It then inflates
 * bottom_sheet_scan at 88% of the screen height and fills in the animation and title for the gif
 * state, the wash code, the local date, the store name and the fixed texts. Before showing the
 * sheet it asks the presenter to refresh. Dismissing the sheet runs WashingProcessDismissListener.
 */
package com.app.carwashUS.main.wash

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalnetia.translation.AppStrings
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ShowWashBottomSheetRunnable(
    private val fragment: CouponsWashFragment,
    private val storeName: String,
    private val date: String,
    private val washCode: String?,
    private val gif: String
) : Runnable {

    override fun run() {
        fragment.showProgress(false)
        fragment.setCurrentDialog(null)

        // Runs after the progress is hidden and the current sheet is closed, so a detached
        // fragment just ends with no sheet.
        val context = fragment.context ?: return
        val dialog = BottomSheetDialog(context)
        val dialogView = dialog.layoutInflater.inflate(R.layout.bottom_sheet_scan, null)

        val screenHeight = context.resources.displayMetrics.heightPixels
        // For example, a 2000px-tall screen gives a 1760px sheet.
        val desiredHeight = (screenHeight * 0.88).toInt()

        dialog.setContentView(
            dialogView,
            android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                desiredHeight
            )
        )

        // Any other gif value leaves the image and title as the layout defines them.
        when (gif) {
            "enterCode" -> {
                Glide.with(fragment.requireContext())
                    .load(AppStrings.gifCode)
                    .into(dialogView.findViewById<ImageView>(R.id.scanSuccessCheckImage))
                dialogView.findViewById<TextView>(R.id.tvTitle).text =
                    AppStrings.washCodeHeader
            }

            "queued" -> {
                Glide.with(fragment.requireContext())
                    .load(AppStrings.gifQueued)
                    .into(dialogView.findViewById<ImageView>(R.id.scanSuccessCheckImage))
                dialogView.findViewById<TextView>(R.id.tvTitle).text =
                    AppStrings.washQueued
            }

            "ready" -> {
                Glide.with(fragment.requireContext())
                    .load(AppStrings.gifReady)
                    .into(dialogView.findViewById<ImageView>(R.id.scanSuccessCheckImage))
                dialogView.findViewById<TextView>(R.id.tvTitle).text =
                    AppStrings.washReady
            }

        }

        // The code view is hidden when washCode is null or empty, and the text is still set below.
        dialogView.findViewById<TextView>(R.id.tvWashCode).visibility =
            if (washCode.isNullOrEmpty()) View.GONE else View.VISIBLE

        dialogView.findViewById<TextView>(R.id.tvWashCode).text = washCode

        val dateTV = dialogView.findViewById<TextView>(R.id.tvDateBottom)

        // The date is read as UTC in the yyyy-MM-dd'T'HH:mm:ss pattern. A parse exception or a
        // null result becomes 0, which the next step treats as having no date.
        val dateMillis: Long = try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val parsedMillis = sdf.parse(date)?.time
            parsedMillis!!
        } catch (e: Exception) {
            0L
        }

        // The date is shifted to the device's current UTC offset and shown as MM-dd-yyyy HH:mm.
        // For example, 14:30 UTC on a device at offset -05:00 displays 09:30.
        val dateStr = if (dateMillis != 0L) LocalDateTime.ofInstant(
            Instant.ofEpochMilli(dateMillis),
            ZoneOffset.of(
                ZonedDateTime.now(
                    Clock.systemDefaultZone()
                ).offset.id
            )
        )!!.format(DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm"))!!
        else ""

        dateTV.text = dateStr

        dialogView.findViewById<TextView>(R.id.textViewMessage).text =
            AppStrings.scanThankYouContent

        dialogView.findViewById<TextView>(R.id.textViewThankYou).text =
            AppStrings.scanThankYouHeader

        dialogView.findViewById<TextView>(R.id.tvStoreNameBottom).text = storeName

        fragment.presenter.onRefreshClicked()

        dialogView.findViewById<ImageView>(R.id.scanSuccessCloseImage).setOnClickListener(
            com.app.profile.ProfileFragmentLambda1(fragment, dialog)
        )
        // setOnDismissListener keeps only one listener, so this replaces any dismiss listener set
        // earlier on this dialog.
        fragment.setupDialogBehavior(dialog)
        dialog.setOnDismissListener(WashingProcessDismissListener(fragment))
        dialog.show()
    }

}
