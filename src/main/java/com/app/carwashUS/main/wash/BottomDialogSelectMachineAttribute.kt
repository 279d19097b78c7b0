/*
 * Shows a non-cancellable bottom sheet that offers two wash machine attributes, one soft-touch and
 * one touch-free, and reports which one the user picks. The init block decides which list entries
 * fill the two slots, sets their icons and labels, sets the localized texts and wires the clicks.
 * Tapping an option runs buttonClick, which restyles the pair and stores that entry's id in
 * selectedValue. Confirm passes selectedValue to the confirm callback, cancel passes true to the
 * cancel callback, and both then dismiss the sheet.
 */
package com.app.carwashUS.main.wash

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.util.extensions.setDrawableColor
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalnetia.api.models.response.StoreMachinesAttribute
import com.zalnetia.translation.AppStrings

/**
 * Whenever a text match fails, the code reads cars[1], so with fewer than two entries construction
 * then throws IndexOutOfBoundsException.
 */
class BottomDialogSelectMachineAttribute(
        context: Context,
        cars: List<StoreMachinesAttribute>,
        cancel: (Boolean) -> Unit,
        confirm: (String) -> Unit
) : BottomSheetDialog(context) {

    /**
     * Inflated without a parent and set as the dialog content in init; every view lookup below
     * goes through it.
     */
    private val bottomView = layoutInflater.inflate(R.layout.bottom_sheet_wash_choose_machine_attribute, null)
    /**
     * Both slots are settled in init and read later by buttonClick to choose the id to report.
     */
    private var softTouchCar: StoreMachinesAttribute
    private var touchFreeCar: StoreMachinesAttribute

    init {
        setContentView(bottomView)
        // Back presses and outside taps do not close the sheet, so the user leaves through the
        // confirm or cancel button, each of which reports through its callback first.
        setCancelable(false)

        // Matching ignores case. For texts ["Touch Free X", "Soft Touch Y"] both searches hit, so
        // the slots are swapped against list order; for ["Soft Touch Y", "Basic Z"] the touch-free
        // search falls back to Z, the check below fails, and the slots become entries 0 and 1.
        softTouchCar = cars.find {
            it.text.contains("soft touch", ignoreCase = true)
        } ?: cars[0]

        touchFreeCar = cars.find {
            it.text.contains("touch free", ignoreCase = true)
        } ?: cars[1]

        // Fall back to list order unless both machines were recognised by their text
        if(softTouchCar.text.contains("soft touch", ignoreCase = true)) {
            if(!touchFreeCar.text.contains("touch free", ignoreCase = true)) {
                softTouchCar = cars[0]
                touchFreeCar = cars[1]
            }
        }else {
            softTouchCar = cars[0]
            touchFreeCar = cars[1]
        }

        // Icons are chosen from each entry's id, not from the text that was matched.
        bottomView.findViewById<ImageView>(R.id.btnSoftTouchImage).setImageDrawable(
                getCarDrawable(softTouchCar)
        )

        bottomView.findViewById<ImageView>(R.id.btnTouchFreeImage).setImageDrawable(
                getCarDrawable(touchFreeCar)
        )

        // The sheet is expanded once the dialog is shown; if the container view is not found, it
        // keeps its default state.
        setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                setSheetState(d, BottomSheetBehavior.STATE_EXPANDED, bottomSheet)
            }
        }

        val strings = AppStrings
        bottomView.findViewById<TextView>(R.id.textPleaseChooseTitle).text = strings.choiceWashSelectionHeader
        bottomView.findViewById<CircularProgressButton>(R.id.btnConfirmTouch).text = strings.confirm
        bottomView.findViewById<TextView>(R.id.btnCancelTouch).text = strings.cancel

        bottomView.findViewById<TextView>(R.id.btnSoftTouchText).text = softTouchCar.text

        bottomView.findViewById<TextView>(R.id.btnTouchFreeText).text = touchFreeCar.text

        bottomView.findViewById<Button>(R.id.btnSoftTouch).setOnClickListener {
            buttonClick(context, bottomView.findViewById(R.id.btnSoftTouch))
        }

        bottomView.findViewById<Button>(R.id.btnTouchFree).setOnClickListener {
            buttonClick(context, bottomView.findViewById(R.id.btnTouchFree))
        }

        bottomView.findViewById<CircularProgressButton>(R.id.btnConfirmTouch).setOnClickListener {
            confirm.invoke(selectedValue)
            dismiss()
        }

        bottomView.findViewById<TextView>(R.id.btnCancelTouch).setOnClickListener {
            cancel.invoke(true)
            dismiss()
        }


    }

    /**
     * The tapped option gets the default shape, white text and a white icon tint, the other gets
     * the bordered shape and accent-dark colour, and confirm is enabled. The soft-touch views and
     * id are the default.
     */
    fun buttonClick(context: Context, button: Button) {
        val btn = bottomView.findViewById<Button>(R.id.btnSoftTouch)
        val btnTxt = bottomView.findViewById<TextView>(R.id.btnSoftTouchText)
        val btnImg = bottomView.findViewById<ImageView>(R.id.btnSoftTouchImage)
        val btnSecond = bottomView.findViewById<Button>(R.id.btnTouchFree)
        val btnSecondTxt = bottomView.findViewById<TextView>(R.id.btnTouchFreeText)
        val btnSecondImg = bottomView.findViewById<ImageView>(R.id.btnTouchFreeImage)
        selectedValue = softTouchCar.id

        // Inside this branch the same names are bound to the touch-free views, so the styling
        // below marks touch-free as selected and soft-touch as unselected.
        if (bottomView.findViewById<Button>(R.id.btnTouchFree) == button) {
            val btn = bottomView.findViewById<Button>(R.id.btnTouchFree)
            val btnTxt = bottomView.findViewById<TextView>(R.id.btnTouchFreeText)
            val btnImg = bottomView.findViewById<ImageView>(R.id.btnTouchFreeImage)

            val btnSecond = bottomView.findViewById<Button>(R.id.btnSoftTouch)
            val btnSecondTxt = bottomView.findViewById<TextView>(R.id.btnSoftTouchText)
            val btnSecondImg = bottomView.findViewById<ImageView>(R.id.btnSoftTouchImage)
            selectedValue = touchFreeCar.id

            btn.background = ContextCompat.getDrawable(context, R.drawable.btn_general_shape_default)
            btnTxt.setTextColor(ContextCompat.getColor(context, R.color.white))
            btn.setTextColor(ContextCompat.getColor(context, R.color.white))
            btnImg.drawable.setDrawableColor(ContextCompat.getColor(context, R.color.white))

            btnSecond.background = ContextCompat.getDrawable(context, R.drawable.btn_with_border_wash)
            btnSecondTxt.setTextColor(ContextCompat.getColor(context, R.color.colorAccentDark))
            btnSecond.setTextColor(ContextCompat.getColor(context, R.color.colorAccentDark))
            btnSecondImg.drawable.setDrawableColor(ContextCompat.getColor(context, R.color.colorAccentDark))

            bottomView.findViewById<CircularProgressButton>(R.id.btnConfirmTouch).isEnabled = true

        } else {
            btn.background = ContextCompat.getDrawable(context, R.drawable.btn_general_shape_default)
            btnTxt.setTextColor(ContextCompat.getColor(context, R.color.white))
            btn.setTextColor(ContextCompat.getColor(context, R.color.white))
            btnImg.drawable.setDrawableColor(ContextCompat.getColor(context, R.color.white))

            btnSecond.background = ContextCompat.getDrawable(context, R.drawable.btn_with_border_wash)
            btnSecondTxt.setTextColor(ContextCompat.getColor(context, R.color.colorAccentDark))
            btnSecond.setTextColor(ContextCompat.getColor(context, R.color.colorAccentDark))
            btnSecondImg.drawable.setDrawableColor(ContextCompat.getColor(context, R.color.colorAccentDark))
            bottomView.findViewById<CircularProgressButton>(R.id.btnConfirmTouch).isEnabled = true
        }

    }

    /**
     * Id of the last option tapped; it keeps its initial empty value until buttonClick runs.
     */
    var selectedValue: String = ""

    /**
     * Only an id equal to "touchfree" gets the touch-free icon; any other id gets the soft-touch
     * icon, and the !! turns a missing drawable into a NullPointerException.
     */
    fun getCarDrawable(car: StoreMachinesAttribute): Drawable {
        return if (car.id == "touchfree") {
            ContextCompat.getDrawable(context, R.drawable.btn_touch_free)!!
        } else {
            ContextCompat.getDrawable(context, R.drawable.btn_soft_touch)!!
        }
    }

}
